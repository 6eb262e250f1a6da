/*
 * Shows a course certificate, the "CouserUrl" extra, in a WebView: AboutUsActivity's screen with
 * that address instead of a server page.
 */
package com.galnoro.views.activity.courses;

import com.galnoro.views.activity.settings.AboutUsActivity;

public class CourseCertificateActivity extends AboutUsActivity {

    @Override
    protected void renderWebPage(String urlToRender) {
        super.renderWebPage(getIntent().getStringExtra("CouserUrl"));
    }
}
