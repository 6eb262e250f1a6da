/*
 * Reads and writes string values in the app's default SharedPreferences. The static helpers open
 * the preferences on every call and need no instance. The constructor instead keeps the context,
 * the preferences and one editor.
 */
package com.galnoro.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CommonPreferences {

    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;


    public CommonPreferences(Context context) {
        this._context = context;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
    }

    public static void savePreferenceString(Context context, String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a following
        // getPreferencesString already sees the value.
        editor.apply();
    }

    public static String getPreferencesString(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields the empty string instead of null.
        return preferences.getString(key, "");
    }


}
