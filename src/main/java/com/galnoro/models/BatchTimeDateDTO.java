/*
 * Serializable holder that pairs one batch_date string with a list of TimeDTO entries.
 */
package com.galnoro.models;

import java.io.Serializable;
import java.util.ArrayList;

public class BatchTimeDateDTO implements Serializable
{
    String batch_date = "";
    /**
     * Starts as an empty list, so getTimedata is non-null until setTimedata is passed null. The
     * setter keeps the caller's list rather than a copy.
     */
    ArrayList<TimeDTO> timedata = new ArrayList<>();

    public String getBatch_date() {
        return batch_date;
    }

    public void setBatch_date(String batch_date) {
        this.batch_date = batch_date;
    }

    public ArrayList<TimeDTO> getTimedata() {
        return timedata;
    }

    public void setTimedata(ArrayList<TimeDTO> timedata) {
        this.timedata = timedata;
    }
}
