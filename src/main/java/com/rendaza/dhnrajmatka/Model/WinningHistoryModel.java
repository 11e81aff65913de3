/*
 * Holds one won bid as nine strings, each set once by the constructor and each with its own
 * getter, so a list row can show the game, session, pana, open and close digits, points, bid
 * transaction id, date and amount.
 */
package com.rendaza.dhnrajmatka.Model;

/**
 * A won bid, as api-wining-history-data lists it.
 */
public class WinningHistoryModel {
    String game_name;
    String session;
    String pana;
    String digits;
    String closedigits;
    String points;
    String bid_tx_id;
    String wining_date;
    String amount;

    /**
     * Every parameter has the same type, so callers must follow this exact order or values land in
     * the wrong fields without any compile error.
     */
    public WinningHistoryModel(String game_name, String session, String pana, String digits, String closedigits, String points, String bid_tx_id, String wining_date, String amount) {
        this.game_name = game_name;
        this.session = session;
        this.pana = pana;
        this.digits = digits;
        this.closedigits = closedigits;
        this.points = points;
        this.bid_tx_id = bid_tx_id;
        this.wining_date = wining_date;
        this.amount = amount;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getSession() {
        return session;
    }

    public String getPana() {
        return pana;
    }

    public String getDigits() {
        return digits;
    }

    public String getClosedigits() {
        return closedigits;
    }

    public String getPoints() {
        return points;
    }

    public String getBid_tx_id() {
        return bid_tx_id;
    }

    public String getWining_date() {
        return wining_date;
    }

    public String getAmount() {
        return amount;
    }
}
