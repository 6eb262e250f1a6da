/*
 * Serializable pair of strings, iconimage and learn_text. Each starts as the empty string, so
 * getters return non-null values until a setter is given null.
 */
package com.galnoro.models;

import java.io.Serializable;

public class LearnDTO implements Serializable {
    String iconimage = "";
    String learn_text = "";

    public String getIconimage() {
        return iconimage;
    }

    public void setIconimage(String iconimage) {
        this.iconimage = iconimage;
    }

    public String getLearn_text() {
        return learn_text;
    }

    public void setLearn_text(String learn_text) {
        this.learn_text = learn_text;
    }
}
