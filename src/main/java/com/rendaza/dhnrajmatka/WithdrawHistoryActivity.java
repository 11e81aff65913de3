/*
 * Shows the user's withdrawal request history fetched from the server, with pull-to-refresh and a
 * no-data image. onCreate wires the views, reads the stored user id and starts the first load.
 * Each load, started from onCreate or by a swipe, clears the shared list and posts app_key and
 * user_id. In the Retrofit callback it then either fills the list and attaches a fresh
 * WithdrawTransactionAdapter, or shows the no-data image. The request method and its callback
 * share the list, the progress dialog and the swipe spinner.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.WithdrawTransactionAdapter;
import com.rendaza.dhnrajmatka.Model.WithdrawTransactionModel;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawHistoryActivity extends BaseActivity {
    APPApi appApi;
    /**
     * Reused across loads. The adapter built from it holds this same list, so clearing it empties
     * what is on screen.
     */
    ArrayList<WithdrawTransactionModel> withdrawTransactionModel = new ArrayList<>();
    ImageView mlnistremtkatvdata,mlnistremtkabackpagebtn;
    ProgressDialog pDialog;
    RecyclerView rvtransaction;
    SharedPreferences prefs;
    String userid;
    SwipeRefreshLayout swipeToRefresh;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_withdraw_history);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        rvtransaction = findViewById(R.id.rvtransaction);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        mlnistremtkatvdata = findViewById(R.id.mlnistremtkatvdata);
        rvtransaction.setLayoutManager(new LinearLayoutManager(this));
        pDialog = Utility.progressDialog(this);
        // Dismissed at once so no dialog is on screen until a load begins.
        pDialog.dismiss();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        // Null when nothing is stored under "userid".
        userid = prefs.getString("userid", null);
        appApi = ApiClient.getClient();
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                apiuserwithdrawtransactionhistory();
            }
        });
        apiuserwithdrawtransactionhistory();
    }



    private void apiuserwithdrawtransactionhistory() {
        // During a swipe the SwipeRefreshLayout spinner is already showing, so the dialog appears
        // only for loads not started by a swipe, such as the first one.
        if (!swipeToRefresh.isRefreshing()) {
            pDialog.show();
        }
        // The same list is reused across refreshes, and each response refills it from scratch. The
        // adapter showing it is told it was emptied.
        withdrawTransactionModel.clear();
        if (rvtransaction.getAdapter() != null) {
            rvtransaction.getAdapter().notifyDataSetChanged();
        }
        // Also turns on the spinner for loads not started by a swipe; onResponse and onFailure
        // turn off both indicators together.
        swipeToRefresh.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
        jsonObject.addProperty("user_id", userid);
        Call<JsonObject> call = appApi.apiuserwithdrawtransactionhistory(jsonObject);
        // enqueue runs the request in the background and delivers these callbacks on Android's
        // main thread, where the views are changed.
        call.enqueue(new Callback<JsonObject>() {
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                swipeToRefresh.setRefreshing(false);
                pDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The Gson body is serialized to text and reparsed with org.json so fields
                        // can be read with getString. The status field's text must be "true" for
                        // the entries to be read.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            JSONArray jsonArray = jsob.getJSONArray("withdrawdata");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                // Every listed key must be present in each entry, because
                                // getString throws JSONException on a missing key; that ends the
                                // loop in the catch block, which shows the no-data image.
                                withdrawTransactionModel.add(new WithdrawTransactionModel(jobj.getString("request_amount"), jobj.getString("request_number"), jobj.getString("request_status"), jobj.getString("payment_method"), jobj.getString("bank_name"), jobj.getString("branch_address"), jobj.getString("ac_holder_name"), jobj.getString("ac_number"), jobj.getString("ifsc_code"), jobj.getString("paytm_number"), jobj.getString("google_pay_number"), jobj.getString("phone_pay_number"), jobj.getString("remark"), jobj.getString("payment_receipt"), jobj.getString("insert_date")));
                            }
                            if (withdrawTransactionModel.isEmpty()) {
                                mlnistremtkatvdata.setVisibility(View.VISIBLE);
                            } else {
                                mlnistremtkatvdata.setVisibility(View.GONE);
                                // A new adapter is attached after each non-empty load. An empty
                                // result leaves any earlier adapter attached to the now-cleared
                                // list, so only the no-data image appears.
                                WithdrawTransactionAdapter adapter = new WithdrawTransactionAdapter(WithdrawHistoryActivity.this, withdrawTransactionModel);
                                rvtransaction.setAdapter(adapter);
                            }
                        } else {
                            mlnistremtkatvdata.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mlnistremtkatvdata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful HTTP status or a null body counts as no data, just as a
                    // status other than "true" does.
                    mlnistremtkatvdata.setVisibility(View.VISIBLE);
                }
            }

            // A network failure stops both indicators and shows the no-data image; the list stays
            // empty because it was cleared before the request.
            public void onFailure(Call<JsonObject> call, Throwable t) {
                swipeToRefresh.setRefreshing(false);
                pDialog.dismiss();
                mlnistremtkatvdata.setVisibility(View.VISIBLE);
            }
        });
    }
}
