/*
 * Serializable pair of strings, userimage and include_text, both starting empty. CourseDetailsDTO
 * keeps a list of these in includesenglish.
 */
package com.galnoro.models;

import java.io.Serializable;

public class EnglishDTO implements Serializable {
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
