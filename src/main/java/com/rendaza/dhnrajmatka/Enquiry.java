/*
 * Lets the user send a free-text enquiry. The submit button trims the message and, if anything is
 * left, posts it with the app key and the stored user id to the contact-us endpoint. The reply's
 * status then picks the snackbar colour and decides whether the field is cleared, and its msg is
 * shown as given.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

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
 * Sends the user's enquiry message through api-submit-contact-us; an empty message is refused.
 */
public class Enquiry extends BaseActivity {

    RelativeLayout mlnistremtkabacklayout;
    ImageView mlnistremtkabackpagebtn;
    EditText edtenquiry;
    AppCompatButton btn_submit;
    APPApi appApi;
    ProgressDialog pDialog;
    /**
     * Read once in onCreate from the "userid" preference key. It is null if none is stored, and is
     * then sent as a JSON null.
     */
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        edtenquiry = findViewById(R.id.edtenquiry);
        btn_submit = findViewById(R.id.btn_submit);
        pDialog = Utility.progressDialog(this);
        appApi = ApiClient.getClient();
        SharedPreferences prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a message of only spaces or newlines counts as empty, and the
                // trimmed text is what gets sent.
                String enquiry = edtenquiry.getText().toString().trim();
                if (enquiry.isEmpty()) {
                    showSnackbar(getString(R.string.Enteryourenquirymessage), R.color.red_dark);
                } else {
                    apisubmitcontactus(enquiry);
                }
            }
        });
    }

    private void apisubmitcontactus(String enquiry) {
        // Shown before the call is queued and dismissed first thing in both callbacks.
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("enquiry", enquiry);
        appApi.apisubmitcontactus(internalObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // The body is reserialised with Gson and reparsed with org.json. A null
                        // body, or a missing status or msg key, throws, and the catch shows
                        // nothing.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            // Only a "true" status clears the field; any other status keeps the
                            // text for another try.
                            edtenquiry.getText().clear();
                            showSnackbar(jsob.getString("msg"), R.color.green);
                        } else {
                            showSnackbar(jsob.getString("msg"), R.color.red_dark);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    showSnackbar(getString(R.string.internalserver), R.color.red_dark);
                } else {
                    showSnackbar(getString(R.string.error404), R.color.red_dark);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network failures and replies the converter cannot read end here, with the
                // generic server error.
                pDialog.dismiss();
                showSnackbar(getString(R.string.serverError), R.color.red_dark);
            }
        });
    }

    /**
     * Color is a colour resource id; the snackbar is anchored to the root layout.
     */
    private void showSnackbar(String message, int color) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(color));
        snackbar.show();
    }
}
