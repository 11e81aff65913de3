/*
 * Holds one game entry of ten strings mapped to JSON keys, with value-based equality. equals and
 * hashCode both cover all ten fields and treat two nulls as equal, so two instances built from the
 * same reply compare equal and hash alike. A change in any field, such as a new open_result, makes
 * them differ. Every field has a setter, and changing one after the object is placed in a
 * hash-based collection changes its hash code.
 */
package com.rendaza.dhnrajmatka.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeModel {
    @Expose
    @SerializedName("game_id")
    String game_id;

    @Expose
    @SerializedName("game_name")
    String game_name;

    @Expose
    @SerializedName("game_name_hindi")
    String game_name_hindi;

    @Expose
    @SerializedName("open_time")
    String open_time;

    @Expose
    @SerializedName("close_time")
    String close_time;

    @Expose
    @SerializedName("msg")
    String msg;

    @Expose
    @SerializedName("msg_status")
    String msg_status;

    @Expose
    @SerializedName("open_result")
    String open_result;

    @Expose
    @SerializedName("close_result")
    String close_result;

    @Expose
    @SerializedName("web_chart_url")
    String web_chart_url;

    /**
     * Takes ten strings in field order. Nothing checks them, so a null is stored as is and later
     * counts as equal to another null.
     */
    public HomeModel(String game_id, String game_name, String game_name_hindi, String open_time, String close_time,
                     String msg, String msg_status, String open_result, String close_result, String web_chart_url) {
        this.game_id = game_id;
        this.game_name = game_name;
        this.game_name_hindi = game_name_hindi;
        this.open_time = open_time;
        this.close_time = close_time;
        this.msg = msg;
        this.msg_status = msg_status;
        this.open_result = open_result;
        this.close_result = close_result;
        this.web_chart_url = web_chart_url;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_name_hindi() {
        return game_name_hindi;
    }

    public void setGame_name_hindi(String game_name_hindi) {
        this.game_name_hindi = game_name_hindi;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(String msg_status) {
        this.msg_status = msg_status;
    }

    public String getOpen_result() {
        return open_result;
    }

    public void setOpen_result(String open_result) {
        this.open_result = open_result;
    }

    public String getClose_result() {
        return close_result;
    }

    public void setClose_result(String close_result) {
        this.close_result = close_result;
    }

    public String getWeb_chart_url() {
        return web_chart_url;
    }

    public void setWeb_chart_url(String web_chart_url) {
        this.web_chart_url = web_chart_url;
    }

    /**
     * Compares field by field and stops at the first mismatch. The getClass check, rather than
     * instanceof, means a subclass instance never equals a HomeModel, even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeModel homeModel = (HomeModel) o;

        // Each test is null-safe: null equals only null, and otherwise String.equals decides. That
        // comparison is case-sensitive, so "Open" and "open" differ.
        if (game_id != null ? !game_id.equals(homeModel.game_id) : homeModel.game_id != null)
            return false;
        if (game_name != null ? !game_name.equals(homeModel.game_name) : homeModel.game_name != null)
            return false;
        if (game_name_hindi != null ? !game_name_hindi.equals(homeModel.game_name_hindi) : homeModel.game_name_hindi != null)
            return false;
        if (open_time != null ? !open_time.equals(homeModel.open_time) : homeModel.open_time != null)
            return false;
        if (close_time != null ? !close_time.equals(homeModel.close_time) : homeModel.close_time != null)
            return false;
        if (msg != null ? !msg.equals(homeModel.msg) : homeModel.msg != null) return false;
        if (msg_status != null ? !msg_status.equals(homeModel.msg_status) : homeModel.msg_status != null)
            return false;
        if (open_result != null ? !open_result.equals(homeModel.open_result) : homeModel.open_result != null)
            return false;
        if (close_result != null ? !close_result.equals(homeModel.close_result) : homeModel.close_result != null)
            return false;
        // The last field's comparison result is returned directly instead of through another if.
        return web_chart_url != null ? web_chart_url.equals(homeModel.web_chart_url) : homeModel.web_chart_url == null;

    }

    /**
     * Mixes the ten field hashes in declaration order, multiplying the running value by 31 before
     * adding each field's hash and using 0 for null. With every field null except web_chart_url =
     * "A", each step stays 0 until the last, giving 31 * 0 + 65 = 65. With only close_result =
     * "A", that step gives 65 and the final step gives 31 * 65 + 0 = 2015. Values wrap on int
     * overflow, which is fine for a hash.
     */
    @Override
    public int hashCode() {
        int result = game_id != null ? game_id.hashCode() : 0;
        result = 31 * result + (game_name != null ? game_name.hashCode() : 0);
        result = 31 * result + (game_name_hindi != null ? game_name_hindi.hashCode() : 0);
        result = 31 * result + (open_time != null ? open_time.hashCode() : 0);
        result = 31 * result + (close_time != null ? close_time.hashCode() : 0);
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        result = 31 * result + (msg_status != null ? msg_status.hashCode() : 0);
        result = 31 * result + (open_result != null ? open_result.hashCode() : 0);
        result = 31 * result + (close_result != null ? close_result.hashCode() : 0);
        result = 31 * result + (web_chart_url != null ? web_chart_url.hashCode() : 0);
        return result;
    }
}
