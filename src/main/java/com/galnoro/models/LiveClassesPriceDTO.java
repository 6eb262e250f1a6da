/*
 * Serializable model of one live-class price option: a number of classes and its price.
 */
package com.galnoro.models;

import java.io.Serializable;

public class LiveClassesPriceDTO implements Serializable {
    String bcount = "";
    String price = "";

    public String getBcount() {
        return bcount;
    }

    public String getPrice() {
        return price;
    }
}
