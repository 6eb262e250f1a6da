/*
 * Holds the same two empty-initialized strings as EnglishDTO but is a separate type. It is the
 * element type of CourseDetailsDTO's includeshindi list, so the two cannot be swapped.
 */
package com.galnoro.models;

import java.io.Serializable;

public class HindiDTO implements Serializable {
    String userimage = "";
    String include_text ="";

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getInclude_text() {
        return include_text;
    }

    public void setInclude_text(String include_text) {
        this.include_text = include_text;
    }
}
