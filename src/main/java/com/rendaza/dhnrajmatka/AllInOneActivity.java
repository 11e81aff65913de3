package com.rendaza.dhnrajmatka;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Collections;

/**
 * All In One (id 100): one field takes any bid, its game told by what is typed: a digit (single
 * digit), two digits (jodi, while the open session is ahead) or a pana as the chart writes it
 * (single, double or triple pana). Digits and panas are played on the Open or Close session.
 */
public class AllInOneActivity extends BidScreen {
    EditText edtdigits, edtpoint;
    AppCompatButton btnnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_in_one);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        tvtite = findViewById(R.id.tvtite);
        tvwallet = findViewById(R.id.tvwallet);
        edtdate = findViewById(R.id.edtdate);
        edtdigits = findViewById(R.id.edtdigits);
        edtpoint = findViewById(R.id.edtpoint);
        btnnext = findViewById(R.id.btnnext);
        rvadd = findViewById(R.id.rvadd);
        rlbtn = findViewById(R.id.rlbtn);
        btnsubmit = findViewById(R.id.text3);
        totalBidsPlace = findViewById(R.id.totalBidsPlace);
        totalPointsPlace = findViewById(R.id.totalPointsPlace);
        tvwallet.setText(getIntent().getStringExtra("wallet_amt"));
        setupBidScreen();
        tvtite.setText("All In One");

        btnnext.setOnClickListener(view -> {
            String digits = edtdigits.getText().toString().trim();
            String points = edtpoint.getText().toString().trim();
            String type = !digits.matches("[0-9]{1,3}") ? null : digits.length() == 1 ? "Single Digit"
                    : digits.length() == 2 ? "Jodi Digit" : panas().contains(digits) ? panaType(digits) : null;
            if (digits.isEmpty()) {
                showError("Enter digits");
            } else if (type == null) {
                showError("Please enter a valid digit, jodi or pana");
            } else if ("Jodi Digit".equals(type) && !"1".equals(game_status)) {
                showError("Open session is completed. You can't place bid on Jodi Digit");
            } else if (points.isEmpty()) {
                showError("Enter points");
            } else if (stage(Collections.singletonList(bid("Jodi Digit".equals(type) ? "" : session(), digits, "", points, type)))) {
                edtdigits.getText().clear();
                edtpoint.getText().clear();
            }
        });
    }
}
