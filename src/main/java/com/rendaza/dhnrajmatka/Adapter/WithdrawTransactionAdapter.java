package com.rendaza.dhnrajmatka.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.WithdrawTransactionModel;

import java.util.ArrayList;

public class WithdrawTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public WithdrawTransactionAdapter(Context context, ArrayList<WithdrawTransactionModel> result) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
