/*
 * Base of the welcome screen. Its onCreate sets the user store, the context and the log helper
 * before the subclass's own onCreate body runs.
 */
package com.galnoro;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galnoro.models.UserDetails;
import com.galnoro.services.utility.LogConfig;

public class BaseFragmentActivity extends FragmentActivity {

    protected UserDetails userDetails;
    protected Context context;
    protected LogConfig logConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        userDetails = new UserDetails(this);
        logConfig = LogConfig.getInstance();
    }
}
