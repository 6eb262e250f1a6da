/*
 * Plays a free or preview video from the "CouserUrl" extra in VideoViewActivity, titled with the
 * optional "Heading" extra.
 */
package com.galnoro.views.activity.courses;

import android.os.Bundle;

public class FreeVideoActivity extends VideoViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("CouserName", getIntent().getStringExtra("Heading"));
        super.onCreate(savedInstanceState);
    }
}
