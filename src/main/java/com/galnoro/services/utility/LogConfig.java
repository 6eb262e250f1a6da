/*
 * Log helpers: printP writes an error-level line and printD a debug line under the given tag.
 * hideKeyBoard closes the soft keyboard of an activity when a view has focus.
 */
package com.galnoro.services.utility;

import android.app.Activity;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class LogConfig {

    private static final LogConfig instance = new LogConfig();

    public static LogConfig getInstance() {
        return instance;
    }

    public static void printP(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void printD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void hideKeyBoard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
