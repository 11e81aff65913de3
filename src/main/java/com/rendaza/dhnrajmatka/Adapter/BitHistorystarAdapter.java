/*
 * Binds read-only bid history entries to item_bid_history rows. Each row gets a header built from
 * the game name plus an optional session, and a digits string that joins open and close digits
 * when a close value exists. Rows have no listeners, so the displayed list changes only if the
 * caller changes the list it passed in and notifies the adapter.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.BidHistoryModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;

public class BitHistorystarAdapter extends RecyclerView.Adapter<BitHistorystarAdapter.MyViewHolder> {
    private final ArrayList<BidHistoryModel> result;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBidDate, tvBidId, tvDigits, tvGameType, tvHeader, tvPoints, tvTransactionTime;

        public MyViewHolder(View view) {
            super(view);

            this.tvHeader = view.findViewById(R.id.tvHeader);
            this.tvGameType = view.findViewById(R.id.tvGameType);
            this.tvDigits = view.findViewById(R.id.tvDigits);
            this.tvPoints = view.findViewById(R.id.tvPoints);
            this.tvBidId = view.findViewById(R.id.tvBidId);
            this.tvBidDate = view.findViewById(R.id.tvBidDate);
            this.tvTransactionTime = view.findViewById(R.id.tvTransactionTime);
        }
    }

    public BitHistorystarAdapter(Context context, ArrayList<BidHistoryModel> arrayList) {
        this.result = arrayList;
    }


    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bid_history, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Example: game "Day" with session "Open" gives the header "Day (Open)"; a null or empty
        // session gives just "Day". A null game name prints as "null" through %s.
        BidHistoryModel bidHistoryModel = result.get(i);
        String sessionText = "";
        if (!(bidHistoryModel.getSession() == null || bidHistoryModel.getSession().isEmpty())) {
            sessionText = " (" + bidHistoryModel.getSession() + ")";
        }
        myViewHolder.tvHeader.setText(String.format("%s%s", bidHistoryModel.getGame_name(), sessionText));
        myViewHolder.tvGameType.setText(bidHistoryModel.getPana());
        String digits = bidHistoryModel.getDigits();
        // Example: digits "5" with close digits "123" show as "5-123"; when close digits are null
        // or empty, only "5" is shown.
        if (!(bidHistoryModel.getClosedigits() == null || bidHistoryModel.getClosedigits().isEmpty())) {
            digits = String.format("%s-%s", bidHistoryModel.getDigits(), bidHistoryModel.getClosedigits());
        }
        myViewHolder.tvDigits.setText(digits);
        myViewHolder.tvPoints.setText(bidHistoryModel.getPoints());
        myViewHolder.tvBidId.setText(bidHistoryModel.getBid_tx_id());
        myViewHolder.tvBidDate.setText(bidHistoryModel.getBid_date());
        // The date field and the transaction time line both come from getBid_date; the second adds
        // a label in front.
        myViewHolder.tvTransactionTime.setText(String.format("Transaction Time : %s", bidHistoryModel.getBid_date()));
    }

    public int getItemCount() {
        return this.result.size();
    }
}
