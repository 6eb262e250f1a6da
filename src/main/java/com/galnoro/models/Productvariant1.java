/*
 * Serializable pair of a variant name and id, both null until their setters run. Productvariant2
 * has the same shape with its fields suffixed 2.
 */
package com.galnoro.models;

import java.io.Serializable;

public class Productvariant1 implements Serializable {
    String variantname1;
    String variantid1;


    public String getVariantname1() {
        return variantname1;
    }

    public void setVariantname1(String variantname1) {
        this.variantname1 = variantname1;
    }

    public String getVariantid1() {
        return variantid1;
    }

    public void setVariantid1(String variantid1) {
        this.variantid1 = variantid1;
    }
}
