/*
 * Lists all news from webservicenews/newslist with NewsCatgoryListAdapter; a tap opens
 * NewsDetailsActivity. Also holds the news row model and the spacing decoration that the home
 * page's news strip uses.
 */
package com.galnoro.views.activity.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.adapter.NewsCatgoryListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {

    private RecyclerView newslistrecy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        findViewById(R.id.backlay).setOnClickListener(v -> finish());
        newslistrecy = findViewById(R.id.newsListRecy);
        newslistrecy.setLayoutManager(new LinearLayoutManager(this));
        newslistrecy.addItemDecoration(new EqualSpacingItemDecoration(20, 1));

        String url = WebUrls.Baseurl + "webservicenews/newslist?UHID=" + new UserDetails(this).getid();
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setNews(response);
            }
        }).callGetUrl(url);
    }

    /**
     * Reads {"latestnews":[{"result":"success","newsId","title","image","date","time","location"}]},
     * the same keys as the home page's news strip.
     */
    private void setNews(String response) {
        try {
            JSONArray news = new JSONObject(response).getJSONArray("latestnews");
            if (news.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                List<NewsCatgoryCarPro> newsList = new ArrayList<>();
                for (int i = 0; i < news.length(); i++) {
                    JSONObject obj = news.getJSONObject(i);
                    NewsCatgoryCarPro item = new NewsCatgoryCarPro();
                    item.setProductname(obj.getString("title"));
                    item.setProductid(obj.getString("newsId"));
                    item.setProductimage(obj.getString("image"));
                    item.setProducttime(obj.getString("time"));
                    item.setProductdate(obj.getString("date"));
                    item.setProductcom(obj.getString("location"));
                    newsList.add(item);
                }
                newslistrecy.setAdapter(new NewsCatgoryListAdapter(this, newsList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One news row: title, id, image, time, date and place, kept in the VideoCatgoryCarPro fields.
     */
    public static class NewsCatgoryCarPro extends VideoCatgoryCarPro {
    }

    /**
     * Equal spacing around list items; displayMode 0 is a horizontal list, 1 a vertical one. Only
     * the last item gets the trailing space, so gaps are never doubled.
     */
    public static class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing, displayMode;

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
            if (displayMode == 0) {
                outRect.set(spacing, spacing, last ? spacing : 0, spacing);
            } else {
                outRect.set(spacing, spacing, spacing, last ? spacing : 0);
            }
        }
    }
}
