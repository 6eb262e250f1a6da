/*
 * Holds one item's nine text values plus a selection flag as a serializable bean; every accessor
 * only stores or returns the reference, with no checks, parsing or copying. Because no
 * serialVersionUID is declared, Java derives one from the class shape, so adding, removing or
 * retyping a field makes previously serialized instances unreadable.
 */
package com.galnoro.models;

import java.io.Serializable;

public class SubCourseMainCarPro implements Serializable {

    /**
     * Every String field starts null, and each getter returns null until its setter has run.
     */
    String productid;
    String productimage;
    String productname;
    String productrat;
    String productnorat;
    String productprice;
    String productcom;
    String productper;
    String bookmarkstatus;


    /**
     * Boxed and starts false; setChecked(null) is accepted, after which getChecked returns null
     * and unboxing that result to boolean throws NullPointerException.
     */
    Boolean isChecked = false;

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

    public String getBookmarkstatus() {
        return bookmarkstatus;
    }

    public void setBookmarkstatus(String bookmarkstatus) {
        this.bookmarkstatus = bookmarkstatus;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
