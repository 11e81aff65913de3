/*
 * Holds one bid-form row as strings: six fields bound to JSON keys, plus a panaType that has no
 * annotations. When Gson is set to honor @Expose, panaType is neither written nor read. Otherwise
 * Gson maps it under its own field name.
 */
package com.rendaza.dhnrajmatka.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BitformModel {

    @Expose
    @SerializedName("bit_id")
    String bit_id;

    /**
     * Defaults to "" rather than null when the six-argument constructor is used. Gson finds no
     * no-argument constructor here, so it allocates instances without running this initializer,
     * and a deserialized row leaves panaType null.
     */
    String panaType = "";

    @Expose
    @SerializedName("date")
    String date;

    @Expose
    @SerializedName("session")
    String session;

    @Expose
    @SerializedName("digits")
    String digits;

    @Expose
    @SerializedName("digitsclose")
    String digitsclose;

    @Expose
    @SerializedName("points")
    String points;

    public BitformModel(String bit_id, String date, String session, String digits, String digitsclose, String points)
    {
        this.bit_id = bit_id;
        this.date = date;
        this.session = session;
        this.digits = digits;
        this.digitsclose = digitsclose;
        this.points = points;
    }

    /**
     * Same as the six-argument form, but also sets panaType, replacing the "" default. Passing
     * null here stores null.
     */
    public BitformModel(String bit_id, String date, String session, String digits, String digitsclose, String points, String panaType)
    {
        this.bit_id = bit_id;
        this.date = date;
        this.session = session;
        this.digits = digits;
        this.digitsclose = digitsclose;
        this.points = points;
        this.panaType = panaType;
    }

    public String getPanaType() {
        return panaType;
    }

    public void setPanaType(String panaType) {
        this.panaType = panaType;
    }

    public String getBit_id() {
        return bit_id;
    }

    public void setBit_id(String bit_id) {
        this.bit_id = bit_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getDigits() {
        return digits;
    }

    public void setDigits(String digits) {
        this.digits = digits;
    }

    public String getDigitsclose() {
        return digitsclose;
    }

    public void setDigitsclose(String digitsclose) {
        this.digitsclose = digitsclose;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
