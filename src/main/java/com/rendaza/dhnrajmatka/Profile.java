/*
 * Loads and edits the user's profile. onCreate binds the form, reads userid from shared
 * preferences and fetches the profile, and the submit button posts the name and email once both
 * are non-empty. Both requests use the inner Answer callback, which closes the dialog, routes a
 * "true" status to the request's own onTrue and turns every other outcome into a red snackbar.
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
 * The user's profile: name, mobile and email as api-get-profile gives them. Edits to the name and
 * email are saved through api-profile-update.
 */
public class Profile extends BaseActivity {

    RelativeLayout mlnistremtkabacklayout;
    ImageView mlnistremtkabackpagebtn;
    EditText edtname, edtmobile, edtemail;
    AppCompatButton btn_submit;
    APPApi appApi;
    ProgressDialog pDialog;
    SharedPreferences prefs;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        edtname = findViewById(R.id.edtname);
        edtmobile = findViewById(R.id.edtmobile);
        edtemail = findViewById(R.id.edtemail);
        btn_submit = findViewById(R.id.btn_submit);
        // Left showing here, since apigetprofile below shows it again and Answer dismisses it when
        // the reply or failure arrives.
        pDialog = Utility.progressDialog(this);
        appApi = ApiClient.getClient();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        // Null if login stored no user id; a null user_id is then sent.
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
                String name = edtname.getText().toString().trim();
                String email = edtemail.getText().toString().trim();
                // Name is checked before email, so when both are empty only the name message
                // appears; the email's format is not checked.
                if (name.isEmpty()) {
                    showSnackbar(getString(R.string.Enteryourname), R.color.red_dark);
                } else if (email.isEmpty()) {
                    showSnackbar(getString(R.string.Enteryouremail), R.color.red_dark);
                } else {
                    apiprofileupdate(name, email);
                }
            }
        });
        // Fetched after the listeners are set, so a tap before the reply arrives submits whatever
        // the fields hold.
        apigetprofile();
    }

    private void apigetprofile() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        appApi.apigetprofile(internalObject).enqueue(new Answer() {
            @Override
            void onTrue(JSONObject jsob) throws JSONException {
                // Only the first profile entry is read; a missing or empty array throws
                // JSONException, which Answer catches and only logs.
                JSONObject profile = jsob.getJSONArray("profile").getJSONObject(0);
                edtname.setText(profile.getString("user_name"));
                // Mobile is shown but never sent back by apiprofileupdate, so edits to it are not
                // saved.
                edtmobile.setText(profile.getString("mobile"));
                edtemail.setText(profile.getString("email"));
            }
        });
    }

    private void apiprofileupdate(String name, String email) {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("user_name", name);
        internalObject.addProperty("email", email);
        // name and email are effectively final parameters, which lets onTrue store exactly the
        // values that were sent.
        appApi.apiprofileupdate(internalObject).enqueue(new Answer() {
            @Override
            void onTrue(JSONObject jsob) throws JSONException {
                // Stored as login stores them, so the next Home shows the saved name.
                prefs.edit().putString("user_name", name).putString("email", email).apply();
                showSnackbar(jsob.getString("msg"), R.color.green);
            }
        });
    }

    /** Handles an answer: status "true" goes to onTrue, anything else shows its message. */
    private abstract class Answer implements Callback<JsonObject> {
        /**
         * Implementations may throw JSONException; onResponse catches it, so a parse error after a
         * "true" status shows no snackbar.
         */
        abstract void onTrue(JSONObject jsob) throws JSONException;

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // Dismissed before any branch, so every reply, good or bad, closes the dialog.
            pDialog.dismiss();
            if (response.isSuccessful()) {
                try {
                    JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                    if (jsob.getString("status").equals("true")) {
                        onTrue(jsob);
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
            // Transport failures, such as no connection, also close the dialog before showing the
            // generic server error.
            pDialog.dismiss();
            showSnackbar(getString(R.string.serverError), R.color.red_dark);
        }
    }

    /**
     * The colour is a resource id resolved here, so callers pass R.color values rather than colour
     * ints.
     */
    private void showSnackbar(String message, int color) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(color));
        snackbar.show();
    }
}
