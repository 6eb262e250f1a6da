/*
 * The disclaimer page (server page 4) in a WebView: AboutUsActivity's screen with another page id.
 */
package com.galnoro.views.activity.main;

import com.galnoro.services.service.WebUrls;
import com.galnoro.views.activity.settings.AboutUsActivity;

public class DisclaimerExpressionActivity extends AboutUsActivity {

    @Override
    protected void renderWebPage(String urlToRender) {
        super.renderWebPage(WebUrls.Baseurl + "webservicepage/getpages?pageId=4");
    }
}
