/*
 * Acts as a menu for the wallet screens. onCreate inflates the layout, finds the back arrow and
 * seven cards, and passes each card with a target activity class to opens, which sets a click
 * listener that starts that activity. The back arrow just calls onBackPressed, and nothing is
 * loaded from the network here.
 */
package com.rendaza.dhnrajmatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * The funds hub: each card opens one of the wallet's screens (add points, deposit history,
 * statement, UPI and bank details, withdraw and its history).
 */
public class FundsActivity extends BaseActivity {
    ImageView mlnistremtkabackpagebtn;
    /**
     * All seven cards are looked up in onCreate, and each gets exactly one listener through opens.
     */
    CardView cardAddFund, cardAddFundHistory, cardAddUpi, cardBankDetails, cardDepositHistory, cardWithdrawFund, cardWithdrawHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        cardAddFund = findViewById(R.id.cardAddFund);
        cardAddFundHistory = findViewById(R.id.cardAddFundHistory);
        cardAddUpi = findViewById(R.id.cardAddUpi);
        cardBankDetails = findViewById(R.id.cardBankDetails);
        cardDepositHistory = findViewById(R.id.cardDepositHistory);
        cardWithdrawFund = findViewById(R.id.cardWithdrawFund);
        cardWithdrawHistory = findViewById(R.id.cardWithdrawHistory);
        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        opens(cardAddFund, PointAddActivity.class);
        // The add-fund history card opens Statement, while the separate deposit history card below
        // opens DepositHistory.
        opens(cardAddFundHistory, Statement.class);
        opens(cardAddUpi, UpiDetailsActivity.class);
        opens(cardBankDetails, PBankDetail.class);
        opens(cardDepositHistory, DepositHistory.class);
        opens(cardWithdrawFund, Withdrawpoint.class);
        opens(cardWithdrawHistory, WithdrawHistoryActivity.class);
    }

    /**
     * The class parameter is final so the anonymous listener can capture it; every tap builds a
     * new explicit Intent from this activity.
     */
    private void opens(CardView card, final Class<?> screen) {
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FundsActivity.this, screen));
            }
        });
    }
}
