/*
 * Serializable model of one in-app offer notification: its text, picture and date, and the
 * tag, url, course, coupon and course type a tap acts on.
 */
package com.galnoro.models;

import java.io.Serializable;

/**
 * Every field starts as "", so a value the source left out reads as empty text and not null,
 * unless a setter was passed null. The getters and setters do no checks or trimming: a getter
 * returns exactly what its setter got.
 */
public class OtherNotificationDTO implements Serializable {
    String title = "";
    String body = "";
    String coupon = "";
    String course = "";
    /**
     * fdate is kept as raw text; nothing here parses or checks it as a date.
     */
    String fdate = "";
    String img = "";
    String tag = "";
    /**
     * url is stored as given; nothing here checks that it is a well-formed address.
     */
    String url = "";
    String course_type = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }
}
