/*
 * Serializable holder for four String values with plain accessors that store and return references
 * unchanged.
 */
package com.galnoro.models;

import java.io.Serializable;

public class TimeDTO implements Serializable {
     /**
      * Every field starts as an empty string, so getters return "" rather than null unless a
      * setter is given null.
      */
     String id = "";
     String batch_time = "";
     String bsequence = "";
     String batch_code = "";

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getBatch_time() {
        return batch_time;
    }

    public void setBatch_time(String batch_time) {
        this.batch_time = batch_time;
    }

    public String getBsequence() {
        return bsequence;
    }

    public void setBsequence(String bsequence) {
        this.bsequence = bsequence;
    }

    public String getBatch_code() {
        return batch_code;
    }

    public void setBatch_code(String batch_code) {
        this.batch_code = batch_code;
    }
}
