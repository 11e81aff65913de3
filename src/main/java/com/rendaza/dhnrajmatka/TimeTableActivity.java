/*
 * Lists the game time table. It posts the app key, stored user id and player id to the dashboard
 * endpoint, then turns each entry of the result array into a HomeModel row for TimeTableAdapter.
 * The first load runs in onCreate; a swipe refresh sends the same request through its own
 * callback, which empties homeModel before refilling it. Both paths share homeModel, pDialog and
 * prefs, and each success attaches a new adapter over the shared list. Replies that are not
 * successful, and failed calls, show a red snackbar on mlnistremtkabacklayout with a message
 * chosen by status code.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.TimeTableAdapter;
import com.rendaza.dhnrajmatka.Model.HomeModel;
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

public class TimeTableActivity extends AppCompatActivity {

    ImageView mlnistremtkabackpagebtn;
    RecyclerView rvfundhistory;
    /**
     * Shared by both loads; only the refresh path clears it, and each new adapter wraps this same
     * instance.
     */
    ArrayList<HomeModel> homeModel = new ArrayList<>();
    TimeTableAdapter homeAdapter;
    /**
     * Built in onCreate and dismissed in every callback branch of the first load.
     */
    ProgressDialog pDialog;
    APPApi appApi;
    SharedPreferences prefs;
    SwipeRefreshLayout swipeToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        pDialog=Utility.progressDialog(this);

        appApi = ApiClient.getClient();

        mlnistremtkabackpagebtn=findViewById(R.id.mlnistremtkabackpagebtn);
        rvfundhistory=findViewById(R.id.rvfundhistory);
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rvfundhistory.setHasFixedSize(true);
        swipeToRefresh=findViewById(R.id.swipeToRefresh);
        rvfundhistory.setLayoutManager(new LinearLayoutManager(TimeTableActivity.this,LinearLayoutManager.VERTICAL, false));
        // Read here and again on each refresh, so a refresh picks up ids stored after the activity
        // opened.
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        // A null id from prefs goes into the body as a JSON null.
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key",AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", prefs.getString("userid",null));
        internalObject.addProperty("player_id", prefs.getString("player_id",null));

        Call<JsonObject> call1 = appApi.apigetdashboarddata(internalObject);

        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Same parsing as the refresh callback below; both must be changed together when
                // the reply format changes.
                if (response.isSuccessful()) {

                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));

                        // Only the exact string "true" counts as success; any other status just
                        // closes the dialog, with no message.
                        if (jsob.getString("status").equals("true")) {

                            swipeToRefresh.setRefreshing(false);


                            JSONArray mainjsonArray = jsob.getJSONArray("result");
                            // Each of the ten keys must be present; a missing one throws
                            // JSONException into the catch, leaving the rows parsed so far in
                            // homeModel with no adapter set.
                            for (int j = 0; j < mainjsonArray.length(); j++) {

                                JSONObject jobject = mainjsonArray.getJSONObject(j);

                                homeModel.add(new HomeModel(jobject.getString("game_id"),jobject.getString("game_name"), jobject.getString("game_name_hindi"), jobject.getString("open_time"), jobject.getString("close_time"),
                                        jobject.getString("msg"),jobject.getString("msg_status"), jobject.getString("open_result"), jobject.getString("close_result"),jobject.getString("web_chart_url")));

                            }

                            // The adapter is attached only after the whole array has parsed.
                            homeAdapter = new TimeTableAdapter(TimeTableActivity.this, homeModel);
                            rvfundhistory.setAdapter(homeAdapter);
                            pDialog.dismiss();
                        } else {
                            pDialog.dismiss();


                        }

                    } catch (JSONException e) {
                        swipeToRefresh.setRefreshing(false);
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } else {
                    swipeToRefresh.setRefreshing(false);
                    if (response.code() == 500) {

                        pDialog.dismiss();

                        Snackbar snackbar = Snackbar.make(findViewById(R.id.mlnistremtkabacklayout), R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {

                        pDialog.dismiss();

                        Snackbar snackbar = Snackbar.make(findViewById(R.id.mlnistremtkabacklayout), R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                swipeToRefresh.setRefreshing(false);
                Snackbar snackbar = Snackbar .make(findViewById(R.id.mlnistremtkabacklayout),R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });

        // Builds the same request again inline and reads the ids from prefs afresh for each
        // refresh.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner on until one of the callbacks turns it off.
                swipeToRefresh.setRefreshing(true);
                JsonObject internalObject = new JsonObject();
                internalObject.addProperty("app_key",AppConstent.APPKeyCode);
                internalObject.addProperty("user_id", prefs.getString("userid",null));
                internalObject.addProperty("player_id", prefs.getString("player_id",null));

                Call<JsonObject> call1 = appApi.apigetdashboarddata(internalObject);

                call1.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (response.isSuccessful()) {

                            try {
                                JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));

                                if (jsob.getString("status").equals("true")) {

                                    swipeToRefresh.setRefreshing(false);


                                    JSONArray mainjsonArray = jsob.getJSONArray("result");
                                    // Cleared after the array is read but before parsing, so
                                    // repeated refreshes don't stack duplicates; if result is
                                    // missing, getJSONArray throws first and the old rows stay.
                                    homeModel.clear();
                                    for (int j = 0; j < mainjsonArray.length(); j++) {

                                        JSONObject jobject = mainjsonArray.getJSONObject(j);

                                        homeModel.add(new HomeModel(jobject.getString("game_id"),jobject.getString("game_name"), jobject.getString("game_name_hindi"), jobject.getString("open_time"), jobject.getString("close_time"),
                                                jobject.getString("msg"),jobject.getString("msg_status"), jobject.getString("open_result"), jobject.getString("close_result"),jobject.getString("web_chart_url")));

                                    }

                                    // A fresh adapter over the refilled list replaces the previous
                                    // one.
                                    homeAdapter = new TimeTableAdapter(TimeTableActivity.this, homeModel);
                                    rvfundhistory.setAdapter(homeAdapter);
                                    pDialog.dismiss();
                                } else {
                                    // A non-true status ends the spinner and the dialog without
                                    // any message.
                                    swipeToRefresh.setRefreshing(false);
                                    pDialog.dismiss();


                                }

                            } catch (JSONException e) {
                                swipeToRefresh.setRefreshing(false);
                                pDialog.dismiss();
                                e.printStackTrace();
                            }

                        } else {
                            // The spinner stops before the status-code snackbar, as in the first
                            // load.
                            swipeToRefresh.setRefreshing(false);
                            if (response.code() == 500) {

                                pDialog.dismiss();

                                Snackbar snackbar = Snackbar.make(findViewById(R.id.mlnistremtkabacklayout), R.string.internalserver, Snackbar.LENGTH_LONG);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                snackbar.show();
                            } else {

                                pDialog.dismiss();

                                Snackbar snackbar = Snackbar.make(findViewById(R.id.mlnistremtkabacklayout), R.string.error404, Snackbar.LENGTH_LONG);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                snackbar.show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        swipeToRefresh.setRefreshing(false);
                        Snackbar snackbar = Snackbar .make(findViewById(R.id.mlnistremtkabacklayout),R.string.serverError, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                        pDialog.dismiss();
                    }
                });
                // Runs right after enqueue, before any reply arrives, so during a refresh only the
                // swipe spinner shows progress.
                pDialog.dismiss();
            }
        });
    }

}
