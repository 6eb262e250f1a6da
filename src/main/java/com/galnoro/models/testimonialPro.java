/*
 * Serializable holder for eight String values with plain getters and setters that store and return
 * references unchanged; it has the same fields as SubCourseMainCarPro minus bookmarkstatus and the
 * selection flag, but the two classes are unrelated types and cannot be cast to each other.
 */
package com.galnoro.models;

import java.io.Serializable;

public class testimonialPro implements Serializable {

    /**
     * No field has an initializer, so every getter returns null until its setter has been called.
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
        return productid;
    }


    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public String getProductimage() {
        return productimage;
    }


    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductname() {
        return productname;
    }


    public void setProductrat(String productrat) {
        this.productrat = productrat;
    }

    public String getProductrat() {
        return productrat;
    }


    public void setProductnorat(String productnorat) {
        this.productnorat = productnorat;
    }

    public String getProductnorat() {
        return productnorat;
    }


    /**
     * The value is kept as a String; any numeric use requires the caller to parse it.
     */
    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public String getProductprice() {
        return productprice;
    }

    public void setProductcom(String productcom) {
        this.productcom = productcom;
    }

    public String getProductcom() {
        return productcom;
    }

    public void setProductper(String productper) {
        this.productper = productper;
    }

    public String getProductper() {
        return productper;
    }
}
