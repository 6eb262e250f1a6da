/*
 * The application class. It keeps the country code last picked in the country-code dialog; the
 * setter is static because the picker's adapter calls it through a field it never assigns.
 */
package com.galnoro;

import android.app.Application;

public class MyCustomApplication extends Application {

    private static String countryCode = "";

    public static void setCountryCode(String countryCode) {
        MyCustomApplication.countryCode = countryCode;
    }
}
