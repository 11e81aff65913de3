/*
 * Requests a one-time code for a mobile number and, when the server accepts the typed code, opens
 * ChangePasswordActivity with that number and code. The submit listener posts the app key, mobile
 * and code through ApiClient's verifyOtp. The resend listener builds the same body without the
 * code and hands it to rsendOtp. Both paths show a GoogleProgressDialog through setProgressDialog
 * and keep it in a shared field so their callbacks can dismiss it, and they report problems
 * through barview. Back presses are swallowed, so this screen closes only after a successful
 * verification.
 */
package com.rendaza.dhnrajmatka;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class EnterOtp extends AppCompatActivity {
    EditText otp_pin;
    /**
     * mobile is read once from the intent and reused by both requests; OtpVerify keeps the code
     * from the latest submit so the success branch forwards the same code that was checked.
     */
    String mobile,OtpVerify;
    Button otpsubmit;
    RelativeLayout relative_mlnistremtka_layout;
    TextView resent_otp,mob_no;
    /**
     * Replaced on every setProgressDialog call, so each callback dismisses whichever dialog was
     * shown last.
     */
    GoogleProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_screen);
        resent_otp = findViewById(R.id.resent_otp);
        otp_pin = findViewById(R.id.otp);
        mob_no = findViewById(R.id.mob_no);
        relative_mlnistremtka_layout=findViewById(R.id.relative_mlnistremtka_layout);
        otpsubmit=findViewById(R.id.otpsubmit);
        Intent intent = getIntent();
        // Needs a "mobile" extra of at least ten characters, or the masking below throws; for
        // example "1234567890" is shown as "12-XXX-XXX-90".
        mobile = intent.getExtras().getString("mobile");
        // Masks the last ten digits, showing only their first two and last two
        mob_no.setText(mobile.substring(mobile.length() -10,mobile.length() -8)+"-XXX-XXX-"+mobile.substring(mobile.length() -2));
        otpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is sent as typed, with no empty or length check, and the server alone
                // decides whether it matches.
                OtpVerify = otp_pin.getText().toString();
                // The server checks the OTP; the reset sends it again, so only its holder can reset.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
                jsonObject.addProperty("mobile",mobile);
                jsonObject.addProperty("otp",OtpVerify);
                // The dialog is shown before the call is queued, and both callbacks dismiss it
                // first.
                setProgressDialog();
                ApiClient.getClient().verifyOtp(jsonObject).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss();
                        try {
                            // The Gson body is turned back into text and parsed by org.json. A
                            // null body becomes the text "null", which JSONObject rejects with a
                            // JSONException, and a missing "status" key also throws; both cases
                            // land in the catch below. Only the exact string "true" counts as a
                            // match.
                            if (new JSONObject(new Gson().toJson(response.body())).getString("status").equals("true")) {
                                // Hides the soft keyboard using the root layout's window token
                                // before leaving the screen.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(relative_mlnistremtka_layout.getWindowToken(), 0);
                                resent_otp.setVisibility(View.GONE);
                                Intent intent = new Intent(EnterOtp.this, ChangePasswordActivity.class);
                                intent.putExtra("mobile",mobile);
                                intent.putExtra("otp",OtpVerify);
                                startActivity(intent);
                                // finish drops this screen, so going back from the password screen
                                // does not return to code entry.
                                finish();


                            } else {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(relative_mlnistremtka_layout.getWindowToken(), 0);
                                // A wrong code makes sure the resend link is shown, so the user
                                // can ask for a fresh code.
                                resent_otp.setVisibility(View.VISIBLE);
                                Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                                // Vibrate for 500 milliseconds
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                } else {
                                    v.vibrate(500);
                                }
                                Animation shake = AnimationUtils.loadAnimation(EnterOtp.this, R.anim.shake);
                                otp_pin.startAnimation(shake);
                                // The field is cleared after the shake, so the whole code has to
                                // be typed again.
                                otp_pin.setText("");
                                barview("OTP Not Matched");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            barview("Something went wrong...!");
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss();
                        // The throwable's own message is shown as it is.
                        barview(t.getMessage());
                    }
                });
            }
        });
        resent_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend body carries only the app key and the mobile, with no code.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
                jsonObject.addProperty("mobile",mobile);
                rsendOtp(jsonObject);
            }
        });
    }
    /**
     * The dialog is shown before the connectivity check, so every branch, including the offline
     * one, has to dismiss it.
     */
    private void rsendOtp(JsonObject jsonObject) {
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            // Interact with interface and make network call asynchronously
            Call<JsonObject> call = ApiClient.getClient().resendOtp(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(new Gson().toJson(response.body()));
                        // A status of "true" starts a 20-second lockout on the resend link, and
                        // "false" shows the server's "msg". Any other status only dismisses the
                        // dialog and shows nothing.
                        if (object.getString("status").equals("true")) {

                            new CountDownTimer(20000, 1000) { //20000 milli seconds is total time, 1000 milli seconds is time interval

                                public void onTick(long millisUntilFinished) {
                                    // write current time as the desired text format
                                    resent_otp.setEnabled(false);
                                    // Integer division truncates, so 15500 ms left shows "15
                                    // Second to Resend".
                                    resent_otp.setText(millisUntilFinished / 1000 + " Second to Resend");
                                }

                                public void onFinish() {
                                    // write text when time is finished
                                    resent_otp.setEnabled(true);
                                    resent_otp.setText("RESEND OTP");
                                }
                            }.start();


                        } else if (object.getString("status").equals("false")) {
                            resent_otp.setVisibility(View.VISIBLE);
                            barview(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        barview("Something went wrong...!");
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    barview(t.getMessage());
                }
            });
        } else {
            progressDialog.dismiss();
            barview("Network not connected. Try again...!");
        }
    }

    /**
     * The empty body consumes back presses, so the user cannot leave this step with the back
     * button.
     */
    @Override
    public void onBackPressed() {

    }

    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }
    /**
     * Anchors a long snackbar with a dark background to the root layout; every error path on this
     * screen uses it.
     */
    public void  barview(String message){
        Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }
}
