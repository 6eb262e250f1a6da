/*
 * Serializable holder of nine string fields with paired getters and setters and no logic. No field
 * has an initializer, unlike the empty-string DTOs, so every getter returns null until its setter
 * is called.
 */
package com.galnoro.models;

import java.io.Serializable;

/**
 * CourseManiCarProOther has the same nine fields, but the two classes share no supertype. One
 * cannot be passed where the other is expected, so converting between them needs a field-by-field
 * copy.
 */
public class CourseManiCarPro implements Serializable {
    /**
     * Spellings such as producitem are used exactly as written here. The getter and setter names
     * follow them, so callers must use the same spellings.
     */
    String productorderid;
    String productid;
    String productimage;
    String productname;
    String producitem;
    String autocoupon;
    String coursetype;
    String subcategory;
    String course_id;


    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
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

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getAutocoupon() {
        return autocoupon;
    }

    public void setAutocoupon(String autocoupon) {
        this.autocoupon = autocoupon;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }
}
