/*
 * Bulk bid screen: a list of rows, each a digit or jodi with its own points field, where one tap
 * on add stages a bid for every row given points. onCreate picks the title and type from the
 * selectlist id, builds the rows once and shows them through showRows. On add, expand() turns each
 * row with points into the digits, jodis or panas it stands for. Each of these becomes a bid at
 * that row's points, and the whole batch goes to stage() at once.
 */
package com.rendaza.dhnrajmatka;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Adapter.GameAdapter;
import com.rendaza.dhnrajmatka.Model.BitformModel;
import com.rendaza.dhnrajmatka.Model.GameModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bulk bids, one points field per row (GameAdapter): id 1 digits 0-9, 2 jodis 00-99, 12 and 13 a
 * digit standing for every single (13: double) pana adding up to it, 15 (jodi digit base) a digit
 * standing for the ten jodis it begins. Add stages every row that has points; digits and panas
 * are played on the Open or Close session.
 */
public class DashboradFormBulk extends BidScreen {
    RecyclerView rvGame;
    AppCompatButton btnnext;
    /**
     * Built once in onCreate and reused by every showRows call: 100 rows for id 2, otherwise 10.
     */
    ArrayList<GameModel> gameModels = new ArrayList<>();
    String panaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashborad_form_bulk);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        tvtite = findViewById(R.id.tvtite);
        tvwallet = findViewById(R.id.tvwallet);
        edtdate = findViewById(R.id.edtdate);
        rvGame = findViewById(R.id.rvGame);
        btnnext = findViewById(R.id.btnnext);
        rvadd = findViewById(R.id.rvadd);
        rlbtn = findViewById(R.id.rlbtn);
        btnsubmit = findViewById(R.id.text3);
        totalBidsPlace = findViewById(R.id.totalBidsPlace);
        totalPointsPlace = findViewById(R.id.totalPointsPlace);
        setupBidScreen();
        String title;
        switch (selectlist) {
            case "2":
                title = "Jodi Digit Bulk";
                panaType = "Jodi Digit";
                break;
            case "12":
                title = "Single Pana Bulk";
                panaType = "Single Pana";
                break;
            case "13":
                title = "Double Pana Bulk";
                panaType = "Double Pana";
                break;
            case "15":
                title = "Jodi Digit Base";
                panaType = "Jodi Digit";
                break;
            default:
                title = "Single Digit Bulk";
                panaType = "Single Digit";
        }
        tvtite.setText(title);
        // Ids 2 and 15 share the Jodi Digit type, so both hide the session row and send an empty
        // session.
        boolean session = !"Jodi Digit".equals(panaType);
        findViewById(R.id.rl4).setVisibility(session ? View.VISIBLE : View.GONE);
        List<String> names = "2".equals(selectlist) ? numbers(100, 2) : numbers(10, 1);
        for (int i = 0; i < names.size(); i++) {
            gameModels.add(new GameModel(i, names.get(i), ""));
        }
        rvGame.setLayoutManager(new LinearLayoutManager(this));
        showRows();

        btnnext.setOnClickListener(view -> {
            List<BitformModel> rows = new ArrayList<>();
            for (GameModel game : GameAdapter.selectedGame) {
                // Rows whose amount toInt reads as zero are skipped. A row with points expands
                // into one bid per entry, all at that row's points.
                if (toInt(game.getGameAmount()) != 0) {
                    for (String digits : expand(selectlist, game.getGameName())) {
                        rows.add(bid(session ? session() : "", digits, "", game.getGameAmount(), panaType));
                    }
                }
            }
            // Reached when every row's amount reads as zero or is empty.
            if (rows.isEmpty()) {
                showError("Enter points");
            } else if (stage(rows)) {
                // A fresh adapter empties every points field, and it is built only after stage
                // accepts the batch.
                showRows();
            }
        });
    }

    /** Empty points fields for every row. */
    void showRows() {
        rvGame.setAdapter(new GameAdapter(this, gameModels));
        // The static selection is reset after the new adapter is set, so amounts from the last
        // batch do not carry into the next.
        GameAdapter.resetSelectedGame();
    }

    /** What a row of the game stands for. */
    static List<String> expand(String id, String row) {
        if ("12".equals(id) || "13".equals(id)) {
            // Row "4" stands for every pana of that type whose ank, per byAnk, is 4.
            return byAnk("12".equals(id) ? "Single Pana" : "Double Pana", toInt(row));
        } else if ("15".equals(id)) {
            List<String> jodis = new ArrayList<>();
            for (String digit : numbers(10, 1)) {
                // Row "4" becomes "40" through "49", ten jodis.
                jodis.add(row + digit);
            }
            return jodis;
        }
        // For ids 1 and 2 the row is the bid itself.
        return Collections.singletonList(row);
    }
}
