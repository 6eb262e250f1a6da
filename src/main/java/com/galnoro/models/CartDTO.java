/*
 * Serializable cart entry holding twelve string fields behind plain getters and setters, with no
 * logic or validation. Every field starts as the empty string, so a getter returns null only after
 * its setter has been given null.
 */
package com.galnoro.models;

import java.io.Serializable;

 /**
  * Java serialization needs every field type to be serializable as well, which holds here because
  * all fields are Strings. That lets an instance be written, for example as a Bundle or Intent
  * extra.
  */
 public class CartDTO implements Serializable
{
    /**
     * Every value, price and counts included, is kept as a String. Callers parse numbers
     * themselves and must handle the empty default.
     */
    String cartId = "";
    String price = "";
    String courseId = "";
    String product = "";
    String course_tag = "";
    String image = "";
    String countMembers = "";
    String avgratingUsers = "";
    String batchtime = "";
    String course_type = "";
    String batchdate = "";
    String course_app = "";

    public String getCourse_app() {
        return course_app;
    }

    public void setCourse_app(String course_app) {
        this.course_app = course_app;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCourse_tag() {
        return course_tag;
    }

    public void setCourse_tag(String course_tag) {
        this.course_tag = course_tag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCountMembers() {
        return countMembers;
    }

    public void setCountMembers(String countMembers) {
        this.countMembers = countMembers;
    }

    public String getAvgratingUsers() {
        return avgratingUsers;
    }

    public void setAvgratingUsers(String avgratingUsers) {
        this.avgratingUsers = avgratingUsers;
    }

    public String getBatchtime() {
        return batchtime;
    }

    public void setBatchtime(String batchtime) {
        this.batchtime = batchtime;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getBatchdate() {
        return batchdate;
    }

    public void setBatchdate(String batchdate) {
        this.batchdate = batchdate;
    }
}
