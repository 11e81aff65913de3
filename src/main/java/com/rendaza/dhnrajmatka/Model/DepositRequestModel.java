/*
 * Carries one fund-request record as five strings, each mapped to its JSON key. The class has
 * getters only, so once constructed its fields cannot be changed through it.
 */
package com.rendaza.dhnrajmatka.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositRequestModel {
    @Expose
    @SerializedName("fund_request_id")
    String fund_request_id;

    @Expose
    @SerializedName("request_amount")
    String request_amount;

    @Expose
    @SerializedName("request_number")
    String request_number;

    @Expose
    @SerializedName("request_status")
    String request_status;

    @Expose
    @SerializedName("insert_date")
    String insert_date;

    /**
     * Arguments follow the field order. Amount and status stay text, so any numeric or status
     * check happens in the caller.
     */
    public DepositRequestModel(String fund_request_id, String request_amount, String request_number, String request_status, String insert_date) {
        this.fund_request_id = fund_request_id;
        this.request_amount = request_amount;
        this.request_number = request_number;
        this.request_status = request_status;
        this.insert_date = insert_date;
    }

    public String getFund_request_id() {
        return fund_request_id;
    }

    public String getRequest_amount() {
        return request_amount;
    }

    public String getRequest_number() {
        return request_number;
    }

    public String getRequest_status() {
        return request_status;
    }

    public String getInsert_date() {
        return insert_date;
    }
}
