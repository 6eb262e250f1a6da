/*
 * The application class. It keeps the country code last picked in the country-code dialog.
 */
package com.galnoro;

import android.app.Application;

public class MyCustomApplication extends Application {

    private String countryCode = "";

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
