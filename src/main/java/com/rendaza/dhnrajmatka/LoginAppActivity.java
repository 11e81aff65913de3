/*
 * Logs a user in by mobile number and password. onCreate fetches the support WhatsApp number, runs
 * a staggered entrance animation, wires the buttons, focuses the mobile field and finally starts
 * the looping animations. The login button validates input locally, then callLoginApi posts it. A
 * true status writes the user's profile fields to the shared preferences file and replaces this
 * screen with Home. whatsnubr is shared between the contact-details callback and the call and
 * WhatsApp handlers, which do nothing until it is set. Back needs two presses within two seconds
 * to finish the app's activities.
 */
package com.rendaza.dhnrajmatka;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.GoogleProgressDialog;
import com.rendaza.dhnrajmatka.Utility.NetworkCheck;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginAppActivity extends BaseActivity {

    Button login;
    TextView textView_reg;
    TextView forgot_mlnistremtka_password;
    View relative_mlnistremtka_layout;
    GoogleProgressDialog progressDialog;
    EditText mobile_no, userpassword;
    View whatsapprt;
    View btn_call;
    TextView textwhatsnbr;
    APPApi appApi;
    /**
     * Null until apigetcontactdetails receives a true status. Both contact handlers check it for
     * null and empty before use.
     */
    String whatsnubr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_app_screen);
        login = findViewById(R.id.btn_login);
        forgot_mlnistremtka_password = findViewById(R.id.textView_forgot);
        relative_mlnistremtka_layout = findViewById(R.id.relative_mlnistremtka_layout);
        textView_reg = findViewById(R.id.textView_reg);
        mobile_no = findViewById(R.id.userephone);
        userpassword = findViewById(R.id.userpassword);
        whatsapprt = findViewById(R.id.whatsapprt);
        btn_call = findViewById(R.id.btn_call);
        textwhatsnbr = findViewById(R.id.textwhatsnbr);
        appApi = ApiClient.getClient();
        // The request is enqueued before the listeners are set and answers asynchronously, so the
        // handlers below must cope with whatsnubr still being null when tapped.
        apigetcontactdetails();
        // Must run before startLoopAnimations. The entrance runnables read each view's current
        // animation when they fire, at least 100 ms later. By then the loop animation is attached,
        // so they can restore it.
        startEntranceAnimation();

        // Setup Call Listener
        if (btn_call != null) {
            btn_call.setOnClickListener(v -> {
                if (whatsnubr != null && !whatsnubr.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI only pre-fills the dialer and places no call
                    // itself.
                    intent.setData(Uri.parse("tel:" + whatsnubr));
                    startActivity(intent);
                }
            });
        }

        whatsapprt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whatsnubr != null && !whatsnubr.isEmpty()) {
                    whatappcall(whatsnubr);
                }
            }
        });

        forgot_mlnistremtka_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginAppActivity.this, GetOtpActivity.class);
                startActivity(intent);
            }
        });

        textView_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginAppActivity.this, SignInActivity.class);
                startActivity(intent);
            }
        });
        mobile_no.requestFocus();
        InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager1.showSoftInput(mobile_no, InputMethodManager.SHOW_IMPLICIT);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                String mobile = mobile_no.getText().toString();
                String pass = userpassword.getText().toString();

                // The checks run in order and stop at the first failure. The length test is a
                // lower bound only, so "12345" is rejected while an 11-character entry passes, and
                // the code does not check for digits.
                if (mobile.isEmpty()) {
                    snakbarview("Enter your mobile numbe");
                } else if (mobile.length() < 10) {
                    snakbarview("Enter your vaild Mobile Number");
                } else if (pass.isEmpty()) {
                    snakbarview("Enter your password");
                } else {
                    // The mobile and password are sent as typed, without trimming.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
                    jsonObject.addProperty("password", pass);
                    jsonObject.addProperty("mobile", mobile);
                    callLoginApi(jsonObject);
                }
            }
        });

        startLoopAnimations();
    }

    private void startLoopAnimations() {
        // One Animation object is loaded once and attached to every view found below. Each lookup
        // is null-checked, so a layout lacking one of these ids just skips that view.
        Animation loopAnim = AnimationUtils.loadAnimation(this, R.anim.button_loop_anim);

        // Logo
        View logo = findViewById(R.id.logo_container);
        if (logo != null) {
            logo.startAnimation(loopAnim);
        }

        // Login Button
        View btnLogin = findViewById(R.id.btn_login);
        if (btnLogin != null) {
            btnLogin.startAnimation(loopAnim);
        }

        // Mobile & Password Fields
        View tilPhone = findViewById(R.id.til_phone);
        if (tilPhone != null) {
            tilPhone.startAnimation(loopAnim);
        }

        View tilPass = findViewById(R.id.til_password);
        if (tilPass != null) {
            tilPass.startAnimation(loopAnim);
        }

        // Icons (WhatsApp & Call)
        if (whatsapprt != null) {
            whatsapprt.startAnimation(loopAnim);
        }

        if (btn_call != null) {
            btn_call.startAnimation(loopAnim);
        }
    }

    private void hideKeyboard() {
        // Uses whichever view holds focus. If none does, nothing is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void snakbarview(String message) {
        Snackbar snackbar = Snackbar
                .make(relative_mlnistremtka_layout, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }


    private void callLoginApi(JsonObject jsonObject) {
        // A new dialog is created on each call and stored in the field. Every branch below
        // dismisses it, including the offline branch, which makes no request.
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            Call<JsonObject> call = ApiClient.getClient().login(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Retrofit leaves body() null for non-2xx responses, so those responses and an
                    // empty success body both show the generic message.
                    if (response.body() != null) {
                        String result = new Gson().toJson(response.body());
                        try {
                            Log.e("json", response + "");
                            JSONObject object = new JSONObject(result);
                            // A status that is neither the string true nor false shows nothing. If
                            // a key is missing in this branch, getString throws before apply is
                            // reached, so none of the earlier puts are saved.
                            if (object.getString("status").equals("true")) {
                                Intent intent = new Intent(LoginAppActivity.this, Home.class);
                                SharedPreferences.Editor editor = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE).edit();
                                editor.putString("whatappnumber", object.getString("mobile_no"));
                                editor.putString("mobile", object.getString("mobile"));
                                editor.putString("user_name", object.getString("user_name"));
                                editor.putString("email", object.getString("email"));
                                editor.putString("userid", object.getString("user_id"));
                                // Stores the number exactly as typed, trimmed, next to the mobile
                                // value the server returned.
                                editor.putString("mlnistremtka_MobileNo", mobile_no.getText().toString().trim());
                                editor.putString("notification_status", object.getString("notification_status"));
                                editor.putString("security_pin", object.getString("security_pin"));
                                editor.apply();
                                startActivity(intent);
                                // finish removes the login screen, so going back from Home does
                                // not return to the form.
                                finish();
                            } else if (object.getString("status").equals("false")) {
                                snakbarview(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        snakbarview("Something went wrong...!");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    snakbarview("Something went wrong...!");
                }
            });
        } else {
            progressDialog.dismiss();
            snakbarview("Network not connected. Try again...!");
        }
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set finishes this activity and the activities
        // below it in the task.
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();

        // Clears the flag 2000 ms after the first press. Presses 2.5 s apart therefore each just
        // show the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;

            }
        }, 2000);

    }

    /**
     * Set by the first back press and cleared by the delayed runnable. The Handler posts to the
     * thread that created it, here the main thread, so the flag is only touched there.
     */
    boolean doubleBackToExitPressedOnce = false;

    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(LoginAppActivity.this);
        progressDialog.show();

    }


    public void apigetcontactdetails() {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", "0");
        Call<JsonObject> call1 = appApi.apigetcontactdetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Unlike the login call, this also checks isSuccessful. A 500 gets the
                // internal-server message, and any other failing code gets the error404 one.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String result = new Gson().toJson(response.body());
                        JSONObject jsob = new JSONObject(result);
                        if (jsob.getString("status").equals("true")) {
                            whatsnubr = jsob.getString("whatsapp_no");
                            // Show the number on the screen
                            if (textwhatsnbr != null) {
                                textwhatsnbr.setText(whatsnubr);
                            }
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(relative_mlnistremtka_layout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {
                    Snackbar snackbar = Snackbar
                            .make(relative_mlnistremtka_layout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    Snackbar snackbar = Snackbar
                            .make(relative_mlnistremtka_layout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar
                        .make(relative_mlnistremtka_layout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }


    private void startEntranceAnimation() {
        // Staggered Animation Array
        View[] viewsToAnimate = {
                findViewById(R.id.logo_container),
                findViewById(R.id.tv_app_name),
                findViewById(R.id.tv_welcome),
                findViewById(R.id.tv_subtitle),
                findViewById(R.id.lbl_mobile),
                findViewById(R.id.til_phone),
                findViewById(R.id.lbl_password),
                findViewById(R.id.til_password),
                findViewById(R.id.cb_remember),
                findViewById(R.id.textView_forgot),
                findViewById(R.id.btn_login),
                findViewById(R.id.reg_container)
        };

        // Each view found takes the next delay. With all twelve present they appear at 100, 200
        // and so on up to 1200 ms, while a missing view is skipped and takes no slot.
        long delay = 100;
        for (View v : viewsToAnimate) {
            if (v != null) {
                // Hidden first so the view stays unseen until its turn. The runnable makes it
                // visible again.
                v.setVisibility(View.INVISIBLE);
                v.postDelayed(() -> {
                    v.setVisibility(View.VISIBLE);
                    // The entrance replaces the view's loop animation, which resumes once the
                    // 400 ms entrance has ended.
                    Animation loop = v.getAnimation();
                    v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.view_enter_anim));
                    if (loop != null) {
                        v.postDelayed(() -> v.startAnimation(loop), 400);
                    }
                }, delay);
                delay += 100; // 100ms stagger
            }
        }
    }

    public void whatappcall(String whatsapp_no) {
      String url = "https://api.whatsapp.com/send?phone=" + whatsapp_no;
        try {
            PackageManager pm = getPackageManager();
            // Used only as an install check. A missing package throws NameNotFoundException, and
            // the toast below is shown instead of opening the URL.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


}
