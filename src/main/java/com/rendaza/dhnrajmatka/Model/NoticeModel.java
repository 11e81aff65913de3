/*
 * Holds one notice row as four strings set by the constructor; getters expose the title, message
 * and notice date.
 */
package com.rendaza.dhnrajmatka.Model;

/**
 * A notice from the admin, as api-get-notice lists it.
 */
public class NoticeModel {
    String notice_title;
    String notice_msg;
    String notice_date;
    /**
     * Kept from the constructor, but no getter here reads it.
     */
    String insert_date;

    public NoticeModel(String notice_title, String notice_msg, String notice_date, String insert_date) {
        this.notice_title = notice_title;
        this.notice_msg = notice_msg;
        this.notice_date = notice_date;
        this.insert_date = insert_date;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_date() {
        return notice_date;
    }

    public String getNotice_msg() {
        return notice_msg;
    }
}
