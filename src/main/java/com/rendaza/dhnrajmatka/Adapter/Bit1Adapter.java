/*
 * Shows a list of BitformModel entries as cards inflated from the bitlist layout and lets the user
 * delete any entry by tapping its icon. The typescreen string given at construction picks one card
 * style for every row. "1" and "1s" fill and reveal the rllist card, with img as the delete icon.
 * Any other value fills and reveals the rllist1 card, which also shows close digits, with img1 as
 * the delete icon. Deletions shrink the list the caller passed in, because the adapter keeps that
 * list by reference, so the caller sees the shorter list afterward.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.BitformModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;
import java.util.Locale;

public class Bit1Adapter extends RecyclerView.Adapter<Bit1Adapter.MyViewHolder> {
    /**
     * The constructor replaces this empty default with the caller's list, so getItemCount and
     * every delete act on that shared list.
     */
    private ArrayList<BitformModel> result = new ArrayList<>();
    Locale locale;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch in onBindViewHolder. It
     * is compared with equals on a literal, so null falls into the close-digits style.
     */
    String typescreen;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views for both card styles, since one bitlist layout carries both; only the style
         * picked by typescreen gets text and is made visible.
         */
        TextView tvclosedigits1, tvdigits, tvdigits1, tvpoints, tvpoints1, tvtime, tvtime1;
        CardView rllist, rllist1;
        ImageView img, img1;
        RelativeLayout rl;

        public MyViewHolder(View view) {
            super(view);

            this.tvtime = view.findViewById(R.id.tvtime);
            this.tvdigits = view.findViewById(R.id.tv_digits);
            this.tvpoints = view.findViewById(R.id.tv_points);
            this.img = view.findViewById(R.id.img);
            this.rl = view.findViewById(R.id.relativ1);
            this.rllist = view.findViewById(R.id.relatlist);
            this.tvclosedigits1 = view.findViewById(R.id.tvclosedigits1);
            this.tvpoints1 = view.findViewById(R.id.tvpoints1);
            this.rllist1 = view.findViewById(R.id.rllist1);
            this.tvdigits1 = view.findViewById(R.id.tvdigits1);
            this.tvtime1 = view.findViewById(R.id.tvtime1);
            this.img1 = view.findViewById(R.id.img1);
        }
    }

    /**
     * Only typescreen and the list are stored; the list is kept as the same object, not copied.
     */
    public Bit1Adapter(Context context, ArrayList<BitformModel> arrayList, String typescreen) {
        this.typescreen = typescreen;
        this.result = arrayList;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bitlist, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // "1" and "1s" fill the same views and differ only in the order of their setText calls. A
        // new click listener is set on each bind and replaces the one left from the row's previous
        // item.
        if ("1".equals(this.typescreen)) {
            myViewHolder.rllist.setVisibility(View.VISIBLE);

            myViewHolder.tvtime.setText(result.get(i).getSession());
            myViewHolder.tvdigits.setText(result.get(i).getDigits());
            // Concatenation gives text such as "10 Points" when getPoints returns "10".
            myViewHolder.tvpoints.setText(result.get(i).getPoints() + " Points");
            myViewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time instead of using the bound i, because
                    // earlier deletions shift rows. NO_POSITION means the holder no longer has a
                    // position, such as during its own removal. The size check ignores a second
                    // quick tap that lands before the list updates.
                    int adapterPosition = myViewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < Bit1Adapter.this.result.size()) {
                        // Example: with three rows, tapping the middle one removes index 1 and the
                        // former index 2 becomes index 1. notifyItemRemoved(1) animates the
                        // removal, and notifyItemRangeChanged(1, 2) asks the rows from index 1
                        // onward to rebind with their new data.
                        Bit1Adapter.this.result.remove(adapterPosition);
                        Bit1Adapter.this.notifyItemRemoved(adapterPosition);
                        Bit1Adapter.this.notifyItemRangeChanged(adapterPosition, Bit1Adapter.this.result.size());
                    }
                }
            });
        } else if ("1s".equals(this.typescreen)) {
            myViewHolder.tvdigits.setText(result.get(i).getDigits());
            myViewHolder.tvpoints.setText(result.get(i).getPoints() + " Points");

            myViewHolder.tvtime.setText(result.get(i).getSession());

            myViewHolder.rllist.setVisibility(View.VISIBLE);
            myViewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = myViewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < Bit1Adapter.this.result.size()) {
                        Bit1Adapter.this.result.remove(adapterPosition);
                        Bit1Adapter.this.notifyItemRemoved(adapterPosition);
                        Bit1Adapter.this.notifyItemRangeChanged(adapterPosition, Bit1Adapter.this.result.size());
                    }
                }
            });
        } else {
            // Any other typescreen value, null included, uses the second card, which shows the
            // close digits from getDigitsclose next to the open digits.
            myViewHolder.tvclosedigits1.setText(result.get(i).getDigitsclose());
            myViewHolder.tvpoints1.setText(result.get(i).getPoints() + " Points");

            myViewHolder.rllist1.setVisibility(View.VISIBLE);

            myViewHolder.tvdigits1.setText(result.get(i).getDigits());
            myViewHolder.tvtime1.setText(result.get(i).getSession());

            myViewHolder.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = myViewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < Bit1Adapter.this.result.size()) {
                        Bit1Adapter.this.result.remove(adapterPosition);
                        Bit1Adapter.this.notifyItemRemoved(adapterPosition);
                        Bit1Adapter.this.notifyItemRangeChanged(adapterPosition, Bit1Adapter.this.result.size());
                    }
                }
            });
        }
    }

    /**
     * Reads the shared list's size live, so the count follows deletions made by the click
     * handlers.
     */
    public int getItemCount() {
        return result.size();
    }
}
