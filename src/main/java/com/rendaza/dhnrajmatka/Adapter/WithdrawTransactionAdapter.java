/*
 * Binds each withdraw request to one row of withdraw_app_transactionlist. The model at the
 * position fills six text views. The context given to the constructor is used only to turn the
 * status colour resource into a colour.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.WithdrawTransactionModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;

/**
 * Shows withdraw requests: amount, number, date, the method paid to and the status ("0" pending in
 * blue, "1" rejected in red, any other value approved in green).
 */
public class WithdrawTransactionAdapter extends RecyclerView.Adapter<WithdrawTransactionAdapter.MyViewHolder> {
    private final Context context;
    /**
     * The empty list set here is replaced by the constructor's argument, which is kept as given
     * and read on every bind and count.
     */
    private ArrayList<WithdrawTransactionModel> result = new ArrayList<>();

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is looked up by the id of the same name, so each of these ids must exist in
         * withdraw_app_transactionlist.
         */
        TextView tvrequestamount, tvrequestnumber, tvrequeststatus, tvrequestday, tvpayment, tvacnumber;

        public MyViewHolder(View view) {
            super(view);
            tvrequestamount = view.findViewById(R.id.tvrequestamount);
            tvrequestnumber = view.findViewById(R.id.tvrequestnumber);
            tvrequeststatus = view.findViewById(R.id.tvrequeststatus);
            tvrequestday = view.findViewById(R.id.tvrequestday);
            tvpayment = view.findViewById(R.id.tvpayment);
            tvacnumber = view.findViewById(R.id.tvacnumber);
        }
    }

    public WithdrawTransactionAdapter(Context context, ArrayList<WithdrawTransactionModel> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_app_transactionlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WithdrawTransactionModel model = result.get(position);
        // The amount is shown as a deduction, e.g. "500" becomes "- 500".
        holder.tvrequestamount.setText("- " + model.getRequest_amount());
        holder.tvrequestnumber.setText("Request No: " + model.getRequest_number());
        holder.tvrequestday.setText(model.getInsert_date());
        holder.tvpayment.setText(model.getPayment_method());
        // Only the number of the method paid to is filled; the other three are empty.
        holder.tvacnumber.setText(model.getAc_number() + model.getPaytm_number() + model.getGoogle_pay_number() + model.getPhone_pay_number());
        // Approved and green are the defaults, so any status other than "0" or "1", e.g. "2", is
        // shown as Approved.
        String status = "Approved";
        int colour = R.color.green;
        if (model.getRequest_status().equals("0")) {
            status = "Pending";
            colour = R.color.blue;
        } else if (model.getRequest_status().equals("1")) {
            status = "Rejected";
            colour = R.color.red;
        }
        holder.tvrequeststatus.setText(status);
        // colour holds a resource id, so it is resolved through the context before it is set on
        // the view.
        holder.tvrequeststatus.setTextColor(context.getResources().getColor(colour));
    }

    @Override
    public int getItemCount() {
        return result.size();
    }
}
