/*
 * Gates a withdraw request behind a 4-digit M-Pin typed on an on-screen keypad. onCreate reads the
 * user id and stored pin from the "MilnGMMEsNSharePrfs" preferences and the amount and method from
 * the launching Intent, then wires ten digit keys and a delete key to the shared code buffer. When
 * the fourth digit is typed, checkPin either clears the buffer and shows a red snackbar or posts
 * the withdraw request. A successful "true" response shows the server's message, opens
 * WithdrawHistoryActivity and closes this screen.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * M-Pin check before a withdraw: the 4 digits typed on the keypad are compared with the stored
 * "security_pin"; the right M-Pin sends the withdraw request of the extras ("paymentmethod",
 * "point") and opens the withdraw history.
 */
public class SecurityPin extends BaseActivity {
    /**
     * Root layout, used as the anchor for every snackbar in showError.
     */
    LinearLayout mlnistremtkabacklayout;
    TextView code_view, button_delete;
    /**
     * The digits typed so far. The key listeners stop it at 4, and it is emptied after a wrong pin
     * or any server response.
     */
    StringBuilder code = new StringBuilder();
    APPApi appApi;
    ProgressDialog pDialog;
    SharedPreferences prefs;
    /**
     * security_pin is null when the preferences hold none; equals in checkPin then never matches,
     * so every 4-digit entry is rejected.
     */
    String userid, security_pin, paymentmethod, point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_pin);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        code_view = findViewById(R.id.code_view);
        button_delete = findViewById(R.id.button_delete);
        pDialog = Utility.progressDialog(this);
        // Dismissed at once so the dialog only appears when apiuserwithdrawfundrequest shows it.
        pDialog.dismiss();
        appApi = ApiClient.getClient();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        security_pin = prefs.getString("security_pin", null);
        paymentmethod = getIntent().getStringExtra("paymentmethod");
        point = getIntent().getStringExtra("point");
        // The array index equals the key's digit (keys[3] is button_3), so the loop index doubles
        // as the typed character.
        int[] keys = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
                R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        for (int digit = 0; digit < keys.length; digit++) {
            // A final copy for the listener to capture; index 7 gives "7".
            final String typed = String.valueOf(digit);
            findViewById(keys[digit]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Presses after the fourth digit are ignored, so checkPin runs once, when the
                    // length first reaches 4.
                    if (code.length() < 4) {
                        code.append(typed);
                        showCode();
                        if (code.length() == 4) {
                            checkPin();
                        }
                    }
                }
            });
        }
        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete on an empty buffer does nothing.
                if (code.length() > 0) {
                    code.deleteCharAt(code.length() - 1);
                    showCode();
                }
            }
        });
    }

    /**
     * Draws one filled circle per typed digit and hollow ones for the rest; two digits give "● ● ○
     * ○", and trim drops the trailing space.
     */
    private void showCode() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            dots.append(i < code.length() ? "\u25cf " : "\u25cb ");
        }
        code_view.setText(dots.toString().trim());
    }

    private void checkPin() {
        // A plain string comparison with the stored pin; no request is made on a mismatch.
        if (code.toString().equals(security_pin)) {
            apiuserwithdrawfundrequest();
        } else {
            // Emptied so the user types all four digits again rather than editing the wrong ones.
            code.setLength(0);
            showCode();
            showError("Wrong M-Pin");
        }
    }

    private void showError(String msg) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_dark));
        snackbar.show();
    }

    /**
     * Posts app_key, user_id, request_amount (the "point" extra) and payment_method as JSON. The
     * spinner stays up until a callback runs; ApiClient delivers callbacks on the main thread, so
     * views can be touched there.
     */
    private void apiuserwithdrawfundrequest() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("request_amount", point);
        internalObject.addProperty("payment_method", paymentmethod);
        appApi.apiuserwithdrawfundrequest(internalObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                // Cleared on every response, so a request the server rejects needs the pin typed
                // again.
                code.setLength(0);
                showCode();
                if (response.isSuccessful()) {
                    try {
                        // Gson turns the body back into text so org.json can read "status" and
                        // "msg"; success is the string "true", not a boolean.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            Toast.makeText(SecurityPin.this, jsob.getString("msg"), Toast.LENGTH_LONG).show();
                            startActivity(new Intent(SecurityPin.this, WithdrawHistoryActivity.class));
                            // finish removes the pin screen, so back from the history does not
                            // return here.
                            finish();
                        } else {
                            showError(jsob.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A body without "status" or "msg" is only logged; the spinner is already
                        // gone and no message is shown.
                        e.printStackTrace();
                    }
                } else {
                    // HTTP 500 shows the internalserver text; any other unsuccessful code shows
                    // error404.
                    showError(getString(response.code() == 500 ? R.string.internalserver : R.string.error404));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                // The typed code is not cleared here, so all four digits stay and one must be
                // deleted before checkPin can run again.
                showError(getString(R.string.serverError));
            }
        });
    }
}
