/*
 * Turns one entry on the bid form into a batch of pana bids for the session. onCreate binds the
 * views that setupBidScreen from BidScreen uses, then picks a mode from selectlist: "9" keeps the
 * SP/DP/TP boxes and a one-digit field, and any other value hides them and takes up to ten digits.
 * The add button checks the input and builds the pana list with choice or motor. It wraps each
 * pana in a bid row and clears the fields only when stage accepts the rows.
 */
package com.rendaza.dhnrajmatka;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import com.rendaza.dhnrajmatka.Model.BitformModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SP DP TP (id 9): a single digit, with SP, DP and/or TP ticked, stands for every pana of those
 * types whose digits add up to it. SP Motor (10) and DP Motor (11): the different digits typed
 * stand for every single (or double) pana made of them only. Played on the Open or Close session.
 */
public class SpDpTp extends BidScreen {
    CheckBox cb_sp, cb_dp, cb_tp;
    EditText edt_digit_pana, edt_points;
    AppCompatButton btn_add_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_dp_tp);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        tvtite = findViewById(R.id.tvtite);
        tvwallet = findViewById(R.id.tv_wallet);
        edtdate = findViewById(R.id.edtdate);
        cb_sp = findViewById(R.id.cb_sp);
        cb_dp = findViewById(R.id.cb_dp);
        cb_tp = findViewById(R.id.cb_tp);
        edt_digit_pana = findViewById(R.id.edt_digit_pana);
        edt_points = findViewById(R.id.edt_points);
        btn_add_more = findViewById(R.id.btn_add_more);
        rvadd = findViewById(R.id.rv_bids);
        rlbtn = findViewById(R.id.rlbtn);
        btnsubmit = findViewById(R.id.btn_submit);
        totalBidsPlace = findViewById(R.id.tv_total_bids);
        totalPointsPlace = findViewById(R.id.tv_total_points);
        setupBidScreen();
        // choice is true only for selectlist "9"; every other value runs the motor mode.
        boolean choice = "9".equals(selectlist);
        // Any value other than "10" yields Double Pana, including "9", where motor is never
        // called.
        String motor = "10".equals(selectlist) ? "Single Pana" : "Double Pana";
        tvtite.setText(choice ? "SP DP TP" : "10".equals(selectlist) ? "SP Motor" : "DP Motor");
        if (!choice) {
            cb_sp.setVisibility(View.GONE);
            cb_dp.setVisibility(View.GONE);
            cb_tp.setVisibility(View.GONE);
            edt_digit_pana.setHint("Enter digits");
        }
        // One character in choice mode; ten in motor mode, since ten different digits is the most
        // the duplicate check allows.
        edt_digit_pana.setFilters(new InputFilter[]{new InputFilter.LengthFilter(choice ? 1 : 10)});

        btn_add_more.setOnClickListener(view -> {
            String digits = edt_digit_pana.getText().toString().trim();
            String points = edt_points.getText().toString().trim();
            // The fewest different digits motor mode accepts: 3 for SP Motor ("10") and 2
            // otherwise. Choice mode ignores it.
            int least = "10".equals(selectlist) ? 3 : 2;
            if (choice && !cb_sp.isChecked() && !cb_dp.isChecked() && !cb_tp.isChecked()) {
                showError("Select SP, DP or TP");
            } else if (choice && !digits.matches("[0-9]")) {
                showError("Enter digit");
            } else if (!choice && (!digits.matches("[0-9]*") || digits.chars().distinct().count() != digits.length()
                    || digits.length() < least)) {
                // Motor input must be all digits with no repeats (distinct count equals length)
                // and at least least long. "1223" fails on the repeated 2; "12" fails SP Motor but
                // passes DP Motor.
                showError("Enter at least " + least + " different digits");
            } else if (points.isEmpty()) {
                showError("Enter points");
            } else {
                // Every pana gets the same points, a blank second field and the type panaType
                // gives it.
                List<String> panas = choice ? choice(toInt(digits), cb_sp.isChecked(), cb_dp.isChecked(), cb_tp.isChecked())
                        : motor(motor, digits);
                List<BitformModel> rows = new ArrayList<>();
                for (String pana : panas) {
                    rows.add(bid(session(), pana, "", points, panaType(pana)));
                }
                // The fields are cleared only when stage returns true, so rejected input stays for
                // editing.
                if (stage(rows)) {
                    edt_digit_pana.getText().clear();
                    edt_points.getText().clear();
                }
            }
        });
    }

    /** The single, double and/or triple panas whose digits add up to the digit. */
    static List<String> choice(int digit, boolean sp, boolean dp, boolean tp) {
        // Lists are joined in SP, DP, TP order; unticked types add nothing.
        List<String> panas = new ArrayList<>();
        if (sp) {
            panas.addAll(byAnk("Single Pana", digit));
        }
        if (dp) {
            panas.addAll(byAnk("Double Pana", digit));
        }
        if (tp) {
            panas.addAll(byAnk("Triple Pana", digit));
        }
        return panas;
    }

    /** The panas of the type made of the given digits only. */
    static List<String> motor(String type, String digits) {
        List<String> panas = new ArrayList<>();
        // A pana is kept when each of its three characters occurs in digits. With "123", a pana
        // 123 passes and 124 fails, because 4 is absent.
        for (String pana : panas(type)) {
            if (digits.indexOf(pana.charAt(0)) >= 0 && digits.indexOf(pana.charAt(1)) >= 0 && digits.indexOf(pana.charAt(2)) >= 0) {
                panas.add(pana);
            }
        }
        return panas;
    }
}
