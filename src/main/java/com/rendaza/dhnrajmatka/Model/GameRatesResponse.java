/*
 * Maps a game-rates reply: a status string, a message and a "game_rates" list of GameRate entries.
 * The nested GameRate holds fourteen strings in val_1/val_2 pairs for seven keys, from
 * single_digit to full_sangam. Neither class has a constructor that takes values, and GameRate has
 * no setters, so its fields are filled only by Gson during deserialization. A key absent from the
 * JSON leaves its field null.
 */
package com.rendaza.dhnrajmatka.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameRatesResponse {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("game_rates")
    private List<GameRate> gameRates;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<GameRate> getGameRates() {
        return gameRates;
    }

    public void setGameRates(List<GameRate> gameRates) {
        this.gameRates = gameRates;
    }

    /**
     * Static, so Gson can create it without an enclosing GameRatesResponse instance. Its getters
     * return raw strings, and converting a rate to a number is left to the caller.
     */
    public static class GameRate {
        @Expose
        @SerializedName("single_digit_val_1")
        private String singleDigitVal1;

        @Expose
        @SerializedName("single_digit_val_2")
        private String singleDigitVal2;

        @Expose
        @SerializedName("jodi_digit_val_1")
        private String jodiDigitVal1;

        @Expose
        @SerializedName("jodi_digit_val_2")
        private String jodiDigitVal2;

        @Expose
        @SerializedName("single_pana_val_1")
        private String singlePanaVal1;

        @Expose
        @SerializedName("single_pana_val_2")
        private String singlePanaVal2;

        @Expose
        @SerializedName("double_pana_val_1")
        private String doublePanaVal1;

        @Expose
        @SerializedName("double_pana_val_2")
        private String doublePanaVal2;

        @Expose
        @SerializedName("tripple_pana_val_1")
        private String tripplePanaVal1;

        @Expose
        @SerializedName("tripple_pana_val_2")
        private String tripplePanaVal2;

        @Expose
        @SerializedName("half_sangam_val_1")
        private String halfSangamVal1;

        @Expose
        @SerializedName("half_sangam_val_2")
        private String halfSangamVal2;

        @Expose
        @SerializedName("full_sangam_val_1")
        private String fullSangamVal1;

        @Expose
        @SerializedName("full_sangam_val_2")
        private String fullSangamVal2;

        public String getSingleDigitVal1() {
            return singleDigitVal1;
        }

        public String getSingleDigitVal2() {
            return singleDigitVal2;
        }

        public String getJodiDigitVal1() {
            return jodiDigitVal1;
        }

        public String getJodiDigitVal2() {
            return jodiDigitVal2;
        }

        public String getSinglePanaVal1() {
            return singlePanaVal1;
        }

        public String getSinglePanaVal2() {
            return singlePanaVal2;
        }

        public String getDoublePanaVal1() {
            return doublePanaVal1;
        }

        public String getDoublePanaVal2() {
            return doublePanaVal2;
        }

        public String getTripplePanaVal1() {
            return tripplePanaVal1;
        }

        public String getTripplePanaVal2() {
            return tripplePanaVal2;
        }

        public String getHalfSangamVal1() {
            return halfSangamVal1;
        }

        public String getHalfSangamVal2() {
            return halfSangamVal2;
        }

        public String getFullSangamVal1() {
            return fullSangamVal1;
        }

        public String getFullSangamVal2() {
            return fullSangamVal2;
        }
    }
}
