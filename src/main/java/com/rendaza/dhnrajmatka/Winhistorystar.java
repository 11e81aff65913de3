/*
 * Loads the user's winning bids from the backend and lists them in a RecyclerView. onCreate reads
 * the user id from preferences, wires the back button and pull-to-refresh, and fetches once. Each
 * fetch clears the shared list and posts app_key and user_id. On a "true" status it turns every
 * win_data entry into a WinningHistoryModel and sets a new adapter. The placeholder image shows
 * when the list ends up empty, the status is not "true", the body is missing or unparsable, or the
 * call fails.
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
import com.rendaza.dhnrajmatka.Adapter.WinningHistoryAdapter;
import com.rendaza.dhnrajmatka.Model.WinningHistoryModel;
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
 * The user's won bids from api-wining-history-data, newest first, each with the amount won; with
 * pull-to-refresh and a placeholder image when there are none.
 */
public class Winhistorystar extends BaseActivity {
    APPApi appApi;
    /**
     * Reused across refreshes and emptied at the start of every fetch.
     */
    ArrayList<WinningHistoryModel> winningHistoryModel = new ArrayList<>();
    ImageView mlnistremtkatvdata, mlnistremtkabackpagebtn;
    ProgressDialog pDialog;
    RecyclerView rvtransaction;
    SharedPreferences prefs;
    String userid;
    SwipeRefreshLayout swipeToRefresh;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_winhistorystar);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        rvtransaction = findViewById(R.id.rvtransaction);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        mlnistremtkatvdata = findViewById(R.id.mlnistremtkatvdata);
        rvtransaction.setLayoutManager(new LinearLayoutManager(this));
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        appApi = ApiClient.getClient();
        mlnistremtkabackpagebtn.setOnClickListener(v -> onBackPressed());
        swipeToRefresh.setOnRefreshListener(this::apiwininghistorydata);
        apiwininghistorydata();
    }

    private void apiwininghistorydata() {
        // The blocking dialog appears only when no swipe is in progress, since a swipe already
        // shows its own spinner. Both are set here and both are reset in each callback.
        if (!swipeToRefresh.isRefreshing()) {
            pDialog.show();
        }
        winningHistoryModel.clear();
        swipeToRefresh.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_key", AppConstent.APPKeyCode);
        jsonObject.addProperty("user_id", userid);
        Call<JsonObject> call1 = appApi.apiwininghistorydata(jsonObject);
        call1.enqueue(new Callback<JsonObject>() {
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                swipeToRefresh.setRefreshing(false);
                pDialog.dismiss();
                // A null body counts as failure, as an HTTP error does, and shows the placeholder.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            JSONArray jsonArray = jsob.getJSONArray("win_data");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                // Every field is read with getString, so one entry missing a key
                                // throws. That skips the adapter update and shows the placeholder.
                                winningHistoryModel.add(new WinningHistoryModel(jobj.getString("game_name"), jobj.getString("session"), jobj.getString("pana"), jobj.getString("digits"), jobj.getString("closedigits"), jobj.getString("points"), jobj.getString("bid_tx_id"), jobj.getString("wining_date"), jobj.getString("amount")));
                            }
                            // A "true" status with an empty win_data still shows the placeholder.
                            mlnistremtkatvdata.setVisibility(winningHistoryModel.isEmpty() ? View.VISIBLE : View.GONE);
                            rvtransaction.setAdapter(new WinningHistoryAdapter(Winhistorystar.this, winningHistoryModel));
                        } else {
                            mlnistremtkatvdata.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mlnistremtkatvdata.setVisibility(View.VISIBLE);
                    }
                } else {
                    mlnistremtkatvdata.setVisibility(View.VISIBLE);
                }
            }

            // On a network failure the list stays empty, but the adapter is not replaced.
            public void onFailure(Call<JsonObject> call, Throwable t) {
                swipeToRefresh.setRefreshing(false);
                pDialog.dismiss();
                mlnistremtkatvdata.setVisibility(View.VISIBLE);
            }
        });
    }
}
