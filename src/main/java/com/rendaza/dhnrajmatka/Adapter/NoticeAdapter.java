/*
 * Binds NoticeModel items to rows of the noticelist layout, one row per notice, with its title,
 * date and message. The list handed to the constructor is read on every bind, so the owner must
 * notify the adapter after changing it.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.NoticeModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;
import java.util.Locale;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyViewHolder> {
    Locale locale;
    private ArrayList<NoticeModel> result = new ArrayList<>();

    public NoticeAdapter(Context context, ArrayList<NoticeModel> result) {
        // Keeps the caller's list itself in place of the empty default; the Context argument is
        // dropped.
        this.result = result;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.noticelist, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // All three texts are rewritten on each bind, so recycled rows never show an earlier
        // notice's values.
        myViewHolder.tvtitle.setText(result.get(position).getNotice_title());
        myViewHolder.tvdate.setText(result.get(position).getNotice_date());
        myViewHolder.tvmsg.setText(result.get(position).getNotice_msg());

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return result.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvtitle, tvdate, tvmsg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvdate = itemView.findViewById(R.id.tvdate);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            tvmsg = itemView.findViewById(R.id.tvmsg);


        }
    }


}
