/*
 * Has the same shape as Productvariant1 with its fields suffixed 2. It is a separate type, so
 * neither can stand in for the other, and both fields start null.
 */
package com.galnoro.models;

import java.io.Serializable;

public class Productvariant2 implements Serializable {
    String variantname2;
    String variantid2;


    public String getVariantname2() {
        return variantname2;
    }

    public void setVariantname2(String variantname2) {
        this.variantname2 = variantname2;
    }

    public String getVariantid2() {
        return variantid2;
    }

    public void setVariantid2(String variantid2) {
        this.variantid2 = variantid2;
    }
}
