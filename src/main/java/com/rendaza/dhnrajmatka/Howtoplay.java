/*
 * Shows play instructions fetched from the server. onCreate wires the views and back button, then
 * apihowtoplay posts the app key through Retrofit and, on a true status, renders the returned HTML
 * in the WebView and shows the video link as text. The fields howtoplaycontent and video_link are
 * shared between the response callback and the link's click handler, so a tap on the link fires an
 * ACTION_VIEW intent only after a response has filled video_link. Every response and failure path
 * dismisses the progress dialog. Every outcome except a JSON parse error also shows a red Snackbar
 * on the back layout.
 */
package com.rendaza.dhnrajmatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Howtoplay extends BaseActivity {
    WebView tvjobcontent1;
    APPApi appApi;
    ProgressDialog pDialog;
    SharedPreferences prefs;
    String userid;
    TextView tvlink;
    ImageView mlnistremtkabackpagebtn;
    RelativeLayout mlnistremtkabacklayout;
    /**
     * Both start empty and are replaced by each content element the response holds. The click
     * handler tests video_link for emptiness, not null, which this initial value makes valid.
     */
    String howtoplaycontent = "";
    String video_link = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_app_toplay);
        tvjobcontent1 = findViewById(R.id.tvjobcontent1);
        tvlink = findViewById(R.id.tvlink);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        appApi = ApiClient.getClient();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whatever link the last response set; until a response sets one, video_link
                // is still the empty string and a tap opens nothing.
                if (!video_link.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video_link)));
                }
            }
        });
        // Called last, so the dialog, Retrofit client and views assigned above all exist before
        // the request is enqueued and its callback can touch them.
        apihowtoplay();
    }

    private void apihowtoplay() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        Call<JsonObject> call1 = appApi.apihowtoplay(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson tree is written back to text so org.json can read it. A null
                        // body becomes the text null, and the JSONObject constructor rejects that
                        // with a JSONException, which lands in the catch below.
                        String result = new Gson().toJson(response.body());
                        JSONObject jsob = new JSONObject(result);
                        pDialog.dismiss();
                        // status is compared as a string, so a JSON boolean true also matches,
                        // because getString turns it into the text "true".
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();
                            JSONArray jsonArray = jsob.getJSONArray("content");
                            // Each element overwrites the same two fields and reloads the WebView,
                            // so with three elements only the third one's content and link remain.
                            // An empty array leaves the page blank and the link empty.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                howtoplaycontent = jobj.getString("how_to_play_content");
                                video_link = jobj.getString("video_link");
                                // The content is rendered as HTML markup decoded as UTF-8, not
                                // shown as plain text.
                                tvjobcontent1.loadDataWithBaseURL(null, howtoplaycontent, "text/html", "utf-8", null);
                                tvlink.setText(video_link);
                            }
                        } else {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar
                                    .make(mlnistremtkabacklayout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }

                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar
                        .make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
