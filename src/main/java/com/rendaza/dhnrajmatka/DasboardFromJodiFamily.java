/*
 * Stages bets on two-digit values for one game and sends them to the server. On Next, the typed
 * value and points expand into three-digit panas when the "id" extra is "19", or into a jodi
 * family otherwise. The result is checked against the bid limits fetched at start and against the
 * wallet, then merged into bitformModel, after which finalizeBulkAddition recomputes the staged
 * total, the shown wallet and the list. Submit opens a confirmation dialog whose Confirm sends one
 * request per pana type in "19" mode, or a single request otherwise. Each accepted request removes
 * only its own rows and points, and Home opens once nothing is left staged.
 */
package com.rendaza.dhnrajmatka;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Adapter.Bit1Adapter;
import com.rendaza.dhnrajmatka.Adapter.BitMilnGMMEsAdapter;
import com.rendaza.dhnrajmatka.Model.BitformModel;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing BitMilnGMMEsAdapter.OnPriceChaged lets the screen's list adapter report a row
 * deletion through changeItemCount.
 */
public class DasboardFromJodiFamily extends BaseActivity implements BitMilnGMMEsAdapter.OnPriceChaged {

    TextView edtdate,tvtite;
    AutoCompleteTextView auto_complete_text_view;
    Button  btnsubmit;
    RelativeLayout mlnistremtkabacklayout,rlbtn,rlsession;
    ImageView mlnistremtkabackpagebtn;
    RadioButton radiofemale, radiomale;
    RadioGroup rg;
    RecyclerView rvadd;
    AppCompatButton btnnext;
    Spinner spinnerSession;
    EditText edtcode;
    BitMilnGMMEsAdapter bitFormAdapter ;
    Bit1Adapter bitForm1Adapter ;
    TextView tvwallet;
    /**
     * Holds "00" through "99", filled in onCreate; it backs the dropdown and is also the whitelist
     * that Next checks the typed value against.
     */
    ArrayList<String> jodis = new ArrayList<>();
    ProgressDialog pDialog;
    APPApi appApi ;
    SharedPreferences prefs;
    /**
     * selectlist "19" switches the screen to two-digit panel mode; session is "1" for Open and "2"
     * for Close and matters only in that mode.
     */
    String userid, selectlist ="0" , gametitle = "", game_status = "", session = "";
    int selectedValueId = 0;
    /**
     * wallet_amt is the server wallet as text and bitbalance the sum of staged points, so the
     * shown wallet is wallet_amt minus bitbalance; both are parsed as int wherever they are used.
     */
    String wallet_amt = "0" , new_date = "",bitbalance = "0";
    /**
     * totalamount is recomputed on each Next as wallet minus staged points, the room left for new
     * bets.
     */
    int max_bid_amount = 0,min_bid_amount = 0,totalamount = 0;
    String gameid = "";
    String selectedItem = "";

    /**
     * The staged rows; the screen list, the dialog list and the totals are all derived from this
     * list, and rows are matched by digits plus session.
     */
    ArrayList<BitformModel> bitformModel = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dasboard_from_pana_family);

        edtdate = findViewById(R.id.edtdate);
        rlbtn = findViewById(R.id.rlbtn);
        rlsession = findViewById(R.id.rl4); // Initialize it
        auto_complete_text_view = findViewById(R.id.auto_complete_text_view);
        
        // The length filter caps typing at two characters, matching the exact length Next demands.
        if (auto_complete_text_view != null) {
            // Add filters to ensure max 2 digits
            auto_complete_text_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            
            // Show dropdown on click (when input box is clicked)
            auto_complete_text_view.setOnClickListener(v -> {
                v.post(() -> {
                    // showDropDown needs a view attached to a window, so the popup is skipped
                    // while the activity is finishing or before a window token exists; posting
                    // defers the call until the current event has finished.
                    if (auto_complete_text_view != null && !isFinishing() && auto_complete_text_view.getWindowToken() != null) {
                        try {
                            auto_complete_text_view.showDropDown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            });

            // Also show dropdown on focus change (just in case)
            auto_complete_text_view.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.post(() -> {
                        if (auto_complete_text_view != null && !isFinishing() && auto_complete_text_view.getWindowToken() != null) {
                            try {
                                auto_complete_text_view.showDropDown();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
        edtcode = findViewById(R.id.edtcode);
        tvtite = findViewById(R.id.tvtite);
        btnsubmit = findViewById(R.id.text3);
        tvwallet = findViewById(R.id.tvwallet);
        spinnerSession = findViewById(R.id.spinner_session);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        btnnext = findViewById(R.id.btnnext);
        rg = findViewById(R.id.radioGroup1);
        radiofemale = findViewById(R.id.radiofemale);
        radiomale = findViewById(R.id.radiomale);
        rvadd = findViewById(R.id.rvadd);
        rvadd.setHasFixedSize(true);
        rvadd.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        
        // The progress dialog is kept hidden here and shown only around the server calls.
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        appApi = ApiClient.getClient();
        
        Intent intent = getIntent();
        // All four values come from the launching Intent and are null when an extra is absent.
        gametitle = intent.getStringExtra("title");
        gameid = intent.getStringExtra("gameid");
        selectlist = intent.getStringExtra("id");
        game_status = intent.getStringExtra("game_status");
        
        // Any other selectlist, null included, falls to Jodi Family mode because the test is
        // "19".equals.
        if ("19".equals(selectlist)) {
            if (rlsession != null) rlsession.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                    R.array.open_close_array, android.R.layout.simple_spinner_item);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerSession.setAdapter(adapter2);

            // With game_status "2" the spinner starts on its second entry, and the branch below
            // also disables Open.
            if ("2".equals(game_status)) {
                spinnerSession.setSelection(1);
            }

            // Picking a session in the spinner checks the matching radio button, which in turn
            // updates session through the group listener. While Open is disabled, Close is checked.
            spinnerSession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selected = parent.getItemAtPosition(position).toString();
                    if ("Open".equals(selected) && radiomale.isEnabled()) {
                        radiomale.setChecked(true);
                    } else {
                        radiofemale.setChecked(true);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            
            // session is set directly because the RadioGroup listener is attached only after these
            // setChecked calls, so they never reach it. With game_status "2", Open is disabled and
            // only Close can be picked.
            if ("2".equals(game_status)) {
                session = "2";
                radiomale.setEnabled(false);
                radiofemale.setChecked(true);
            } else {
                session = "1";
                radiomale.setChecked(true);
            }
            
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedRadioButton = group.findViewById(checkedId);
                    if (checkedRadioButton == null) return;
                    selectedValueId = rg.getCheckedRadioButtonId();
                    if (selectedValueId == radiomale.getId()) {
                        session = "1";
                    } else {
                        session = "2";
                    }
                }
            });
            
            tvtite.setText("Two Digit Panel");
            TextView tvOpen = findViewById(R.id.tvopen);
            if (tvOpen != null) tvOpen.setText("Choose Digit");
            auto_complete_text_view.setHint("Enter Digit");
        } else {
            if (rlsession != null) rlsession.setVisibility(View.GONE);
            tvtite.setText("Jodi Family");
            TextView tvOpen = findViewById(R.id.tvopen);
            if (tvOpen != null) tvOpen.setText("Choose Jodi");
            auto_complete_text_view.setHint("Enter Jodi");
        }

        // Populate jodis with all 2-digit numbers from 00 to 99
        for (int i = 0; i <= 99; i++) {
            jodis.add(String.format("%02d", i));
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, jodis);

        auto_complete_text_view.setAdapter(adapter);
        // Suggestions appear after a single typed character.
        auto_complete_text_view.setThreshold(1);
        auto_complete_text_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = parent.getItemAtPosition(position).toString();
            }
        });

        // Starts the request that fills the bid limits, the date and the wallet; until it answers,
        // min and max stay 0, so Next rejects every positive points value.
        apigetcurrentdate();
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnsubmit.setVisibility(View.VISIBLE);

                // Safety check for amounts
                int wal = 0;
                // Unreadable wallet or staged totals count as 0 rather than throwing.
                try { wal = Integer.parseInt(wallet_amt); } catch (Exception e) {}
                int bit = 0;
                try { bit = Integer.parseInt(bitbalance); } catch (Exception e) {}
                // For example, a wallet of 1000 with 80 points staged leaves 920 for new rows.
                totalamount = wal - bit;

                String digitStr = auto_complete_text_view.getText().toString().trim();
                String pointsStr = edtcode.getText().toString().trim();

                // The checks run in order and only the first failure is shown; "7" fails the
                // length check and "a1" fails the jodis lookup.
                if (digitStr.isEmpty()) {
                    showError("Enter digit");
                } else if (digitStr.length() != 2) {
                    showError("Please enter exactly 2 digits");
                } else if (!jodis.contains(digitStr)) {
                    showError("Please enter valid Jodi");
                } else if (pointsStr.isEmpty()) {
                    showError("Enter points");
                } else {
                    int points = 0;
                    // Points that fail to parse become 0 and then face the range check like any
                    // other value.
                    try { points = Integer.parseInt(pointsStr); } catch (Exception e) {}

                    // Both limits are inclusive: with limits 10 and 1000, the values 10 and 1000
                    // pass while 9 fails.
                    if (points >= min_bid_amount && points <= max_bid_amount) {
                        List<String> bulkJodis;
                        if ("19".equals(selectlist)) {
                            bulkJodis = generateTwoDigitPana(digitStr);
                        } else {
                            bulkJodis = generateJodiFamily(digitStr);
                        }

                        if (bulkJodis.isEmpty()) {
                            showError("No valid entries found");
                        } else {
                            // Every generated value costs the full points: "12" gives 8 jodis in
                            // Jodi Family mode, so 10 points need 80, and 10 panas in panel mode,
                            // needing 100.
                            int totalNeeded = bulkJodis.size() * points;
                            if (totalNeeded > totalamount) {
                                showError("Insufficient wallet points");
                            } else {
                                // Each value merges into the staged list, replacing the points of
                                // a row with the same digits and session instead of adding a
                                // second row.
                                for (String p : bulkJodis) {
                                    addBulkBitForm(p, pointsStr);
                                }
                                // Totals and the list are rebuilt once after the loop rather than
                                // once per value.
                                finalizeBulkAddition();
                                // Inputs clear only after a successful add, so a rejected entry
                                // stays in place for editing.
                                auto_complete_text_view.getText().clear();
                                edtcode.getText().clear();
                            }
                        }
                    } else {
                        showError("Minimum bid points " + min_bid_amount + " and Maximum bid points " + max_bid_amount);
                    }
                }
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing staged, Submit does nothing.
                if (bitformModel.size() != 0) {
                    confirmdailog();
                }
            }
        });
    }
    /**
     * Shows the staged bets with count, total and wallet before and after, and sends them only on
     * Confirm; Cancel leaves everything staged.
     */
    public void confirmdailog() {
        Dialog dialog = new Dialog(DasboardFromJodiFamily.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialogbidsubmit, null, false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        v.setBackground(getResources().getDrawable(R.drawable.roundalertblack));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);

        TextView tvtotalbids = dialog.findViewById(R.id.tvtotalbids);
        TextView tvtotalbidsamount = dialog.findViewById(R.id.tvtotalbidsamount);
        TextView tvwalletbefore = dialog.findViewById(R.id.tvwalletbefore);
        TextView tvwalletafter = dialog.findViewById(R.id.tvwalletafter);
        RecyclerView rvlist = dialog.findViewById(R.id.rvlist);

        tvtotalbids.setText(String.valueOf(bitformModel.size()));
        tvtotalbidsamount.setText(bitbalance);
        tvwalletbefore.setText(wallet_amt);
        // tvwallet already shows wallet_amt minus the staged total, which is why its text serves
        // as the wallet after.
        if (tvwallet != null) tvwalletafter.setText(tvwallet.getText().toString());
        rvlist.setHasFixedSize(true);
        rvlist.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        AppCompatButton btncancel = dialog.findViewById(R.id.btncancel);
        AppCompatButton btnconfirm = dialog.findViewById(R.id.btnconfirm);
        TextView tvgamename = dialog.findViewById(R.id.tvgamename);

        tvgamename.setText(gametitle);

        bitForm1Adapter = new Bit1Adapter(DasboardFromJodiFamily.this, bitformModel, "1");
        // Rows deleted in the dialog leave the staged list too; the screen's list and totals follow.
        bitForm1Adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                finalizeBulkAddition();
            }
        });
        rvlist.setAdapter(bitForm1Adapter);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the requests go out; the progress dialog covers them
                // instead.
                dialog.dismiss();
                if ("19".equals(selectlist)) {
                    // Rows are grouped by pana type, so staging "112" and "123" sends two
                    // requests, one Double Pana and one Single Pana; HashMap iteration gives the
                    // requests no fixed order.
                    Map<String, List<BitformModel>> groups = new HashMap<>();
                    for (BitformModel model : bitformModel) {
                        String type = getPanaType(model.getDigits());
                        if (!groups.containsKey(type)) {
                            groups.put(type, new ArrayList<>());
                        }
                        groups.get(type).add(model);
                    }

                    for (Map.Entry<String, List<BitformModel>> entry : groups.entrySet()) {
                        String panaType = entry.getKey();
                        List<BitformModel> groupBids = entry.getValue();
                        JsonArray array = new JsonArray();
                        long groupTotal = 0;
                        // The group's session field ends up as the last row's session, since sess
                        // is overwritten for each row.
                        String sess = "";
                        for (BitformModel m : groupBids) {
                            JsonObject jo = new JsonObject();
                            sess = m.getSession();
                            jo.addProperty("session", m.getSession());
                            jo.addProperty("digits", m.getDigits());
                            jo.addProperty("closedigits", m.getDigitsclose());
                            jo.addProperty("points", m.getPoints());
                            array.add(jo);
                            // groupTotal sums only this group's points, with unreadable ones
                            // counting as 0, and becomes totalbit so a success subtracts just this
                            // group.
                            try { groupTotal += Long.parseLong(m.getPoints()); } catch (Exception e) {}
                        }
                        JsonObject mainObj = new JsonObject();
                        mainObj.addProperty("user_id", userid);
                        mainObj.addProperty("Gamename", gametitle);
                        mainObj.addProperty("totalbit", String.valueOf(groupTotal));
                        mainObj.addProperty("gameid", gameid);
                        mainObj.addProperty("pana", panaType);
                        mainObj.addProperty("bid_date", new_date);
                        mainObj.addProperty("session", sess);
                        mainObj.add("result", array);
                        apisubmitbid(mainObj, groupBids);
                    }
                } else {
                    JsonArray array = new JsonArray();
                    for (BitformModel m : bitformModel) {
                        JsonObject jo = new JsonObject();
                        jo.addProperty("session", m.getSession());
                        jo.addProperty("digits", m.getDigits());
                        jo.addProperty("closedigits", m.getDigitsclose());
                        jo.addProperty("points", m.getPoints());
                        array.add(jo);
                    }
                    JsonObject mainObj = new JsonObject();
                    mainObj.addProperty("user_id", userid);
                    mainObj.addProperty("Gamename", gametitle);
                    // Here totalbit is the whole staged total, matching the single request that
                    // carries every row.
                    mainObj.addProperty("totalbit", bitbalance);
                    mainObj.addProperty("gameid", gameid);
                    mainObj.addProperty("pana", "Jodi Family");
                    mainObj.addProperty("bid_date", new_date);
                    mainObj.addProperty("session", "");
                    mainObj.add("result", array);
                    // A separate list is passed so the success handler removes exactly the rows
                    // this request sent.
                    apisubmitbid(mainObj, new ArrayList<>(bitformModel));
                }
            }
        });

        dialog.show();
    }
    /**
     * Refunds the row's points by adding them to the shown wallet and subtracting them from
     * bitbalance. For example, 920/80 becomes 930/70 when a 10-point row goes. This method does
     * not remove the row: the adapter does right after, so Submit is hidden when the row is the last.
     */
    @Override
    public void changeItemCount(int position, String bit_id, String points) {
        // A position outside the list is ignored and leaves the totals untouched.
        if (position >= 0 && position < bitformModel.size()) {
            BitformModel model = bitformModel.get(position);
            int p = 0;
            try { p = Integer.parseInt(model.getPoints()); } catch (Exception e) {}
            
            int w = 0;
            // The shown value is used rather than wallet_amt because it already excludes staged
            // points.
            try { w = Integer.parseInt(tvwallet.getText().toString()); } catch (Exception e) {}
            int b = 0;
            try { b = Integer.parseInt(bitbalance); } catch (Exception e) {}
            
            bitbalance = String.valueOf(b - p);
            if (tvwallet != null) {
                tvwallet.setText(String.valueOf(w + p));
            }

            if (bitformModel.size() == 1) {
                btnsubmit.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Fetches the bid limits, display date, wallet and new_date for this game; new_date later goes
     * out as bid_date. A failed call shows the server error, while an unsuccessful response only
     * closes the progress dialog.
     */
    private void apigetcurrentdate() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("game_id", gameid);
        Call<JsonObject> call1 = appApi.apigetcurrentdate(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The Gson body is reread as org.json so the opt getters can supply
                        // defaults: missing limits become 0 and a missing wallet becomes "0".
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        min_bid_amount = jsob.optInt("min_bid_amount", 0);
                        max_bid_amount = jsob.optInt("max_bid_amount", 0);
                        edtdate.setText(jsob.optString("date", ""));
                        wallet_amt = jsob.optString("wallet_amt", "0");
                        new_date = jsob.optString("new_date", "");
                        tvwallet.setText(wallet_amt);
                        // The date comes from the server, and the field is locked so it cannot be
                        // edited.
                        edtdate.setEnabled(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                showError(getString(R.string.serverError));
            }
        });
    }
    /**
     * Wraps the bid object under "new_result" together with the app key; sent lists the rows this
     * request carries so that acceptance removes just those. The progress dialog closes on every
     * outcome.
     */
    private void apisubmitbid(JsonObject mainObj, List<BitformModel> sent) {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.add("new_result",mainObj);
        Call<JsonObject> call1 = appApi.apisubmitbid(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // Only the string "true" in status counts as acceptance; anything else
                        // shows the server's msg.
                        if ("true".equals(jsob.optString("status"))) {
                            pDialog.dismiss();
                            Toast.makeText(DasboardFromJodiFamily.this, jsob.optString("msg"), Toast.LENGTH_SHORT).show();
                            // Only the rows this request sent leave the list, and their points
                            // leave the staged total and the wallet, once the server accepts them.
                            // Rows of a failed submit (or of another group's) stay for another try.
                            bitformModel.removeAll(sent);
                            // totalbit is what this request carried, either a group total in panel
                            // mode or the whole staged total otherwise, so several accepted groups
                            // each subtract their own share.
                            int sentPoints = mainObj.get("totalbit").getAsInt();
                            bitbalance = String.valueOf(Integer.parseInt(bitbalance) - sentPoints);
                            try { wallet_amt = String.valueOf(Integer.parseInt(wallet_amt) - sentPoints); } catch (Exception e) {}
                            btnsubmit.setVisibility(bitformModel.isEmpty() ? View.GONE : View.VISIBLE);
                            bitFormAdapter = new BitMilnGMMEsAdapter(DasboardFromJodiFamily.this, bitformModel, "");
                            rvadd.setAdapter(bitFormAdapter);
                            updateBidsAndPoints();
                            // Home opens once, when every group has been accepted.
                            if (bitformModel.isEmpty()) {
                                startActivity(new Intent(DasboardFromJodiFamily.this, Home.class));
                                finishAffinity();
                            }
                        } else {
                            pDialog.dismiss();
                            // getString throws when msg is missing, and the catch below then only
                            // closes the progress dialog.
                            showError(jsob.getString("msg"));
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    pDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
            }
        });
    }

    /**
     * Shows a long red snackbar on the root layout, or nothing if that layout was not found.
     */
    private void showError(String message) {
        if (mlnistremtkabacklayout == null) return;
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
        snackbar.show();
    }

    /**
     * Counts the staged rows and sums their points as a long, with unreadable points counting as
     * 0; views that are missing are skipped.
     */
    private void updateBidsAndPoints() {
        TextView tvBids = findViewById(R.id.totalBidsPlace);
        TextView tvPoints = findViewById(R.id.totalPointsPlace);
        if (tvBids != null) tvBids.setText("" + bitformModel.size());
        long totalPoints = 0;
        for (BitformModel model : bitformModel) {
            try {
                totalPoints += Long.parseLong(model.getPoints());
            } catch (Exception e) {}
        }
        if (tvPoints != null) tvPoints.setText("" + totalPoints);
    }
    /**
     * Merges one value into the staged list, tagged with the current mode's session and type.
     */
    private void addBulkBitForm(String digits, String points) {
        rlbtn.setVisibility(View.VISIBLE);
        // A session of "1" means Open, anything else means Close. Jodi Family
        // entries carry an empty session.
        String timesession = "19".equals(selectlist) ? ("1".equals(session) ? "Open" : "Close") : "";
        // In panel mode "112" is typed Double Pana, "123" Single Pana and "111" Triple Pana; in
        // Jodi Family mode every row is "Jodi Family".
        String panaType = "19".equals(selectlist) ? getPanaType(digits) : "Jodi Family";

        boolean found = false;
        int indexToOverride = -1;

        // Only the first row with the same digits and session is updated.
        for (int i = 0; i < bitformModel.size(); i++) {
            if (digits.equals(bitformModel.get(i).getDigits()) &&
                    timesession.equals(bitformModel.get(i).getSession())) {
                found = true;
                indexToOverride = i;
                break;
            }
        }

        if (found) {
            bitformModel.get(indexToOverride).setPoints(points);
        } else {
            bitformModel.add(new BitformModel("1", edtdate.getText().toString().trim(),
                    timesession, digits, "", points, panaType));
        }
    }

    /**
     * Rebuilds the totals from scratch: bitbalance becomes the sum of staged points and the shown
     * wallet becomes wallet_amt minus that sum, so 1000 with eight 10-point rows shows 920. It
     * runs after bulk adds and after removals in the dialog.
     */
    private void finalizeBulkAddition() {
        bitbalance = "0";
        for (int i = 0; i < bitformModel.size(); i++) {
            int p = 0;
            try { p = Integer.parseInt(bitformModel.get(i).getPoints()); } catch (Exception e) {}
            bitbalance = String.valueOf(Integer.parseInt(bitbalance) + p);
        }

        int w = 0;
        try { w = Integer.parseInt(wallet_amt); } catch (Exception e) {}
        int b = 0;
        try { b = Integer.parseInt(bitbalance); } catch (Exception e) {}
        if (tvwallet != null) {
            tvwallet.setText(String.valueOf(w - b));
        }

        // A fresh adapter is set on each call instead of notifying the old one.
        bitFormAdapter = new BitMilnGMMEsAdapter(DasboardFromJodiFamily.this, bitformModel, "1");
        rvadd.setAdapter(bitFormAdapter);
        updateBidsAndPoints();
    }

    /**
     * Builds the three-digit panas that hold both digits plus one more digit; for "12" that gives
     * 112, 122, 123 through 129, and 120, ten in all.
     */
    private List<String> generateTwoDigitPana(String digits) {
        if (digits.length() != 2) return new ArrayList<>();
        int d1 = digits.charAt(0) - '0';
        int d2 = digits.charAt(1) - '0';
        
        // 0 is treated as 10 so it sorts after 9
        if (d1 == 0) d1 = 10;
        if (d2 == 0) d2 = 10;

        List<String> result = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            int[] p = {d1, d2, i};
            // Sorting gives each triple one spelling, with 0 written last; for "00" the results
            // are 100 through 900, then 000.
            Arrays.sort(p);
            StringBuilder sb = new StringBuilder();
            for (int val : p) {
                sb.append(val == 10 ? 0 : val);
            }
            String s = sb.toString();
            if (!result.contains(s)) {
                result.add(s);
            }
        }
        return result;
    }

    /**
     * Types a pana by its repeated digits; any value that is not three characters long is "Two
     * Digit Panel".
     */
    private String getPanaType(String pana) {
        if (pana.length() != 3) return "Two Digit Panel";
        char c1 = pana.charAt(0);
        char c2 = pana.charAt(1);
        char c3 = pana.charAt(2);
        if (c1 == c2 && c2 == c3) return "Triple Pana";
        if (c1 != c2 && c2 != c3 && c1 != c3) return "Single Pana";
        return "Double Pana";
    }

    /**
     * Pairs each digit with its counterpart five away (mod 10) and adds both orders; "12" gives
     * 12, 21, 17, 71, 62, 26, 67, 76, while "11" gives only 11, 16, 61, 66 because repeats are
     * dropped.
     */
    private List<String> generateJodiFamily(String jodi) {
        if (jodi.length() != 2) return new ArrayList<>();
        // The character arithmetic assumes digits, which the jodis check on Next has already
        // ensured.
        int d1 = jodi.charAt(0) - '0';
        int d2 = jodi.charAt(1) - '0';
        
        int[] set1 = {d1, (d1 + 5) % 10};
        int[] set2 = {d2, (d2 + 5) % 10};
        
        List<String> result = new ArrayList<>();
        for (int i : set1) {
            for (int j : set2) {
                String s = String.valueOf(i) + String.valueOf(j);
                if (!result.contains(s)) {
                    result.add(s);
                }
                String r = String.valueOf(j) + String.valueOf(i);
                if (!result.contains(r)) {
                    result.add(r);
                }
            }
        }
        return result;
    }
}
