/*
 * Drives a bid screen from setup to submission. A subclass binds its views and then calls
 * setupBidScreen, which wires the back and submit buttons, sets the session and asks the server
 * for the date, wallet and limits. Until that reply lands both limits are 0, so stage refuses any
 * row with points above 0. Bids go through stage, after which refresh redraws the list and totals.
 * Submitting opens confirmdailog, which splits the staged list by pana type and hands the groups
 * to apisubmitbid, which sends them one after another.
 */
package com.rendaza.dhnrajmatka;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared part of the bid screens. It reads the extras Dashboard sends (id, gameid, title,
 * game_status), gets the date, wallet and bid limits from api-get-current-date, stages bids (each
 * within the limits, all of them within the wallet), shows the confirm dialog and sends the bids
 * with api-submit-bid in the body shape DasboardFromJodiFamily sends, one request per game type.
 * A screen binds its views, then calls setupBidScreen(). The pana rules the screens share are here.
 */
public abstract class BidScreen extends BaseActivity implements BitMilnGMMEsAdapter.OnPriceChaged {
    TextView edtdate, tvtite, tvwallet, totalBidsPlace, totalPointsPlace;
    View mlnistremtkabacklayout, rlbtn, btnsubmit;
    ImageView mlnistremtkabackpagebtn;
    RadioButton radiomale, radiofemale;
    RecyclerView rvadd;
    ProgressDialog pDialog;
    APPApi appApi;
    SharedPreferences prefs;
    String userid, selectlist = "", gametitle = "", gameid = "", game_status = "", wallet_amt = "0", new_date = "";
    /** The card the staged bids show in: "1" digits only, "2" digits and close digits. */
    String listtype = "1";
    int min_bid_amount = 0, max_bid_amount = 0;
    /**
     * The staged bids in the order first staged; refresh and the confirm dialog hand this list to
     * their adapters, and submission removes each group from it once the server takes that group.
     */
    ArrayList<BitformModel> bitformModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        gametitle = intent.getStringExtra("title");
        gameid = intent.getStringExtra("gameid");
        // A missing "id" extra becomes "", so selectlist is never null.
        selectlist = intent.getStringExtra("id") == null ? "" : intent.getStringExtra("id");
        game_status = intent.getStringExtra("game_status");
    }

    void setupBidScreen() {
        // Hidden right after it is created; each server call shows it while waiting and hides it
        // when the reply or failure arrives.
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        // BithistoryStar reads userid from this same preferences file; it stays null if nothing
        // was saved under that key.
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        appApi = ApiClient.getClient();
        rvadd.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mlnistremtkabackpagebtn.setOnClickListener(view -> onBackPressed());
        btnsubmit.setOnClickListener(view -> {
            // Nothing happens with an empty list; showTotals also hides the button then.
            if (!bitformModel.isEmpty()) {
                confirmdailog();
            }
        });
        // Runs after the subclass binds its views, because refresh on the date reply writes to
        // rvadd, tvwallet and the two totals.
        setupSession();
        apigetcurrentdate();
    }

    /** Open (radiomale) or Close (radiofemale); under game_status "2" only Close can be picked. */
    void setupSession() {
        radiomale = findViewById(R.id.radiomale);
        radiofemale = findViewById(R.id.radiofemale);
        // Screens without the Open/Close radios skip the session setup.
        if (radiomale == null) {
            return;
        }
        // Status "2" locks the bid to Close; any other status starts on Open.
        if ("2".equals(game_status)) {
            radiomale.setEnabled(false);
            radiofemale.setChecked(true);
        } else {
            radiomale.setChecked(true);
        }
        Spinner spinnerSession = findViewById(R.id.spinner_session);
        if (spinnerSession != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                    R.array.open_close_array, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerSession.setAdapter(adapter);
            // Spinner index 0 is Open and 1 is Close, matching the radio just checked.
            spinnerSession.setSelection(radiomale.isChecked() ? 0 : 1);
            spinnerSession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Picking Open while the Open radio is disabled (status "2") checks Close instead,
                // so the spinner cannot switch back to Open.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    (position == 0 && radiomale.isEnabled() ? radiomale : radiofemale).setChecked(true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Reads the radio pair that setupSession prepares.
     */
    String session() {
        return radiomale.isChecked() ? "Open" : "Close";
    }

    BitformModel bid(String session, String digits, String closedigits, String points, String panaType) {
        // Every row gets "1" as its first value and the date showing in edtdate when it is staged.
        return new BitformModel("1", edtdate.getText().toString(), session, digits, closedigits, points, panaType);
    }

    /**
     * Blank, non-numeric or null text gives 0, since the NullPointerException from trim is caught
     * too; e.g. " 25 " gives 25 and "abc" gives 0.
     */
    static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sums the points of every staged row, counting a row whose points do not parse as 0.
     */
    int staged() {
        int total = 0;
        for (BitformModel model : bitformModel) {
            total += toInt(model.getPoints());
        }
        return total;
    }

    /**
     * Stages the rows when each one's points are within the limits and all of them fit in what the
     * wallet has left; a row for digits already staged in the same game and session replaces
     * their points. Returns false, with the reason shown, when refused.
     */
    boolean stage(List<BitformModel> rows) {
        // Every row is checked before any is staged, so one row outside the limits refuses the
        // whole batch; e.g. limits 10 to 1000 refuse a row of 5.
        int total = 0;
        for (BitformModel row : rows) {
            int points = toInt(row.getPoints());
            if (points < min_bid_amount || points > max_bid_amount) {
                showError("Minimum bid points " + min_bid_amount + " and Maximum bid points " + max_bid_amount);
                return false;
            }
            total += points;
        }
        // The batch must fit in the wallet less what is already staged: wallet 500 with 300 staged
        // leaves 200, so a batch of 250 is refused. The points of a row about to be replaced are
        // still counted in staged() here.
        if (total > toInt(wallet_amt) - staged()) {
            showError("Insufficient wallet points");
            return false;
        }
        for (BitformModel row : rows) {
            BitformModel same = null;
            for (BitformModel model : bitformModel) {
                // A match needs digits, close digits, session and pana type all equal; staging
                // never adds a duplicate, so there is at most one match, and a later row in the
                // same batch can replace an earlier one.
                if (model.getDigits().equals(row.getDigits()) && model.getDigitsclose().equals(row.getDigitsclose())
                        && model.getSession().equals(row.getSession()) && model.getPanaType().equals(row.getPanaType())) {
                    same = model;
                }
            }
            if (same != null) {
                same.setPoints(row.getPoints());
            } else {
                bitformModel.add(row);
            }
        }
        // The list and totals are redrawn once, after the whole batch is in.
        refresh();
        return true;
    }

    void refresh() {
        // A new adapter on each call keeps the list in step with the staged rows.
        rvadd.setAdapter(new BitMilnGMMEsAdapter(this, bitformModel, listtype));
        showTotals(bitformModel.size(), staged());
    }

    /** The wallet shown is the server's wallet less the staged points. */
    void showTotals(int bids, int points) {
        // e.g. wallet "500" with 120 staged points shows 380.
        tvwallet.setText(String.valueOf(toInt(wallet_amt) - points));
        totalBidsPlace.setText(String.valueOf(bids));
        totalPointsPlace.setText(String.valueOf(points));
        // Hidden while nothing is staged; rlbtn may be absent from a layout, hence the null check.
        btnsubmit.setVisibility(bids == 0 ? View.GONE : View.VISIBLE);
        if (rlbtn != null) {
            rlbtn.setVisibility(bids == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** A staged row's delete icon: called just before the row goes. */
    @Override
    public void changeItemCount(int position, String bit_id, String points) {
        // The row is still in the list when this runs, so one bid and its points are taken off
        // here.
        showTotals(bitformModel.size() - 1, staged() - toInt(points));
    }

    public void confirmdailog() {
        Dialog dialog = new Dialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialogbidsubmit, null, false);
        v.setBackground(getResources().getDrawable(R.drawable.roundalertblack));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((TextView) v.findViewById(R.id.tvgamename)).setText(gametitle);
        ((TextView) v.findViewById(R.id.tvtotalbids)).setText(String.valueOf(bitformModel.size()));
        ((TextView) v.findViewById(R.id.tvtotalbidsamount)).setText(String.valueOf(staged()));
        ((TextView) v.findViewById(R.id.tvwalletbefore)).setText(wallet_amt);
        ((TextView) v.findViewById(R.id.tvwalletafter)).setText(tvwallet.getText().toString());
        RecyclerView rvlist = v.findViewById(R.id.rvlist);
        rvlist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Rows deleted in the dialog leave the staged list too; the screen shows what is left.
        rvlist.setAdapter(new Bit1Adapter(this, bitformModel, listtype));
        // However the dialog closes, the screen is redrawn from the staged list.
        dialog.setOnDismissListener(d -> refresh());
        v.findViewById(R.id.btncancel).setOnClickListener(view -> dialog.dismiss());
        v.findViewById(R.id.btnconfirm).setOnClickListener(view -> {
            dialog.dismiss();
            if (!bitformModel.isEmpty()) {
                // Rows are grouped by pana type in the order each type first appears, e.g. two
                // Single Digit rows then a Jodi Digit row make two groups, with Single Digit sent
                // first.
                Map<String, ArrayList<BitformModel>> groups = new LinkedHashMap<>();
                for (BitformModel model : bitformModel) {
                    if (!groups.containsKey(model.getPanaType())) {
                        groups.put(model.getPanaType(), new ArrayList<>());
                    }
                    groups.get(model.getPanaType()).add(model);
                }
                apisubmitbid(new ArrayList<>(groups.values()));
            }
        });
        dialog.show();
    }

    /**
     * A successful reply fills the limits, date and wallet, with missing keys falling back to 0,
     * "" and "0". A reply that fails to parse, or a non-successful HTTP reply, leaves the old
     * values and shows no message.
     */
    void apigetcurrentdate() {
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
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        min_bid_amount = jsob.optInt("min_bid_amount", 0);
                        max_bid_amount = jsob.optInt("max_bid_amount", 0);
                        // edtdate shows date, while new_date is what the bid request later sends
                        // as bid_date.
                        edtdate.setText(jsob.optString("date", ""));
                        wallet_amt = jsob.optString("wallet_amt", "0");
                        new_date = jsob.optString("new_date", "");
                        // Redraws so the shown wallet is the new amount less the points already
                        // staged.
                        refresh();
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

    /** Sends the first group of bids; the next goes once the server has taken it. */
    void apisubmitbid(ArrayList<ArrayList<BitformModel>> groups) {
        // Takes the group out of the list it was given, so the list shrinks with each call and is
        // empty after the last group.
        ArrayList<BitformModel> group = groups.remove(0);
        JsonArray array = new JsonArray();
        long groupTotal = 0;
        String sess = "";
        for (BitformModel m : group) {
            JsonObject jo = new JsonObject();
            // The request's session is taken from the group's last row; each row still carries its
            // own session inside result.
            sess = m.getSession();
            jo.addProperty("session", m.getSession());
            jo.addProperty("digits", m.getDigits());
            jo.addProperty("closedigits", m.getDigitsclose());
            jo.addProperty("points", m.getPoints());
            array.add(jo);
            groupTotal += toInt(m.getPoints());
        }
        JsonObject mainObj = new JsonObject();
        mainObj.addProperty("user_id", userid);
        mainObj.addProperty("Gamename", gametitle);
        // totalbit is the sum of the group's points, e.g. rows of 10 and 25 send "35".
        mainObj.addProperty("totalbit", String.valueOf(groupTotal));
        mainObj.addProperty("gameid", gameid);
        // Every row of a group shares this pana type, since confirmdailog groups by it.
        mainObj.addProperty("pana", group.get(0).getPanaType());
        mainObj.addProperty("bid_date", new_date);
        mainObj.addProperty("session", sess);
        mainObj.add("result", array);
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.add("new_result", mainObj);
        pDialog.show();
        Call<JsonObject> call1 = appApi.apisubmitbid(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if ("true".equals(jsob.optString("status"))) {
                            // Only the rows of the group just taken leave the staged list, so a
                            // later refusal leaves the groups not yet sent still staged.
                            bitformModel.removeAll(group);
                            if (groups.isEmpty()) {
                                Toast.makeText(BidScreen.this, jsob.optString("msg"), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(BidScreen.this, Home.class));
                                // finishAffinity also closes the screens below this one in the
                                // task, leaving Home as the one shown.
                                finishAffinity();
                            } else {
                                apisubmitbid(groups);
                            }
                        } else {
                            // Groups taken before this one are off the list; the wallet is read again.
                            apigetcurrentdate();
                            showError(jsob.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    // 500 gets its own message; any other non-successful code shows the error404
                    // text.
                    showError(getString(R.string.internalserver));
                } else {
                    showError(getString(R.string.error404));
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
     * Every refusal and server error on the bid screens is shown here, on mlnistremtkabacklayout
     * with a dark red background.
     */
    void showError(String message) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_dark));
        snackbar.show();
    }

    /** A pana as the chart writes it: its digits ascending, 0 counted as 10 so it comes last. */
    static String pana(int a, int b, int c) {
        // e.g. 0, 5, 3 becomes {10, 5, 3}, sorts to {3, 5, 10} and gives "350"; 1, 1, 0 gives
        // "110".
        int[] p = {a == 0 ? 10 : a, b == 0 ? 10 : b, c == 0 ? 10 : c};
        Arrays.sort(p);
        return "" + p[0] % 10 + p[1] % 10 + p[2] % 10;
    }

    /** All 220 panas: 120 single (three different digits), 90 double, 10 triple. */
    static List<String> panas() {
        List<String> list = new ArrayList<>();
        // Counting 0 as 10 and keeping a ≤ b ≤ c yields each pana once, in chart order; a=3, b=5,
        // c=10 gives "350", the same string pana(0, 5, 3) returns.
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    list.add("" + a % 10 + b % 10 + c % 10);
                }
            }
        }
        return list;
    }

    static String panaType(String pana) {
        // Reads the first three characters: all equal is Triple, all different is Single, anything
        // else Double, e.g. "112" is Double.
        char a = pana.charAt(0), b = pana.charAt(1), c = pana.charAt(2);
        return a == b && b == c ? "Triple Pana" : a != b && b != c && a != c ? "Single Pana" : "Double Pana";
    }

    /** The panas of one type ("Single Pana", "Double Pana", "Triple Pana"). */
    static List<String> panas(String type) {
        List<String> list = new ArrayList<>();
        // Keeps the order of panas(), so each type's list is in chart order.
        for (String pana : panas()) {
            if (panaType(pana).equals(type)) {
                list.add(pana);
            }
        }
        return list;
    }

    /** The last digit of the digits' sum: a pana's single digit. */
    static int ank(String digits) {
        int sum = 0;
        for (char c : digits.toCharArray()) {
            // Each character is taken as a digit; e.g. "350" sums to 8, and "789" sums to 24,
            // giving 4.
            sum += c - '0';
        }
        return sum % 10;
    }

    /** The panas of one type whose digits add up to the given single digit. */
    static List<String> byAnk(String type, int ank) {
        List<String> list = new ArrayList<>();
        // e.g. Single Pana with 8 includes "125" and "350".
        for (String pana : panas(type)) {
            if (ank(pana) == ank) {
                list.add(pana);
            }
        }
        return list;
    }

    /** Numbers 0 .. count-1 written with the given number of digits: "0".."9" or "00".."99". */
    static List<String> numbers(int count, int width) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The format is built from width, e.g. width 2 gives "%02d", so 7 becomes "07".
            list.add(String.format("%0" + width + "d", i));
        }
        return list;
    }
}
