/*
 * Serializable holder for five String values, built either empty or all at once through the
 * five-argument constructor, then read or changed through plain accessors.
 */
package com.galnoro.models;

import java.io.Serializable;

public class SubSingleItemModel implements Serializable {

    String SucationID;
    String prID;
    String prname;
    String pridurl;
    String prtype;

    /**
     * Leaves all five fields null until setters run.
     */
    public SubSingleItemModel() {
    }

    public SubSingleItemModel(String sucationID, String prID, String prname, String pridurl, String prtype) {
        // The field is SucationID and the parameter sucationID, differing only in case, so no
        // this. prefix is needed to tell them apart.
        SucationID = sucationID;
        this.prID = prID;
        this.prname = prname;
        this.pridurl = pridurl;
        this.prtype = prtype;
    }

    public String getSucationID() {
        return SucationID;
    }

    public void setSucationID(String sucationID) {
        SucationID = sucationID;
    }

    public String getPrID() {
        return prID;
    }

    public void setPrID(String prID) {
        this.prID = prID;
    }

    public String getPrname() {
        return prname;
    }

    public void setPrname(String prname) {
        this.prname = prname;
    }

    public String getPridurl() {
        return pridurl;
    }

    public void setPridurl(String pridurl) {
        this.pridurl = pridurl;
    }

    public String getPrtype() {
        return prtype;
    }

    public void setPrtype(String prtype) {
        this.prtype = prtype;
    }
}
