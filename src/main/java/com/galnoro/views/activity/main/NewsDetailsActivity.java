/*
 * Shows one news item, whose id comes in the "NewsId" extra: title, picture, date, time, place
 * and text, fetched from webservicenews/newsdetails.
 */
package com.galnoro.views.activity.main;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        findViewById(R.id.backlay).setOnClickListener(v -> finish());

        // The id goes into the query string as given. If the "NewsId" extra is absent,
        // getStringExtra returns null and the URL carries the text "null".
        String url = WebUrls.Baseurl + "webservicenews/newsdetails?newsId=" + getIntent().getStringExtra("NewsId");
        // The reply arrives through the ServiceResponse callback, which forwards the raw body
        // string to setNews. An empty JSONObject is passed as the request data.
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setNews(response);
            }
        }).callGetUrl(url);
    }

    /**
     * Reads {"newsdetails":[{"result":"success","title","image","date","time","location","description"}]}.
     */
    private void setNews(String response) {
        try {
            // Only the first element of the newsdetails array is read. A missing key, an empty
            // array or a non-JSON body throws JSONException, which is caught below, and the screen
            // keeps its empty layout.
            JSONObject news = new JSONObject(response).getJSONArray("newsdetails").getJSONObject(0);
            // The views are filled only when result equals "success", ignoring case. Any other
            // result leaves them as inflated.
            if (news.getString("result").equalsIgnoreCase("success")) {
                ((TextView) findViewById(R.id.newsname)).setText(news.getString("title"));
                ((TextView) findViewById(R.id.date)).setText(news.getString("date") + " " + news.getString("time"));
                ((TextView) findViewById(R.id.address)).setText(news.getString("location"));
                ((TextView) findViewById(R.id.newsdesc)).setText(Html.fromHtml(news.getString("description")));
                // Glide loads the image URL in the background into newsimage, bound to this
                // activity's lifecycle.
                Glide.with(this).load(news.getString("image")).into((ImageView) findViewById(R.id.newsimage));
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }
}
