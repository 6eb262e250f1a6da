/*
 * Plain holder of eight product string fields with setters and getters and no logic.
 */
package com.galnoro.models;

/**
 * Unlike the nearby models, this class does not implement Serializable. It cannot be written by
 * Java serialization or put in a Bundle as a Serializable extra.
 */
public class FreeVideoDTO  {
    /**
     * No field has an initializer, so each one is null until set. A getter called before its
     * setter returns null, and callers must check it before calling methods on it.
     */
    String productid;
    String productimage;
    String productname;
    String productrat;
    String productnorat;
    String productprice;
    String productcom;
    String productper;

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductid() {
        return this.productid;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public String getProductimage() {
        return this.productimage;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductname() {
        return this.productname;
    }

    public void setProductrat(String productrat) {
        this.productrat = productrat;
    }

    public String getProductrat() {
        return this.productrat;
    }

    public void setProductnorat(String productnorat) {
        this.productnorat = productnorat;
    }

    public String getProductnorat() {
        return this.productnorat;
    }

    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public String getProductprice() {
        return this.productprice;
    }

    public void setProductcom(String productcom) {
        this.productcom = productcom;
    }

    public String getProductcom() {
        return this.productcom;
    }

    public void setProductper(String productper) {
        this.productper = productper;
    }

    public String getProductper() {
        return this.productper;
    }
}
