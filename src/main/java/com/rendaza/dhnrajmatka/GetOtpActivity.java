/*
 * Collects a mobile number, asks the server through ApiClient's getOtp to send a one-time code,
 * and on success opens EnterOtp with that number. The submit listener checks the input and builds
 * the request body, while getOtp wraps the call with a progress dialog and a connectivity check.
 * Errors are shown through snakbarview. Two text links switch to LoginAppActivity or
 * SignInActivity and close this screen.
 */
package com.rendaza.dhnrajmatka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class GetOtpActivity extends AppCompatActivity {
    EditText usermobile;
    TextView textView_reg;
    RelativeLayout relative_mlnistremtka_layout;
    Button get_otp;
    String mobile;
    /**
     * Replaced on each setProgressDialog call, and the callbacks dismiss whichever dialog was
     * shown last.
     */
    GoogleProgressDialog progressDialog;
    TextView textView_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_otp_screen);
        usermobile = findViewById(R.id.usermobile);
        textView_reg = findViewById(R.id.textView_reg);
        relative_mlnistremtka_layout = findViewById(R.id.relative_mlnistremtka_layout);
        get_otp = findViewById(R.id.btn_requestpassword);
        textView_login = findViewById(R.id.textView_login);

        // Any number passed in the intent is replaced by the typed text on each submit before it
        // is used.
        mobile = getIntent().getStringExtra("mobile");

        textView_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GetOtpActivity.this,LoginAppActivity.class);
                startActivity(intent);
                finish();
            }
        });

        textView_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GetOtpActivity.this,SignInActivity.class);
                startActivity(intent);
                finish();
            }
        });

        get_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = usermobile.getText().toString();
                // An empty field shows "Enter Mobile no", and fewer than ten characters shows "Not
                // Valid". Ten or more characters go ahead, which EnterOtp needs because it masks
                // the last ten characters and would throw on shorter text.
                if (mobile.isEmpty()) {

                    snakbarview("Enter Mobile no");
                }  else if (mobile.length() < 10) {
                    snakbarview("Not Valid");
                }
                else {
                    // Clears any error mark left on the field before sending the request.
                    usermobile.setError(null);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(relative_mlnistremtka_layout.getWindowToken(), 0);
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
                    jsonObject.addProperty("mobile",mobile);
                    getOtp(jsonObject);

                }

            }
        });

    }


    private void getOtp(JsonObject jsonObject) {
        // The dialog is shown before the connectivity check, so the offline branch dismisses it
        // too.
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            // Interact with interface and make network call asynchronously
            Call<JsonObject> call = ApiClient.getClient().getOtp(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    JSONObject object = null;
                    try {
                        // A null body becomes the text "null", which JSONObject rejects with a
                        // JSONException; a missing "status" key also lands in the catch.
                        object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {
                            Intent intent = new Intent(GetOtpActivity.this, EnterOtp.class);
                            // mobile holds the number from the latest submit at the time the reply
                            // arrives.
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                            finish();

                        } else if (object.getString("status").equals("false")) {
                            snakbarview(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        snakbarview("Something went wrong...!");
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    // The throwable's own message is shown as it is.
                    snakbarview(t.getMessage());
                }
            });
        } else {
            progressDialog.dismiss();
            snakbarview("Network not connected. Try again...!");
        }
    }
    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }
    /**
     * Anchors a long snackbar with a dark background to the root layout and is used for every
     * validation and request error here.
     */
    public void  snakbarview(String message){
        Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }

}
