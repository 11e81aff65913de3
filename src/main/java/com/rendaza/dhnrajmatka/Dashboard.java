/*
 * Shows the bet-type menu for one market, whose id and title arrive as intent extras, and sends
 * the user on to the entry screen for the chosen bet type. Each card's click listener passes a
 * fixed type code to apicheckgamestatus. That method posts the market id to the status endpoint
 * through Retrofit and waits for the asynchronous answer. The returned game_status, together with
 * the type code, decides whether to open one of several entry activities or to show a red Snackbar
 * explaining the block. The gameid and title fields are read once in onCreate and shared by every
 * listener, and one progress dialog is shown per request and dismissed on every callback path.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.LocaleManager;
import com.rendaza.dhnrajmatka.Utility.Utility;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dashboard extends BaseActivity {
    /**
     * Each card is bound to one type code in onCreate. The same references are listed again in
     * startZoomLoopAnimation, so a new card must be added in both places to be clickable and
     * animated.
     */
    CardView double_pana, triple_pana, single_digit_card, jodi_digit_card;
    CardView single_pana_card, half_sangam_card, half_sangam_card_duplicate, full_sangam_card, single_pana_card_bulk, double_pana_bulk, redjodi,
            jodi_digitbase, family_pana, all_in_one_card, single_digit_bulk_card;
    CardView sptptp, choisepana, spmoter, dpmoter, jodi_digit_bulk_card;
    CardView family_jodi, two_digit_panel, odd_even, penal_group;
    Locale locale;
    /**
     * Root layout used both for the entry layout animation and as the anchor view for every
     * Snackbar raised by the status check.
     */
    RelativeLayout mlnistremtkabacklayout;
    /**
     * A single dialog reused by every status check. It is shown at the start of apicheckgamestatus
     * and dismissed in each response and failure branch.
     */
    ProgressDialog pDialog;
    APPApi appApi;
    /**
     * Copied from the launching intent's "title" and "id" extras and forwarded unchanged to every
     * entry screen. If the caller omits an extra, the value is null and is passed on as a null
     * extra.
     */
    String title, gameid;
    ImageView mlnistremtkabackpagebtn;
    /**
     * Only the all-in-one route reads tvwallet. Its current text is sent as the wallet_amt extra.
     */
    TextView tvtitle, tvwallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, otherwise they return
        // null and the listener setup fails.
        setContentView(R.layout.activity_dashboard_app);

        double_pana = findViewById(R.id.double_pana);
        triple_pana = findViewById(R.id.triple_pana);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        tvtitle = findViewById(R.id.tvtitle);
        tvwallet = findViewById(R.id.tvwallet);

        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        single_digit_card = findViewById(R.id.single_digit_card);
        jodi_digit_card = findViewById(R.id.jodi_digit_card);
        single_pana_card = findViewById(R.id.single_pana_card);
        half_sangam_card = findViewById(R.id.half_sangam_card);
        half_sangam_card_duplicate = findViewById(R.id.half_sangam_card_duplicate);
        full_sangam_card = findViewById(R.id.full_sangam_card);
        sptptp = findViewById(R.id.sptptp);
        choisepana = findViewById(R.id.choisepana);
        spmoter = findViewById(R.id.spmoter);
        dpmoter = findViewById(R.id.dpmoter);
        single_pana_card_bulk = findViewById(R.id.single_pana_card_bulk);
        double_pana_bulk = findViewById(R.id.double_pana_bulk);
        redjodi = findViewById(R.id.redjodi);
        jodi_digitbase = findViewById(R.id.jodi_digitbase);
        family_pana = findViewById(R.id.family_pana);
        family_jodi = findViewById(R.id.family_jodi);
        all_in_one_card = findViewById(R.id.all_in_one_card);
        single_digit_bulk_card = findViewById(R.id.single_digit_bulk_card);
        jodi_digit_bulk_card = findViewById(R.id.jodi_digit_bulk_card);
        two_digit_panel = findViewById(R.id.two_digit_panel);
        odd_even = findViewById(R.id.odd_even);
        penal_group = findViewById(R.id.penal_group);

        // One Retrofit service instance, reused for every status request made from this screen.
        appApi = ApiClient.getClient();
        pDialog = Utility.progressDialog(this);
        // The dialog is built once here and then hidden. It stays hidden until apicheckgamestatus
        // shows it for a request.
        pDialog.dismiss();

        locale = LocaleManager.getLocale(getResources());
        LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layoutanimation);
        // The layout animation runs when the root layout first lays out its children, so the cards
        // animate in on entry.
        mlnistremtkabacklayout.setLayoutAnimation(layoutAnimation);
        title = getIntent().getStringExtra("title");
        gameid = getIntent().getStringExtra("id");
        // Reads the same "title" extra again instead of using the title field. Both show the same
        // value.
        tvtitle.setText(getIntent().getStringExtra("title"));

        single_digit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type codes are strings because they are compared with equals in
                // apicheckgamestatus and forwarded as the "id" extra. The numbering does not
                // follow card order: full sangam is "7" and the duplicate half sangam card is "8".
                apicheckgamestatus(gameid, title, "1");
            }
        });

        jodi_digit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "2");
            }
        });

        single_pana_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "3");
            }
        });

        double_pana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "4");

            }
        });

        triple_pana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "5");
            }
        });

        half_sangam_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "6");
            }
        });

        half_sangam_card_duplicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code "8" is handled exactly like "6" by the status check. It has the same
                // blocking rule and the same Half Sangam message, and both open DashboradForm.
                apicheckgamestatus(gameid, title, "8");
            }
        });

        full_sangam_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "7");

            }
        });

        sptptp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "9");
            }
        });

        choisepana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same code "9" as the sptptp card. Both cards therefore open SpDpTp
                // with identical extras, and the next screen cannot tell which was tapped.
                apicheckgamestatus(gameid, title, "9");
            }
        });

        spmoter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "10");
            }
        });

        dpmoter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "11");
            }
        });

        single_pana_card_bulk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "12");
            }
        });

        double_pana_bulk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "13");
            }
        });

        redjodi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "14");
            }
        });

        jodi_digitbase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "15");
            }
        });

        family_pana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "16");
            }
        });

        family_jodi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "17");
            }
        });

        all_in_one_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code "100" passes the status check whatever game_status the server returns, so
                // the all-in-one screen opens even for a closed market.
                apicheckgamestatus(gameid, title, "100");
            }
        });

        single_digit_bulk_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bulk codes keep a "_bulk" suffix so the router can send them to the bulk
                // form. The suffix is stripped there before the id is forwarded.
                apicheckgamestatus(gameid, title, "1_bulk");
            }
        });
        jodi_digit_bulk_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "2_bulk");
            }
        });

        two_digit_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "19");
            }
        });

        odd_even.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This card never contacts the server. It only shows a toast, although it is still
                // included in the looping animation.
                Toast.makeText(Dashboard.this, "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });

        penal_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicheckgamestatus(gameid, title, "18");
            }
        });

        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });

        // Started last so that every card reference above is already resolved when the animation
        // is applied.
        startZoomLoopAnimation();
    }

    /**
     * Applies the looping button animation to all visible game mode cards and the live indicator.
     */
    private void startZoomLoopAnimation() {
        // One Animation instance is shared by all the views below. They all run on the same timing
        // and pulse in step.
        Animation zoomLoop = AnimationUtils
                .loadAnimation(this, R.anim.button_loop_anim);

        // Apply to all visible game mode cards
        CardView[] allCards = {
                single_digit_card, jodi_digit_card, single_pana_card,
                double_pana, triple_pana, half_sangam_card,
                half_sangam_card_duplicate, full_sangam_card, sptptp,
                choisepana, spmoter, dpmoter, single_pana_card_bulk,
                double_pana_bulk, redjodi, jodi_digitbase,
                family_pana, family_jodi, all_in_one_card,
                single_digit_bulk_card, jodi_digit_bulk_card,
                two_digit_panel, odd_even, penal_group
        };

        for (CardView card : allCards) {
            // Visibility is checked only once, when onCreate runs. A card made visible later does
            // not start pulsing. The null check skips ids missing from the inflated layout.
            if (card != null && card.getVisibility() == View.VISIBLE) {
                card.startAnimation(zoomLoop);
            }
        }

        // Live indicator uses the same loop
        View liveIndicator = findViewById(R.id.live_indicator);
        if (liveIndicator != null) {
            liveIndicator.startAnimation(zoomLoop);
        }
    }

    /**
     * Checks whether the market gameid is open for game type id, then routes to the matching entry
     * screen or shows why it is blocked. The progress dialog is shown here, and every callback
     * path must dismiss it, or it stays on screen.
     */
    private void apicheckgamestatus(String gameid, String title, String id) {
        // The request body carries only the app key and the market id. The chosen bet type is
        // never sent, so all routing on that type happens locally from the one game_status value.
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("app_key", AppConstent.APPKeyCode);
        mainObject.addProperty("game_id", gameid);
        // Shown before the call is queued. The request runs asynchronously, and the dialog stays
        // up until one of the callbacks below dismisses it.
        pDialog.show();
        Call<JsonObject> call1 = appApi.apicheckgamestatus(mainObject);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views, show Snackbars and start activities directly.
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is serialized and reparsed as an org.json object so that
                        // optString can be used. If the body is null, Gson yields the text "null",
                        // the JSONObject constructor throws, and the catch below hides the dialog
                        // without any message.
                        JSONObject jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                        Log.e("coupon", "onResponse: " + jsonObject1);
                        // An allow-list of every code the click listeners send. A code outside it
                        // skips the game_status check entirely and opens DashboradForm in the
                        // final else branch.
                        if ("1".equals(id) || "2".equals(id) || "3".equals(id)
                                || "4".equals(id) || "5".equals(id) || "7".equals(id) || "6".equals(id) || "8".equals(id)
                                || "9".equals(id) || "10".equals(id) || "11".equals(id)
                                || "12".equals(id) || "13".equals(id) || "14".equals(id) || "15".equals(id)
                                || "16".equals(id) || "17".equals(id) || "18".equals(id) || "19".equals(id) || "100".equals(id)
                                || "1_bulk".equals(id) || "2_bulk".equals(id)) {

                            // The route is allowed when game_status is "1", when the code is
                            // "100", or when game_status is "2" and the code is one of the listed
                            // types. For example, status "2" with code "3" opens the form, while
                            // status "2" with code "2" or "14" is blocked. A missing game_status
                            // gives an empty string from optString, which blocks every code except
                            // "100".
                            if ("1".equals(jsonObject1.optString("game_status")) || "100".equals(id) || ("2".equals(jsonObject1.optString("game_status")) && ("1".equals(id) || "3".equals(id) || "4".equals(id) || "5".equals(id) || "9".equals(id) || "10".equals(id) || "11".equals(id) || "12".equals(id) || "13".equals(id) || "16".equals(id) || "18".equals(id) || "19".equals(id) || "1_bulk".equals(id)))) {
                                // The dialog is dismissed before startActivity, so it is not left
                                // over this screen when the user returns.
                                pDialog.dismiss();
                                if ("100".equals(id)) {
                                    Intent intent = new Intent(Dashboard.this, AllInOneActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("gameid", gameid);
                                    intent.putExtra("title", title);
                                    // The wallet text is forwarded only on this route. The other
                                    // entry screens receive no wallet value from here.
                                    intent.putExtra("wallet_amt", tvwallet.getText().toString());
                                    intent.putExtra("game_status", jsonObject1.optString("game_status"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                } else if ("9".equals(id) || "10".equals(id) || "11".equals(id)) {
                                    Intent intent = new Intent(Dashboard.this, SpDpTp.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("gameid", gameid);
                                    intent.putExtra("title", title);
                                    intent.putExtra("game_status", jsonObject1.optString("game_status"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                } else if ("12".equals(id) || "13".equals(id) || "15".equals(id) || "1_bulk".equals(id) || "2_bulk".equals(id)) {
                                    Intent intent = new Intent(Dashboard.this, DashboradFormBulk.class);
                                    // Strips the bulk suffix so the bulk form receives the same
                                    // ids as the single forms. For example, "1_bulk" becomes "1"
                                    // and "2_bulk" becomes "2".
                                    if ("1_bulk".equals(id)) {
                                        intent.putExtra("id", "1");
                                    } else if ("2_bulk".equals(id)) {
                                        intent.putExtra("id", "2");
                                    } else {
                                        intent.putExtra("id", id);
                                    }
                                    intent.putExtra("gameid", gameid);
                                    intent.putExtra("title", title);
                                    intent.putExtra("game_status", jsonObject1.optString("game_status"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                } else if ("16".equals(id)) {
                                    Intent intent = new Intent(Dashboard.this, DasboardFromPanaFamily.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("gameid", gameid);
                                    intent.putExtra("title", title);
                                    intent.putExtra("game_status", jsonObject1.optString("game_status"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                } else if ("17".equals(id) || "19".equals(id)) {
                                    Intent intent = new Intent(Dashboard.this, DasboardFromJodiFamily.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("gameid", gameid);
                                    intent.putExtra("title", title);
                                    intent.putExtra("game_status", jsonObject1.optString("game_status"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                } else if ("18".equals(id)) {
                                    Intent intent = new Intent(Dashboard.this, DasboardFromPanelGroup.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("gameid", gameid);
                                    intent.putExtra("title", title);
                                    intent.putExtra("game_status", jsonObject1.optString("game_status"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                } else {
                                    Intent intent = new Intent(Dashboard.this, DashboradForm.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("gameid", gameid);
                                    intent.putExtra("title", title);
                                    intent.putExtra("game_status", jsonObject1.optString("game_status"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                }
                            } else {
                                // The block message is picked from the code alone, not from
                                // game_status. For example, code "2" shows the open-session Jodi
                                // text even when the status is neither "1" nor "2".
                                pDialog.dismiss();
                                // The jodi bulk card shares the Jodi Digit message because it is
                                // blocked under the same rule.
                                if ("2".equals(id) || "2_bulk".equals(id)) {
                                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, "Open session is completed. " +
                                            "You can't place bid on Jodi Digit", Snackbar.LENGTH_LONG);
                                    View sbView = snackbar.getView();
                                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                    snackbar.show();
                                } else if ("7".equals(id)) {

                                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, "Open session is completed. " +
                                            "You can't place bid on Full Sangam", Snackbar.LENGTH_LONG);
                                    View sbView = snackbar.getView();
                                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                    snackbar.show();
                                } else if ("6".equals(id) || "8".equals(id)) {
                                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, "Open session is completed. " +
                                            "You can't place bid on Half Sangam", Snackbar.LENGTH_LONG);
                                    View sbView = snackbar.getView();
                                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                    snackbar.show();
                                } else {
                                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, "Market is closed for this game", Snackbar.LENGTH_LONG);
                                    View sbView = snackbar.getView();
                                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                    snackbar.show();
                                }

                            }
                        } else {
                            // Same plain form route as the main branch, but game_status is not
                            // checked before opening it.
                            pDialog.dismiss();
                            Intent intent = new Intent(Dashboard.this, DashboradForm.class);
                            intent.putExtra("id", id);
                            intent.putExtra("gameid", gameid);
                            intent.putExtra("title", title);
                            intent.putExtra("game_status", jsonObject1.optString("game_status"));
                            startActivity(intent);
                            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }


                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();

            }
        });
    }


}
