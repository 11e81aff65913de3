/*
 * Holds one withdraw request as fifteen strings set once by the constructor: the amount, request
 * number and status, the payment method, the bank fields, three wallet phone numbers, a remark, a
 * receipt and the date. Getters exist for the amount, number, status, method, account number, the
 * three wallet numbers and the date. Bank name, branch, holder name, IFSC, remark and receipt are
 * stored but have no getter.
 */
package com.rendaza.dhnrajmatka.Model;

/**
 * A withdraw request with its payment method's details, as the withdraw history lists it.
 */
public class WithdrawTransactionModel {
    String request_amount;
    String request_number;
    String request_status;
    String payment_method;
    String bank_name;
    String branch_address;
    String ac_holder_name;
    String ac_number;
    String ifsc_code;
    String paytm_number;
    String google_pay_number;
    String phone_pay_number;
    String remark;
    String payment_receipt;
    String insert_date;

    /**
     * Fifteen parameters of the same type mean a call with two arguments swapped still compiles
     * and shows the wrong detail. When adding a field, keep this order in step with every
     * constructor call.
     */
    public WithdrawTransactionModel(String request_amount, String request_number, String request_status, String payment_method, String bank_name, String branch_address, String ac_holder_name, String ac_number, String ifsc_code, String paytm_number, String google_pay_number, String phone_pay_number, String remark, String payment_receipt, String insert_date) {
        this.request_amount = request_amount;
        this.request_number = request_number;
        this.request_status = request_status;
        this.payment_method = payment_method;
        this.bank_name = bank_name;
        this.branch_address = branch_address;
        this.ac_holder_name = ac_holder_name;
        this.ac_number = ac_number;
        this.ifsc_code = ifsc_code;
        this.paytm_number = paytm_number;
        this.google_pay_number = google_pay_number;
        this.phone_pay_number = phone_pay_number;
        this.remark = remark;
        this.payment_receipt = payment_receipt;
        this.insert_date = insert_date;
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

    public String getPayment_method() {
        return payment_method;
    }

    public String getAc_number() {
        return ac_number;
    }

    public String getPaytm_number() {
        return paytm_number;
    }

    public String getGoogle_pay_number() {
        return google_pay_number;
    }

    public String getPhone_pay_number() {
        return phone_pay_number;
    }

    public String getInsert_date() {
        return insert_date;
    }
}
