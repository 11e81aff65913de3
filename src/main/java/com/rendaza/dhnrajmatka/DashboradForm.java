/*
 * Single-entry bid form whose game is chosen by the selectlist id in onCreate. setGame stores the
 * valid open and close lists and the type name, sets the labels and suggestions, and hides the
 * session row or the close row where the game has none. The add button checks the typed values
 * against those lists and stages one bid. The bid carries the session only when that row is shown,
 * and the close value only for sangams.
 */
package com.rendaza.dhnrajmatka;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bid form for one game type, the "id" extra: 1 single digit, 2 jodi digit, 14 red jodi, 3 single
 * pana, 4 double pana, 5 triple pana, 6 half sangam (open digit, close pana), 8 half sangam (open
 * pana, close digit), 7 full sangam (open pana, close pana). The digits typed must be one of the
 * game's; digits and panas are played on an Open or Close session.
 */
public class DashboradForm extends BidScreen {
    AutoCompleteTextView auto_complete_text_view, autocompleteclose;
    EditText edtcode;
    AppCompatButton btnnext;
    TextView tvopen, tvclose;
    View rl4, rlclose;
    /**
     * Valid entries for the open and close fields; closelist is null for every game without a
     * close part.
     */
    List<String> digitlist, closelist;
    /**
     * The game's type name, sent with each bid and used in the error text for one-field games.
     */
    String panaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashborad_form_app);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        tvtite = findViewById(R.id.tvtite);
        tvwallet = findViewById(R.id.tvwallet);
        edtdate = findViewById(R.id.edtdate);
        rl4 = findViewById(R.id.rl4);
        tvopen = findViewById(R.id.tvopen);
        auto_complete_text_view = findViewById(R.id.auto_complete_text_view);
        rlclose = findViewById(R.id.rlclose);
        tvclose = findViewById(R.id.tvclose);
        autocompleteclose = findViewById(R.id.autocompleteclose);
        edtcode = findViewById(R.id.edtcode);
        btnnext = findViewById(R.id.btnnext);
        rvadd = findViewById(R.id.rvadd);
        rlbtn = findViewById(R.id.rlbtn);
        btnsubmit = findViewById(R.id.text3);
        totalBidsPlace = findViewById(R.id.totalBidsPlace);
        totalPointsPlace = findViewById(R.id.totalPointsPlace);
        setupBidScreen();

        List<String> redjodi = new ArrayList<>();
        for (String jodi : numbers(100, 2)) {
            // Keeps jodis whose two digits are equal or 5 apart. "16" gives 1+5-6=0 and "61" gives
            // 10, both multiples of 5, so both pass; "12" gives 4 and does not. Twenty jodis pass
            // in all.
            if ((jodi.charAt(0) - '0' + 5 - (jodi.charAt(1) - '0')) % 5 == 0) {
                redjodi.add(jodi);
            }
        }
        switch (selectlist) {
            case "2":
                setGame("Jodi Digit", "Jodi", numbers(100, 2), null, null);
                break;
            case "14":
                setGame("Red Jodi", "Jodi", redjodi, null, null);
                break;
            case "3":
            case "4":
            case "5":
                String type = "3".equals(selectlist) ? "Single Pana" : "4".equals(selectlist) ? "Double Pana" : "Triple Pana";
                setGame(type, "Pana", panas(type), null, null);
                break;
            case "6":
                setGame("Half Sangam", "Open Digit", numbers(10, 1), "Close Pana", panas());
                break;
            case "8":
                setGame("Half Sangam", "Open Pana", panas(), "Close Digit", numbers(10, 1));
                break;
            case "7":
                setGame("Full Sangam", "Open Pana", panas(), "Close Pana", panas());
                break;
            // Id "1" and any id not listed above fall to the single-digit game.
            default:
                setGame("Single Digit", "Digit", numbers(10, 1), null, null);
        }

        btnnext.setOnClickListener(view -> {
            String digits = auto_complete_text_view.getText().toString().trim();
            String close = autocompleteclose.getText().toString().trim();
            String points = edtcode.getText().toString().trim();
            if (digits.isEmpty()) {
                showError("Enter digits");
            } else if (!digitlist.contains(digits)) {
                // For one-field games the error names the type, as in "Single Pana"; for sangams
                // it names the open label, as in "Open Pana".
                showError("Please enter valid " + (closelist == null ? panaType : tvopen.getText()));
            } else if (closelist != null && !closelist.contains(close)) {
                showError("Please enter valid " + tvclose.getText());
            } else if (points.isEmpty()) {
                showError("Enter points");
            } else if (stage(Collections.singletonList(bid(rl4.getVisibility() == View.VISIBLE ? session() : "",
                    digits, closelist == null ? "" : close, points, panaType)))) {
                // Cleared only when stage accepts the bid.
                auto_complete_text_view.getText().clear();
                autocompleteclose.getText().clear();
                edtcode.getText().clear();
            }
        });
    }

    /**
     * The game's type, the label and the list of its (open) digits, and for a sangam those of its
     * close part. Digits and panas take a session; jodis and sangams are played on both.
     */
    void setGame(String type, String open, List<String> digits, String close, List<String> closedigits) {
        panaType = type;
        digitlist = digits;
        closelist = closedigits;
        tvtite.setText(type);
        tvopen.setText(open);
        auto_complete_text_view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, digits));
        auto_complete_text_view.setThreshold(1);
        // A session row is shown only for one-field games other than jodis; jodi and sangam bids
        // go out without one.
        boolean session = closedigits == null && !"Jodi".equals(open);
        rl4.setVisibility(session ? View.VISIBLE : View.GONE);
        if (closedigits != null) {
            // Set only for sangam games.
            listtype = "2";
            tvclose.setText(close);
            autocompleteclose.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, closedigits));
            autocompleteclose.setThreshold(1);
        } else {
            // Non-sangam games hide the close row, and the close field stays empty and unchecked.
            rlclose.setVisibility(View.GONE);
        }
    }
}
