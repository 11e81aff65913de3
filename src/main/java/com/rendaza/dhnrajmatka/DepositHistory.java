/*
 * Lists the user's fund requests, fetched from the wallet transaction history endpoint. An
 * empty-state view stays visible until at least one request is parsed. onCreate binds the views,
 * reads the user id from shared preferences, adds MainOutFragment into the mainlay container and
 * starts the fetch. The callback fills depositRequestModels from the reply's fund_request_history
 * array and sets a new adapter over it; errors are shown in a snackbar.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.DepositRequestAdapter;
import com.rendaza.dhnrajmatka.Fragment.MainOutFragment;
import com.rendaza.dhnrajmatka.Model.DepositRequestModel;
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

/**
 * The user's fund requests with their status (from the wallet history's "fund_request_history")
 * and, below them, the wallet's outgoing entries (MainOutFragment).
 */
public class DepositHistory extends BaseActivity {
    LinearLayout mlnistremtkabacklayout;
    ImageView mlnistremtkabackpagebtn, mlnistremtkatvrequestview;
    RecyclerView rvfundhistory;
    /**
     * Cleared at the start of each fetch and filled only by the success callback.
     */
    ArrayList<DepositRequestModel> depositRequestModels = new ArrayList<>();
    APPApi appApi;
    ProgressDialog pDialog;
    SharedPreferences prefs;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_history_app);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        mlnistremtkatvrequestview = findViewById(R.id.mlnistremtkatvrequestview);
        rvfundhistory = findViewById(R.id.rvfundhistory);
        rvfundhistory.setLayoutManager(new LinearLayoutManager(this));
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        appApi = ApiClient.getClient();
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Added only on first creation. After a recreation the fragment manager restores its own
        // copy, so adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mainlay, new MainOutFragment()).commit();
        }
        // Runs on every onCreate, including after recreation, so the list is fetched afresh each
        // time.
        apiwallettransactionhistory();
    }

    private void apiwallettransactionhistory() {
        pDialog.show();
        depositRequestModels.clear();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        appApi.apiwallettransactionhistory(internalObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                // The empty-state view is shown first in every outcome and hidden only once at
                // least one request is parsed.
                mlnistremtkatvrequestview.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // A status other than "true" shows no message; only the empty view
                        // remains.
                        if (jsob.getString("status").equals("true")) {
                            // A missing array, or any missing key in an entry, throws. The adapter
                            // is then never set, the rows added so far are not shown and the empty
                            // view stays.
                            JSONArray jsonArray = jsob.getJSONArray("fund_request_history");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                depositRequestModels.add(new DepositRequestModel(jobj.getString("fund_request_id"), jobj.getString("request_amount"),
                                        jobj.getString("request_number"), jobj.getString("request_status"), jobj.getString("insert_date")));
                            }
                            if (!depositRequestModels.isEmpty()) {
                                mlnistremtkatvrequestview.setVisibility(View.GONE);
                            }
                            // The adapter is set even for an empty list, replacing any earlier
                            // one.
                            rvfundhistory.setAdapter(new DepositRequestAdapter(DepositHistory.this, depositRequestModels));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A 500 gets the internal-server text; every other non-2xx code gets the
                    // error404 text.
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, response.code() == 500 ? R.string.internalserver : R.string.error404, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                // On a network or conversion failure the empty view stays shown, with the server
                // error in the snackbar.
                mlnistremtkatvrequestview.setVisibility(View.VISIBLE);
                Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }
}
