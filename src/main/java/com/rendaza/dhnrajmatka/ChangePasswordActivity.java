/*
 * Sets a new password for an account whose OTP has already been checked. The submit button
 * validates the two fields, builds the request from the app key, the mobile and otp extras and the
 * password, and hands it to changePassword. That method shows a progress dialog, checks the
 * network, posts the request and dismisses the dialog on every outcome. On success it shows the
 * server's message and returns to login; any refusal or error appears in a snackbar on the root
 * layout.
 */
package com.rendaza.dhnrajmatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.GoogleProgressDialog;
import com.rendaza.dhnrajmatka.Utility.NetworkCheck;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of forgot password: reached from EnterOtp with the "mobile" and its verified "otp", it
 * takes the new password twice, sends it with both (api-forgot-password) and returns to the login
 * screen.
 */
public class ChangePasswordActivity extends BaseActivity {
    EditText password_new, con_password_new;
    Button btn_submit;
    RelativeLayout relative_mlnistremtka_layout;
    GoogleProgressDialog progressDialog;
    /**
     * Read once in onCreate, while the otp extra is read only when the request is built.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_screen);
        password_new = findViewById(R.id.password_new);
        con_password_new = findViewById(R.id.con_password_new);
        btn_submit = findViewById(R.id.btn_submit);
        relative_mlnistremtka_layout = findViewById(R.id.relative_mlnistremtka_layout);
        mobile = getIntent().getStringExtra("mobile");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so spaces at either end are dropped before comparing
                // and sending.
                String password = password_new.getText().toString().trim();
                String confirm = con_password_new.getText().toString().trim();
                // Emptiness is checked before the match, so two empty fields show the empty-field
                // message; no other rule on the password is checked here.
                if (password.isEmpty()) {
                    barview("Enter new password");
                } else if (!password.equals(confirm)) {
                    barview("Passwords do not match");
                } else {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
                    jsonObject.addProperty("mobile", mobile);
                    jsonObject.addProperty("otp", getIntent().getStringExtra("otp"));
                    jsonObject.addProperty("password", password);
                    changePassword(jsonObject);
                }
            }
        });
    }

    private void changePassword(JsonObject jsonObject) {
        // Shown before the network check, so the not-connected branch has to dismiss it as well.
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            Call<JsonObject> call = ApiClient.getClient().changePassword(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                            // A missing status or msg key throws and is only logged, leaving the
                            // user on this screen with no message.
                            if (object.getString("status").equals("true")) {
                                Toast.makeText(ChangePasswordActivity.this, object.getString("msg"), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(ChangePasswordActivity.this, LoginAppActivity.class);
                                // CLEAR_TOP removes any screens above an existing login screen in
                                // the task, and finish closes this one too.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                barview(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == 500) {
                        // 500 gets its own message; any other non-successful code shows the
                        // error404 text.
                        errorbar(R.string.internalserver);
                    } else {
                        errorbar(R.string.error404);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    errorbar(R.string.serverError);
                }
            });
        } else {
            progressDialog.dismiss();
            barview("Network not connected. Try again...!");
        }
    }

    private void setProgressDialog() {
        // A new dialog is made for each request; every path of changePassword dismisses the one
        // before.
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }

    /**
     * Black background for validation messages and server refusals; errorbar uses red for HTTP and
     * network errors and takes a string resource id instead of text.
     */
    public void barview(String message) {
        Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }

    private void errorbar(int message) {
        Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
        snackbar.show();
    }
}
