/*
 * Lists free videos fetched from the server and opens FreeVideoActivity for the one tapped.
 * onCreate wires the back and search buttons and calls setUpRecyclerView, which calls
 * checkconntion. checkconntion either starts the Volley request in getNewList or shows a retry
 * dialog that calls it again. The response fills a list that the nested VideoCatgoryListAdapter
 * binds through VideoCatgoryViewHolder. Two spacing decorations control the gaps between items;
 * only EqualSpacingItemDecoration is attached here.
 */
package com.galnoro.views.activity.courses;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeVideoListActivity extends AppCompatActivity {

    /**
     * Filled only by getNewList's response handler; the adapter holds this same list instance.
     */
    private List<VideoCatgoryCarPro> VideoProDataAdapterClassList;
    private VideoCatgoryListAdapter VideoCatgoryrecyclerViewadapter;
    private RecyclerView newslistrecy;
    private ConnectionDetector cd;
    /**
     * Result of the last connectivity check, refreshed on every checkconntion call.
     */
    private Boolean isInternetPresent = false;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_freevideo_listall);

        // The back area ends this activity with finish rather than onBackPressed.
        final LinearLayout backlay=(LinearLayout) findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setUpRecyclerView();

        final LinearLayout serchlay=(LinearLayout)findViewById(R.id.serchlay);
        serchlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inn = new Intent(FreeVideoListActivity.this.getApplicationContext(), StudentDashBoardActivity.class);
                inn.putExtra("TAB", R.id.searchLL);
                FreeVideoListActivity.this.startActivity(inn);
            }
        });
    }
    private void setUpRecyclerView() {
        VideoProDataAdapterClassList = new ArrayList<VideoCatgoryCarPro>();
        newslistrecy = (RecyclerView) findViewById(R.id.mycousreycler);
        newslistrecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Vertical mode with 25 px gives every item 25 on the left, right and top, and only the
        // last item 25 below, so each gap and both ends are 25.
        newslistrecy.addItemDecoration(new FreeVideoListActivity.EqualSpacingItemDecoration(25, FreeVideoListActivity.EqualSpacingItemDecoration.VERTICAL));
        newslistrecy.setLayoutManager(linearLayoutManager);
        checkconntion();
    }
    /**
     * The dialog cannot be cancelled, and OK checks again, so the user is asked until a connection
     * is found. Volley errors also come back here.
     */
    public void checkconntion() {
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getNewList();
        } else {
            showRetryDialog();
        }
    }

    private void showRetryDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                checkconntion();
            }
        });

        AlertDialog alert = builder1.create();
        alert.show();
    }

    private void getNewList() {

        // The dialog blocks input while loading and is dismissed in both the success and error
        // listeners.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Cached responses are cleared so the list is always fetched fresh.
        requestQueue.getCache().clear();

        String urlTop = WebUrls.Baseurl + "Webservicehome/freemorevideo";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                urlTop, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                requestQueue.stop();

                try {
                    JSONArray heroes = response.getJSONArray("freevideos");
                    // Success is judged from the first element alone; an empty array makes
                    // getJSONObject(0) throw, which is caught, so nothing is listed.
                    if (heroes.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        for (int i = 0; i < heroes.length(); i++) {
                            VideoCatgoryCarPro VideoCatgoryCarPro = new VideoCatgoryCarPro();
                            JSONObject obj = heroes.getJSONObject(i);
                            // The video URL is stored in the name field; the adapter later passes
                            // it on as the "CouserUrl" extra.
                            VideoCatgoryCarPro.setProductname(obj.getString("url"));
                            VideoCatgoryCarPro.setProductid(obj.getString("video_id"));
                            VideoCatgoryCarPro.setProductimage(obj.getString("image"));
                            VideoProDataAdapterClassList.add(VideoCatgoryCarPro);

                        }
                        // The adapter is built once, after all items are added, so the list
                        // appears in a single step.
                        VideoCatgoryrecyclerViewadapter = new VideoCatgoryListAdapter(FreeVideoListActivity.this, VideoProDataAdapterClassList);
                        newslistrecy.setAdapter(VideoCatgoryrecyclerViewadapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                requestQueue.stop();
                // Network, auth, no-connection and timeout errors show the dialog, whose OK reruns
                // checkconntion; any other error only dismisses the progress dialog.
                if (error instanceof NetworkError) {
                    showRetryDialog();
                } else if (error instanceof AuthFailureError) {
                    showRetryDialog();
                } else if (error instanceof NoConnectionError) {
                    showRetryDialog();
                } else if (error instanceof TimeoutError) {
                    showRetryDialog();
                }
            }
        });

        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Binds each item's image and click target; the text views in the holder are not filled here.
     */
    public class VideoCatgoryListAdapter extends RecyclerView.Adapter<FreeVideoListActivity.VideoCatgoryViewHolder> {
        int pos=0;
        private List<VideoCatgoryCarPro> NewsCatgoryCarPro;
        private Context context;
        public VideoCatgoryListAdapter(Context context, List<VideoCatgoryCarPro> NewsCatgoryCarProlist) {
            this.context = context;
            NewsCatgoryCarPro = NewsCatgoryCarProlist;
        }
        @Override
        public FreeVideoListActivity.VideoCatgoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates with attachToRoot false because RecyclerView adds the view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.freevideoitem, viewGroup, false);
            FreeVideoListActivity.VideoCatgoryViewHolder viewHolder = new FreeVideoListActivity.VideoCatgoryViewHolder(view);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(FreeVideoListActivity.VideoCatgoryViewHolder holder, final int position) {
            final VideoCatgoryCarPro NewsCatgoryCarPro1 = NewsCatgoryCarPro.get(position);
            Glide.with(FreeVideoListActivity.this).load(NewsCatgoryCarPro1.getProductimage()).into(holder.newsimage);
            // The item is captured as final so the listener opens FreeVideoActivity with the URL
            // and id of the row that was tapped.
            holder.corclicklay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent inn = new Intent(FreeVideoListActivity.this,FreeVideoActivity.class);
                    inn.putExtra("CouserUrl",NewsCatgoryCarPro1.getProductname());
                    inn.putExtra("id",NewsCatgoryCarPro1.getProductid());
                    FreeVideoListActivity.this.startActivity(inn);

                }
            });
        }

        @Override
        public int getItemCount() {
            return NewsCatgoryCarPro.size();
        }
        /**
         * Looks up a resource id by name; any lookup exception is rethrown as RuntimeException
         * with the cause kept.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * The position serves as the id.
         */
        @Override
        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Each position gets its own view type, so a holder is only reused for the same position.
         */
        @Override
        public int getItemViewType(int pos) {
            return pos;
        }
    }
    /**
     * Looks up the row views once per holder; only newsimage and corclicklay are used when
     * binding.
     */
    public class VideoCatgoryViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView time;
        TextView address;
        TextView newsname;
        ImageView newsimage;
        LinearLayout corclicklay;
        public VideoCatgoryViewHolder(View itemView) {
            super(itemView);
            date = (TextView)itemView.findViewById(R.id.date);
            time = (TextView)itemView.findViewById(R.id.time);
            address = (TextView)itemView.findViewById(R.id.address);
            newsname = (TextView)itemView.findViewById(R.id.newsname);
            newsimage = (ImageView)itemView.findViewById(R.id.newsimage);
            corclicklay=(LinearLayout)itemView.findViewById(R.id.corclicklay);
        }
    }
    /**
     * Spaces grid columns so that every gap is close to spacing even though each column's left and
     * right offsets differ; the integer division rounds down.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount, spacing;
        private boolean includeEdge;
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: column 0 gets 30/10, column 1 20/20 and
                // column 2 10/30, so both outer edges and each inner gap (10+20) come to 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same numbers give column 0 0/20, column 1 10/10 and column 2
                // 20/0: the outer edges are 0 and each inner gap is 30. Only rows after the first
                // get a top offset.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Gives every item the same spacing on all sides, adding the trailing edge only on the last
     * item, so spacing is never doubled between neighbours.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public static final int
                HORIZONTAL = 0,
                VERTICAL = 1,
                GRID = 2;

        private int displayMode;

        private final int spacing;

        /**
         * -1 means no mode is fixed; it is resolved from the layout manager on first use.
         */
        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }
        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position can be NO_POSITION while an item is being removed; such an item
            // then never counts as the last one.
            int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(),itemPosition, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // The resolved mode is written back to the field, so it is worked out only once per
            // decoration.
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }
            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                // The last item is itemCount - 1; for example, with 4 items only position 3 gets
                // bottom spacing.
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                // In grid mode the right spacing goes to the last column and the bottom spacing to
                // the row at rowCount - 1. For example, 6 items in 3 columns give rowCount 2, so
                // positions 3 to 5 get bottom spacing. Without a GridLayoutManager the offsets are
                // left unset.
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int columnCount = gridLayoutManager.getSpanCount();
                        int rowCount = (itemCount + columnCount - 1) / columnCount;
                        outRect.left = spacing;
                        outRect.right = position % columnCount == columnCount - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / columnCount == rowCount - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        /**
         * Grid is tested first because a grid manager can scroll either way but still needs grid
         * spacing; anything that can't scroll horizontally counts as vertical.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }
}
