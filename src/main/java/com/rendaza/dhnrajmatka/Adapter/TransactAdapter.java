/*
 * Shows wallet transactions, one row per TransactionModel, with the note, request number, date and
 * amount. The amount gets a sign from transaction_type and a colour from amount_status, and the
 * two are chosen independently. The resource colours are read through the Context passed to the
 * constructor.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.TransactionModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;
import java.util.Locale;

public class TransactAdapter extends RecyclerView.Adapter<TransactAdapter.MyViewHolder> {
    Locale locale;
    private ArrayList<TransactionModel> result = new ArrayList<>();
    private final Context context;

    public TransactAdapter(Context context, ArrayList<TransactionModel> result) {
        this.result = result;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transactionlist, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // The model is fetched once and reused for every field of the row.
        TransactionModel transactionModel = result.get(position);

        myViewHolder.tvtitle.setText(transactionModel.getTransaction_note());
        myViewHolder.tvwith.setText(transactionModel.getTx_request_number());
        myViewHolder.tvdate.setText(transactionModel.getInsert_date());

        String amountStr = transactionModel.getAmount();
        // A null or empty amount becomes "0", so the amount view is never blank and a sign prefix
        // always has a number after it.
        if (amountStr == null || amountStr.isEmpty()) {
            amountStr = "0";
        }

        // Writing "1".equals lets a null type fall through to the plain branch. For an amount of
        // "500", type "1" shows "+ 500", type "2" shows "- 500", and any other value, null
        // included, shows "500".
        if ("1".equals(transactionModel.getTransaction_type())) {
            myViewHolder.tvamount.setText("+ " + amountStr);
        } else if ("2".equals(transactionModel.getTransaction_type())) {
            myViewHolder.tvamount.setText("- " + amountStr);
        } else {
            myViewHolder.tvamount.setText(amountStr);
        }

        // amount_status must not be null, because a switch on a null String throws
        // NullPointerException. Status "3" and every unlisted value both give blue.
        switch (transactionModel.getAmount_status()) {
            case "1":
                myViewHolder.tvamount.setTextColor(context.getResources().getColor(R.color.green));
                break;
            case "2":
                myViewHolder.tvamount.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case "3":
                myViewHolder.tvamount.setTextColor(context.getResources().getColor(R.color.blue));
                break;
            default:
                myViewHolder.tvamount.setTextColor(context.getResources().getColor(R.color.blue));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so an empty list shows nothing.
        return result.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvdate, tvtitle, tvamount;
        RelativeLayout rl;
        TextView tvwith;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvdate = itemView.findViewById(R.id.tvdate);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            tvamount = itemView.findViewById(R.id.tvamount);
            rl = itemView.findViewById(R.id.rl);
            tvwith = itemView.findViewById(R.id.tvwith);

        }

    }


}
