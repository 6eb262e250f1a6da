/*
 * Shows news items from NewsActivity as rows and opens the detail screen for the one tapped. Each
 * bind fills the date, time, place text, name and image of the item at that position. A tap starts
 * NewsDetailsActivity with the item's id under the NewsId extra. Every position reports its own
 * view type and uses its position as its id, and a helper looks up resource ids by name.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.views.activity.main.NewsActivity;
import com.galnoro.views.activity.main.NewsDetailsActivity;

import java.util.List;

public class NewsCatgoryListAdapter extends RecyclerView.Adapter<NewsCatgoryViewHolder> {
    private Context context;
    private List<NewsActivity.NewsCatgoryCarPro> NewsCatgoryCarPro;
    int pos = 0;

    public NewsCatgoryListAdapter(Context context, List<NewsActivity.NewsCatgoryCarPro> faqsList) {
        this.context = context;
        this.NewsCatgoryCarPro = faqsList;
    }

    @Override
    public NewsCatgoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newslistitem, viewGroup, false);
        NewsCatgoryViewHolder holder = new NewsCatgoryViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsCatgoryViewHolder newsViewHolder, int i) {
        final NewsActivity.NewsCatgoryCarPro newsCurrent = NewsCatgoryCarPro.get(i);


        // The date label gets the date alone, while the
        // time label shows the time alone.
        newsViewHolder.date.setText(newsCurrent.getProductdate());
        newsViewHolder.time.setText(newsCurrent.getProducttime());
        newsViewHolder.address.setText(newsCurrent.getProductcom());
        newsViewHolder.newsname.setText(newsCurrent.getProductname());
        Glide.with(context).load(newsCurrent.getProductimage()).into(newsViewHolder.newsimage);
        newsViewHolder.corclicklay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, NewsDetailsActivity.class);
                // newsCurrent is a final local captured at bind time, so the tap sends the id of
                // the item this row was bound to.
                i.putExtra("NewsId", newsCurrent.getProductid());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null check here, so the list passed in must not be
        // null.
        return NewsCatgoryCarPro.size();
    }

    public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
        try {
            // getIdentifier returns 0 when no resource matches, so a missing name yields 0 rather
            // than an exception; only failures from the call itself are wrapped.
            return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id; RecyclerView only relies on it when stable ids are
        // turned on.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only ever
        // reused for the same position.
        return position;
    }
}
