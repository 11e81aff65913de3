/*
 * Full-screen viewer that loads the image reference passed in the "image" intent extra into an
 * ImageView with Glide, with a back button that calls onBackPressed.
 */
package com.rendaza.dhnrajmatka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class ImageDisplay extends AppCompatActivity {

    String image;
    ImageView view_pager;
    ImageView mlnistremtkabackpagebtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        view_pager = findViewById(R.id.view_pager);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        // getStringExtra returns null when the extra is absent, and that null is handed to Glide
        // as is.
        image = getIntent().getStringExtra("image");
        Glide.with(ImageDisplay.this).load(image).into(view_pager);
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
