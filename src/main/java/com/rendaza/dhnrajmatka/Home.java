/*
 * Runs the main screen shown after login. It binds the drawer header rows, the bottom navigation
 * bar and the home buttons to other screens, then shows the stored name, mobile and balance from
 * shared preferences. It then requests slider images and dashboard data from the server. Each
 * successful dashboard response fills fields, some static, that later clicks read, such as the
 * transfer flag and betting status, and saves the balance, withdraw status and contact number. The
 * dashboard is reloaded from onCreate, onResume, a swipe refresh and the centre bottom button.
 */
package com.rendaza.dhnrajmatka;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.HomeMainAdapter;
import com.rendaza.dhnrajmatka.Adapter.ImageSliderAdapter;
import com.rendaza.dhnrajmatka.Model.HomeModel;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the NavigationView item listener; its onNavigationItemSelected only closes the
 * drawer.
 */
public class Home extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    SharedPreferences prefs;
    TextView txt_mobileNumber, txt_name, tvwallet;
    /**
     * whatappnumber starts from the stored value and is replaced by mobile_no from each successful
     * dashboard response; both the chat link and the phone call use it. user_name and mobile come
     * only from preferences.
     */
    String userid, mobile_no,mobile, user_name, whatappnumber,action_btn_text,action_type,link_btn_text;

    /**
     * Static, so the values outlive this instance and are shared by every Home instance. They
     * start empty and change only on a successful dashboard response; rvstatus holds the server's
     * betting_status, and app_link and share_msg feed the rate-app and share entries.
     */
    public static String rvstatus="", link="", app_link="", share_msg="";
    /**
     * Only withdraw_status gets an initial value; the other three stay null until a dashboard
     * response arrives. account_block_status is checked after each response, and withdraw_status
     * is also written back to preferences.
     */
    String messagebtn,pop_status, account_block_status,
            roulette_show_status, withdraw_status = "";
    /**
     * Set first from the stored copy, defaulting to "0.00". Each successful dashboard response
     * then replaces it and saves it again.
     */
    public static String  wallet_amt;
    /**
     * Null until the first dashboard response. The transfer clicks compare it with
     * "1".equals(...), so the null case falls to the disabled branch.
     */
    public static String transfer_point_status;

    View navHeader1;
    LinearLayout charts, timetable;
    RelativeLayout rlline1, rlline;
    LinearLayout lvaddmoney, lvwithdrawfunds, lvwalletsattement, lvtransferpoints, lvwinning;
    TextView tvtextbank, tvtextwallet;
    NavigationView navView1;
    LinearLayout lvmobile, lvcontactus,lvstarline,lvbtn,addwalletlay;
    LinearLayout lvequiery, lvprofile, lvwallet, lvbankdetails, lvupidetails, lvgooglepay, lvwhatapp;
    RecyclerView rvfundhistory;
    TextView tvwithdraw;
    ImageView imgNotices, imgRates, imgPlay, imgHistory, imgglobal;
    /**
     * Held as plain Views. Each one is looked up under one id and, if that id is absent, under a
     * second id ending in _row.
     */
    View tvchangepssword, tvrates,tvratespp, tvshare, tvplay, tvbidhistory, tvnotices, tvnotification, tvlogout;

    View  rlwallet;

    ImageView menuhome, imgnotificat;

    APPApi appApi;
    ProgressDialog pDialog;
    TextView textViewHeadline;

    String player_id;
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Back-to-exit flag; it is true only during the two seconds after a first Back press.
     */
    boolean exit = false;
    HomeMainAdapter homeAdapter;
    /**
     * Overwritten from the "countdown" preference on each successful dashboard response, where a
     * stored "0" is changed to "1".
     */
    String countdown = "0";
    /**
     * Emptied on each successful dashboard response. The parsed rows go into a fresh list that is
     * handed to the adapter instead.
     */
    ArrayList<HomeModel> homeModel = new ArrayList<>();
    /**
     * currentVersion comes from the installed package in onCreate; the other three come from the
     * dashboard response.
     */
    String currentVersion, user_current_version, user_minimum_version, app_date;

    // Slider related variables
    ViewPager2 viewPagerSlider;
    /**
     * Still null when setupViews first runs in onCreate; it is assigned later in onCreate, and
     * apigetsliderimages clears and refills it.
     */
    ArrayList<String> imagelist;
    ImageSliderAdapter sliderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);




        textViewHeadline = findViewById(R.id.textViewHeadline);
        textViewHeadline.setHorizontallyScrolling(true);
        // A TextView scrolls as a marquee only while it is selected, so this keeps the headline
        // moving when marquee ellipsizing is set on it.
        textViewHeadline.setSelected(true);

        navView1 = findViewById(R.id.nav_view);
        // The drawer rows live in header view 0 of the NavigationView rather than in its menu, so
        // every drawer lookup below goes through navHeader1.
        navHeader1 = navView1.getHeaderView(0);
        lvaddmoney = navHeader1.findViewById(R.id.lvaddmoney);
        lvwithdrawfunds = navHeader1.findViewById(R.id.lvwithdrawfunds);
        lvwalletsattement = navHeader1.findViewById(R.id.lvwalletsattement);
        lvtransferpoints = navHeader1.findViewById(R.id.lvtransferpoints);
        lvwinning = navHeader1.findViewById(R.id.lvwinning);
        tvtextbank = navHeader1.findViewById(R.id.tvtextbank);
        tvtextwallet = navHeader1.findViewById(R.id.tvtextwallet);
        rlline = navHeader1.findViewById(R.id.rlline);
        rlline1 = navHeader1.findViewById(R.id.rlline1);
        drawerLayout = findViewById(R.id.drawer_layout);

        // Add drawer animation listener
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            // slideOffset runs from 0 (closed) to 1 (open). The menu container moves up from 50 px
            // lower and fades in, and the profile card grows from 70% to full size while turning
            // from -15 to 0 degrees. At offset 0.5 this gives translationY 25, alpha 0.5, scale
            // 0.85 and rotation -7.5.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Animate menu items appearing
                View menuContainer = navHeader1.findViewById(R.id.menu_items_container);
                View profileCard = navHeader1.findViewById(R.id.card_profile);

                // Both views are looked up again on every slide event and null-checked, so a
                // header without them skips that part.
                if (menuContainer != null) {
                    menuContainer.setTranslationY(50 * (1 - slideOffset));
                    menuContainer.setAlpha(slideOffset);
                }

                if (profileCard != null) {
                    float scale = 0.7f + (0.3f * slideOffset);
                    profileCard.setScaleX(scale);
                    profileCard.setScaleY(scale);
                    profileCard.setRotation(-15 * (1 - slideOffset));
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Trigger menu stagger animation when drawer opens
                View menuContainer = navHeader1.findViewById(R.id.menu_items_container);
                // Replays the container's layout animation once the drawer is fully open. The
                // instanceof test also rejects a null lookup.
                if (menuContainer instanceof ViewGroup) {
                    ((ViewGroup) menuContainer).scheduleLayoutAnimation();
                }
            }

            // No work is done on close or on state change. The slide callback has already returned
            // the views to their closed-state values as the offset reaches 0.
            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });


        tvwallet = findViewById(R.id.tvwallet);
        timetable = navHeader1.findViewById(R.id.timetable);
        charts = navHeader1.findViewById(R.id.timetable);

        menuhome = findViewById(R.id.menuhome);
        imgnotificat = findViewById(R.id.imgnotificat);
        tvchangepssword = navHeader1.findViewById(R.id.tvchangepssword);
        // Each drawer entry is tried under its plain id and then under the _row id. One of the two
        // must exist, because the click listeners below are set without a null check.
        if (tvchangepssword == null) tvchangepssword = navHeader1.findViewById(R.id.tvchangepssword_row);

        tvplay = navHeader1.findViewById(R.id.tvplay);
        if (tvplay == null) tvplay = navHeader1.findViewById(R.id.tvplay_row);

        tvnotices = navHeader1.findViewById(R.id.tvnotices);
        if (tvnotices == null) tvnotices = navHeader1.findViewById(R.id.tvnotices_row);

        tvnotification = navHeader1.findViewById(R.id.tvnotification);
        if (tvnotification == null) tvnotification = navHeader1.findViewById(R.id.tvnotification_row);

        tvrates = navHeader1.findViewById(R.id.tvrates);
        if (tvrates == null) tvrates = navHeader1.findViewById(R.id.tvrates_row);

        tvratespp = navHeader1.findViewById(R.id.tvratespp);
        if (tvratespp == null) tvratespp = navHeader1.findViewById(R.id.tvratespp_row);

        tvshare = navHeader1.findViewById(R.id.tvshare);
        if (tvshare == null) tvshare = navHeader1.findViewById(R.id.tvshare_row);

        lvcontactus = navHeader1.findViewById(R.id.lvcontactus);
        // lvmobile, lvwhatapp, rlwallet, lvstarline and addwalletlay come from the activity
        // layout, not from the drawer header.
        lvmobile = findViewById(R.id.lvmobile);

        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        lvwhatapp = findViewById(R.id.lvwhatapp);
        rlwallet = findViewById(R.id.rlwallet);
        lvstarline        = findViewById(R.id.lvstarline);
        addwalletlay = findViewById(R.id.addwalletlay);

        txt_name = navHeader1.findViewById(R.id.txt_name);
        txt_mobileNumber = navHeader1.findViewById(R.id.txt_mobileNumber);

        // Close button
        View btnClose = navHeader1.findViewById(R.id.btn_close_drawer);
        // Null-checked, so a header without a close button still binds.
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> drawerLayout.closeDrawer(GravityCompat.START));
        }

        tvlogout = navHeader1.findViewById(R.id.tvlogout);
        if (tvlogout == null) tvlogout = navHeader1.findViewById(R.id.tvlogout_row);

        // Make profile area ("Home") close the drawer when tapped
        View homeProfile = navHeader1.findViewById(R.id.lvhome);
        if (homeProfile != null) {
            homeProfile.setOnClickListener(v -> drawerLayout.closeDrawer(GravityCompat.START));
        }

        lvequiery = navHeader1.findViewById(R.id.lvequiery);

        imgNotices = navHeader1.findViewById(R.id.imgNotices);
        imgRates = navHeader1.findViewById(R.id.imgRates);
        imgPlay = navHeader1.findViewById(R.id.imgPlay);

        lvprofile       =navHeader1.findViewById(R.id.lvprofile);
        lvwallet        =navHeader1.findViewById(R.id.lvwallet);
        lvbankdetails   =navHeader1.findViewById(R.id.lvbankdetails);
        lvupidetails    =navHeader1.findViewById(R.id.lvupidetails);
        lvgooglepay     =navHeader1.findViewById(R.id.lvgooglepay);

        // The UPI details entry and the pay entry both close the drawer first and then open
        // UpiDetailsActivity.
        if (lvupidetails != null) {
            lvupidetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerLayout.closeDrawer(GravityCompat.START);

                    Intent intent = new Intent(Home.this, UpiDetailsActivity.class);
                    startActivity(intent);
                }
            });
        }

        if (lvgooglepay != null) {
            lvgooglepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerLayout.closeDrawer(GravityCompat.START);

                    Intent intent = new Intent(Home.this, UpiDetailsActivity.class);
                    startActivity(intent);
                }
            });
        }

        rvfundhistory = findViewById(R.id.rvfundhistory);
        tvwithdraw = findViewById(R.id.tvwithdraw);
        lvbtn = findViewById(R.id.lvbtn);

        // Initialize slider views
        viewPagerSlider = findViewById(R.id.viewPagerSlider);

        // Start button animations
        startButtonLoopAnimation();
        startMenuFloatingAnimation();
        // imagelist is still null here, so setupViews attaches nothing. The slider adapter appears
        // once apigetsliderimages fills the list and calls setupViews again.
        setupViews();

        // The bar's menu handles four ids; the centre home button is a separate view outside that
        // menu.
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);

        // Center button click listener
        View navHomeCenter = findViewById(R.id.nav_home_center);
        // Shows the refresh spinner and reloads the dashboard through apigetdashboarddata2, which
        // keeps the spinner up two more seconds after a successful response. The body carries the
        // app key, user id and player id as they are at click time.
        navHomeCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh home data
                swipeToRefresh.setRefreshing(true);
                JsonObject internalObject = new JsonObject();
                internalObject.addProperty("app_key", AppConstent.APPKeyCode);
                internalObject.addProperty("user_id", userid);
                internalObject.addProperty("player_id", player_id);
                apigetdashboarddata2(internalObject);
            }
        });

        bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true lets the bar mark the tapped item as selected. An id not matched
                // here returns false, and the selection stays as it was.
                if (item.getItemId() == R.id.nav_bids) {
                    Intent intent = new Intent(Home.this, MyBidsActivity.class);
                    startActivity(intent);
                    return true;
                } else if (item.getItemId() == R.id.nav_bank) {
                    // The bank item opens game rates with the screen extra "1", the same as the
                    // drawer rates entry.
                    Intent intent = new Intent(Home.this, Gamerates.class);
                    intent.putExtra("screen", "1");
                    startActivity(intent);
                    return true;
                } else if (item.getItemId() == R.id.nav_funds) {
                    Intent intent = new Intent(Home.this, FundsActivity.class);
                    startActivity(intent);
                    return true;
                } else if (item.getItemId() == R.id.nav_support) {
                    // Support goes through whatappcall, like the contact, mobile and chat buttons.
                    whatappcall();
                    return true;
                }
                return false;
            }
        });

        menuhome.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The menu icon toggles the drawer: it closes it when open and opens it otherwise.
                if(drawerLayout.isOpen()){
                    drawerLayout.close(); //this will close the menu
                }else
                    drawerLayout.open(); //this will open the menu

            }
        });

        imgnotificat.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, Notice.class);
                startActivity(intent);
            }
        });

        lvaddmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The drawer's add entry opens the add-points screen directly. The home add-wallet
                // button below passes through the betting_status check first.
                Intent intent = new Intent(Home.this, PointAddActivity.class);
                startActivity(intent);

            }
        });

        lvwithdrawfunds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, Withdrawpoint.class);
                startActivity(intent);
            }
        });

        charts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, TimeTableActivity.class);
                startActivity(intent);

            }
        });


        timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, TimeTableActivity.class);
                startActivity(intent);
            }
        });

        lvtransferpoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Transfers open only when the server's transfer_point_status is exactly "1". Any
                // other value, or none before the first dashboard response, shows the red snackbar.
                if("1".equals(transfer_point_status)) {
                    Intent intent = new Intent(Home.this, TransferPoints.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    Snackbar snackbar = Snackbar.make(drawerLayout, "Transfer is not enabled in your account", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }
        });




        lvstarline.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The starline button opens the withdraw screen, the same target as the drawer
                // withdraw entry.
                Intent intentwith = new Intent(Home.this, Withdrawpoint.class);
                startActivity(intentwith);
            }
        });


        addwalletlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rvstatus holds betting_status, and only an exact "0" shows Coming Soon. Before
                // the first dashboard response rvstatus is empty, so the click opens
                // PointAddActivity.
                if(rvstatus.equals("0")) {
                    Snackbar snackbar = Snackbar.make(drawerLayout, "Coming Soon", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }else{
                Intent intent = new Intent(Home.this, PointAddActivity.class);
                startActivity(intent);
            }
            }
        });

        lvwalletsattement.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Home.this, DepositHistory.class);
                startActivity(intent);

            }
        });


        rlwallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same gate as the drawer transfer entry: only "1" opens TransferPoints,
                // and null or any other value shows the red snackbar.
                if("1".equals(transfer_point_status)) {
                    Intent intent = new Intent(Home.this, TransferPoints.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    Snackbar snackbar = Snackbar.make(drawerLayout, "Transfer is not enabled in your account", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }
        });

        lvwinning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentwinnings = new Intent(Home.this, Winhistorystar.class);
                // Both history entries, winnings and bids, pass the screen extra "1" to their
                // target.
                intentwinnings.putExtra("screen", "1");
                startActivity(intentwinnings);
            }
        });

        lvwallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentwallet = new Intent(Home.this, BithistoryStar.class);
                intentwallet.putExtra("screen", "1");
                startActivity(intentwallet);
            }
        });

        lvbankdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, PBankDetail.class);
                startActivity(intent);
            }
        });

        tvlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // build logout bottom sheet
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Home.this, R.style.BottomSheetDialogTheme);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_logout, null);
                bottomSheetDialog.setContentView(dialogView);

                TextView btnNo = dialogView.findViewById(R.id.btnNo);
                TextView btnYes = dialogView.findViewById(R.id.btnYes);

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No only closes the sheet and leaves every stored value in place.
                        bottomSheetDialog.dismiss();
                    }
                });

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Yes removes the user id, player id, profile picture and PIN flag from
                        // the preferences file, opens login and finishes this activity, so Back
                        // does not return here. Other keys such as wallet_amt and whatappnumber
                        // stay stored.
                        SharedPreferences sharedpreferences = getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.remove("userid");
                        editor.remove("player_id");
                        editor.remove("profile_pic");
                        editor.remove("pinenter");
                        editor.apply();

                        Intent intent = new Intent(Home.this, LoginAppActivity.class);
                        startActivity(intent);
                        finish();
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.show();
            }
        });


        lvprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, Profile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        tvshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                // Sends share_msg as plain text. Before any dashboard response share_msg is still
                // empty, so the share target receives empty text.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,share_msg);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        tvratespp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // app_link stays empty until a dashboard response sets it.
                if (!app_link.isEmpty()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(app_link));
                    startActivity(i);
                }
            }
        });
        lvcontactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatappcall();
            }
        });

        tvrates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Gamerates.class);
                intent.putExtra("screen","1");
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            }
        });
        imgNotices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tvchangepssword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, ChangePossword.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            }
        });


        lvequiery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, Enquiry.class);
                startActivity(intent);

                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            }
        });

        tvplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Howtoplay.class);
                startActivity(intent);

                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            }
        });

        tvnotices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, Notice.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            }
        });
        tvnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Home.this, Notification.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            }
        });


        // The progress dialog is created and dismissed at once, then shown at the end of onCreate
        // after the first dashboard request is queued. Whichever callback answers first, slider or
        // dashboard, dismisses it.
        pDialog = Utility.progressDialog(Home.this);
        pDialog.dismiss();
        // Every preference read and write in this class uses this same file name.
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
        // userid may be null when nothing is stored. It is then sent as is in each dashboard body,
        // where Gson records a JSON null.
        userid = prefs.getString("userid", null);
        user_name = prefs.getString("user_name", null);
        mobile = prefs.getString("mobile", null);
        whatappnumber = prefs.getString("whatappnumber", null);

        appApi = ApiClient.getClient();


        txt_name.setText(user_name);
        txt_mobileNumber.setText(mobile);
        // Shows the last stored balance at once, or "0.00" if none is stored, until a dashboard
        // response replaces it.
        wallet_amt = prefs.getString("wallet_amt", "0.00");
        tvwallet.setText(wallet_amt);

        rvfundhistory.setHasFixedSize(true);
        rvfundhistory.setLayoutManager(new LinearLayoutManager(Home.this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, an empty status string and the shared progress
        // dialog. updateList later supplies the rows and betting_status.
        homeAdapter = new HomeMainAdapter(Home.this, new ArrayList<>(), "", pDialog);
        rvfundhistory.setAdapter(homeAdapter);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the lookup throws, currentVersion stays null and the exception is only printed.
            currentVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        lvwhatapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatappcall();
            }
        });

        lvmobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatappcall();
            }
        });

        // Clears the PIN-entered flag on every creation of this screen.
        SharedPreferences sharedpreferences = getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove("pinenter");
        editor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            drawerLayout.setBackground( ContextCompat.getDrawable(this, R.color.white));

        } else {
            drawerLayout.setBackground( ContextCompat.getDrawable(this, R.color.white));
        }

        imagelist = new ArrayList<>();

        // When no player id is stored, a fixed default is used and saved, so later reads and
        // requests find a value.
        player_id=prefs.getString("player_id", null);
        if (prefs.getString("player_id", null)==null){
            player_id = "playerid123123";
            SharedPreferences sharedpreferences1 = getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor1 = sharedpreferences1.edit();
            editor1.putString("player_id",player_id);
            editor1.apply();
        }

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh uses apigetdashboarddata, which stops the spinner as soon as the
                // response is handled. The progress dialog is dismissed right away, so the swipe
                // spinner is the only indicator here.
                swipeToRefresh.setRefreshing(true);
                JsonObject internalObject = new JsonObject();
                internalObject.addProperty("app_key", AppConstent.APPKeyCode);
                internalObject.addProperty("user_id", userid);
                internalObject.addProperty("player_id", player_id);
                apigetdashboarddata(internalObject);
                pDialog.dismiss();
            }
        });

        // Load slider images
        apigetsliderimages(Home.this);

        // The slider and dashboard requests are queued together and neither waits for the other.
        // Retrofit delivers their callbacks on the main thread in arrival order.
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("player_id", player_id);
        apigetdashboarddata(internalObject);
        pDialog.show();

        // Drawer menu item taps are routed to onNavigationItemSelected below.
        navView1.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code callPhoneNumber uses. The call is retried only when the first
        // result is a grant, so a denial does nothing.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhoneNumber();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh start queues two dashboard requests.
        // Each later return to this screen queues one.
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("player_id", player_id);
        apigetdashboarddata(internalObject);
        // Shows the current wallet_amt at once; the response queued above replaces it when it
        // arrives.
        tvwallet.setText(wallet_amt);

    }



    /**
     * Builds a chat link to whatappnumber whose text is user_name and mobile joined with no
     * separator, then the fixed add-money message; name "ab" and mobile "12" give "ab12 Hii i want
     * to add money: 500". The package lookup throws NameNotFoundException when com.whatsapp is not
     * installed, which shows a toast instead of opening the link.
     */
    public void whatappcall() {
        String url = "https://api.whatsapp.com/send?phone=" + whatappnumber + "&text=" + user_name+mobile + " Hii i want to add money: 500";

        try {
            PackageManager pm = getPackageManager();
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Without CALL_PHONE it requests the permission with code 101 and returns;
     * onRequestPermissionsResult calls back in after a grant. With the permission it dials
     * whatappnumber directly through ACTION_CALL. Any exception is printed and swallowed.
     */
    public void callPhoneNumber() {
        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions( this,new String[]{Manifest.permission.CALL_PHONE},101);
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + whatappnumber));
            startActivity(callIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Starting button loop animation
    private void startButtonLoopAnimation() {
        // One Animation instance is shared by every target, so they all run in step. Each target
        // is null-checked, so a missing view is skipped.
        Animation animLoop = AnimationUtils.loadAnimation(this, R.anim.button_loop_anim);

        if (lvstarline != null) {
            lvstarline.startAnimation(animLoop);
        }
        if (addwalletlay != null) {
            addwalletlay.startAnimation(animLoop);
        }
        if (lvwhatapp != null) {
            lvwhatapp.startAnimation(animLoop);
        }
        if (lvmobile != null) {
            lvmobile.startAnimation(animLoop);
        }
        if (rlwallet != null) {
            rlwallet.startAnimation(animLoop);
        }

        // Also apply to bottom navigation buttons
        View navHomeCenter = findViewById(R.id.nav_home_center);
        // The centre button and the two drawer views are looked up again here instead of being
        // read from fields.
        if (navHomeCenter != null) {
            navHomeCenter.startAnimation(animLoop);
        }

        // Apply animation to profile card in drawer
        View cardProfile = navHeader1.findViewById(R.id.card_profile);
        if (cardProfile != null) {
            cardProfile.startAnimation(animLoop);
        }

        // Apply animation to logout button
        View tvLogoutRow = navHeader1.findViewById(R.id.tvlogout_row);
        if (tvLogoutRow != null) {
            tvLogoutRow.startAnimation(animLoop);
        }
    }

    // Starting floating animation for menu items
    private void startMenuFloatingAnimation() {
        View menuContainer = navHeader1.findViewById(R.id.menu_items_container);
        // The floating loop runs on the drawer's menu container only when the header has one.
        if (menuContainer != null) {
            Animation animFloat = AnimationUtils.loadAnimation(this, R.anim.floating_anim);
            menuContainer.startAnimation(animFloat);
        }
    }

    // Slider setup and methods
    private void setupViews() {
        // Attaches a new adapter each time the list has entries. A null or empty list leaves
        // whatever adapter is already set.
        if (imagelist != null && !imagelist.isEmpty()) {
            // Create and set adapter
            sliderAdapter = new ImageSliderAdapter(imagelist);
            viewPagerSlider.setAdapter(sliderAdapter);
        }
    }

    /**
     * Clears imagelist at call time, before the request is sent. On a "true" status it appends
     * each slider_image string and rebuilds the slider adapter, while an empty sliderdata array
     * leaves the list empty and attaches nothing.
     */
    private void apigetsliderimages(Home home) {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);

        imagelist.clear();

        Call<JsonObject> call1 = appApi.apigetsliderimages(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // Re-serialises the Gson body and parses it with org.json. getString and
                        // getJSONArray then throw JSONException for any missing key, which is
                        // caught below.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        String status = jsob.getString("status");
                        // sliderdata is read before status is checked, so a body without it goes
                        // straight to the catch even when status is not "true".
                        JSONArray mainjsonArray1 = jsob.getJSONArray("sliderdata");

                        if (status.equals("true")) {
                            if (mainjsonArray1.length() == 0) {
                                // No images available
                            } else {
                                for (int j = 0; j < mainjsonArray1.length(); j++) {
                                    JSONObject jobj = mainjsonArray1.getJSONObject(j);
                                    String slider_image = jobj.getString("slider_image");
                                    imagelist.add(slider_image);
                                }
                                // Update slider
                                setupViews();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // HTTP 500 shows the internal-server message, and every other unsuccessful
                    // code shows the not-found message.
                    if (response.code() == 500) {
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network or conversion failure the dialog is dismissed and the server-error
                // message is shown.
                pDialog.dismiss();
                Snackbar snackbar = Snackbar.make(drawerLayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }

    /**
     * Parses the response the same way apigetdashboarddata does. The one difference: after a
     * successful response with a "true" status, the spinner is turned off two seconds later
     * instead of at once.
     */
    private void apigetdashboarddata2(JsonObject jsonObject) {
        // Same as apigetdashboarddata but for bottom nav refresh
        if (prefs.getString("player_id", null)==null){
            player_id = "";
        }
        Call<JsonObject> call1 = appApi.apigetdashboarddata(jsonObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        String status = jsob.getString("status");
                        if (status.equals("true")) {
                            homeModel.clear();
                            // Every field is read with getString, so a response lacking any key
                            // throws. Fields assigned before that key keep their new values, while
                            // the balance, the list and the block check are skipped.
                            roulette_show_status = jsob.getString("roulette_show_status");
                            account_block_status = jsob.getString("account_block_status");
                            user_current_version = jsob.getString("user_current_version");
                            user_minimum_version = jsob.getString("user_minimum_version");
                            pop_status = jsob.getString("pop_status");
                            messagebtn=jsob.getString("message");
                            link=jsob.getString("link");
                            app_date = jsob.getString("app_date");
                            wallet_amt = jsob.getString("wallet_amt");
                            transfer_point_status = jsob.getString("transfer_point_status");
                            mobile_no = jsob.getString("mobile_no");
                            rvstatus = jsob.getString("betting_status");
                            link_btn_text = jsob.getString("link_btn_text");
                            action_type = jsob.getString("action_type");
                            action_btn_text = jsob.getString("action_btn_text");
                            withdraw_status = jsob.getString("withdraw_status");
                            // The contact number is taken from the same mobile_no key read a few
                            // lines above.
                            whatappnumber = jsob.getString("mobile_no");
                            share_msg = jsob.getString("share_msg");
                            app_link = jsob.getString("app_link");
                            // A stored "0" is changed to "1"; any other stored value is left
                            // alone.
                            countdown =  prefs.getString("countdown", null);
                            if(countdown.equals("0")) {
                                SharedPreferences.Editor editor1 = prefs.edit();
                                editor1.putString("countdown", "1");
                                editor1.apply();
                            }

                            // Updates the on-screen balance and saves the balance, withdraw status
                            // and contact number, so the next launch starts from them.
                            tvwallet.setText(wallet_amt);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("wallet_amt",wallet_amt);
                            editor.putString("withdraw_status",withdraw_status);
                            editor.putString("whatappnumber",whatappnumber);
                            editor.apply();

                            // Each result entry needs all ten keys. One missing key aborts the
                            // whole list, and the adapter keeps its previous rows.
                            ArrayList<HomeModel> homeModel1 = new ArrayList<>();
                            JSONArray mainjsonArray = jsob.getJSONArray("result");
                            for (int j = 0; j < mainjsonArray.length(); j++) {
                                JSONObject jobject = mainjsonArray.getJSONObject(j);
                                String game_id = jobject.getString("game_id");
                                String game_name = jobject.getString("game_name");
                                String game_name_hindi = jobject.getString("game_name_hindi");
                                String open_time = jobject.getString("open_time");
                                String close_time = jobject.getString("close_time");
                                String msg = jobject.getString("msg");
                                String msg_status = jobject.getString("msg_status");
                                String open_result = jobject.getString("open_result");
                                String close_result = jobject.getString("close_result");
                                String web_chart_url = jobject.getString("web_chart_url");
                                homeModel1.add(new HomeModel(game_id, game_name, game_name_hindi, open_time, close_time, msg, msg_status, open_result, close_result, web_chart_url));
                            }
                            homeAdapter.updateList(homeModel1,rvstatus);
                            // account_block_status "0" logs the user out. The user id, profile
                            // picture and PIN flag are removed while player_id is kept, and login
                            // opens without finishing this activity.
                            if(account_block_status.equals("0")) {
                                SharedPreferences sharedpreferences = getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                editor1.remove("userid");
                                editor1.remove("profile_pic");
                                editor1.remove("pinenter");
                                editor1.apply();
                                Intent intent = new Intent(Home.this, LoginAppActivity.class);
                                startActivity(intent);
                            }

                            // After a successful centre-button refresh the spinner stays visible
                            // two more seconds. A false status, parse error or HTTP error stops it
                            // at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swipeToRefresh.setRefreshing(false);
                                }
                            }, 2000);
                        } else {
                            swipeToRefresh.setRefreshing(false);
                        }
                    } catch (JSONException e) {
                        swipeToRefresh.setRefreshing(false);
                        e.printStackTrace();
                    }
                } else {
                    swipeToRefresh.setRefreshing(false);
                    if (response.code() == 500) {
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                swipeToRefresh.setRefreshing(false);
                Snackbar snackbar = Snackbar.make(drawerLayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }

    /**
     * Dashboard fetch used by onCreate, onResume and swipe refresh. On a "true" status it stores
     * the server flags, shows and saves the balance, rebuilds the game list and applies the block
     * check, then stops the spinner right away.
     */
    private void apigetdashboarddata(JsonObject jsonObject) {
        if (prefs.getString("player_id", null)==null){
            player_id = "";
        }
        Call<JsonObject> call1 = appApi.apigetdashboarddata(jsonObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Dismisses the shared progress dialog first, whatever the outcome.
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        String status = jsob.getString("status");
                        // Any status other than "true" leaves every field, the list and the
                        // balance unchanged and only stops the spinner.
                        if (status.equals("true")) {
                            homeModel.clear();
                            roulette_show_status = jsob.getString("roulette_show_status");
                            account_block_status = jsob.getString("account_block_status");
                            user_current_version = jsob.getString("user_current_version");
                            user_minimum_version = jsob.getString("user_minimum_version");
                            pop_status = jsob.getString("pop_status");
                            messagebtn=jsob.getString("message");
                            link=jsob.getString("link");
                            app_date = jsob.getString("app_date");
                            wallet_amt = jsob.getString("wallet_amt");
                            transfer_point_status = jsob.getString("transfer_point_status");
                            mobile_no = jsob.getString("mobile_no");
                            rvstatus = jsob.getString("betting_status");
                            link_btn_text = jsob.getString("link_btn_text");
                            action_type = jsob.getString("action_type");
                            action_btn_text = jsob.getString("action_btn_text");
                            withdraw_status = jsob.getString("withdraw_status");
                            whatappnumber = jsob.getString("mobile_no");
                            share_msg = jsob.getString("share_msg");
                            app_link = jsob.getString("app_link");
                            // Same countdown rule as in apigetdashboarddata2: only a stored "0" is
                            // rewritten.
                            countdown =  prefs.getString("countdown", null);
                            if(countdown.equals("0")) {
                                SharedPreferences.Editor editor1 = prefs.edit();
                                editor1.putString("countdown", "1");
                                editor1.apply();
                            }

                            tvwallet.setText(wallet_amt);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("wallet_amt",wallet_amt);
                            editor.putString("withdraw_status",withdraw_status);
                            editor.putString("whatappnumber",whatappnumber);
                            editor.apply();

                            ArrayList<HomeModel> homeModel1 = new ArrayList<>();
                            JSONArray mainjsonArray = jsob.getJSONArray("result");
                            for (int j = 0; j < mainjsonArray.length(); j++) {
                                JSONObject jobject = mainjsonArray.getJSONObject(j);
                                String game_id = jobject.getString("game_id");
                                String game_name = jobject.getString("game_name");
                                String game_name_hindi = jobject.getString("game_name_hindi");
                                String open_time = jobject.getString("open_time");
                                String close_time = jobject.getString("close_time");
                                String msg = jobject.getString("msg");
                                String msg_status = jobject.getString("msg_status");
                                String open_result = jobject.getString("open_result");
                                String close_result = jobject.getString("close_result");
                                String web_chart_url = jobject.getString("web_chart_url");
                                homeModel1.add(new HomeModel(game_id, game_name, game_name_hindi, open_time, close_time, msg, msg_status, open_result, close_result, web_chart_url));
                            }
                            homeAdapter.updateList(homeModel1,rvstatus);
                            // Same logout-on-block rule as in apigetdashboarddata2: player_id
                            // stays stored and this activity stays open beneath login.
                            if(account_block_status.equals("0")) {
                                SharedPreferences sharedpreferences = getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                editor1.remove("userid");
                                editor1.remove("profile_pic");
                                editor1.remove("pinenter");
                                editor1.apply();
                                Intent intent = new Intent(Home.this, LoginAppActivity.class);
                                startActivity(intent);
                            }

                            swipeToRefresh.setRefreshing(false);
                        } else {
                            swipeToRefresh.setRefreshing(false);
                        }
                    } catch (JSONException e) {
                        swipeToRefresh.setRefreshing(false);
                        e.printStackTrace();
                    }
                } else {
                    // HTTP errors stop the spinner before the snackbar is shown.
                    swipeToRefresh.setRefreshing(false);
                    if (response.code() == 500) {
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Snackbar.make(drawerLayout, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed call stops both the dialog and the spinner before showing the
                // server-error message.
                pDialog.dismiss();
                swipeToRefresh.setRefreshing(false);
                Snackbar snackbar = Snackbar.make(drawerLayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Closes the drawer for any item. Returning false keeps the item from being shown as
        // selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * super.onBackPressed is never called. The first press only arms the exit, and a second press
     * within 2000 ms calls finishAffinity, which finishes this activity and those below it in the
     * task with the same affinity.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (exit) {
            finishAffinity();
            return;
        }
        this.exit = true;
        Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
        // Disarms the flag after two seconds, so presses further apart each show the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exit = false;
            }
        }, 2 * 1000);
    }
}
