/*
 * Serializable model of one cached course group, filled by Gson; only its image is read.
 */
package com.galnoro.models;

import java.io.Serializable;

public class ClubDTO implements Serializable {
    String image = "";

    public String getImage() {
        return image;
    }
}
