/*
 * Lists notifications fetched from the server and fetches them again on pull-to-refresh.
 * apigetnotification empties notificationModels, shows the progress dialog and posts the app key.
 * On status "true" it hides the empty-state view, rebuilds the list from the notices array and
 * attaches a new NoticationAdapter. Otherwise it shows the empty-state view and the server's
 * message. HTTP errors and network failures show a red snackbar, and every path dismisses the
 * progress dialog.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.NoticationAdapter;
import com.rendaza.dhnrajmatka.Model.NotificationModel;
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

public class Notification extends BaseActivity {

    ImageView mlnistremtkatvdata,mlnistremtkabackpagebtn;
    RecyclerView rvfundhistory;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shared between apigetnotification and the adapter it creates; emptied at the start of each
     * request.
     */
    ArrayList<NotificationModel> notificationModels=new ArrayList<>();
    String userid,back ="";
    RelativeLayout mlnistremtkabacklayout;
    APPApi appApi;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        // getStringExtra returns null when the caller passed no "back" extra, replacing the ""
        // default.
        back = getIntent().getStringExtra("back");
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        appApi = ApiClient.getClient();
        mlnistremtkatvdata =findViewById(R.id.mlnistremtkatvdata);
        mlnistremtkabacklayout =findViewById(R.id.mlnistremtkabacklayout);
        rvfundhistory =findViewById(R.id.rvfundhistory);
        rvfundhistory.setHasFixedSize(true);
        rvfundhistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        SharedPreferences prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        pDialog = Utility.progressDialog(this);
        // Hidden at once so the dialog shows only while a request is running.
        pDialog.dismiss();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setRefreshing(false);
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                apigetnotification();
                // The pull spinner is turned off as soon as the request is queued, so the progress
                // dialog is what shows the wait.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        apigetnotification();
    }

    public void apigetnotification() {
        // Clearing first makes a refresh replace the old rows rather than append. For example, 3
        // rows followed by a refresh that returns 2 notices leaves 2.
        notificationModels.clear();
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key" , AppConstent.APPKeyCode);
        Call<JsonObject> call1 = appApi.apigetnotification(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JSONObject jsob;
                    try {
                        // If the body lacks "status", "notices" or an item key, JSONException
                        // jumps to the catch. That path only logs: no snackbar appears and the
                        // empty-state view keeps its previous visibility.
                        jsob = new JSONObject(new Gson().toJson(response.body()));
                        pDialog.dismiss();
                        if (jsob.getString("status").equals("true")) {
                            // Hidden whenever the status is "true", even if the notices array is
                            // empty.
                            mlnistremtkatvdata.setVisibility(View.GONE);
                            JSONArray jsonArray = jsob.getJSONArray("notices");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                // Each item keeps only its "msg" and "insert_date" strings.
                                notificationModels.add(new NotificationModel(jobj.getString("msg"),
                                        jobj.getString("insert_date")));
                            }
                            NoticationAdapter noticeAdapter = new NoticationAdapter(Notification.this, notificationModels);
                            rvfundhistory.setAdapter(noticeAdapter);

                        } else {
                            // Shown together with the server's "msg" text whenever the status is
                            // anything other than "true".
                            mlnistremtkatvdata.setVisibility(View.VISIBLE);
                            Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, jsob.getString("msg"), Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }
                    }catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar1 = Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_SHORT);
                    View snackBarView1 = snackbar1.getView();
                    snackBarView1.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar1.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when no HTTP response arrives at all, such as no network or a timeout.
                // The list was already cleared, and the empty-state view is not changed here.
                Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
