/*
 * Screen for viewing and saving the user's three UPI payment numbers. On creation it fetches the
 * saved details and fills the fields from the first entry of payment_details. Saving needs at
 * least one non-empty field. It then sends one request per filled field, each tagged with a type
 * code and carrying the other two numbers as empty strings. All requests share one progress dialog
 * and report through a snackbar: green on success, red through showError otherwise.
 */
package com.rendaza.dhnrajmatka;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiDetailsActivity extends BaseActivity {

    ImageView mlnistremtkabackpagebtn;
    EditText edt_paytm, edt_googlepay, edt_phonepe;
    AppCompatButton btn_save_upi;
    LinearLayout mlnistremtkabacklayout;

    APPApi appApi;
    ProgressDialog pDialog;
    /**
     * onCreate overwrites this default with the stored id. getString returns null when no id is
     * saved.
     */
    String userid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_details);

        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        edt_paytm = findViewById(R.id.edt_paytm);
        edt_googlepay = findViewById(R.id.edt_googlepay);
        edt_phonepe = findViewById(R.id.edt_phonepe);
        btn_save_upi = findViewById(R.id.btn_save_upi);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);

        appApi = ApiClient.getClient();
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();

        SharedPreferences prefs = getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
        userid = prefs.getString("userid", null);

        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { onBackPressed(); }
        });


        // Runs before any input. The reply arrives asynchronously and overwrites whatever the
        // fields hold when it lands.
        apigetuserpaymentdetails();

        btn_save_upi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                String paytm = edt_paytm.getText().toString().trim();
                String gpay = edt_googlepay.getText().toString().trim();
                String phonepe = edt_phonepe.getText().toString().trim();

                // The values are already trimmed, so a field holding only spaces counts as empty.
                if (paytm.isEmpty() && gpay.isEmpty() && phonepe.isEmpty()) {
                    showError("Please enter at least one UPI detail");
                } else {
                    apiadduserupidetails(paytm, gpay, phonepe);
                }
            }
        });
    }

    private void showError(String msg) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, msg, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
        snackbar.show();
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Requests are queued in the order Paytm, Google Pay, PhonePe, but their replies can arrive in
     * any order. For example, filling only the last two fields sends types "2" and "3", and each
     * reply shows its own snackbar.
     */
    public void apiadduserupidetails(String paytm, String gpay, String phonepe) {
        // Send each non-empty UPI detail as a separate API call
        if (!paytm.isEmpty()) {
            sendSingleUpiUpdate(paytm, "1"); // 1 for paytm
        }
        if (!gpay.isEmpty()) {
            sendSingleUpiUpdate(gpay, "2"); // 2 for gpay
        }
        if (!phonepe.isEmpty()) {
            sendSingleUpiUpdate(phonepe, "3"); // 3 for phonepe
        }
    }

    /**
     * The body always carries all three number keys and sends an empty string for the two not
     * being updated. Any type other than "1" or "2" falls into the last branch and is sent as the
     * PhonePe number.
     */
    private void sendSingleUpiUpdate(String value, String type) {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("upi_type", type); // Which type is being updated
        
        // Set the specific field
        if (type.equals("1")) {
            internalObject.addProperty("paytm_no", value);
            internalObject.addProperty("google_pay_no", "");
            internalObject.addProperty("phon_pay_no", "");
        } else if (type.equals("2")) {
            internalObject.addProperty("paytm_no", "");
            internalObject.addProperty("google_pay_no", value);
            internalObject.addProperty("phon_pay_no", "");
        } else {
            internalObject.addProperty("paytm_no", "");
            internalObject.addProperty("google_pay_no", "");
            internalObject.addProperty("phon_pay_no", value);
        }

        Call<JsonObject> call1 = appApi.apiadduserupidetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is closed before the status is checked, so every reply closes it. A
                // reply the code cannot parse is only logged and shows no message.
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.green));
                            snackbar.show();
                        } else {
                            showError(jsob.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showError("Server error. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                showError("Network error. Please check your connection.");
            }
        });
    }


    /**
     * Only status "true" with a non-empty payment_details array changes the fields. optString
     * leaves a field empty when its key is missing. HTTP errors and network failures just close
     * the dialog and show nothing.
     */
    public void apigetuserpaymentdetails() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);

        Call<JsonObject> call1 = appApi.apigetuserpaymentdetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            // getJSONArray throws when the key is absent. The catch below only
                            // logs it, so the fields stay unchanged.
                            JSONArray mainjsonArray = jsob.getJSONArray("payment_details");
                            if (mainjsonArray.length() > 0) {
                                JSONObject jobject = mainjsonArray.getJSONObject(0);
                                edt_paytm.setText(jobject.optString("paytm_number", ""));
                                edt_googlepay.setText(jobject.optString("google_pay_number", ""));
                                edt_phonepe.setText(jobject.optString("phone_pay_number", ""));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
            }
        });
    }
}
