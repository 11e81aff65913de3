/*
 * Bid screen that turns one typed pana and a points value into a bid on each pana of that pana's
 * family. The add button checks the pana against panas() and expands it through expand(). It then
 * builds one row per resulting pana on the current session and hands them all to stage() together.
 * expand() and title() are the two hooks a subclass replaces to bid on another grouping with the
 * same form.
 */
package com.rendaza.dhnrajmatka;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.rendaza.dhnrajmatka.Model.BitformModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pana Family (id 16): a pana typed with points stages a bid on every pana of its family, on the
 * Open or Close session. Same layout as DasboardFromJodiFamily.
 */
public class DasboardFromPanaFamily extends BidScreen {
    AutoCompleteTextView auto_complete_text_view;
    EditText edtcode;
    AppCompatButton btnnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dasboard_from_pana_family);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        tvtite = findViewById(R.id.tvtite);
        tvwallet = findViewById(R.id.tvwallet);
        edtdate = findViewById(R.id.edtdate);
        auto_complete_text_view = findViewById(R.id.auto_complete_text_view);
        edtcode = findViewById(R.id.edtcode);
        btnnext = findViewById(R.id.btnnext);
        rvadd = findViewById(R.id.rvadd);
        rlbtn = findViewById(R.id.rlbtn);
        btnsubmit = findViewById(R.id.text3);
        totalBidsPlace = findViewById(R.id.totalBidsPlace);
        totalPointsPlace = findViewById(R.id.totalPointsPlace);
        setupBidScreen();
        tvtite.setText(title());
        ((TextView) findViewById(R.id.tvopen)).setText("Choose Pana");
        auto_complete_text_view.setHint("Enter Pana");
        // A pana is three digits, so input stops at three characters, and suggestions start from
        // the first character typed.
        auto_complete_text_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        auto_complete_text_view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, panas()));
        auto_complete_text_view.setThreshold(1);

        btnnext.setOnClickListener(view -> {
            String pana = auto_complete_text_view.getText().toString().trim();
            String points = edtcode.getText().toString().trim();
            if (pana.isEmpty()) {
                showError("Enter pana");
            } else if (!panas().contains(pana)) {
                showError("Please enter valid Pana");
            } else if (points.isEmpty()) {
                showError("Enter points");
            } else {
                List<BitformModel> rows = new ArrayList<>();
                for (String p : expand(pana)) {
                    // Every row gets the same points. The type is looked up per pana because a
                    // family can mix types: the family of "112" holds the double pana "117" and
                    // the single pana "672".
                    rows.add(bid(session(), p, "", points, panaType(p)));
                }
                // The inputs are cleared only when stage reports success.
                if (stage(rows)) {
                    auto_complete_text_view.getText().clear();
                    edtcode.getText().clear();
                }
            }
        });
    }

    String title() {
        return "Pana Family";
    }

    List<String> expand(String pana) {
        return panaFamily(pana);
    }

    /** A pana's family: the panas made by swapping any of its digits for its cut (the digit 5 away). */
    static List<String> panaFamily(String pana) {
        List<String> family = new ArrayList<>();
        // Each of the eight masks picks which digits move by 5, wrapping past 9. For "123", mask 0
        // gives 1,2,3, mask 1 gives 6,2,3 and mask 7 gives 6,7,8. Results that pana() turns into
        // the same string are kept once, so a family can hold fewer than eight.
        for (int mask = 0; mask < 8; mask++) {
            int[] d = new int[3];
            for (int i = 0; i < 3; i++) {
                d[i] = (pana.charAt(i) - '0' + ((mask >> i & 1) * 5)) % 10;
            }
            String p = pana(d[0], d[1], d[2]);
            if (!family.contains(p)) {
                family.add(p);
            }
        }
        return family;
    }
}
