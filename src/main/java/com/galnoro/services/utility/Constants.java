/*
 * Shared keys. CLUBCOURSE names the saved club-course data in the default preferences.
 */
package com.galnoro.services.utility;

public class Constants {

    public static final String CLUBCOURSE = "CLUBCOURSE";
}
