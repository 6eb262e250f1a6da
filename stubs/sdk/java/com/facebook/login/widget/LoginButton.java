/*
 * Stand-in for Facebook Login (its service is not reachable here): the login button, a plain
 * button so that a layout can hold it.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
