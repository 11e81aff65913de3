/*
 * Lets the signed-in user send wallet points to another user chosen by a 10-digit mobile number.
 * Typing the tenth digit starts a server lookup, which stores the recipient's name and sets
 * checkuser. The next button then checks the fields in a fixed order and opens a confirmation
 * dialog only if that lookup found the user. Confirming posts the transfer with an optional note.
 * A successful transfer clears both fields and fetches the new balance, which is written to
 * Home.wallet_amt and the wallet label. The user id and the user's own mobile number are read from
 * shared preferences in onCreate.
 */
package com.rendaza.dhnrajmatka;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class TransferPoints extends BaseActivity{
    RelativeLayout mlnistremtkabacklayout;
    ImageView mlnistremtkabackpagebtn;
    TextView tvname,tvwallet;
    EditText edtphone1,edtpoints;
    APPApi appApi;
    ProgressDialog pDialog;
    SharedPreferences prefs;
     /**
      * userid and mobile are read from preferences in onCreate and are null when nothing is
      * stored. user_name is set only by a lookup that found the user, and the confirmation dialog
      * reads it.
      */
     String userid, mobile, user_name;
    AppCompatButton btnnext;
    /**
     * Lookup state for the number in edtphone1: 0 while no lookup of the number now typed has
     * answered, 1 when the server found the user, 2 when it answered with a status other than
     * "true". Only 1 lets btnnext open the confirmation.
     */
    int checkuser=0;
    /**
     * Request body kept across calls and filled by apiuserwalletbalance. The other requests build
     * a fresh local body each time; this one is reused, and addProperty writes the same two keys
     * again on each refresh.
     */
    JsonObject  internalObject1 = new JsonObject();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_points);
        edtphone1 = findViewById(R.id.edtphone1);
        edtpoints = findViewById(R.id.edtpoints);
        btnnext = findViewById(R.id.btnnext);
        tvwallet = findViewById(R.id.tvwallet);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        tvname = findViewById(R.id.tvname);
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        // The dialog is created and dismissed at once, so the lookup and refresh callbacks can
        // show and dismiss this one instance later.
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        appApi = ApiClient.getClient();
        prefs = this.getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
        userid = prefs.getString("userid",null);
        mobile = prefs.getString("mobile",null);
        // Shows the balance last stored in Home.wallet_amt. This screen refreshes it only after a
        // successful transfer.
        tvwallet.setText(Home.wallet_amt);
        edtphone1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit drops the last lookup's result. The lookup fires each time the text
                // length becomes exactly 10, for example on typing the tenth digit. Any other
                // length, including clearing the field, hides the name line.
                checkuser=0;
                if (editable.length() == 10){
                    apicheckuserfortransferamt(edtphone1.getText().toString().trim());
                }else {
                    tvname.setVisibility(View.GONE);
                }
            }
        });
        // Focuses the phone field and asks for the soft keyboard, so typing can start at once.
        edtphone1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtphone1, InputMethodManager.SHOW_IMPLICIT);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and only the first one that fails shows its red
                // snackbar: phone empty, phone shorter than 10, own number, points empty, points
                // under 100, then the lookup state.
                hideKeyboard();
                if (edtphone1.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.errorPhone, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else if (edtphone1.getText().toString().length() < 10) {
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.errorPhoneLength, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else if (edtphone1.getText().toString().trim().equals(mobile)) {
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, "You can't send point to your own account", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else if (edtpoints.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, "Enter points", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else if (Double.parseDouble(edtpoints.getText().toString()) < 100) {
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, "Minimum Points must be greater then 100", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else if (checkuser==1) {
                    confirmdailog(edtphone1.getText().toString().trim(),edtpoints.getText().toString().trim());

                } else {
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, "User Not Register", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }
        });
    }
    /**
     * Hides the soft keyboard using the window token of the view that currently has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * Builds an untitled, rounded dialog that shows user_name from the last lookup, the number and
     * the amount as passed in. The parameter mobile hides the field of the same name, so the
     * number sent is the recipient's. Confirm starts the transfer and closes the dialog without
     * waiting for the reply.
     */
    public void confirmdailog(final String mobile, final String amount) {
        final Dialog dialog = new Dialog(TransferPoints.this);
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialogconfirm, null,false);
        // The window background is made transparent so that only the rounded drawable set on the
        // view shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        v.setBackground(getResources().getDrawable(R.drawable.roundalert));
        // The Android framework requires window features to be requested before content is set, so
        // this call must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        // Looked up in the dialog's own layout. This local tvname is a separate view from the
        // activity's field of the same name.
        TextView tvname = dialog.findViewById(R.id.tvname);
        TextView btncancel = dialog.findViewById(R.id.btncancel);
        AppCompatButton btnconfirm = dialog.findViewById(R.id.btnconfirm);
        TextView tvamount = dialog.findViewById(R.id.tvamount);
        TextView tvmobile = dialog.findViewById(R.id.tvmobile);
        EditText edtnote = dialog.findViewById(R.id.edtnote);
        tvname.setText("You are sending to "+user_name);
        tvmobile.setText(mobile);
        tvamount.setText(amount +" Points");
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiusertransferwalletbalance(mobile,amount,edtnote.getText().toString().trim());
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Posts the app key and number. On status "true" it stores and shows the user name and sets
     * checkuser to 1. Any other status sets 2 and shows the server's msg in the same label. HTTP
     * errors, parse errors and network failures leave checkuser at the 0 set by the text watcher.
     */
    private void apicheckuserfortransferamt(String mobilenumber) {
        pDialog.show();
        JsonObject internalObject1 = new JsonObject();
        internalObject1.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject1.addProperty("mobile_no", mobilenumber);
        Call<JsonObject> call1 = appApi.apicheckuserfortransferamt(internalObject1);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson tree is written back to text and parsed again with org.json. A
                        // missing status, user_name or msg key throws JSONException, which the
                        // catch below handles by closing the dialog.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        pDialog.dismiss();
                        if (jsob.getString("status").equals("true")) {
                            user_name = jsob.getString("user_name");
                            tvname.setText(user_name);
                            checkuser=1;
                            tvname.setVisibility(View.VISIBLE);
                        } else {
                            checkuser=2;
                            tvname.setVisibility(View.VISIBLE);
                            // The server's reason is shown in the name line itself, so the label
                            // is made visible in both branches.
                            tvname.setText(jsob.getString("msg"));

                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
    /**
     * Posts the recipient number, the user's own id, the amount exactly as typed and the note. On
     * status "true" it shows the server message in green, clears both fields and refreshes the
     * balance. Otherwise it shows the message in a plain short snackbar.
     */
    private void apiusertransferwalletbalance(String mb,String amount,String note) {
        JsonObject internalObject1 = new JsonObject();
        internalObject1.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject1.addProperty("mobile_no", mb);
        internalObject1.addProperty("user_id", userid);
        internalObject1.addProperty("amount",amount );
        internalObject1.addProperty("transfer_note",note );
        Call<JsonObject> call1 = appApi.apiusertransferwalletbalance(internalObject1);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {
                            Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, object.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.green));
                            snackbar.show();
                            // Clearing the phone field triggers its text watcher: the length is
                            // now 0, so checkuser goes back to 0 and the name line is hidden. A
                            // second send therefore needs a new lookup.
                            edtphone1.getText().clear();
                            edtpoints.getText().clear();
                            apiuserwalletbalance();
                        } else {
                            Snackbar.make(mlnistremtkabacklayout, object.getString("msg"), Snackbar.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar.make(mlnistremtkabacklayout, "Internal server error", Snackbar.LENGTH_SHORT).show();
                } else {
                    pDialog.dismiss();
                    Snackbar.make(mlnistremtkabacklayout, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Snackbar.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends the app key and user id. On status "true" it copies wallet_amt into the static
     * Home.wallet_amt, the value onCreate displays, and shows it in the wallet label. Every
     * outcome closes the progress dialog. Any other status changes nothing on screen.
     */
    private void apiuserwalletbalance() {
        pDialog.dismiss();
        internalObject1.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject1.addProperty("user_id", userid);
        Call<JsonObject> call1 = appApi.apiuserwalletbalance(internalObject1);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {

                            pDialog.dismiss();
                                Home.wallet_amt = jsob.getString("wallet_amt");
                                tvwallet.setText(Home.wallet_amt);
                        }else {
                            pDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else  {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }
}
