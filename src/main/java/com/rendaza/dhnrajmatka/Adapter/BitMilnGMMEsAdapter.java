/*
 * Shows a list of BitformModel entries in bitlist cards and lets the user delete any entry,
 * reporting each deletion to the hosting screen before the row leaves the list. The typescreen
 * string picks the card style for all rows. "1" and "1s" use the rllist card with img as the
 * delete icon; any other value uses the rllist1 card, which shows close digits, with img1. The
 * Context passed to the constructor must implement OnPriceChaged, and the caller's list is shrunk
 * in place.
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

public class BitMilnGMMEsAdapter extends RecyclerView.Adapter<BitMilnGMMEsAdapter.MyViewHolder> {
    private ArrayList<BitformModel> result = new ArrayList<>();
    /**
     * Taken from the constructor's Context and told about each deletion, so the host can react to
     * the removed entry.
     */
    private final OnPriceChaged onPriceChaged;
    Locale locale;
    String typescreen;

    /**
     * Implemented by the hosting component. changeItemCount is called once per deletion with the
     * index the row had, its bit id and its points.
     */
    public interface OnPriceChaged {
        void changeItemCount(int pos, String bit_id, String points);
    }

    /**
     * The views for both card styles in one bitlist layout; only the style chosen by typescreen is
     * filled and made visible.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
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

    public BitMilnGMMEsAdapter(Context context, ArrayList<BitformModel> arrayList, String typescreen) {
        this.typescreen = typescreen;
        // The cast throws ClassCastException when the Context does not implement OnPriceChaged, so
        // the host must implement it before it creates this adapter.
        this.onPriceChaged = (OnPriceChaged) context;
        this.result = arrayList;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bitlist, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // "1" and "1s" fill the same views and only order their setText calls differently. Each
        // bind replaces the click listener left by the row's previous item.
        if ("1".equals(this.typescreen)) {
            myViewHolder.tvpoints.setText(result.get(i).getPoints() + " Points");
            myViewHolder.tvtime.setText(result.get(i).getSession());

            myViewHolder.rllist.setVisibility(View.VISIBLE);

            myViewHolder.tvdigits.setText(result.get(i).getDigits());
            myViewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because earlier removals shift rows.
                    // NO_POSITION, or an index past the end from a second quick tap, is ignored.
                    int adapterPosition = myViewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < BitMilnGMMEsAdapter.this.result.size()) {
                        // The callback runs before remove, so the entry at adapterPosition is
                        // still the tapped one. Reversing the order would report the next row's
                        // bit id and points, or throw IndexOutOfBoundsException for the last row.
                        BitMilnGMMEsAdapter.this.onPriceChaged.changeItemCount(adapterPosition,  BitMilnGMMEsAdapter.this.result.get(adapterPosition).getBit_id(), BitMilnGMMEsAdapter.this.result.get(adapterPosition).getPoints());
                        BitMilnGMMEsAdapter.this.result.remove(adapterPosition);
                        BitMilnGMMEsAdapter.this.notifyItemRemoved(adapterPosition);
                        // Example: for rows A, B and C, tapping B calls changeItemCount(1, B's bit
                        // id, B's points). C then moves to index 1, and notifyItemRangeChanged(1,
                        // 2) rebinds the rows from index 1 onward.
                        BitMilnGMMEsAdapter.this.notifyItemRangeChanged(adapterPosition, BitMilnGMMEsAdapter.this.result.size());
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
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < BitMilnGMMEsAdapter.this.result.size()) {
                        BitMilnGMMEsAdapter.this.onPriceChaged.changeItemCount(adapterPosition,  BitMilnGMMEsAdapter.this.result.get(adapterPosition).getBit_id(), BitMilnGMMEsAdapter.this.result.get(adapterPosition).getPoints());

                        BitMilnGMMEsAdapter.this.result.remove(adapterPosition);
                        BitMilnGMMEsAdapter.this.notifyItemRemoved(adapterPosition);
                        BitMilnGMMEsAdapter.this.notifyItemRangeChanged(adapterPosition, BitMilnGMMEsAdapter.this.result.size());
                    }
                }
            });
        } else {
            // Any other typescreen value, null included, fills the second card, which adds the
            // close digits from getDigitsclose.
            myViewHolder.tvclosedigits1.setText(result.get(i).getDigitsclose());
            myViewHolder.tvpoints1.setText(result.get(i).getPoints() + " Points");

            myViewHolder.rllist1.setVisibility(View.VISIBLE);

            myViewHolder.tvdigits1.setText(result.get(i).getDigits());
            myViewHolder.tvtime1.setText(result.get(i).getSession());

            myViewHolder.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = myViewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < BitMilnGMMEsAdapter.this.result.size()) {
                        BitMilnGMMEsAdapter.this.onPriceChaged.changeItemCount(adapterPosition,  BitMilnGMMEsAdapter.this.result.get(adapterPosition).getBit_id(), BitMilnGMMEsAdapter.this.result.get(adapterPosition).getPoints());
                        BitMilnGMMEsAdapter.this.result.remove(adapterPosition);
                        BitMilnGMMEsAdapter.this.notifyItemRemoved(adapterPosition);
                        BitMilnGMMEsAdapter.this.notifyItemRangeChanged(adapterPosition, BitMilnGMMEsAdapter.this.result.size());
                    }
                }
            });
        }
    }

    /**
     * Reads the shared list's size live, so the count follows the deletions made in the click
     * handlers.
     */
    public int getItemCount()  {
        return result.size();
    }
}
