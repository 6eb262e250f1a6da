/*
 * Serializable model of one quote picture, filled by Gson from the quotes list.
 */
package com.galnoro.models;

import java.io.Serializable;

public class QuotesDTO implements Serializable {
    String image = "";

    public String getImage() {
        return image;
    }
}
