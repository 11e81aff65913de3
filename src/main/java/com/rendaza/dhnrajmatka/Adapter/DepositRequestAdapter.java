/*
 * Binds deposit requests to transactionlist rows. Each row shows the request number, the date and
 * the amount with a "+ " prefix, plus a status word and an amount color taken from the request
 * status code; the Context is kept only to look up colors.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.DepositRequestModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;

public class DepositRequestAdapter extends RecyclerView.Adapter<DepositRequestAdapter.MyViewHolder> {
    private final Context context;
    private ArrayList<DepositRequestModel> result = new ArrayList<>();

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvamount, tvdate, tvtitle, tvwith;

        public MyViewHolder(View view) {
            super(view);

            this.tvdate = view.findViewById(R.id.tvdate);
            this.tvtitle = view.findViewById(R.id.tvtitle);
            this.tvamount = view.findViewById(R.id.tvamount);
            this.tvwith = view.findViewById(R.id.tvwith);
        }
    }

    public DepositRequestAdapter(Context context, ArrayList<DepositRequestModel> arrayList) {
        this.result = arrayList;
        this.context = context;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transactionlist, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        DepositRequestModel transactionModel = result.get(i);
        // Example: request number 42 shows as "Request No: 42".
        myViewHolder.tvtitle.setText("Request No: " + transactionModel.getRequest_number());
        myViewHolder.tvdate.setText(transactionModel.getInsert_date());
        myViewHolder.tvamount.setText("+ " + transactionModel.getRequest_amount());
        // Status codes map "0" to Pending in blue, "1" to Rejected in red, and any other value to
        // Approved in green. Every branch sets a color, so a recycled row never keeps the previous
        // row's color. A null status throws NullPointerException from equals.
        String status = "Approved";
        if (transactionModel.getRequest_status().equals("0")) {
            status = "Pending";
            myViewHolder.tvamount.setTextColor(this.context.getResources().getColor(R.color.blue));
        } else if (transactionModel.getRequest_status().equals("1")) {
            status = "Rejected";
            myViewHolder.tvamount.setTextColor(this.context.getResources().getColor(R.color.red));
        } else {
            myViewHolder.tvamount.setTextColor(this.context.getResources().getColor(R.color.green));
        }
        myViewHolder.tvwith.setText(status);
    }

    public int getItemCount() {
        return result.size();
    }
}
