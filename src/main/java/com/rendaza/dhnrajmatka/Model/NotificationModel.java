/*
 * Holds one notification as a message and its insert date, both strings bound to JSON keys, with
 * getters and setters that store values unchecked, including null.
 */
package com.rendaza.dhnrajmatka.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    @Expose
    @SerializedName("msg")
    String msg;

    @Expose
    @SerializedName("insert_date")
    String insert_date;

    /**
     * Takes the message first, then the date.
     */
    public NotificationModel(String msg, String insert_date) {
        this.msg = msg;
        this.insert_date = insert_date;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }
}
