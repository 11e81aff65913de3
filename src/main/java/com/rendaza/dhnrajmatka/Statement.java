/*
 * Shows the stored user's transaction statement for a date range. onCreate fills the two date
 * fields with today and the day 30 days earlier, wires two date-picker dialogs that rewrite those
 * fields, and loads once at start; the Next button and a swipe refresh load again. apigetstatement
 * reads the fields as they stand, posts them with the stored user id and app key, and on a good
 * reply rebuilds transactionModels and attaches a fresh TransactAdapter; otherwise it shows
 * mlnistremtkatvdata, a red snackbar, or both. The text of the two fields is the only link between
 * the pickers and the request, so it must stay in yyyy-MM-dd form.
 */
package com.rendaza.dhnrajmatka;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.TransactAdapter;
import com.rendaza.dhnrajmatka.Model.TransactionModel;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Statement extends AppCompatActivity {

    /**
     * mlnistremtkatvdata is made visible when a load yields no rows, a non-true status or a parse
     * error, and hidden once rows arrive; mlnistremtkabackpagebtn acts as the back button.
     */
    ImageView mlnistremtkatvdata,mlnistremtkabackpagebtn;
    APPApi appApi;
    /**
     * Created in onCreate and dismissed at once, so it starts hidden; apigetstatement shows it
     * only when the swipe spinner is not running, and every callback branch dismisses it.
     */
    ProgressDialog pDialog;
    SharedPreferences prefs;
    /**
     * Read once in onCreate; null if the preference was never stored, and Gson then puts a JSON
     * null into the request body.
     */
    String userid;
    RelativeLayout mlnistremtkabacklayout;
    RecyclerView rvfundhistory;
    TextView edtdob,edtdob1;
    AppCompatButton btnnext;
    DatePicker datePicker,datePicker1;
    Button btndatepicker;
    Button btndatepicker1;
    /**
     * Scratch values shared by both pickers; each picker overwrites them from its own field before
     * seeding its dialog, so they carry nothing from one call to the next.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    /**
     * Reused for every request; addProperty replaces the same four keys each time, so the body
     * holds only the latest values.
     */
    JsonObject internalObject = new JsonObject();
    /**
     * Backing list for TransactAdapter; each new adapter is handed this same instance, so clearing
     * it and notifying the adapter empties the screen.
     */
    ArrayList<TransactionModel> transactionModels = new ArrayList<>();
    SwipeRefreshLayout swipeToRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        edtdob=findViewById(R.id.edtdob);
        edtdob1=findViewById(R.id.edtdob1);
        btnnext=findViewById(R.id.btnnext);
        rvfundhistory=findViewById(R.id.rvfundhistory);
        swipeToRefresh=findViewById(R.id.swipeToRefresh);
        mlnistremtkatvdata=findViewById(R.id.mlnistremtkatvdata);
        mlnistremtkabacklayout=findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn=findViewById(R.id.mlnistremtkabackpagebtn);
        rvfundhistory.setHasFixedSize(true);
        rvfundhistory.setLayoutManager(new LinearLayoutManager(Statement.this,LinearLayoutManager.VERTICAL, false));
        pDialog=Utility.progressDialog(this);
        pDialog.dismiss();
        // The file name must match the one the user id was saved under, or userid reads as null.
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        appApi = ApiClient.getClient();

        Calendar calendar = Calendar.getInstance();
        // Gives zero-padded yyyy-MM-dd, the form both pickers split on '-' and that is sent as
        // date_from and date_to.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String     formattedDateTo = df.format(calendar.getTime());

        // The same Calendar moves back 30 days after the end date is formatted; Calendar.add rolls
        // across month and year ends, so day 10 of a month lands in the previous month.
        calendar.add(Calendar.DATE, -30);
        String   formattedDateFrom = df.format(calendar.getTime());

        edtdob.setText(formattedDateFrom);
        edtdob1.setText(formattedDateTo);
        edtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datepicker();
            }
        });

        edtdob1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datepicker1();
            }
        });
        // Reloads with whatever the two date fields hold at the moment of the tap.
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transactionModels.clear();
                apigetstatement();
            }
        });

        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // A swipe starts the layout's own spinner, so apigetstatement skips the progress dialog
        // and the callbacks turn the spinner off.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                apigetstatement();
            }
        });

        // First load, with the default 30-day range.
        apigetstatement();
    }

    /**
     * Opens a picker dialog seeded from edtdob and writes the chosen date back into edtdob;
     * nothing is fetched until Next or a refresh.
     */
    private void datepicker() {

        Dialog listDialog = new Dialog(Statement.this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.datepickerdailog, null, false);
        // The transparent window background lets the rounded drawable set on the view give the
        // dialog its shape.
        listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        v.setBackground(getResources().getDrawable(R.drawable.roundalert));
        // Window features must be requested before content is added, so this runs before
        // setContentView below.
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        datePicker = v.findViewById(R.id.datePicker1);
        btndatepicker = v.findViewById(R.id.btndatepicker);

        // Parses the field's yyyy-MM-dd text; text without three '-' separated parts throws
        // NoSuchElementException and a non-numeric part throws NumberFormatException, and neither
        // is caught here.
        if (!edtdob.getText().toString().isEmpty() && !edtdob.getText().toString().equals("")) {

            String dob = edtdob.getText().toString().intern();
            //splitting the date string (yyyy-mm-dd)
            StringTokenizer tokens = new StringTokenizer(dob, "-");
            year = Integer.parseInt(tokens.nextToken());
            //parsing month and day
            month = Integer.parseInt(tokens.nextToken());
            day = Integer.parseInt(tokens.nextToken());
            // DatePicker months are zero-based, so month 3 from the text becomes 2.
            datePicker.updateDate(year, month - 1, day);
        } else {
            // The month argument is zero-based, as Calendar's month constants are.
            datePicker.updateDate(2004, Calendar.JUNE, 22);

        }
        // Caps the selection at the current moment, so a future date cannot be picked.
        datePicker.setMaxDate(System.currentTimeMillis());


        btndatepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getMonth is zero-based, hence the +1; single digits get a leading zero, so 7
                // becomes "07" and the text keeps the yyyy-MM-dd form the tokenizer reads back.
                // These local month and day shadow the fields.
                int m = (datePicker.getMonth() + 1);
                int d = datePicker.getDayOfMonth();
                String month = (m < 10 ? ("0") : ("")) + m;
                String day = (d < 10 ? ("0") : ("")) + d;
                edtdob.setText((datePicker.getYear()) + "-" +
                        month + "-" + day);
                listDialog.dismiss();
            }
        });

        listDialog.setContentView(v);
        // Cancelling the dialog leaves edtdob unchanged.
        listDialog.setCancelable(true);

        listDialog.show();
    }

    /**
     * Same flow as datepicker, but bound to edtdob1, the end date, through its own datePicker1 and
     * btndatepicker1; both inflate the same layout, so the view ids match.
     */
    private void datepicker1() {

        Dialog listDialog = new Dialog(Statement.this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.datepickerdailog, null, false);
        listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        v.setBackground(getResources().getDrawable(R.drawable.roundalert));
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        datePicker1 = v.findViewById(R.id.datePicker1);
        btndatepicker1 = v.findViewById(R.id.btndatepicker);

        if (!edtdob1.getText().toString().isEmpty() && !edtdob1.getText().toString().equals("")) {

            String dob = edtdob1.getText().toString().intern();
            //splitting the date string (yyyy-mm-dd)
            StringTokenizer tokens = new StringTokenizer(dob, "-");
            year = Integer.parseInt(tokens.nextToken());
            //parsing month and day
            month = Integer.parseInt(tokens.nextToken());
            day = Integer.parseInt(tokens.nextToken());
            datePicker1.updateDate(year, month - 1, day);
        } else {
            // Fallback when edtdob1 is empty, the same as in the start-date picker.
            datePicker1.updateDate(2004, Calendar.JUNE, 22);

        }
        datePicker1.setMaxDate(System.currentTimeMillis());




        btndatepicker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int m = (datePicker1.getMonth() + 1);
                int d = datePicker1.getDayOfMonth();
                String month = (m < 10 ? ("0") : ("")) + m;
                String day = (d < 10 ? ("0") : ("")) + d;
                // Writes the padded end date; the request picks it up only on the next load.
                edtdob1.setText((datePicker1.getYear()) + "-" +
                        month + "-" + day);

                listDialog.dismiss();
            }
        });

        listDialog.setContentView(v);
        listDialog.setCancelable(true);

        listDialog.show();
    }

    /**
     * Builds the request from the current date fields and the stored user id, sends it
     * asynchronously, and rebuilds the list from transaction_history; Retrofit delivers the
     * callbacks on the main thread, where all UI updates happen.
     */
    private void apigetstatement() {
        // During a swipe refresh the layout already shows a spinner, so the modal dialog appears
        // only for button and first loads.
        if (!swipeToRefresh.isRefreshing()){

           pDialog.show();
        }

        // Rows are appended below, so the old list is emptied first to keep repeated loads from
        // duplicating entries. The adapter showing it is told, so it shows no rows that are gone.
        transactionModels.clear();
        if (rvfundhistory.getAdapter() != null) {
            rvfundhistory.getAdapter().notifyDataSetChanged();
        }
        internalObject.addProperty("user_id",userid);
        internalObject.addProperty("date_from",edtdob.getText().toString());
        internalObject.addProperty("date_to",edtdob1.getText().toString());
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        Call<JsonObject> call1 = appApi.apigetstatement(internalObject);

        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Stops the swipe spinner for every kind of response, before branching.
                swipeToRefresh.setRefreshing(false);

                if (response.isSuccessful()) {
                    try {
                        // Turns the Gson tree into a string and parses it with org.json; a null
                        // body becomes "null", which JSONObject rejects with a JSONException that
                        // is handled below.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));

                        // Only the exact string "true" counts as success; any other status leads
                        // to the error snackbar with the server's msg.
                        if (jsob.getString("status").equals("true")) {

                            JSONArray jsonArray = jsob.getJSONArray("transaction_history");
                            if (jsonArray.length() > 0) {

                                mlnistremtkatvdata.setVisibility(View.GONE);
                                // Each entry must carry all eight keys; a missing key throws
                                // JSONException and jumps to the catch, leaving the rows added so
                                // far in the list with no new adapter set.
                                for (int j = 0; j < jsonArray.length(); j++) {

                                    JSONObject jobj = jsonArray.getJSONObject(j);

                                    transactionModels.add(new TransactionModel(
                                            jobj.getString("transaction_id"),
                                            jobj.getString("amount"),
                                            jobj.getString("transaction_type"),
                                            jobj.getString("transaction_note"),
                                            jobj.getString("transfer_note"),
                                            jobj.getString("amount_status"),
                                            jobj.getString("insert_date"),
                                            jobj.getString("tx_request_number")));
                                }
                                // A new adapter over the same list replaces the old one on each
                                // load.
                                TransactAdapter transactionAdapter = new TransactAdapter(Statement.this, transactionModels);
                                rvfundhistory.setAdapter(transactionAdapter);
                            } else {
                                // An empty array shows the no-data image; the list was already
                                // cleared, so no stale rows remain.
                                mlnistremtkatvdata.setVisibility(View.VISIBLE);

                            }
                            pDialog.dismiss();
                        } else {
                            mlnistremtkatvdata.setVisibility(View.VISIBLE);
                            pDialog.dismiss();
                            // If msg is absent, getString throws and the catch shows the no-data
                            // image instead of a snackbar.
                            Snackbar snackbar = Snackbar .make(mlnistremtkabacklayout,jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }

                    } catch (JSONException e) {
                        mlnistremtkatvdata.setVisibility(View.VISIBLE);
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                }else  if (response.code() == 500) {

                    pDialog.dismiss();

                    Snackbar snackbar = Snackbar .make(mlnistremtkabacklayout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
                else {

                    pDialog.dismiss();

                    Snackbar snackbar = Snackbar .make(mlnistremtkabacklayout,R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                swipeToRefresh.setRefreshing(false);
                Snackbar snackbar = Snackbar .make(mlnistremtkabacklayout,R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
