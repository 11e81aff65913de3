/*
 * Binds each position of the list to one slider page: Glide fills the page's ImageView from the
 * URL at that position, and a tap passes the same URL to ImageDisplay under the "image" key.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rendaza.dhnrajmatka.ImageDisplay;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;

/**
 * Home's slider pages: one image URL each, loaded with Glide; a tapped image opens ImageDisplay.
 */
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.SliderViewHolder> {
    /**
     * Held as given and read on every bind and every count.
     */
    private final ArrayList<String> imagelist;

    public ImageSliderAdapter(ArrayList<String> imagelist) {
        this.imagelist = imagelist;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        String image = imagelist.get(position);
        Glide.with(holder.itemView.getContext()).load(image).into(holder.imageView);
        // The listener is set again on every bind, replacing the one a recycled view carried, so a
        // tap always opens the URL bound last to that view.
        holder.imageView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ImageDisplay.class);
            intent.putExtra("image", image);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return imagelist.size();
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public SliderViewHolder(View view) {
            super(view);
            // The layout image_slider_layout_item must contain a view with id
            // iv_auto_image_slider.
            imageView = view.findViewById(R.id.iv_auto_image_slider);
        }
    }
}
