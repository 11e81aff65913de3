/*
 * Shows payout rates for one of two rate lists, chosen by the "screen" intent extra. The value "1"
 * reveals rows rl2, rl6 and rl7 and loads apigamerates. Any other value, including a missing
 * extra, hides those rows, shows rl3 and loads apistarlinegamerates. Both loaders post only the
 * app key through the shared APPApi client, reuse the pDialog field as a progress indicator, and
 * write the first GameRate of the reply into their own TextViews as "Val1 - Val2" pairs. Errors
 * are reported through showSnackbar, and the header wallet line comes from the static
 * Home.wallet_amt when it has been set.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Model.GameRatesResponse;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Gamerates extends BaseActivity {

    /**
     * Shared by both loaders. A new dialog is made only when none is showing, so a second load
     * started during the first one reuses the visible dialog.
     */
    ProgressDialog pDialog;
    ImageView mlnistremtkabackpagebtn;
    TextView tvdoublevalue, tvfullsangam, tvjodivalue, tvtriplepana, tvhalfsangam, tvsinglepana, tv_wallet_balance;
    TextView tvstardig1, tvstardig2, tvstardig3, tvstardig4;
    RelativeLayout rl7, rl2;
    APPApi appApi;
    String userid;
    SharedPreferences prefs;

    RelativeLayout rl6;
    TextView tvsinglevalue;
    LinearLayout mlnistremtkabacklayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamerates);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        tvdoublevalue = findViewById(R.id.tvdoublevalue);
        tvfullsangam = findViewById(R.id.tvfullsangam);
        tvjodivalue = findViewById(R.id.tvjodivalue);
        tvtriplepana = findViewById(R.id.tvtriplepana);
        tvhalfsangam = findViewById(R.id.tvhalfsangam);
        tvsinglepana = findViewById(R.id.tvsinglepana);
        tv_wallet_balance = findViewById(R.id.tv_wallet_balance);

        tvstardig1 = findViewById(R.id.tvstardig1);
        tvstardig2 = findViewById(R.id.tvstardig2);
        tvstardig3 = findViewById(R.id.tvstardig3);
        tvstardig4 = findViewById(R.id.tvstardig4);
        rl7 = findViewById(R.id.rl7);
        rl2 = findViewById(R.id.rl2);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        tvsinglevalue = findViewById(R.id.tvsinglevalue);
        rl6 = findViewById(R.id.rl6);

        // Home.wallet_amt is static state set outside this screen; while it is null the layout's
        // default text stays.
        if (Home.wallet_amt != null) {
            tv_wallet_balance.setText("₹ " + Home.wallet_amt);
        }

        appApi = ApiClient.getClient();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        String screen = getIntent().getStringExtra("screen");
        // Calling equals on the literal keeps a null extra from throwing and sends it to the
        // starline branch.
        if ("1".equals(screen)) {
            rl2.setVisibility(View.VISIBLE);
            rl6.setVisibility(View.VISIBLE);
            rl7.setVisibility(View.VISIBLE);
            apigamerates();
        } else {
            rl7.setVisibility(View.GONE);
            rl6.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            // rl3 is looked up only here and is forced visible just for the starline rates.
            findViewById(R.id.rl3).setVisibility(View.VISIBLE);
            apistarlinegamerates();
        }
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back icon reuses onBackPressed, so it acts like the system back
                // button.
                onBackPressed();
            }
        });
    }

    private void apigamerates() {
        // The dialog is created before the request is queued and is dismissed in both callbacks.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = Utility.progressDialog(Gamerates.this);
        }
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        Call<GameRatesResponse> call1 = appApi.apigamerates(internalObject);
        call1.enqueue(new Callback<GameRatesResponse>() {
            @Override
            public void onResponse(Call<GameRatesResponse> call, Response<GameRatesResponse> response) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Only a 2xx reply with a body is read. A 2xx reply with a null body, or any code
                // other than 500, falls through to the error404 text.
                if (response.isSuccessful() && response.body() != null) {
                    GameRatesResponse gameRatesResponse = response.body();
                    // Comparing from the literal side treats a null status as failure rather than
                    // throwing.
                    if ("true".equals(gameRatesResponse.getStatus())) {
                        // Only the first entry is read; a null or empty list leaves every rate
                        // view unchanged and shows no message.
                        if (gameRatesResponse.getGameRates() != null && !gameRatesResponse.getGameRates().isEmpty()) {
                            GameRatesResponse.GameRate gameRate = gameRatesResponse.getGameRates().get(0);
                            // Each rate shows as "Val1 - Val2", so 10 and 95 become "10 - 95"; a
                            // null getter prints "null" through %s.
                            tvsinglevalue.setText(String.format("%s - %s", gameRate.getSingleDigitVal1(), gameRate.getSingleDigitVal2()));
                            tvjodivalue.setText(String.format("%s - %s", gameRate.getJodiDigitVal1(), gameRate.getJodiDigitVal2()));
                            tvsinglepana.setText(String.format("%s - %s", gameRate.getSinglePanaVal1(), gameRate.getSinglePanaVal2()));
                            tvdoublevalue.setText(String.format("%s - %s", gameRate.getDoublePanaVal1(), gameRate.getDoublePanaVal2()));
                            tvtriplepana.setText(String.format("%s - %s", gameRate.getTripplePanaVal1(), gameRate.getTripplePanaVal2()));
                            tvhalfsangam.setText(String.format("%s - %s", gameRate.getHalfSangamVal1(), gameRate.getHalfSangamVal2()));
                            tvfullsangam.setText(String.format("%s - %s", gameRate.getFullSangamVal1(), gameRate.getFullSangamVal2()));
                        }
                    } else {
                        // Falls back to generic text when the server sends a failure status
                        // without a msg.
                        String msg = gameRatesResponse.getMsg() != null ? gameRatesResponse.getMsg() : "Something went wrong";
                        showSnackbar(msg);
                    }
                } else if (response.code() == 500) {
                    showSnackbar(getString(R.string.internalserver));
                } else {
                    showSnackbar(getString(R.string.error404));
                }
            }

            @Override
            public void onFailure(Call<GameRatesResponse> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Any transport or conversion failure shows the same serverError text, whatever
                // the throwable says.
                showSnackbar(getString(R.string.serverError));
            }
        });
    }

    private void showSnackbar(String message) {
        // Shows nothing if the back layout is missing from the inflated view; otherwise it shows a
        // long snackbar on red_dark.
        if (mlnistremtkabacklayout != null) {
            Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, message, Snackbar.LENGTH_LONG);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.red_dark));
            snackbar.show();
        }
    }

    /**
     * Follows the same dialog, request and error flow as apigamerates, but calls the starline
     * endpoint and fills only the four starline views.
     */
    private void apistarlinegamerates() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = Utility.progressDialog(Gamerates.this);
        }
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        Call<GameRatesResponse> call1 = appApi.apistarlinegamerates(internalObject);
        call1.enqueue(new Callback<GameRatesResponse>() {
            @Override
            public void onResponse(Call<GameRatesResponse> call, Response<GameRatesResponse> response) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                if (response.isSuccessful() && response.body() != null) {
                    GameRatesResponse gameRatesResponse = response.body();
                    if ("true".equals(gameRatesResponse.getStatus())) {
                        if (gameRatesResponse.getGameRates() != null && !gameRatesResponse.getGameRates().isEmpty()) {
                            GameRatesResponse.GameRate gameRate = gameRatesResponse.getGameRates().get(0);
                            // The four starline rows take the single digit, single pana, double
                            // pana and triple pana pairs of GameRate, and the jodi and sangam
                            // values are not shown here.
                            tvstardig1.setText(String.format("%s - %s", gameRate.getSingleDigitVal1(), gameRate.getSingleDigitVal2()));
                            tvstardig2.setText(String.format("%s - %s", gameRate.getSinglePanaVal1(), gameRate.getSinglePanaVal2()));
                            tvstardig3.setText(String.format("%s - %s", gameRate.getDoublePanaVal1(), gameRate.getDoublePanaVal2()));
                            tvstardig4.setText(String.format("%s - %s", gameRate.getTripplePanaVal1(), gameRate.getTripplePanaVal2()));
                        }
                    } else {
                        String msg = gameRatesResponse.getMsg() != null ? gameRatesResponse.getMsg() : "Something went wrong";
                        showSnackbar(msg);
                    }
                } else if (response.code() == 500) {
                    showSnackbar(getString(R.string.internalserver));
                } else {
                    showSnackbar(getString(R.string.error404));
                }
            }

            @Override
            public void onFailure(Call<GameRatesResponse> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                showSnackbar(getString(R.string.serverError));
            }
        });
    }

}
