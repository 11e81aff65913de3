/*
 * Loads the stored user's wallet transaction history from the API and lists the entries of the
 * response's "out_history" array in a vertical RecyclerView. onCreateView binds the views, reads
 * the user id from shared preferences and starts the first request, and pulling to refresh sends
 * the same request again. apiwallettransactionhistory and its Retrofit callback share the
 * transactionModels list with the TransactAdapter they create: the list is cleared before each
 * request and refilled when a reply arrives. Failed calls stop the refresh spinner and, while the
 * fragment is still attached to an activity, show a red Snackbar on the back layout.
 */
package com.rendaza.dhnrajmatka.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.TransactAdapter;
import com.rendaza.dhnrajmatka.Model.TransactionModel;
import com.rendaza.dhnrajmatka.R;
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

public class MainOutFragment extends Fragment {

    /**
     * Backing list for the rows. The same object is passed to every TransactAdapter built here, so
     * clearing or filling it changes what the attached adapter shows.
     */
    ArrayList<TransactionModel> transactionModels = new ArrayList<>();
    RecyclerView rvtransaction;
    RelativeLayout mlnistremtkabacklayout;
    ImageView mlnistremtkatvdata;
    /**
     * Built in onCreateView. The code here only ever calls dismiss on it, never show.
     */
    ProgressDialog pDialog;
    SwipeRefreshLayout mSwipeRefreshLayout;
    SharedPreferences prefs;
    /**
     * Null when the preferences hold no "userid" entry. In that case Gson's addProperty adds it to
     * the request body as a JSON null.
     */
    String userid;
    APPApi appApi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_all, container, false);

        mlnistremtkabacklayout = viewRoot.findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkatvdata = viewRoot.findViewById(R.id.mlnistremtkatvdata);
        rvtransaction = viewRoot.findViewById(R.id.rvtransaction);
        rvtransaction.setHasFixedSize(true);
        rvtransaction.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSwipeRefreshLayout = viewRoot.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Dismissed straight after it is created, so no progress dialog stays on screen while the
        // first request runs.
        pDialog = Utility.progressDialog(getActivity());
        pDialog.dismiss();

        // The user id must already be saved under "userid" in this private preferences file when
        // the fragment opens. It is read only here, so a later change is picked up only when the
        // view is created again.
        prefs = getActivity().getSharedPreferences("MilnGMMEsNSharePrfs", Context.MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        appApi = ApiClient.getClient();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off only inside the request callbacks, once the request
                // has an answer or has failed.
                mSwipeRefreshLayout.setRefreshing(true);
                apiwallettransactionhistory();
                // Runs right after the request is enqueued, not after it completes.
                pDialog.dismiss();
            }
        });
        // Loads the list each time the view is created, without waiting for a pull.
        apiwallettransactionhistory();

        return viewRoot;
    }

    /**
     * Posts the app key and user id and handles the reply asynchronously. Retrofit on Android runs
     * the callback on the main thread, which is why the callback can touch views directly.
     */
    private void apiwallettransactionhistory() {
        pDialog.dismiss();
        // The list is emptied before the request goes out, and the attached adapter is told. A
        // failed or non-"true" response therefore leaves it empty, while the old adapter stays
        // attached.
        transactionModels.clear();
        if (rvtransaction.getAdapter() != null) {
            rvtransaction.getAdapter().notifyDataSetChanged();
        }
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("app_key", AppConstent.APPKeyCode);
        jsonObj.addProperty("user_id", userid);
        Call<JsonObject> call = appApi.apiwallettransactionhistory(jsonObj);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is written back to text so org.json can read it. A null
                        // body becomes the text "null", which the JSONObject constructor rejects
                        // with a JSONException that the catch below handles.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Status is compared as the exact string "true". Any other value adds no
                        // rows, so the list stays empty from the clear above.
                        if (jsob.getString("status").equals("true")) {
                            // Only this branch touches the empty-state image, and it only hides
                            // it.
                            mlnistremtkatvdata.setVisibility(View.GONE);
                            JSONArray jsonArray = jsob.getJSONArray("out_history");
                            // Each entry must carry all eight keys, because getString throws on a
                            // missing one. That ends the loop in the catch below, leaving the rows
                            // added so far in the list with no new adapter set. For example, three
                            // complete entries in "out_history" give three rows.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                transactionModels.add(new TransactionModel(jobj.getString("transaction_id"), jobj.getString("amount"), jobj.getString("transaction_type"),
                                        jobj.getString("transaction_note"), jobj.getString("transfer_note"), jobj.getString("amount_status"),
                                        jobj.getString("insert_date"), jobj.getString("tx_request_number")));
                            }
                            // A new adapter is set on every "true" reply, even when the array is
                            // empty, and it wraps the shared list.
                            TransactAdapter transactionAdapter = new TransactAdapter(getActivity(), transactionModels);
                            rvtransaction.setAdapter(transactionAdapter);
                        } else {
                            pDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    pDialog.dismiss();
                    // The spinner and dialog are reset before this check, so they are updated even
                    // when the fragment is detached and the Snackbar is skipped.
                    if (getActivity() == null) return;
                    final Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getActivity().getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    pDialog.dismiss();
                    if (getActivity() == null) return;
                    final Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getActivity().getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            // Runs when no HTTP response is obtained, such as on a network error or a body that
            // cannot be converted. The list stays empty from the clear.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (getActivity() == null) return;
                final Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getActivity().getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }

}
