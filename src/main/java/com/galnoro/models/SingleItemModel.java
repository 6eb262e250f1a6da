/*
 * Serializable model of one course section: its name, id, type and the list of
 * SubSingleItemModel lessons inside it, as shown by the section adapters.
 */
package com.galnoro.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleItemModel implements Serializable {
    String prname = "";
    String prid = "";
    String prtype = "";
    ArrayList<SubSingleItemModel> suballItemsInSection = new ArrayList<>();

    public String getPrname() {
        return prname;
    }

    public void setPrname(String prname) {
        this.prname = prname;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getPrtype() {
        return prtype;
    }

    public ArrayList<SubSingleItemModel> getSuballItemsInSection() {
        return suballItemsInSection;
    }

    public void setSuballItemsInSection(ArrayList<SubSingleItemModel> suballItemsInSection) {
        this.suballItemsInSection = suballItemsInSection;
    }
}
