/*
 * Shows the user's wallet balance and routes to bid history, results, winning history and notices,
 * with a bottom bar for switching screens. The balance is read from the shared preferences file in
 * onCreate and read again in onResume, so a value another screen writes there appears when the
 * user comes back. The card and notice taps stack new screens on top of this one. The rates and
 * funds items and the center home button finish this activity instead.
 */
package com.rendaza.dhnrajmatka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class MyBidsActivity extends AppCompatActivity {

    private TextView tvwallet;
    private CardView cardBidHistory, cardResult, cardWinningHistory;
    private String wallet_amt;
    private BottomNavigationView bottomNavigation;
    private View nav_home_center;
    private ImageView imgnotificat, menuhome;
    /**
     * Kept as a field because onResume rereads the wallet from it and the support item reads the
     * WhatsApp number from it long after onCreate.
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bids);

        tvwallet = findViewById(R.id.tvwallet);
        cardBidHistory = findViewById(R.id.cardBidHistory);
        cardResult = findViewById(R.id.cardResult);
        cardWinningHistory = findViewById(R.id.cardWinningHistory);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        nav_home_center = findViewById(R.id.nav_home_center);
        imgnotificat = findViewById(R.id.imgnotificat);
        menuhome = findViewById(R.id.menuhome);

        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        wallet_amt = prefs.getString("wallet_amt", "₹ 0.00");
        // The stored amount may lack the currency sign: "150.00" becomes "₹ 150.00", "₹ 150.00" is
        // kept as is, and a missing key gives the default "₹ 0.00".
        if (!wallet_amt.startsWith("₹")) {
            wallet_amt = "₹ " + wallet_amt;
        }
        tvwallet.setText(wallet_amt);

        // Bid History
        cardBidHistory.setOnClickListener(v -> {
            Intent i = new Intent(MyBidsActivity.this, BithistoryStar.class);
            i.putExtra("screen", "1");
            startActivity(i);
        });

        // Results
        cardResult.setOnClickListener(v -> {
            Intent i = new Intent(MyBidsActivity.this, TimeTableActivity.class);
            startActivity(i);
        });

        // Winning History
        cardWinningHistory.setOnClickListener(v -> {
            Intent i = new Intent(MyBidsActivity.this, Winhistorystar.class);
            i.putExtra("screen", "1");
            startActivity(i);
        });

        // Notifications
        imgnotificat.setOnClickListener(v -> {
            Intent intent = new Intent(MyBidsActivity.this, Notice.class);
            startActivity(intent);
        });

        // Back button
        menuhome.setOnClickListener(v -> onBackPressed());

        // Bottom Navigation setup
        bottomNavigation.setSelectedItemId(R.id.nav_bids);
        // The bids item is marked selected before this listener is attached, so that initial
        // selection triggers no navigation. Returning true shows the tapped item as selected.
        // Returning false for any other id leaves the selection unchanged.
        bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.nav_bids) {
                    // Already on My Bids — do nothing
                    return true;
                } else if (id == R.id.nav_bank) {
                    Intent i = new Intent(MyBidsActivity.this, Gamerates.class);
                    i.putExtra("screen", "1");
                    startActivity(i);
                    // finish() makes the tab switch replace this screen rather than pile onto it,
                    // so Back from the rates screen does not return here.
                    finish();
                    return true;
                } else if (id == R.id.nav_funds) {
                    startActivity(new Intent(MyBidsActivity.this, FundsActivity.class));
                    finish();
                    return true;
                } else if (id == R.id.nav_support) {
                    String whatsappnumber = prefs.getString("whatappnumber", "");
                    // With no stored number nothing opens, but true is still returned, so the
                    // support item still shows as selected.
                    if (whatsappnumber != null && !whatsappnumber.isEmpty()) {
                        String url = "https://api.whatsapp.com/send?phone=" + whatsappnumber;
                        try {
                            // getPackageInfo throws NameNotFoundException when WhatsApp is not
                            // installed, which jumps to the toast. Only when it is installed is
                            // the api.whatsapp.com link handed to the system with ACTION_VIEW.
                            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        } catch (PackageManager.NameNotFoundException e) {
                            Toast.makeText(MyBidsActivity.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Center Home button
        nav_home_center.setOnClickListener(v -> {
            Intent i = new Intent(MyBidsActivity.this, Home.class);
            // With CLEAR_TOP plus SINGLE_TOP, if Home is already in the back stack, every screen
            // above it is removed and the existing Home receives this intent instead of a new copy
            // being created.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch the label is set twice. The
        // same sign-prefix rule applies as in onCreate.
        wallet_amt = prefs.getString("wallet_amt", "₹ 0.00");
        if (!wallet_amt.startsWith("₹")) {
            wallet_amt = "₹ " + wallet_amt;
        }
        tvwallet.setText(wallet_amt);
    }
}
