/*
 * Serializable model of one paid live batch, filled by Gson from a minicapcourses list item;
 * live tells whether its meeting is running now.
 */
package com.galnoro.models;

import java.io.Serializable;

/**
 * Gson matches fields by their exact names, so the snake_case and short names must equal the
 * reply's keys. A key missing from the reply leaves its String field at "" rather than null.
 */
public class LivePaidListDTO implements Serializable {
    String batch_id = "";
    String btitle = "";
    String batch_date = "";
    String batch_time = "";
    String bteacher = "";
    String bimage = "";
    String bdesc = "";
    String bprice = "";
    /**
     * A primitive boolean, so a missing key reads as false and the batch counts as not running.
     */
    boolean live;
    String orderid = "";
    String meeting_id = "";
    String password = "";
    String key = "";

    public String getBatch_id() {
        return batch_id;
    }

    public String getBtitle() {
        return btitle;
    }

    public String getBatch_date() {
        return batch_date;
    }

    public String getBatch_time() {
        return batch_time;
    }

    public String getBteacher() {
        return bteacher;
    }

    public String getBimage() {
        return bimage;
    }

    public String getBdesc() {
        return bdesc;
    }

    public String getBprice() {
        return bprice;
    }

    public boolean getLive() {
        return live;
    }

    /**
     * orderid, meeting_id, password and key keep their "" default unless the reply carries them.
     */
    public String getOrderid() {
        return orderid;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public String getPassword() {
        return password;
    }

    public String getKey() {
        return key;
    }
}
