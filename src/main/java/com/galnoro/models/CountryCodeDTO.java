/*
 * Serializable model of one country for the phone-code picker: its name, dial code and ISO code.
 */
package com.galnoro.models;

import java.io.Serializable;

public class CountryCodeDTO implements Serializable {
    String name = "";
    String dial_code = "";
    String code = "";

    public CountryCodeDTO(String name, String dial_code, String code) {
        this.name = name;
        this.dial_code = dial_code;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getCode() {
        return code;
    }
}
