/*
 * Lists markets with their name, open time and close time, and opens WebViewActivity with the
 * market's web chart URL when a row's card is tapped. Each bind sets the three texts from the
 * HomeModel at that position and installs a fresh click listener on the card.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.HomeModel;
import com.rendaza.dhnrajmatka.R;
import com.rendaza.dhnrajmatka.WebViewActivity;

import java.util.ArrayList;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.MyViewHolder> {
    private final ArrayList<HomeModel> categorylist;
    private final Context context;

    public TimeTableAdapter(Context activity, ArrayList<HomeModel> categorylist) {
        // The list is shared with the caller, and each bind and the click handler read it at the
        // time they run.
        this.categorylist = categorylist;
        this.context = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.timetablelist, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        myViewHolder.opentime.setText(categorylist.get(position).getOpen_time());
        myViewHolder.closetime.setText(categorylist.get(position).getClose_time());

        myViewHolder.txttitle.setText(categorylist.get(position).getGame_name());


        // A new listener replaces the previous one on every bind, so a recycled card opens the
        // chart of the row it now shows.
        myViewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The chart URL travels under the extra key "id", and WebViewActivity has to read
                // that same key.
                intent.putExtra("id", categorylist.get(position).getWeb_chart_url());
                // The activity is started from the Context given to the constructor.
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return categorylist.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView opentime, closetime, txttitle;
        CardView card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            opentime = itemView.findViewById(R.id.opentime);
            closetime = itemView.findViewById(R.id.closetime);
            card = itemView.findViewById(R.id.card);
            txttitle = itemView.findViewById(R.id.txttitle);


        }


    }

}
