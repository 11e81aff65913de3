/*
 * Binds a list of NotificationModel items to rows of the notificationlist layout, showing each
 * message with its insert date. The adapter reads the caller's list on every bind, so changes to
 * that list appear once the owner notifies the adapter.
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

import com.rendaza.dhnrajmatka.Model.NotificationModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;
import java.util.Locale;

public class NoticationAdapter extends RecyclerView.Adapter<NoticationAdapter.MyViewHolder> {
    Locale locale;
    private ArrayList<NotificationModel> result = new ArrayList<>();

    public NoticationAdapter(Context context, ArrayList<NotificationModel> result) {
        // The caller's list replaces the empty default and is kept as given. The Context argument
        // is not stored.
        this.result = result;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notificationlist, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // message or date.
        myViewHolder.tvnumber.setText(result.get(position).getMsg());
        myViewHolder.tvdate.setText(result.get(position).getInsert_date());

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly; an empty list shows no rows.
        return result.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvnumber;
        RelativeLayout rl;
        TextView tvdate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvnumber = itemView.findViewById(R.id.tvnumber);
            rl = itemView.findViewById(R.id.rl);
            tvdate = itemView.findViewById(R.id.tvdate);

        }
    }


}
