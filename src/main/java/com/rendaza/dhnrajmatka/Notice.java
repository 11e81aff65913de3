/*
 * Fetches notices from the server once on creation and lists them, and offers a floating button
 * that opens a WhatsApp chat. apigetnotice posts the app key through Retrofit and converts the
 * reply to an org.json object. On status "true" it fills noticeModel, attaches a new NoticeAdapter
 * and overwrites mobile_no, which whatappcall later reads. Every outcome dismisses the progress
 * dialog: success, another status, HTTP error, network failure or a JSON error. Each failure shows
 * a red snackbar except the JSON error, which is only logged.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.NoticeAdapter;
import com.rendaza.dhnrajmatka.Model.NoticeModel;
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

public class Notice extends BaseActivity {

    ImageView mlnistremtkabackpagebtn;
    RecyclerView rvfundhistory;
    APPApi appApi;
    String userid, mobile_no;
    /**
     * Filled only by apigetnotice; the adapter is given this same list.
     */
    ArrayList<NoticeModel> noticeModel = new ArrayList<>();
    ProgressDialog pDialog;
    SharedPreferences prefs;
    FloatingActionButton fabwhatapp;
    RelativeLayout mlnistremtkabacklayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        mlnistremtkabackpagebtn =findViewById(R.id.mlnistremtkabackpagebtn);
        fabwhatapp =findViewById(R.id.fabwhatapp);
        mlnistremtkabacklayout =findViewById(R.id.mlnistremtkabacklayout);
        rvfundhistory =findViewById(R.id.rvfundhistory);
        rvfundhistory.setHasFixedSize(true);
        rvfundhistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Dismissed at once so the dialog stays hidden until apigetnotice calls show().
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        appApi=ApiClient.getClient();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        // With no stored number this starts as an empty string, so until a response supplies one,
        // the link built in whatappcall ends in "phone=" with nothing after it.
        mobile_no = prefs.getString("whatappnumber", "");

        apigetnotice();

        fabwhatapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatappcall();
            }
        });

        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    public void whatappcall() {
        // mobile_no starts as the number the dashboard stored, and a successful notice response
        // with status "true" replaces it.
        String url = "https://api.whatsapp.com/send?phone=" + mobile_no;
        try {
            PackageManager pm = getPackageManager();
            // getPackageInfo throws NameNotFoundException when WhatsApp is absent, which leads to
            // the toast. Otherwise the chat link is opened through ACTION_VIEW.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void apigetnotice() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        // The request body carries only the app key; no user id is sent.
        internalObject.addProperty("app_key",AppConstent.APPKeyCode);
        Call<JsonObject> call1 = appApi.apigetnotice(internalObject);
        // enqueue runs the call in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, which is why they can touch views directly.
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JSONObject jsob;
                    try {
                        // The Gson body is re-serialized and parsed by org.json so getString can
                        // be used. Any missing key, such as "status", "notices", "mobile_no" or a
                        // notice field, throws JSONException and skips straight to the catch, so
                        // no adapter is set.
                        jsob = new JSONObject(new Gson().toJson(response.body()));
                        pDialog.dismiss();
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();
                            JSONArray jsonArray = jsob.getJSONArray("notices");
                            mobile_no= jsob.getString("mobile_no");
                            // Each notice maps four strings in order: title, message, notice date
                            // and insert date. An empty array still attaches an adapter, which
                            // simply has no rows.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                noticeModel.add(new NoticeModel(jobj.getString("notice_title"),
                                        jobj.getString("notice_msg"),
                                        jobj.getString("notice_date"),
                                        jobj.getString("insert_date")));
                            }
                            NoticeAdapter noticeAdapter = new NoticeAdapter(Notice.this, noticeModel);
                            rvfundhistory.setAdapter(noticeAdapter);

                        } else {
                            pDialog.dismiss();
                            // The server's own "msg" text is shown. If that key is missing,
                            // getString throws and the catch only logs.
                            Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, jsob.getString("msg"), Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }

                    }catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    // Only 500 gets its own message. Any other non-2xx code, for example 401 or
                    // 403, shows the error404 text.
                    switch (response.code()) {
                        case 500:
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                            break;
                        default:
                            pDialog.dismiss();
                            Snackbar snackbar1 = Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_SHORT);
                            View snackBarView1 = snackbar1.getView();
                            snackBarView1.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar1.show();
                            break;
                    }
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when no HTTP response arrives at all, such as no network or a timeout,
                // or when the body cannot be converted.
                Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
