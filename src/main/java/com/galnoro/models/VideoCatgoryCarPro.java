/*
 * Serializable holder for twelve String values about one item, such as its image, name, url and
 * bookmark status, plus a selection flag. Accessors store and return references unchanged, with no
 * validation or copying. Without a declared serialVersionUID, the class shape determines the
 * serialized form, so changing fields breaks reading earlier serialized copies.
 */
package com.galnoro.models;

import java.io.Serializable;

public class VideoCatgoryCarPro implements Serializable {


    /**
     * All String fields start null, so each getter returns null until its setter runs.
     */
    String productid;
    String productimage;
    String productname;
    /**
     * producttime and productdate are plain strings; nothing here parses or checks their format.
     */
    String producttime;
    String productdate;
    String productprice;
    String productcom;
    String productper;
    String producturl;
    String bookmarkstatus;
    /**
     * productCategory and topicdata are set independently of the other fields; nothing enforces
     * that they are filled together.
     */
    String productCategory;
    String topicdata;

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getTopicdata() {
        return topicdata;
    }

    public void setTopicdata(String topicdata) {
        this.topicdata = topicdata;
    }

    /**
     * Declared among the accessors but initialized to false at construction like any field; being
     * a boxed Boolean, setChecked(null) is allowed and makes getChecked return null.
     */
    Boolean isChecked = false;

    public String getBookmarkstatus() {
        return bookmarkstatus;
    }

    public void setBookmarkstatus(String bookmarkstatus) {
        this.bookmarkstatus = bookmarkstatus;
    }

    public String getProducturl() {
        return producturl;
    }

    public void setProducturl(String producturl) {
        this.producturl = producturl;
    }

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


    public void setProducttime(String producttime) {
        this.producttime = producttime;
    }

    public String getProducttime() {
        return producttime;
    }


    public void setProductdate(String productdate) {
        this.productdate = productdate;
    }

    public String getProductdate() {
        return productdate;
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

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
