/*
 * Shows the animated logo for three seconds, then opens Home when a userid is stored in shared
 * preferences, or LoginAppActivity otherwise. Before routing it makes sure a player_id is stored
 * and resets countdown to "0".
 */
package com.rendaza.dhnrajmatka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public class SplashActivity extends BaseActivity {


    SharedPreferences prefs;
    String userid, player_id, pinenter = "";
    /**
     * Created on the main thread during construction, so the posted routing task runs on the UI
     * thread.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        final FrameLayout logoBox = findViewById(R.id.logo_box);
        final Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        final Animation loopAnim = AnimationUtils.loadAnimation(this, R.anim.button_loop_anim);

        // The zoom runs once, and its end starts the looping animation on the same view.
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                logoBox.startAnimation(loopAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        logoBox.startAnimation(zoomIn);


        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        // Read once here; the routing decision three seconds later uses this value, not a fresh
        // read.
        userid = prefs.getString("userid", null);
        player_id = prefs.getString("player_id", null);
        pinenter = prefs.getString("pinenter", null);


        // On first launch a default player_id is written. Both branches reset countdown to "0" on
        // every splash.
        if (prefs.getString("player_id", null) == null) {

            player_id = "payerid123123";


            SharedPreferences.Editor editor = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE).edit();
            editor.putString("player_id", player_id);
            editor.putString("countdown", "0");
            editor.apply();

        } else {

            SharedPreferences.Editor editor = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE).edit();
            editor.putString("countdown", "0");
            editor.apply();
        }


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A stored userid, as written after registration in SignInActivity, skips the
                // login screen.
                if (userid != null) {
                    Intent i = new Intent(SplashActivity.this, Home.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginAppActivity.class);
                    // The extra val is set to exactly "spalsh"; any receiver comparing it must use
                    // that spelling.
                    intent.putExtra("val", "spalsh");
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);

    }

    /** Leaving the splash before its 3 s cancels the routing, so no screen opens afterwards. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
