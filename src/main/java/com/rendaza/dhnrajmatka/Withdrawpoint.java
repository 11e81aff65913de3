/*
 * Runs the withdrawal-request screen. onCreate binds the views and wires the listeners, then
 * starts four Retrofit calls whose callbacks fill shared fields such as min_amt, request_status,
 * the contact numbers and the payment lists. The user picks a method with the radio group, the
 * method rows or the spinner, which all write the same paymentmethod code, then types points and
 * presses Next. The Next handler checks those fields in a fixed order and, when all pass, hands
 * the method and points to the security-pin screen and closes this one. A Handler-driven ticker
 * changes its text every few seconds until the activity is destroyed.
 */
package com.rendaza.dhnrajmatka;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Model.WithdrawTransactionModel;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.LocaleManager;
import com.rendaza.dhnrajmatka.Utility.Utility;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit's enqueue delivers callbacks on the Android main thread, so the callbacks below can
 * touch views and fields directly.
 */
public class Withdrawpoint  extends BaseActivity {

    LinearLayout mlnistremtkabacklayout,lvgooglepay,lvpaytm,lvphonepe,lvbank;
    SharedPreferences prefs;
    String userid,withdraw_status,wallet_balance;
    ImageView mlnistremtkatvdata,tvgoogleadd,tvaddpaytm,tvaddphonepe,tvaddbank;
    ImageView mlnistremtkabackpagebtn;
    EditText edtpoints;
    AppCompatButton btnnext,btn_view_history;
    TextView tv_limit_info, tv_time_info;
    TextSwitcher ts_ticker;

    TextView tvwithdraw,tvwith,tvwallet;
    /**
     * Selected payment-method code, where "0" means nothing is chosen and blocks Next. The radio
     * group, the four method rows and the spinner all overwrite it, so whichever fired last wins.
     */
    String paymentmethod="0";
    Spinner paymentspin;
    String user_name;
    RecyclerView rvtransaction;
    ArrayList<WithdrawTransactionModel> withdrawTransactionModel=new ArrayList<>();
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Minimum withdrawable points from the payment-method response. It stays 0 until that response
     * arrives, so before then any non-empty amount of zero or more passes the minimum check.
     */
    int min_amt=0;
    TextView tvtexthint,tvgooglepaynumber,tvphonepenumber,tvbanknumber,tvpaytmnumber;
    /**
     * Three parallel lists filled from the same result array, where index i in each describes the
     * same entry. Index 0 is a placeholder inserted after the loop, so list positions match
     * spinner positions.
     */
    ArrayList<String> paymenttype=new ArrayList<>();
    ArrayList<String> paymentname=new ArrayList<>();
    ArrayList<String> paymentvalue=new ArrayList<>();

    RadioGroup rg_method;
    RadioButton rb_bank, rb_paytm, rb_googlepay, rb_phonepe;
    APPApi appApi;
    ProgressDialog pDialog;
    Locale locale;
    RelativeLayout rlwithdraw;
    /**
     * Holds last_request_status from the history call. It starts empty, so Next only reports a
     * pending request after that response stores "0".
     */
    String request_status = "";

    /**
     * The handler and runnable are kept as fields so onDestroy can remove the pending callback.
     */
    private Handler tickerHandler = new Handler();
    private Runnable tickerRunnable;
    /**
     * Pool from which the ticker picks a random display name. The ticker text is not built from
     * any server data.
     */
    private String[] tickerNames = {
            "Arshdeep", "Rahul", "Sandeep", "Priya", "Ankit", "Deepak", "Sunita", "Amit", "Suresh", "Ramesh",
            "Vikram", "Neha", "Pooja", "Kiran", "Mohit", "Sumit", "Ajay", "Vijay", "Anita", "Sunil",
            "Rajesh", "Kamlesh", "Manish", "Ravi", "Sonu", "Monu", "Gaurav", "Saurav", "Nitin", "Pankaj",
            "Abhishek", "Ritu", "Seema", "Geeta", "Babita", "Rekha", "Manoj", "Sanjay", "Vinod", "Ashok",
            "Jitendra", "Dharmendra", "Harish", "Om", "Ram", "Shyam", "Krishna", "Radha", "Meena", "Laxmi"
    };

    /**
     * Looks up the WhatsApp package first. getPackageInfo throws NameNotFoundException when the
     * package is absent, which lands in the catch and shows a toast instead of opening the link.
     * When the package is present, the send link with the number is opened through ACTION_VIEW.
     */
    public void whatappcall(String whatsapp_no) {
        String url = "https://api.whatsapp.com/send?phone=" + whatsapp_no;
        try {
            PackageManager pm = getPackageManager();
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void callsend(String mobilesend) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mobilesend));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting ACTION_CALL without CALL_PHONE granted would throw a SecurityException. So this
        // asks for the permission with request code 999 and returns without dialing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE}, 999);
            return;
        }
        startActivity(callIntent);
    }

    /**
     * Filled by apigetcontactdetails. The card click handlers read these fields at click time, so
     * they use whatever the latest response stored.
     */
    String mobile,mobile_1,whatsapp_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawfund);
        tvphonepenumber=findViewById(R.id.tvphonepenumber);
        tvaddphonepe=findViewById(R.id.tvaddphonepe);
        tvpaytmnumber=findViewById(R.id.tvpaytmnumber);
        tvaddpaytm=findViewById(R.id.tvaddpaytm);
        lvgooglepay=findViewById(R.id.lvgooglepay);
        lvpaytm=findViewById(R.id.lvpaytm);
        lvphonepe=findViewById(R.id.lvphonepe);
        lvbank=findViewById(R.id.lvbank);
        tvgooglepaynumber=findViewById(R.id.tvgooglepaynumber); tvgoogleadd=findViewById(R.id.tvgoogleadd);
        rvtransaction=findViewById(R.id.rvtransaction);
        tvbanknumber=findViewById(R.id.tvbanknumber); tvaddbank=findViewById(R.id.tvaddbank);
        tvtexthint=findViewById(R.id.tvtexthint);
        mlnistremtkatvdata=findViewById(R.id.mlnistremtkatvdata);
        paymentspin=findViewById(R.id.paymentspin);
        edtpoints=findViewById(R.id.edtpoints);
        mlnistremtkabackpagebtn=findViewById(R.id.mlnistremtkabackpagebtn);
        btnnext=findViewById(R.id.btnnext);
        rlwithdraw=findViewById(R.id.rlwithdraw);
                btn_view_history=findViewById(R.id.btn_view_history);
        tv_limit_info = findViewById(R.id.tv_limit_info);
        tv_time_info = findViewById(R.id.tv_time_info);
        ts_ticker = findViewById(R.id.ts_ticker);
        rg_method = findViewById(R.id.rg_method);
        rb_bank = findViewById(R.id.rb_bank);
        rb_paytm = findViewById(R.id.rb_paytm);
        rb_googlepay = findViewById(R.id.rb_googlepay);
        rb_phonepe = findViewById(R.id.rb_phonepe);

        // Resets all four buttons to the unselected look before styling the checked one, so only
        // one shows the gradient. The checked id also sets paymentmethod: 1 for bank and 2 to 4
        // for the others.
        rg_method.setOnCheckedChangeListener((group, checkedId) -> {
            rb_bank.setBackground(null); rb_bank.setTextColor(Color.BLACK);
            rb_paytm.setBackground(null); rb_paytm.setTextColor(Color.BLACK);
            rb_googlepay.setBackground(null); rb_googlepay.setTextColor(Color.BLACK);
            rb_phonepe.setBackground(null); rb_phonepe.setTextColor(Color.BLACK);

            if (checkedId == R.id.rb_bank) { rb_bank.setBackgroundResource(R.drawable.bg_gold_purple_gradient); rb_bank.setTextColor(Color.WHITE); paymentmethod = "1"; }
            else if (checkedId == R.id.rb_paytm) { rb_paytm.setBackgroundResource(R.drawable.bg_gold_purple_gradient); rb_paytm.setTextColor(Color.WHITE); paymentmethod = "2"; }
            else if (checkedId == R.id.rb_googlepay) { rb_googlepay.setBackgroundResource(R.drawable.bg_gold_purple_gradient); rb_googlepay.setTextColor(Color.WHITE); paymentmethod = "3"; }
            else if (checkedId == R.id.rb_phonepe) { rb_phonepe.setBackgroundResource(R.drawable.bg_gold_purple_gradient); rb_phonepe.setTextColor(Color.WHITE); paymentmethod = "4"; }
        });
        // Runs after the listener is registered, so the listener fires for this call: bank starts
        // highlighted and paymentmethod becomes "1".
        rg_method.check(R.id.rb_bank);

        // The factory builds the two TextViews the switcher alternates between. Single line with
        // end ellipsis keeps long ticker text from growing the row.
        ts_ticker.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(Withdrawpoint.this);
                tv.setTextSize(14);
                tv.setTextColor(Color.WHITE);
                tv.setTypeface(null, android.graphics.Typeface.BOLD);
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });
        ts_ticker.setInAnimation(this, R.anim.push_up_in);
        ts_ticker.setOutAnimation(this, R.anim.push_up_out);
        btn_view_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {      Intent intent = new Intent(Withdrawpoint.this, WithdrawHistoryActivity.class);
                startActivity(intent);}
        });
        mlnistremtkabacklayout=findViewById(R.id.mlnistremtkabacklayout);
        tvwithdraw=findViewById(R.id.tvwithdraw);
        tvwith=findViewById(R.id.tvwith);
        tvwallet=findViewById(R.id.tvwallet);
        // The dialog is created and dismissed at once. Only apiuserpaymentmethodlist shows it, and
        // each callback dismisses it.
        pDialog= Utility.progressDialog(this);
        pDialog.dismiss();
        appApi= ApiClient.getClient();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        withdraw_status = prefs.getString("withdraw_status", null);
        // Shows the balance held by the Home screen, or zero, until apigetprofile replaces it with
        // the server value.
        tvwallet.setText(Home.wallet_amt != null ? Home.wallet_amt : "\u20b90.00");
        locale = LocaleManager.getLocale(getResources());
        paymentspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position straight into paymenttype; this works because the
                // placeholder at index 0 keeps both lists aligned. Example: results with types "1"
                // and "3" give paymenttype ["0","1","3"], so position 2 sets paymentmethod to "3"
                // and position 0 sets "0".
                paymentmethod = paymenttype.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { onBackPressed(); }
        });
        // Focuses the amount field and asks for the soft keyboard so the user can type points
        // straight away.
        edtpoints.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtpoints, InputMethodManager.SHOW_IMPLICIT);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Checks run in this order and stop at the first failure: empty amount, amount
                // below min_amt, no method, pending request. Example with min_amt 500: "499.5" is
                // rejected, while "500" passes because only values strictly below the minimum
                // fail.
                if(edtpoints.getText().toString().isEmpty()) {
                    Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, "Enter points", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                    snackbar.show();
                }
                else if(Double.parseDouble(edtpoints.getText().toString())<min_amt) {
                    Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, "Minimum Points must be greater then "+min_amt, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                    snackbar.show();
                }
                else if(paymentmethod.equals("0")) {
                    Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, "Please select your payment method", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                    snackbar.show();
                }
                else if (request_status.equals("0")) {
                    Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, "your request is already pending.", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                    snackbar.show();
                }  else{

                    // Passes the method code and trimmed amount to the pin screen with screen "2",
                    // then finishes so Back does not return to this form.
                    Intent i=new Intent(Withdrawpoint.this, SecurityPin.class);
                    i.putExtra("paymentmethod",paymentmethod);
                    i.putExtra("point",edtpoints.getText().toString().trim());
                    i.putExtra("screen","2");
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.fadein,R.anim.fadeout);

                }
            }
        });

        // Each method row shows only its own indicator image and writes the matching code, using
        // the same codes as the radio group.
        lvbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvaddbank.setVisibility(View.VISIBLE);
                tvaddpaytm.setVisibility(View.GONE);
                tvaddphonepe.setVisibility(View.GONE);
                tvgoogleadd.setVisibility(View.GONE);
                paymentmethod = "1";
            }
        });
        lvgooglepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvaddbank.setVisibility(View.GONE);
                tvaddpaytm.setVisibility(View.GONE);
                tvaddphonepe.setVisibility(View.GONE);
                tvgoogleadd.setVisibility(View.VISIBLE);
                paymentmethod = "3";
            }
        });
        lvpaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentmethod = "2";
                tvaddbank.setVisibility(View.GONE);
                tvaddpaytm.setVisibility(View.VISIBLE);
                tvaddphonepe.setVisibility(View.GONE);
                tvgoogleadd.setVisibility(View.GONE);
            }
        });
        lvphonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentmethod = "4";
                tvaddbank.setVisibility(View.GONE);
                tvaddpaytm.setVisibility(View.GONE);
                tvaddphonepe.setVisibility(View.VISIBLE);
                tvgoogleadd.setVisibility(View.GONE);
            }
        });

        // These requests and the two after the card setup run concurrently and can finish in any
        // order. Each callback writes its own fields, so none waits on another's result.
        apigetprofile();
        apigetcontactdetails();

        final CardView rlmobile1 = findViewById(R.id.rlmobile1);
        rlmobile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callsend(mobile_1);
            }
        });
        final CardView rlwhatapp = findViewById(R.id.rlwhatapp);
        rlwhatapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatappcall(whatsapp_no);
            }
        });
        apiuserpaymentmethodlist();
        apiuserwithdrawtransactionhistory();
        startTicker();
    }

    /**
     * Posts a runnable that reschedules itself: the first text appears after 2000 ms, then a new
     * one every 5000 ms on the main thread.
     */
    private void startTicker() {
        tickerRunnable = new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                int index = random.nextInt(tickerNames.length);
                // nextInt(47001) yields 0 to 47000, so amounts run from 3000 to 50000. Example:
                // 9500 plus 3000 gives 12500, which the en-IN currency formatter with no fraction
                // digits renders as ₹12,500.
                int amount = random.nextInt(47001) + 3000;
                NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
                formatter.setMaximumFractionDigits(0);
                String amountStr = formatter.format(amount);
                // Both the name and the amount are random picks, so the line reflects no real
                // transaction.
                if (ts_ticker != null) { ts_ticker.setText(tickerNames[index] + " successfully withdrawn " + amountStr); }

                // Posting this same runnable again keeps the loop going until removeCallbacks runs
                // in onDestroy.
                tickerHandler.postDelayed(this, 5000);
            }
        };
        tickerHandler.postDelayed(tickerRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the reposting loop. Otherwise it would keep running
        // and touching this destroyed activity's views.
        if (tickerHandler != null && tickerRunnable != null) {
            tickerHandler.removeCallbacks(tickerRunnable);
        }
    }

    private void hideKeyboard() {
        // getCurrentFocus is null when no view has focus. There is then no window token to hide
        // the keyboard from, so nothing happens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Posts app_key and user_id. On success it shows the user's name in the ticker and the
     * formatted wallet balance.
     */
    private void apigetprofile() {
        JsonObject internalObject=new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call = appApi.apigetprofile(internalObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if(response.isSuccessful()) {
                    try {
                        // The Gson body is serialized back to text and reparsed with org.json, so
                        // a missing key raises a JSONException, which is only logged.
                        JSONObject jsob=new JSONObject(new Gson().toJson(response.body()));
                        String status = jsob.getString("status");
                        if (status.equals("true")) {
                            JSONArray jsonArray=jsob.getJSONArray("profile");
                            // Each profile entry overwrites user_name and wallet_balance, so with
                            // several entries the last one is shown.
                            for(int j=0;j<jsonArray.length();j++) {
                                JSONObject jobj=jsonArray.getJSONObject(j);
                                user_name=jobj.getString("user_name");
                                wallet_balance=jobj.getString("wallet_balance");
                                if (ts_ticker != null) {
                                    ts_ticker.setText("Welcome " + user_name + "! Request your withdrawal securely below.");
                                }
                                try {
                                    // Formats with the device's default locale. Example: "1234.5"
                                    // becomes ₹1,234.5 under an English locale. A non-numeric
                                    // balance falls to the catch and is shown raw after the rupee
                                    // sign.
                                    float balVal = Float.parseFloat(wallet_balance);
                                    tvwallet.setText("\u20b9" + NumberFormat.getInstance().format(balVal)); // Format locale based
                                } catch (NumberFormatException e) {
                                    tvwallet.setText("\u20b9" + wallet_balance);
                                }
                            }
                        } else {
                            Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==500) {
                Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                snackbar.show();
            } else {
                Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                snackbar.show();
            }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                snackbar.show();
            }
        });
    }


    /**
     * Fetches the WhatsApp and phone numbers used by the contact cards. A failure shows a snackbar
     * and leaves the stored numbers unchanged.
     */
    public void apigetcontactdetails() {
        JsonObject internalObject=new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call = appApi.apigetcontactdetails(internalObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if(response.isSuccessful()) {
                    try {
                        JSONObject jsob=new JSONObject(new Gson().toJson(response.body()));
                        String status = jsob.getString("status");
                        if (status.equals("true")) {
                            // Read in order with getString, so a missing mobile_1 throws after
                            // whatsapp_no is already updated, and the rest is skipped.
                            whatsapp_no = jsob.getString("whatsapp_no");
                            mobile_1 = jsob.getString("mobile_1");
                        } else {
                            Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==500) {
                    Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                    snackbar.show();
                } else {
                    Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                Snackbar snackbar=Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                snackbar.show();
            }
        });
    }

    private void apiuserpaymentmethodlist() {
        // Clears the three lists before the request, so a repeated call rebuilds them instead of
        // appending to old entries.
        pDialog.show();
        paymentname.clear();
        paymenttype.clear();
        paymentvalue.clear();

        JsonObject internalObject=new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call = appApi.apiuserpaymentmethodlist(internalObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if(response.isSuccessful()) {
                    try {
                        JSONArray jsonArray=null;
                        JSONObject jsob=new JSONObject(new Gson().toJson(response.body()));
                        try {
                            // A non-numeric min_amt falls back to 0. A missing key instead throws
                            // a JSONException, which leaves min_amt at its previous value and
                            // skips the rest of this block.
                            min_amt = Integer.parseInt(jsob.getString("min_amt"));
                        } catch (NumberFormatException e) {
                            min_amt = 0;
                        }
                        if (tv_limit_info != null) {
                            // Only the minimum comes from the server; the maximum shown is fixed
                            // text.
                            tv_limit_info.setText("Min: \u20b9" + min_amt + " | Max: \u20b9250000");
                        }
                        if (swipeToRefresh != null) swipeToRefresh.setRefreshing(false);
                        jsonArray = jsob.getJSONArray("result");
                        // An empty result shows the hint text. Method rows stay as the layout set
                        // them unless a matching name appears in the loop below.
                        if (jsonArray.length() == 0) {
                            tvtexthint.setVisibility(View.VISIBLE);
                        } else {
                            tvtexthint.setVisibility(View.GONE);
                        }
                        // Rows are made visible only by an exact name match. An entry whose name
                        // differs in spelling or case still goes into the spinner lists but shows
                        // no row.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jobject = jsonArray.getJSONObject(j);
                            if (jobject.getString("name").equals("PayTM")) {
                                lvpaytm.setVisibility(View.VISIBLE);
                                tvpaytmnumber.setText(jobject.getString("value"));
                            }
                            if (jobject.getString("name").equals("PayTM")) {
                                lvpaytm.setVisibility(View.VISIBLE);
                                tvpaytmnumber.setText(jobject.getString("value"));
                            }
                            if (jobject.getString("name").equals("Google Pay")) {
                                lvgooglepay.setVisibility(View.VISIBLE);
                                tvgooglepaynumber.setText(jobject.getString("value"));
                            }
                            if (jobject.getString("name").equals("PhonePe")) {
                                lvphonepe.setVisibility(View.VISIBLE);
                                tvphonepenumber.setText(jobject.getString("value"));
                            }
                            if (jobject.getString("name").equals("Account number")) {
                                lvbank.setVisibility(View.VISIBLE);
                                tvbanknumber.setText(jobject.getString("value"));
                            }

                            paymentname.add(jobject.getString("name")+" ( "+jobject.getString("value")+" )");
                            paymenttype.add(jobject.getString("type"));
                            paymentvalue.add(jobject.getString("value"));
                        }
                        // Inserting at index 0 after the loop shifts every entry down by one. This
                        // gives position 0 the "0" code that Next rejects, plus a select-method
                        // prompt.
                        paymenttype.add(0,"0");
                        paymentname.add(0, String.valueOf(getResources().getText(R.string.SelectPaymentMethod)));
                        paymentvalue.add(0,"nothing");
                        ArrayAdapter<String> spinArray = new ArrayAdapter<String>(Withdrawpoint.this, R.layout.spiner_row1, paymentname) {
                            @Override
                            public boolean isEnabled(int position) {
                                if(position == 0) return false; // first item disabled
                                return true;
                            }
                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                if(position == 0) tv.setTextColor(Color.GRAY); // disabled color
                                else tv.setTextColor(Color.BLACK);
                                return view;
                            }
                        };
                        spinArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        paymentspin.setAdapter(spinArray);
                    } catch (JSONException e) {
                        if (swipeToRefresh != null) swipeToRefresh.setRefreshing(false);
                        e.printStackTrace();
                    }
                } else if(response.code()==500) {
                    if (swipeToRefresh != null) swipeToRefresh.setRefreshing(false);
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                    snackbar.show();
                } else {
                    if (swipeToRefresh != null) swipeToRefresh.setRefreshing(false);
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (swipeToRefresh != null) swipeToRefresh.setRefreshing(false);
                Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));// change Snackbar's background color;
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Reads only last_request_status and the open and close times from the history response.
     */
    private void apiuserwithdrawtransactionhistory() {
        JsonObject internalObject=new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);

        Call<JsonObject> call = appApi.apiuserwithdrawtransactionhistory(internalObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsob=new JSONObject(new Gson().toJson(response.body()));
                        // Stored for the pending check in the Next handler. Example: a response
                        // with "0" makes Next show the already-pending message instead of opening
                        // the pin screen.
                        request_status = jsob.getString("last_request_status");

                        String withdraw_open_time = jsob.getString("withdraw_open_time");
                        String withdraw_close_time = jsob.getString("withdraw_close_time");
                        if (tv_time_info != null) {
                            // Shows the withdrawal window as the open time, an en dash, then the
                            // close time.
                            tv_time_info.setText(withdraw_open_time + " \u2013 " + withdraw_close_time);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) { }
        });
    }

}
