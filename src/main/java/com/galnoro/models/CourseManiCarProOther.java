/*
 * Holds the same nine string fields as CourseManiCarPro, declared in a different order, with plain
 * getters and setters and no logic.
 */
package com.galnoro.models;

import java.io.Serializable;

/**
 * This is a separate type, not a subclass of CourseManiCarPro, so the two are not interchangeable.
 * A field change in one has to be mirrored by hand if both must stay alike.
 */
public class CourseManiCarProOther implements Serializable {
    /**
     * With no initializers, each field is null after construction. For example, getAutocoupon
     * returns null until setAutocoupon runs, so callers must null-check before using a value.
     */
    String productorderid;
    String productid;
    String productimage;
    String productname;
    String producitem;
    String coursetype;
    String subcategory;
    String course_id;
    String autocoupon;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getProductorderid() {
        return productorderid;
    }

    public void setProductorderid(String productorderid) {
        this.productorderid = productorderid;
    }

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

    public void setProducitem(String producitem) {
        this.producitem = producitem;
    }

    public String getProducitem() {
        return this.producitem;
    }

    public String getAutocoupon() {
        return autocoupon;
    }

    public void setAutocoupon(String autocoupon) {
        this.autocoupon = autocoupon;
    }
}
