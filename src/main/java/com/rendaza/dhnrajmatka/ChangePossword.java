/*
 * Lets the signed-in user change their password. A tap on the button checks the three fields in
 * order. Only when all of them pass does it post the app key, the stored user id and both
 * passwords to the change-password endpoint. The reply's status then picks the snackbar colour and
 * decides whether the fields are cleared, and its msg text is shown as given.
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
 * Changes the signed-in user's password: the old one, the new one and its confirmation are
 * checked here and sent through api-change-password, which checks the old one.
 */
public class ChangePossword extends BaseActivity {

    RelativeLayout mlnistremtkabacklayout;
    ImageView mlnistremtkabackpagebtn;
    EditText password_old, password_new, con_password_new;
    AppCompatButton change_password;
    APPApi appApi;
    ProgressDialog pDialog;
    /**
     * Read once in onCreate from the "userid" preference key. It is null when none is stored, and
     * Gson's addProperty then sends it as a JSON null.
     */
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        password_old = findViewById(R.id.password_old);
        password_new = findViewById(R.id.password_new);
        con_password_new = findViewById(R.id.con_password_new);
        change_password = findViewById(R.id.change_password);
        // One dialog serves the whole screen: it is shown when a request starts and dismissed in
        // both callbacks.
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
        change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The passwords are not trimmed, so leading or trailing spaces are part of them;
                // "abc " and "abc" fail the confirm check.
                String oldPassword = password_old.getText().toString();
                String newPassword = password_new.getText().toString();
                // Only the first failing check is reported. The confirm field has no emptiness
                // check of its own, because an empty confirm next to a non-empty new password
                // already fails the equals test.
                if (oldPassword.isEmpty()) {
                    showSnackbar("Enter your old password", R.color.red_dark);
                } else if (newPassword.isEmpty()) {
                    showSnackbar("Enter your new password", R.color.red_dark);
                } else if (!newPassword.equals(con_password_new.getText().toString())) {
                    showSnackbar("New password and confirm password do not match", R.color.red_dark);
                } else {
                    apichangepassword(oldPassword, newPassword);
                }
            }
        });
    }

    private void apichangepassword(String oldPassword, String newPassword) {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("old_password", oldPassword);
        internalObject.addProperty("new_password", newPassword);
        appApi.apichangepassword(internalObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is written back to text and reparsed with org.json. A null
                        // body becomes "null", whose parse throws, and so does a missing status or
                        // msg key; the catch then shows nothing.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            // Fields are cleared only on success, so a refused change leaves the
                            // input in place for another try.
                            password_old.getText().clear();
                            password_new.getText().clear();
                            con_password_new.getText().clear();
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
                pDialog.dismiss();
                showSnackbar(getString(R.string.serverError), R.color.red_dark);
            }
        });
    }

    /**
     * Color is a colour resource id, resolved here before it paints the snackbar, which is
     * anchored to the root layout.
     */
    private void showSnackbar(String message, int color) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(color));
        snackbar.show();
    }
}
