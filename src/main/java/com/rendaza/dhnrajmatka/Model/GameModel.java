package com.rendaza.dhnrajmatka.Model;

/**
 * A digit (or pana) of a bulk bid screen with the points typed for it; id is its row.
 */
public class GameModel {
    int id;
    String gameName;
    String gameAmount;

    public GameModel(int id, String gameName, String gameAmount) {
        this.id = id;
        this.gameName = gameName;
        this.gameAmount = gameAmount;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameAmount() {
        return gameAmount;
    }
}
