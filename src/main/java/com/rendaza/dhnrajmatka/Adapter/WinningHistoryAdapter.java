/*
 * Renders winning bid records, one card per WinningHistoryModel, building a header, digit string,
 * date lines and a win footer from its string fields. Every text is rebuilt on each bind, so a
 * recycled card never shows a previous record's values.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.WinningHistoryModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;

public class WinningHistoryAdapter extends RecyclerView.Adapter<WinningHistoryAdapter.MyViewHolder> {

    private ArrayList<WinningHistoryModel> result = new ArrayList<>();
    private Context context;

    public WinningHistoryAdapter(Context context, ArrayList<WinningHistoryModel> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_win_history, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The record is read once and reused for all eight views.
        WinningHistoryModel model = result.get(position);

        // Combine game_name and session for header
        String header = model.getGame_name() + " (" + model.getSession() + ")";
        // Ordinary string concatenation is used, so a null name or session shows as the word
        // "null". For example, a null session gives "Name (null)".
        holder.tvHeader.setText(header);

        // Game Type (pana)
        holder.tvGameType.setText(model.getPana());

        // Digits with optional closedigits
        String digits = model.getDigits();
        // Close digits are appended only when they are non-null and non-empty. Digits "5" with
        // closedigits "7" show "5-7", and an empty closedigits leaves just "5".
        if (model.getClosedigits() != null && !model.getClosedigits().isEmpty()) {
            digits = digits + "-" + model.getClosedigits();
        }
        holder.tvDigits.setText(digits);

        // Points
        holder.tvPoints.setText(model.getPoints());

        // Bid Transaction ID
        holder.tvBidId.setText(model.getBid_tx_id());

        // Bid Date
        holder.tvBidDate.setText(model.getWining_date());

        // Transaction Time
        String transTime = "Transaction Time : " + model.getWining_date();
        // wining_date feeds both the bid date view and this line, so the two show the same value
        // with different labels.
        holder.tvTransactionTime.setText(transTime);

        // Footer (Win message with amount)
        String footerText = "Congratulations. You Won (" + model.getAmount() + ") 👍";
        // The amount goes between the parentheses exactly as the model holds it, with no number
        // formatting.
        holder.tvFooter.setText(footerText);
    }

    @Override
    public int getItemCount() {
        // Follows the list given to the constructor; an empty list shows no cards.
        return result.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader, tvGameType, tvDigits, tvPoints, tvBidId, tvBidDate, tvTransactionTime, tvFooter;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            tvGameType = itemView.findViewById(R.id.tvGameType);
            tvDigits = itemView.findViewById(R.id.tvDigits);
            tvPoints = itemView.findViewById(R.id.tvPoints);
            tvBidId = itemView.findViewById(R.id.tvBidId);
            tvBidDate = itemView.findViewById(R.id.tvBidDate);
            tvTransactionTime = itemView.findViewById(R.id.tvTransactionTime);
            tvFooter = itemView.findViewById(R.id.tvFooter);
        }
    }
}
