/*
 * Base of the splash, login and dashboard screens. Its onCreate sets the user store, the context
 * and the logger before a subclass's own onCreate body runs, and it holds two form helpers.
 */
package com.galnoro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.models.UserDetails;
import com.galnoro.services.utility.LogPrint;

public abstract class BaseCompatActivity extends AppCompatActivity {

    protected UserDetails userDetails;
    protected Context context;
    protected LogPrint logPrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        userDetails = new UserDetails(this);
        logPrint = new LogPrint();
    }

    public abstract int onStartCommand(Intent intent, int flags, int startId);

    public static boolean isValidPhone(CharSequence target) {
        if (target == null || target.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
