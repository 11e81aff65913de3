/*
 * Shows a list of market rows, each with a status label, a countdown or placeholder time, a result
 * string and, for open markets, an active-user figure. Binding reads each HomeModel and picks
 * texts, colours and visibility from two things: the device locale's language and the msg_status
 * flag. A Handler started in the constructor calls notifyDataSetChanged every 60 seconds, so every
 * visible row is rebound and its countdown rebuilt until the adapter is detached. Each holder
 * keeps its own CountDownTimer so that a later bind can cancel the one it started earlier.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.HomeModel;
import com.rendaza.dhnrajmatka.R;
import com.rendaza.dhnrajmatka.Utility.LocaleManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomeStarAdapter extends RecyclerView.Adapter<HomeStarAdapter.MyViewHolder> {
    Locale locale;
    private final ArrayList<HomeModel> categorylist;
    private final Context context;
    String rvstatus;

    /**
     * Created without an explicit Looper, so it posts to the constructing thread's looper; the
     * adapter must be built on a thread that has one, such as the UI thread.
     */
    private Handler updateHandler = new Handler();
    private Runnable updateRunnable;

    public HomeStarAdapter(Context activity, ArrayList<HomeModel> categorylist, String rvstatus) {
        this.categorylist = categorylist;
        this.rvstatus = rvstatus;
        this.context = activity;
        // The runnable re-posts itself after each run, forming a one-minute refresh loop that
        // lasts until removeCallbacks in onDetachedFromRecyclerView.
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                updateHandler.postDelayed(this, 60000); // Update every minute
            }
        };
        // The first refresh is scheduled here, even before the adapter is attached to any
        // RecyclerView.
        updateHandler.postDelayed(updateRunnable, 60000);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homestarlist, viewGroup, false);
        // The locale is read when a row is created and used by onBindViewHolder. Creation always
        // comes before the first bind, so it is set by then.
        locale = LocaleManager.getLocale(context.getResources());
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // A rebound or recycled row stops the countdown it showed before.
        if (myViewHolder.timer != null) {
            myViewHolder.timer.cancel();
        }

        // Only English gets a live countdown. Other languages hide the time view and show just an
        // open or closed label.
        if (locale.getLanguage().equals("en")) {
            if (categorylist.get(position).getMsg_status().equals("1")) {
                myViewHolder.txtmktstts.setVisibility(View.VISIBLE);
                myViewHolder.txttimemsg.setVisibility(View.VISIBLE);
                myViewHolder.txtmktstts.setText("Market Open");
                // The pattern holds only the time of day, so the current time and open_time both
                // parse to the same epoch day and compare by clock time alone. If open_time does
                // not match, ParseException is caught and the row's time view keeps whatever text
                // it had.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                Date systemDate = Calendar.getInstance().getTime();
                String myDate = sdf.format(systemDate);
                try {
                    Date date1 = sdf.parse(myDate);
                    Date date2 = sdf.parse(categorylist.get(position).getOpen_time());
                    if (date2.after(date1)) {
                        // Because date2 is after date1 this difference is negative, and abs makes
                        // it positive. Example: now 10:15 AM and open_time 11:30 AM give 4,500,000
                        // ms, so 4,500 seconds go to reverseTimer.
                        long diff = date1.getTime() - date2.getTime();
                        diff = Math.abs(diff);
                        int Seconds = (int) (diff / 1000);
                        myViewHolder.timer = reverseTimer(Seconds, myViewHolder.txttimemsg);
                    } else {
                        // The open time has already passed today, so no timer is started; any
                        // earlier timer was cancelled at the top of the bind.
                        myViewHolder.txttimemsg.setText("00:00:00");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                myViewHolder.txtmktstts.setVisibility(View.VISIBLE);
                myViewHolder.txttimemsg.setVisibility(View.VISIBLE);
                myViewHolder.txtmktstts.setText(myViewHolder.txttimemsg.getResources().getText(R.string.bettingclose));
                myViewHolder.txttimemsg.setText("00:00:00");
            }

            myViewHolder.tvtitle.setText(categorylist.get(position).getOpen_time());
        } else {
            myViewHolder.txttimemsg.setVisibility(View.GONE);
            myViewHolder.txtmktstts.setVisibility(View.VISIBLE);
            if (categorylist.get(position).getMsg_status().equals("1")) {
                myViewHolder.txtmktstts.setText(myViewHolder.txttimemsg.getResources().getText(R.string.bettingopen));
            } else {
                myViewHolder.txtmktstts.setText(myViewHolder.txttimemsg.getResources().getText(R.string.bettingclose));
            }

            myViewHolder.tvtitle.setText(categorylist.get(position).getOpen_time());

        }


        // In every language, the enabled state, the colours and the active-user line depend only
        // on msg_status being "1".
        if (categorylist.get(position).getMsg_status().equals("1")) {
            myViewHolder.btnplimg.setEnabled(true);
            myViewHolder.txtmktstts.setTextColor(myViewHolder.btnplimg.getResources().getColor(R.color.greenhome));
            myViewHolder.txttimemsg.setTextColor(myViewHolder.btnplimg.getResources().getColor(R.color.greenhome));
            myViewHolder.activeuser.setVisibility(View.VISIBLE);
            // Set dynamic activeuser count based on game_id
            String activeUsers = getDynamicActiveUsers(categorylist.get(position).getGame_id());
            myViewHolder.activeuser.setText("Active User + "+activeUsers);
        } else {
            myViewHolder.btnplimg.setEnabled(false);
            myViewHolder.txtmktstts.setTextColor(myViewHolder.btnplimg.getResources().getColor(R.color.homered));
            myViewHolder.txttimemsg.setTextColor(myViewHolder.btnplimg.getResources().getColor(R.color.homered));
            myViewHolder.activeuser.setVisibility(View.GONE);
        }

        // There are four cases, based on which results are empty. Both empty shows the
        // placeholder. Both present shows them joined with no separator. Only open shows it alone.
        // Only close is appended to the placeholder.
        if (categorylist.get(position).getOpen_result().equals("") && categorylist.get(position).getClose_result().equals("")) {
            myViewHolder.tvstar.setText("***-*");
        } else if (!categorylist.get(position).getOpen_result().equals("") && !categorylist.get(position).getClose_result().equals("")) {
            myViewHolder.tvstar.setText(categorylist.get(position).getOpen_result() + categorylist.get(position).getClose_result());
        } else if (!categorylist.get(position).getOpen_result().equals("")) {
            myViewHolder.tvstar.setText(categorylist.get(position).getOpen_result());
        } else {
            myViewHolder.tvstar.setText("***-*" + categorylist.get(position).getClose_result());
        }

    }

    // Helper method to generate dynamic activeuser count
    private String getDynamicActiveUsers(String gameId) {
        // Base count from game_id hash
        int baseCount = Math.abs(gameId.hashCode()) % 300 + 150;

        // Add time-based variation (changes every 15 minutes)
        long currentTimeMillis = System.currentTimeMillis();
        // The count comes from the game id's hash and the wall clock, not from list data. Example:
        // a baseCount of 200 at quarter-hour index 10 (timeVariation 50) and a two-minute index
        // ending in 3 gives 253.
        int timeVariation = (int) ((currentTimeMillis / (1000 * 60 * 15)) % 96) * 5; // Range: 0-475

        // Add small fluctuation (changes every 2 minutes)
        int randomVariation = (int) ((currentTimeMillis / (1000 * 60 * 2)) % 10);

        // Combine all factors
        int activeUsers = baseCount + timeVariation + randomVariation;

        // The value changes only when the two-minute or the quarter-hour index advances, so the
        // minute refresh often shows the same number twice.
        return String.valueOf(activeUsers);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Ends the minute loop. Without this, the pending runnable keeps the adapter referenced
        // and keeps rebinding rows.
        updateHandler.removeCallbacks(updateRunnable);
    }

    @Override
    public int getItemCount() {
        return categorylist.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvtitle, txtmktstts, txttimemsg, tvstar1, tvstar2, tvstar3, tvstar4, tvstar5, tvstar6, tvstar7, tvstar8, tvstar9, tvstar, activeuser;
        RelativeLayout rl1;
        ImageView btnplimg;
        /**
         * Set only by the English open-market branch. onBindViewHolder cancels it first, so a
         * recycled row never runs two countdowns into one TextView.
         */
        CountDownTimer timer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvstar2 = itemView.findViewById(R.id.tvstar2);
            tvstar3 = itemView.findViewById(R.id.tvstar3);
            tvstar4 = itemView.findViewById(R.id.tvstar4);
            tvstar5 = itemView.findViewById(R.id.tvstar5);
            tvstar6 = itemView.findViewById(R.id.tvstar6);
            tvstar7 = itemView.findViewById(R.id.tvstar7);
            tvstar8 = itemView.findViewById(R.id.tvstar8);
            tvstar9 = itemView.findViewById(R.id.tvstar9);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            txtmktstts = itemView.findViewById(R.id.txtmktstts);
            rl1 = itemView.findViewById(R.id.rl1);
            txttimemsg = itemView.findViewById(R.id.txttimemsg);
            btnplimg = itemView.findViewById(R.id.btnplimg);
            tvstar = itemView.findViewById(R.id.tvstar);
            tvstar1 = itemView.findViewById(R.id.tvstar1);
            activeuser = itemView.findViewById(R.id.activeuser);

        }
    }

    public CountDownTimer reverseTimer(int Seconds, final TextView tv) {

        // The timer is started here and returned so the holder can cancel it. The extra second
        // makes the first tick show the full time: 4,500 seconds become 4,501,000 ms, and the
        // first tick shows 01:15:00 instead of 01:14:59.
        return new CountDownTimer(Seconds * 1000 + 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                // Splits the remaining seconds. For example, 4,500 gives 1 hour with 900 left,
                // then 15 minutes and 0 seconds, shown as 01:15:00.
                int hours = seconds / (60 * 60);
                int tempMint = (seconds - (hours * 60 * 60));
                int minutes = tempMint / 60;
                seconds = tempMint - (minutes * 60);
                tv.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            public void onFinish() {

                // When the count reaches zero, this text replaces the clock.
                tv.setText("Completed");
            }
        }.start();


    }


}
