/*
 * Edits the user's withdrawal bank account. onCreate binds the form, reads userid from the shared
 * preferences, wires the submit check and immediately fetches the saved details, which fill the
 * form when present. Submit validates the fields locally and only then posts the trimmed values.
 * Both calls show the progress dialog while in flight and report through showSnackbar, with a
 * server 500 and other HTTP errors mapped to two different string resources.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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

/**
 * The user's bank account for withdrawals: loaded from api-get-user-payment-details and saved with
 * api-add-user-bank-details once every field is filled and the account number is typed twice alike.
 */
public class PBankDetail extends BaseActivity {
    /**
     * Anchor view for every snackbar on this screen.
     */
    LinearLayout mlnistremtkabacklayout;
    ImageView mlnistremtkabackpagebtn;
    EditText edtacholdername, edtbankname, edtaddress1, edtnumber, edtnumberconfirm, edtcode1;
    AppCompatButton btn_submit;
    APPApi appApi;
    ProgressDialog pDialog;
    SharedPreferences prefs;
    /**
     * Read once in onCreate; if login never stored it, null is sent as user_id in both requests.
     */
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_app_detail);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        edtacholdername = findViewById(R.id.edtacholdername);
        edtbankname = findViewById(R.id.edtbankname);
        edtaddress1 = findViewById(R.id.edtaddress1);
        edtnumber = findViewById(R.id.edtnumber);
        edtnumberconfirm = findViewById(R.id.edtnumberconfirm);
        edtcode1 = findViewById(R.id.edtcode1);
        btn_submit = findViewById(R.id.btn_submit);
        pDialog = Utility.progressDialog(this);
        // The helper's dialog is closed at once, so it is shown only when a request starts.
        pDialog.dismiss();
        appApi = ApiClient.getClient();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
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
                // The confirm field is not checked for emptiness here; when the account number is
                // filled, an empty confirm field fails the equality test below instead.
                if (text(edtacholdername).isEmpty() || text(edtbankname).isEmpty() || text(edtaddress1).isEmpty()
                        || text(edtnumber).isEmpty() || text(edtcode1).isEmpty()) {
                    showSnackbar("Please fill in all bank details", R.color.red_dark);
                } else if (!text(edtnumber).equals(text(edtnumberconfirm))) {
                    showSnackbar("Account numbers do not match", R.color.red_dark);
                } else {
                    apiadduserbankdetails();
                }
            }
        });
        // Runs after the listeners are set, so the form can be edited or submitted while this load
        // is still pending.
        apigetuserpaymentdetails();
    }

    /**
     * All reads go through this trim, so validation and the request body see the same values.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void showSnackbar(String msg, int colour) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(colour));
        snackbar.show();
    }

    private void apigetuserpaymentdetails() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        appApi.apigetuserpaymentdetails(internalObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // The Gson tree is serialised again and parsed with org.json, so getString
                        // and getJSONArray throw JSONException on a missing key instead of
                        // returning null.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // This is read before the status test, so a reply without payment_details
                        // goes straight to the catch and the form stays blank.
                        JSONArray details = jsob.getJSONArray("payment_details");
                        if (jsob.getString("status").equals("true") && details.length() > 0) {
                            // Only the first saved account is used. Both account fields get the
                            // same number, so resubmitting without changes passes the match check.
                            JSONObject jobject = details.getJSONObject(0);
                            edtacholdername.setText(jobject.getString("ac_holder_name"));
                            edtbankname.setText(jobject.getString("bank_name"));
                            edtaddress1.setText(jobject.getString("branch_address"));
                            edtnumber.setText(jobject.getString("ac_number"));
                            edtnumberconfirm.setText(jobject.getString("ac_number"));
                            edtcode1.setText(jobject.getString("ifsc_code"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged; the dialog has already been dismissed and
                        // the user sees nothing.
                        e.printStackTrace();
                    }
                } else {
                    // A 500 maps to the internal-server message; every other non-2xx code, not
                    // just 404, shows the error404 text.
                    showSnackbar(getString(response.code() == 500 ? R.string.internalserver : R.string.error404), R.color.red_dark);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                showSnackbar(getString(R.string.serverError), R.color.red_dark);
            }
        });
    }

    private void apiadduserbankdetails() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        // The confirm value is not sent; it exists only for the check in the submit listener.
        internalObject.addProperty("ac_holder_name", text(edtacholdername));
        internalObject.addProperty("bank_name", text(edtbankname));
        internalObject.addProperty("branch_address", text(edtaddress1));
        internalObject.addProperty("ac_number", text(edtnumber));
        internalObject.addProperty("ifsc_code", text(edtcode1));
        appApi.apiadduserbankdetails(internalObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // The server's msg is shown either way, green for status "true" and red
                        // for anything else, and the form is left as typed.
                        showSnackbar(jsob.getString("msg"), jsob.getString("status").equals("true") ? R.color.green : R.color.red_dark);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showSnackbar(getString(response.code() == 500 ? R.string.internalserver : R.string.error404), R.color.red_dark);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                showSnackbar(getString(R.string.serverError), R.color.red_dark);
            }
        });
    }
}
