/*
 * Serializable model of one "know more" point of a course group, a title with an icon, filled
 * by Gson.
 */
package com.galnoro.models;

import java.io.Serializable;

public class KnowMoreDTO implements Serializable {
    String title = "";
    String icon = "";

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
