/*
 * Collects name, mobile, password with confirmation and a four-digit M-Pin, validates them
 * locally, then runs a two-step server flow: mobileCheck sends the number and, only when the reply
 * status is "true", registeration submits the full sign-up. A "true" registration reply saves the
 * returned user fields to shared preferences and opens Home. The s* fields carry state between the
 * steps: the Register click fills them from the inputs and the mobileCheck callback reads them to
 * build the second request. Separately, onCreate fetches contact details so the WhatsApp row can
 * open a chat with the returned number.
 */
package com.rendaza.dhnrajmatka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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

public class SignInActivity extends BaseActivity {

    EditText etName, etMobile, etPassword, etConfirmPassword, etPin;
    Button btnRegister;
    TextView btnLoginLink;
    GoogleProgressDialog progressDialog;
    /**
     * Trimmed copies of the inputs, refreshed on each Register click; the mobileCheck callback
     * reads them later, so edits made while the check is pending do not change what gets
     * registered.
     */
    String sName, sMobile, sPassword, sConfirmPassword, sPin, otp;

    /**
     * Anchor view for every Snackbar this screen shows.
     */
    View relative_mlnistremtka_layout;
    /**
     * Filled only by a successful contact-details response; until then it is null and taps on the
     * WhatsApp row do nothing.
     */
    String whatsnubr;

    APPApi appApi;
    TextView textwhatsnbr;
    View whatsapprt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_app_screen);

        etName = findViewById(R.id.reg_name);
        etMobile = findViewById(R.id.reg_phone);
        etPassword = findViewById(R.id.reg_password);
        etConfirmPassword = findViewById(R.id.reg_confirm_password);
        etPin = findViewById(R.id.reg_pin);
        btnRegister = findViewById(R.id.btn_register);
        btnLoginLink = findViewById(R.id.tv_login_link);

        relative_mlnistremtka_layout = findViewById(R.id.relative_mlnistremtka_layout);
        whatsapprt = findViewById(R.id.whatsapprt);
        textwhatsnbr = findViewById(R.id.textwhatsnbr);

        // appApi is used only for the contact-details call; mobileCheck and registeration fetch a
        // client from ApiClient.getClient() again.
        appApi = ApiClient.getClient();
        // Runs asynchronously, so its callback may arrive before or after the user taps anything;
        // it is the only writer of whatsnubr and textwhatsnbr.
        apigetcontactdetails();

        // Apply entrance animations
        startEntranceAnimation();

        // The listener is attached only when the layout contains the WhatsApp row.
        if (whatsapprt != null) {
            whatsapprt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SignInActivity.this.whatsnubr != null && !SignInActivity.this.whatsnubr.isEmpty())
                        whatappcall(SignInActivity.this.whatsnubr);
                }
            });
        }


        btnLoginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login link starts no activity; it relies on back navigation to return to
                // whatever screen opened this one.
                onBackPressed();
            }
        });

        // A non-empty mobile extra means the caller passed earlier form values; they are restored,
        // and the password also fills the confirmation field so the match check passes without
        // retyping.
        sMobile = getIntent().getStringExtra("mobile");

        if (sMobile != null && !sMobile.equals("")) {
            sName = getIntent().getStringExtra("name");
            sPassword = getIntent().getStringExtra("password");
            sPin = getIntent().getStringExtra("pin");

            etName.setText(sName);
            etMobile.setText(sMobile);
            etPassword.setText(sPassword);
            etConfirmPassword.setText(sPassword);
            etPin.setText(sPin);
        }
        etName.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request, so the system may decline to show the keyboard.
        inputMethodManager.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not cover the Snackbar that any outcome
                // below may show.
                hideKeyboard();
                sName = etName.getText().toString().trim();
                sMobile = etMobile.getText().toString().trim();
                sPassword = etPassword.getText().toString().trim();
                sConfirmPassword = etConfirmPassword.getText().toString().trim();
                sPin = etPin.getText().toString().trim();

                // Checks run in this order and only the first failing one is reported. Only
                // lengths are tested here: an 11-character mobile passes the under-10 test, and
                // any 4-character PIN passes the length test.
                if (sName.isEmpty()) {
                    barview("Enter Name");
                } else if (sMobile.isEmpty()) {
                    barview("Enter Mobile no");
                } else if (sMobile.length() < 10) {
                    barview("Enter valid Mobile no");
                } else if (sPassword.isEmpty()) {
                    barview("Enter Password");
                } else if (!sPassword.equals(sConfirmPassword)) {
                    barview("Passwords do not match");
                } else if (sPin.isEmpty()) {
                    barview("Enter M-Pin");
                } else if (sPin.length() != 4) {
                    barview("M-Pin must be 4 digits long");
                } else {
                    // Clears any error marks on the fields, since validation messages in this
                    // screen go to the Snackbar.
                    etName.setError(null);
                    etMobile.setError(null);
                    etPassword.setError(null);
                    etConfirmPassword.setError(null);
                    etPin.setError(null);

                    // The check request carries only the app key and mobile; the remaining fields
                    // are sent in the second request, built after the check passes.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
                    jsonObject.addProperty("mobile", sMobile);

                    mobileCheck(jsonObject);
                }
            }
        });
    }

    /**
     * Hides each view that exists, then reveals it with the enter animation on a staggered
     * schedule. delay grows only for views that were found, so the first present view appears at
     * 100 ms, the second at 200 ms, and so on, with no gaps for missing ids.
     */
    private void startEntranceAnimation() {
        View logoContainer = findViewById(R.id.logo_container);
        View appName = findViewById(R.id.tv_app_name);
        View create = findViewById(R.id.tv_create);
        View subtitle = findViewById(R.id.tv_subtitle);
        View lblName = findViewById(R.id.lbl_name);
        View tilName = findViewById(R.id.til_name);
        View lblMobile = findViewById(R.id.lbl_mobile);
        View tilPhone = findViewById(R.id.til_phone);
        View lblPass = findViewById(R.id.lbl_password);
        View tilPass = findViewById(R.id.til_password);
        View tilReferral = findViewById(R.id.til_referral);
        View btnReg = findViewById(R.id.btn_register);
        View loginContainer = findViewById(R.id.login_container);

        View[] views = {logoContainer, appName, create, subtitle, lblName, tilName, lblMobile, tilPhone, lblPass, tilPass, tilReferral, btnReg, loginContainer};
        long delay = 100;
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
                // The lambda captures the loop's own v, so each delayed task reveals the view it
                // was scheduled for.
                v.postDelayed(() -> {
                    v.setVisibility(View.VISIBLE);
                    v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.view_enter_anim));
                }, delay);
                delay += 100;
            }
        }
    }

    private void hideKeyboard() {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }


    /**
     * Single outlet for validation and network messages: a long Snackbar with a dark background.
     */
    public void barview(String message) {
        Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark)); //change the background of snackbar
        snackbar.show();
    }


    /**
     * Second step, reached only from a successful mobileCheck; it shows its own new progress
     * dialog.
     */
    private void registeration(JsonObject jsonObject) {
        setProgressDialog();

        if (NetworkCheck.isConnected(SignInActivity.this)) {
            Call<JsonObject> call = ApiClient.getClient().signIn(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Dismissed before any branching so the dialog also closes on a null body or a
                    // parse error.
                    progressDialog.dismiss();
                    try {
                        if (response.body() == null) {
                            barview("Something went wrong...!");
                        } else {
                            // Converts the Gson tree to org.json so getString can be used;
                            // getString throws JSONException when a key is missing, which ends in
                            // the catch below.
                            JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                            if (jsob.getString("status").equals("true")) {
                                Intent intent = new Intent(SignInActivity.this, Home.class);
                                // Saves the user fields in the same preferences file
                                // SplashActivity reads userid from, which lets later launches go
                                // straight to Home; notification_status starts at "0".
                                SharedPreferences.Editor editor = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE).edit();
                                editor.putString("mobile", jsob.getString("mobile"));
                                editor.putString("email", jsob.getString("email"));
                                editor.putString("userid", jsob.getString("user_id"));
                                editor.putString("user_name", jsob.getString("user_name"));
                                editor.putString("security_pin", jsob.getString("security_pin"));
                                editor.putString("notification_status", "0");
                                editor.apply();
                                startActivity(intent);
                                // Finishing removes the sign-up screen from the back stack, so
                                // back from Home does not return here.
                                finish();
                            } else {
                                barview(jsob.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        barview("Parsing error during registration");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    barview(t.getMessage());
                }
            });
        } else {
            // The dialog is shown before the connectivity check, so this branch must dismiss it as
            // well.
            progressDialog.dismiss();
            barview("Network not connected. Try again...!");
        }
    }


    /**
     * First step: asks the server about the mobile number before any account data is sent.
     */
    private void mobileCheck(JsonObject jsonObject) {
        setProgressDialog();

        if (NetworkCheck.isConnected(SignInActivity.this)) {
            Call<JsonObject> call = ApiClient.getClient().checkMobile(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body() == null) {
                            barview("Something went wrong...!");
                        } else {
                            JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                            // Only a "true" or "false" status is acted on; any other value closes
                            // the dialog and shows nothing.
                            if (jsob.getString("status").equals("true")) {
                                // This local object shadows the parameter; it is the full
                                // registration payload built from the s* fields.
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
                                jsonObject.addProperty("name", sName);
                                // Placeholder email built from the mobile number
                                jsonObject.addProperty("email", sMobile + "@gmail.com");
                                jsonObject.addProperty("mobile", sMobile);
                                jsonObject.addProperty("password", sPassword);
                                jsonObject.addProperty("security_pin", sPin);
                                // The form has no referral field, so no referral code is sent.
                                jsonObject.addProperty("referral_code", "");
                                registeration(jsonObject);
                            } else if (jsob.getString("status").equals("false")) {
                                barview(jsob.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        barview("Parsing error during mobile check");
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
     * Each call creates a new dialog and overwrites the field. When registeration runs from
     * mobileCheck's callback, the first dialog has already been dismissed and the field then
     * points to the second.
     */
    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(SignInActivity.this);
        progressDialog.show();
    }

    /**
     * Sends user_id "0". A "true" status stores and displays whatsapp_no; a "false" status shows
     * the server's msg. HTTP 500 shows internalserver, any other unsuccessful code shows error404,
     * and a transport failure shows serverError, all on a red background. Parse errors are only
     * logged.
     */
    public void apigetcontactdetails() {
        final JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", "0");
        Call<JsonObject> call1 = appApi.apigetcontactdetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            whatsnubr = jsob.getString("whatsapp_no");
                            textwhatsnbr.setText(whatsnubr);
                        } else {
                            Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(SignInActivity.this.getResources().getColor(R.color.red_dark)); //change the background of snackbar
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(SignInActivity.this.getResources().getColor(R.color.red_dark)); //change the background of snackbar
                    snackbar.show();
                } else {
                    Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(SignInActivity.this.getResources().getColor(R.color.red_dark)); //change the background of snackbar
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(relative_mlnistremtka_layout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(SignInActivity.this.getResources().getColor(R.color.red_dark)); //change the background of snackbar
                snackbar.show();
            }
        });
    }

    public void whatappcall(String whatsapp_no) {
        // The number is appended unencoded as the phone query parameter.
        String url = "https://api.whatsapp.com/send?phone=" + whatsapp_no;
        try {
            PackageManager pm = getPackageManager();
            // Used only as an installation check: it throws NameNotFoundException when the package
            // is absent. The intent below is a plain ACTION_VIEW of a web URL and is not bound to
            // that package.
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
