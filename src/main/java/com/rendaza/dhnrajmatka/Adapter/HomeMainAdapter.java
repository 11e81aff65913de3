/*
 * Binds a list of markets to rows showing open and close times, a result pattern, a status line
 * and an active-user figure, and routes taps to other screens. rvstatus works as a switch over
 * every row: at "0" the status text and play controls are hidden and no tap does anything.
 * Otherwise a row whose msg_status is "1" counts as open, with play enabled and taps starting
 * Dashboard; any other row is dimmed and taps open a bottom sheet of today's bid and result times.
 * Row text depends on the locale read when holders are created, and updateList replaces rows
 * through DiffUtil.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rendaza.dhnrajmatka.Dashboard;
import com.rendaza.dhnrajmatka.Model.HomeModel;
import com.rendaza.dhnrajmatka.R;
import com.rendaza.dhnrajmatka.Utility.LocaleManager;
import com.rendaza.dhnrajmatka.WebViewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomeMainAdapter extends RecyclerView.Adapter<HomeMainAdapter.MyViewHolder> {
    /**
     * The caller's list is stored as is and rewritten in place by updateList, so a caller holding
     * the same reference sees the new rows.
     */
    private final ArrayList<HomeModel> categorylist;
    private final Context context;
    /**
     * Compared only with "0", which hides the status and play controls and makes every click
     * handler return without acting.
     */
    String rvstatus;
    ProgressDialog pDialog;
    /**
     * Highest position that has run the slide-in animation; starting at -1 lets row 0 animate.
     * updateList never resets it.
     */
    private int lastPosition = -1;

    public HomeMainAdapter(Context activity, ArrayList<HomeModel> categorylist, String rvstatus, ProgressDialog pDialog) {
        this.categorylist = categorylist;
        this.rvstatus = rvstatus;
        this.context = activity;
        this.pDialog = pDialog;
    }

    /**
     * The diff must be computed before the clear. The callback holds this same categorylist, and
     * its contents are overwritten next. newList must be a different list, since clearing
     * categorylist would otherwise empty it too. The diff sees only the rows, so a changed status
     * rebinds every row.
     */
    public void updateList(ArrayList<HomeModel> newList, String newRvStatus) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HomeDiffCallback(categorylist, newList));
        // newRvStatus must not be null, as equals is called on it.
        boolean statusChanged = !newRvStatus.equals(rvstatus);

        categorylist.clear();
        categorylist.addAll(newList);
        this.rvstatus = newRvStatus;

        diffResult.dispatchUpdatesTo(this);
        if (statusChanged) {
            // Rows the diff judged unchanged still show the old status, so all rows are rebound;
            // e.g. ten identical rows with rvstatus going from "1" to "0" get no diff updates but
            // are all rebound here to hide their controls.
            notifyItemRangeChanged(0, categorylist.size());
        }
    }

    private static class HomeDiffCallback extends DiffUtil.Callback {
        private final ArrayList<HomeModel> oldList;
        private final ArrayList<HomeModel> newList;

        public HomeDiffCallback(ArrayList<HomeModel> oldList, ArrayList<HomeModel> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are matched by game id, so a market whose other fields change keeps its row and
            // is rebound instead of removed and inserted.
            return oldList.get(oldItemPosition).getGame_id().equals(newList.get(newItemPosition).getGame_id());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Content equality is whatever HomeModel.equals defines; when it reports false,
            // DiffUtil rebinds that row.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homelist, parent, false);
        // locale is read here rather than in the constructor; since a holder is created before any
        // bind, it is set before onBindViewHolder reads it, and holds the language seen at the
        // latest holder creation.
        locale = LocaleManager.getLocale(context.getResources());
        return new MyViewHolder(itemView);
    }

    Locale locale;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only an "en" language gets bare times, the game_name title and status text chosen here;
        // other languages prefix the times with string resources, use the getGame_name_hindi name
        // and leave txtmktstts text as it was.
        if (locale.getLanguage().equals("en")) {
            holder.opentime.setText(categorylist.get(position).getOpen_time());
            holder.closetime.setText(categorylist.get(position).getClose_time());

            if (rvstatus.equals("0")) {
                holder.txtmktstts.setVisibility(View.INVISIBLE);
                holder.btnplimg_container.setVisibility(View.INVISIBLE);
            } else {
                holder.btnplimg_container.setVisibility(View.VISIBLE);
                // Status text follows msg_status alone here: "1" reads as running, any other value
                // as closed.
                if (categorylist.get(position).getMsg_status().equals("1") && !rvstatus.equals("0")) {
                    holder.txtmktstts.setVisibility(View.VISIBLE);
                    holder.txtmktstts.setText("Market is Running");
                    holder.txtmktstts.setTextColor(context.getResources().getColor(R.color.greenhome));
                } else {
                    holder.txtmktstts.setVisibility(View.VISIBLE);
                    holder.txtmktstts.setText("CLOSED FOR TODAY");
                    holder.txtmktstts.setTextColor(context.getResources().getColor(R.color.red));
                }
            }
            holder.txttitle.setText(categorylist.get(position).getGame_name());
        } else {
            holder.opentime.setText(holder.opentime.getResources().getText(R.string.orpntime) + " " + categorylist.get(position).getOpen_time());
            holder.closetime.setText(holder.opentime.getResources().getText(R.string.colosetime) + " " + categorylist.get(position).getClose_time());

            if (rvstatus.equals("0")) {
                holder.txtmktstts.setVisibility(View.INVISIBLE);
                holder.btnplimg_container.setVisibility(View.INVISIBLE);
            } else {
                holder.txtmktstts.setVisibility(View.VISIBLE);
                holder.btnplimg_container.setVisibility(View.VISIBLE);
            }
            holder.txttitle.setText(categorylist.get(position).getGame_name_hindi());
        }

        // This block runs for both languages after the branch above, so its text colors override
        // the English branch's; a closed row ends up in homered rather than red.
        if (categorylist.get(position).getMsg_status().equals("1") && !rvstatus.equals("0")) {
            holder.btnplimg.setEnabled(true);
            holder.btnplimg_container.setAlpha(1f);
            holder.txtmktstts.setTextColor(holder.btnplimg.getResources().getColor(R.color.greenhome));

            // DYNAMIC USER COUNT LOGIC
            holder.activeuser.setVisibility(View.VISIBLE);
            holder.activeuser.setText("Active User + " + getDynamicActiveUsers(categorylist.get(position).getGame_id()));

        } else {
            holder.btnplimg.setEnabled(false);
            holder.btnplimg_container.setAlpha(0.5f);
            holder.txtmktstts.setTextColor(holder.btnplimg.getResources().getColor(R.color.homered));

            // Hide active user when market is closed
            holder.activeuser.setVisibility(View.GONE);
        }

        // Empty strings mark a missing result, which is replaced by asterisks: with open result
        // "X" and no close result the row shows "X*-***", and with only close result "Y" it shows
        // "***-*Y".
        if (categorylist.get(position).getOpen_result().equals("") && categorylist.get(position).getClose_result().equals("")) {
            holder.tvstar.setText("***-**-***");
        } else if (!categorylist.get(position).getOpen_result().equals("") && !categorylist.get(position).getClose_result().equals("")) {
            holder.tvstar.setText(categorylist.get(position).getOpen_result() + categorylist.get(position).getClose_result());
        } else if (!categorylist.get(position).getOpen_result().equals("")) {
            holder.tvstar.setText(categorylist.get(position).getOpen_result() + "*-***");
        } else {
            holder.tvstar.setText("***-*" + categorylist.get(position).getClose_result());
        }

        holder.linerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A closed market opens the details sheet. An open one starts Dashboard with its
                // id and title. The row's position is read at the click, as updateList may have
                // moved it without a rebind.
                int position = holder.getBindingAdapterPosition();
                if (!rvstatus.equals("0")) {
                    // rvstatus is not "0" inside this branch, so only msg_status decides: any
                    // value but "1" opens the details sheet.
                    if (!categorylist.get(position).getMsg_status().equals("1") || rvstatus.equals("0")) {
                        showMarketDetailsDialog(categorylist.get(position));
                    } else {
                        Intent intent = new Intent(context, Dashboard.class);
                        intent.putExtra("id", categorylist.get(position).getGame_id());
                        intent.putExtra("title", categorylist.get(position).getGame_name());
                        context.startActivity(intent);
                    }
                }
            }
        });

        // Reacts exactly like a tap on the row background.
        holder.btnplimg_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (!rvstatus.equals("0")) {
                    if (!categorylist.get(position).getMsg_status().equals("1") || rvstatus.equals("0")) {
                        showMarketDetailsDialog(categorylist.get(position));
                    } else {
                        Intent intent = new Intent(context, Dashboard.class);
                        intent.putExtra("id", categorylist.get(position).getGame_id());
                        intent.putExtra("title", categorylist.get(position).getGame_name());
                        context.startActivity(intent);
                    }
                }
            }
        });

        // The chart needs only rvstatus to be non-"0", so it works for closed markets too; the URL
        // is passed under the extra key "id".
        holder.imgchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (!rvstatus.equals("0")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("id", categorylist.get(position).getWeb_chart_url());
                    context.startActivity(intent);
                }
            }
        });

        // One Animation object is loaded per bind and started on three views so they run together;
        // every bind starts it again on the recycled views.
        Animation loopAnim = AnimationUtils.loadAnimation(context, R.anim.button_loop_anim);
        holder.btnplimg_container.startAnimation(loopAnim);
        holder.linerback.startAnimation(loopAnim);
        holder.tvstar.startAnimation(loopAnim);

        setAnimation(holder.itemView, position);
    }

    /**
     * Only a position beyond the highest one animated so far slides in, so scrolling back or
     * rebinding an earlier row does not replay it; e.g. once rows 0 to 7 have appeared,
     * lastPosition is 7 and only row 8 onward animates.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Builds and shows a new bottom sheet on each call: the market name in upper case, the
     * device's current day and date in English, the open and close bid times, and result times
     * five minutes after each.
     */
    private void showMarketDetailsDialog(HomeModel model) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_market_details, null, false);
        bottomSheetDialog.setContentView(view);

        TextView tvMarketName = view.findViewById(R.id.tvMarketName);
        TextView tvDay = view.findViewById(R.id.tvDay);
        TextView tvDate = view.findViewById(R.id.tvDate);

        TextView tvOpenBidLastTime = view.findViewById(R.id.tvOpenBidLastTime);
        TextView tvOpenResultTime = view.findViewById(R.id.tvOpenResultTime);

        TextView tvCloseBidLastTime = view.findViewById(R.id.tvCloseBidLastTime);
        TextView tvCloseResultTime = view.findViewById(R.id.tvCloseResultTime);

        ImageView btnClose = view.findViewById(R.id.btnClose);
        Button btnOk = view.findViewById(R.id.btnOk);

        tvMarketName.setText(model.getGame_name().toUpperCase());

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        tvDay.setText(dayFormat.format(calendar.getTime()));
        tvDate.setText(dateFormat.format(calendar.getTime()));

        tvOpenBidLastTime.setText(model.getOpen_time());
        tvCloseBidLastTime.setText(model.getClose_time());

        tvOpenResultTime.setText(addMinutesToTime(model.getOpen_time(), 5));
        tvCloseResultTime.setText(addMinutesToTime(model.getClose_time(), 5));

        btnClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        btnOk.setOnClickListener(v -> bottomSheetDialog.dismiss());

        bottomSheetDialog.show();
    }

    /**
     * Parses a 12-hour time such as "09:55 PM" and adds minutes; only the time of day is
     * formatted, so it wraps past midnight, e.g. "11:58 PM" plus 5 gives "12:03 AM". Text that
     * fails to parse is returned unchanged.
     */
    private String addMinutesToTime(String timeStr, int minutesToAdd) {

        try {
            SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date date = df.parse(timeStr);

            Calendar cal = Calendar.getInstance();

            if (date != null) {
                cal.setTime(date);
                cal.add(Calendar.MINUTE, minutesToAdd);
                return df.format(cal.getTime());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * Computes the figure from the game id and the clock alone: 300 plus the id hash's remainder
     * modulo 400, plus 10 for each 15-minute step of the epoch time cycling over 96 steps (one
     * day, adding 0 to 950), plus 0 to 19 that changes every two minutes. E.g. a remainder of 200
     * at step 12 with fluctuation 7 shows 300 + 200 + 120 + 7 = 627.
     */
    private String getDynamicActiveUsers(String gameId) {
        int baseValue = 300 + (Math.abs(gameId.hashCode()) % 400);
        int growth = (int) ((System.currentTimeMillis() / (1000 * 60 * 15)) % 96) * 10;
        int fluctuation = (int) ((System.currentTimeMillis() / (1000 * 60 * 2)) % 20);
        return String.valueOf(baseValue + growth + fluctuation);
    }

    @Override
    public int getItemCount() {
        return categorylist.size();
    }

    /**
     * Only looks up the row's views; text, visibility and listeners are all set on each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView opentime, txttitle, closetime, txtmktstts, activeuser, tvstar;
        ImageView btnplimg;
        View linerback, imgchart;
        LinearLayout btnplimg_container;

        public MyViewHolder(View view) {
            super(view);
            opentime = view.findViewById(R.id.opentime);
            closetime = view.findViewById(R.id.closetime);
            btnplimg = view.findViewById(R.id.btnplimg);
            btnplimg_container = view.findViewById(R.id.btnplimg_container);
            txttitle = view.findViewById(R.id.txttitle);
            txtmktstts = view.findViewById(R.id.txtmktstts);
            activeuser = view.findViewById(R.id.activeuser);
            linerback = view.findViewById(R.id.linerback);
            imgchart = view.findViewById(R.id.imgchart);
            tvstar = view.findViewById(R.id.tvstar);
        }
    }
}
