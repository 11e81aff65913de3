/*
 * Holds one wallet entry as eight strings, each set once by the constructor. Amounts and dates
 * stay as text, so any arithmetic or formatting is left to the caller. Getters cover the note,
 * request number, date, amount, type and status, while transaction_id and transfer_note have none.
 */
package com.rendaza.dhnrajmatka.Model;

/**
 * One wallet entry of a statement or transaction history, as the backend lists it.
 */
public class TransactionModel {
    String transaction_id;
    String amount;
    String transaction_type;
    String transaction_note;
    String transfer_note;
    String amount_status;
    String insert_date;
    String tx_request_number;

    /**
     * All eight parameters are strings, so passing two of them in swapped order still compiles and
     * silently stores the wrong fields.
     */
    public TransactionModel(String transaction_id, String amount, String transaction_type, String transaction_note, String transfer_note, String amount_status, String insert_date, String tx_request_number) {
        this.transaction_id = transaction_id;
        this.amount = amount;
        this.transaction_type = transaction_type;
        this.transaction_note = transaction_note;
        this.transfer_note = transfer_note;
        this.amount_status = amount_status;
        this.insert_date = insert_date;
        this.tx_request_number = tx_request_number;
    }

    public String getTransaction_note() {
        return transaction_note;
    }

    public String getTx_request_number() {
        return tx_request_number;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getAmount_status() {
        return amount_status;
    }
}
