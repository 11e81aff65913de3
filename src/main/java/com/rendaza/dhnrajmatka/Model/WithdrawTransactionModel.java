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
}
