/*
 * Serializable model of one course of a course group, filled by Gson from the courses list;
 * orderId and batchId stay empty when the user has not bought it.
 */
package com.galnoro.models;

import java.io.Serializable;

public class CoursesAllDTO implements Serializable {
    String courseId = "";
    String bannerimg = "";
    String coursetype = "";
    String orderId = "";
    String batchId = "";

    public String getCourseId() {
        return courseId;
    }

    public String getBannerimg() {
        return bannerimg;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBatchId() {
        return batchId;
    }
}
