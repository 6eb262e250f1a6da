/*
 * Lists the items of one course section, each row showing its name and an icon for its type, and
 * opens the matching viewer when a row is tapped. ProductOrderID is shared by the click handler
 * and the request URL: when it is empty, only the row at index 0 opens and every other row shows
 * the buy dialog; otherwise every row opens. Image and Pdf rows start ViewDocumentActivity and
 * Audio rows start AudioPlayActivity directly. Every other type goes through GetVideoDuaraion,
 * which asks the server for a saved pause time and only then starts NewVideoPlayActivity.
 */
package com.galnoro.views.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galnoro.R;
import com.galnoro.models.SubSingleItemModel;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.courses.ViewDocumentActivity;
import com.galnoro.views.activity.main.AudioPlayActivity;
import com.galnoro.views.activity.main.NewVideoPlayActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubSectionListDataAdapter extends RecyclerView.Adapter<SubSectionListDataAdapter.SubSingleItemRowHolder> {

    /**
     * Index of the last tapped row while no order exists; it is assigned and read within the same
     * click.
     */
    int currentColor;
    int pos = -1;
    private ArrayList<SubSingleItemModel> itemsList;
    private Context mContext;
    /**
     * Must not be null, because onClick calls equalsIgnoreCase on it. The empty string means no
     * order, and the value is also sent as order_id in the video request.
     */
    String ProductOrderID;

    Dialog alertDialogAndroid;

    /**
     * Keeps the caller's list reference, so the caller must notify the adapter after changing that
     * list.
     */
    public SubSectionListDataAdapter(Context context, ArrayList<SubSingleItemModel> itemsList, String ProductOrderID) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.ProductOrderID = ProductOrderID;
    }

    @Override
    public SubSingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout's params are resolved.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megasubsubitem, viewGroup, false);
        SubSingleItemRowHolder mh = new SubSingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SubSingleItemRowHolder holder, final int i) {

        // getPrtype must be non-null here and in the click handler, since every type check calls
        // equalsIgnoreCase on it.
        final SubSingleItemModel singleItem = itemsList.get(i);
        holder.name.setText(singleItem.getPrname());

        if (singleItem.getPrtype().equalsIgnoreCase("PPT")) {
            holder.imgtype.setImageResource(R.drawable.fileppt);
        } else if (singleItem.getPrtype().equalsIgnoreCase("Pdf")) {
            holder.imgtype.setImageResource(R.drawable.filepdf);
        } else if (singleItem.getPrtype().equalsIgnoreCase("Video")) {
            holder.imgtype.setImageResource(R.drawable.filevideo);
        } else if (singleItem.getPrtype().equalsIgnoreCase("Audio")) {
            holder.imgtype.setImageResource(R.drawable.fileaudio);
        }

        // Types are compared without case, so "pdf" and "PDF" both pick the Pdf icon. A type
        // matches at most one branch, so this separate check leads to the same result as an extra
        // else-if.
        if (singleItem.getPrtype().equalsIgnoreCase("Image")) {
            holder.imgtype.setImageResource(R.drawable.fileimage);
        }

        // A new listener is set on every bind and replaces the previous one. It captures this
        // binding's index and item, so a recycled row opens the item it currently shows.
        holder.clicklaysubmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ProductOrderID.equalsIgnoreCase("")) {
                    // Without an order only the first item can be opened
                    pos = i;
                    // Only the first entry of this adapter's list counts as free, e.g. tapping
                    // index 0 opens it and tapping index 2 shows the buy dialog.
                    if ((pos == 0)) {
                        if (singleItem.getPrtype().equalsIgnoreCase("Image")) {
                            Intent i = new Intent(mContext, ViewDocumentActivity.class);
                            // Image documents carry Type "1" and Pdf documents below Type "2",
                            // both with the item's ID.
                            i.putExtra("CouserUrl", singleItem.getPridurl());
                            i.putExtra("ID", singleItem.getPrID());
                            i.putExtra("Type", "1");
                            i.putExtra("CouserName", singleItem.getPrname());
                            mContext.startActivity(i);
                        } else if (singleItem.getPrtype().equalsIgnoreCase("Pdf")) {
                            Intent i = new Intent(mContext, ViewDocumentActivity.class);
                            i.putExtra("CouserUrl", singleItem.getPridurl());
                            i.putExtra("ID", singleItem.getPrID());
                            i.putExtra("Type", "2");
                            i.putExtra("CouserName", singleItem.getPrname());
                            mContext.startActivity(i);
                        } else if (singleItem.getPrtype().equalsIgnoreCase("Audio")) {
                            Intent i = new Intent(mContext, AudioPlayActivity.class);
                            i.putExtra("Mediatype", singleItem.getPrtype());
                            i.putExtra("CouserUrl", singleItem.getPridurl());
                            i.putExtra("CouserName", singleItem.getPrname());
                            mContext.startActivity(i);
                        } else {
                            String id = singleItem.getPrID();
                            String GetStionID = singleItem.getSucationID();
                            GetVideoDuaraion(GetStionID, id, singleItem.getPrtype(), singleItem.getPridurl(), singleItem.getPrname());
                        }
                    } else {

                        // The message text comes from the buy_msg string resource; the remaining
                        // two arguments are passed as 0 and an empty string.
                        Utility.buyCourseDialog(mContext, mContext.getResources().getString(R.string.buy_msg), 0, "");
                    }
                } else {
                    // With an order present, the same type dispatch runs for every row regardless
                    // of its position.
                    if (singleItem.getPrtype().equalsIgnoreCase("Image")) {
                        Intent i = new Intent(mContext, ViewDocumentActivity.class);
                        i.putExtra("CouserUrl", singleItem.getPridurl());
                        i.putExtra("ID", singleItem.getPrID());
                        i.putExtra("Type", "1");
                        i.putExtra("CouserName", singleItem.getPrname());
                        mContext.startActivity(i);
                    } else if (singleItem.getPrtype().equalsIgnoreCase("Pdf")) {
                        Intent i = new Intent(mContext, ViewDocumentActivity.class);
                        i.putExtra("CouserUrl", singleItem.getPridurl());
                        i.putExtra("ID", singleItem.getPrID());
                        i.putExtra("Type", "2");
                        i.putExtra("CouserName", singleItem.getPrname());
                        mContext.startActivity(i);
                    } else if (singleItem.getPrtype().equalsIgnoreCase("Audio")) {
                        Intent i = new Intent(mContext, AudioPlayActivity.class);
                        i.putExtra("Mediatype", singleItem.getPrtype());
                        i.putExtra("CouserUrl", singleItem.getPridurl());
                        i.putExtra("CouserName", singleItem.getPrname());
                        mContext.startActivity(i);
                    } else {
                        String id = singleItem.getPrID();
                        String GetStionID = singleItem.getSucationID();
                        GetVideoDuaraion(GetStionID, id, singleItem.getPrtype(), singleItem.getPridurl(), singleItem.getPrname());
                    }
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Caches the views of one megasubsubitem row so binding does not repeat findViewById.
     */
    public class SubSingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView imgtype;
        TextView name, listtype;
        LinearLayout clicklaysubmenu;

        public SubSingleItemRowHolder(View view) {
            super(view);

            this.imgtype = (ImageView) view.findViewById(R.id.imgtype);
            this.name = (TextView) view.findViewById(R.id.listname);
            this.listtype = (TextView) view.findViewById(R.id.listtype);
            this.clicklaysubmenu = (LinearLayout) view.findViewById(R.id.clicklaysubmenu);

        }

    }

    /**
     * Shows a modal progress dialog, requests the resume point for one video, then starts the
     * player. The dialog cannot be cancelled by the user, so each of the two listeners below must
     * dismiss it.
     */
    private void GetVideoDuaraion(final String GetStionID, final String id, final String Mediatype, final String CouserUrl, final String CouserName) {

        final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The request runs on this queue, and both listeners stop it.
        final RequestQueue queue = Volley.newRequestQueue(mContext);
        // Volley's default queues share one disk cache, so clearing it keeps an earlier stored
        // response from being returned instead of the current pause time.
        queue.getCache().clear();


        // Values are appended without URL encoding, so they must already be URL-safe. For example,
        // order "12", section "3" and video "7" give
        // ...getVideoTime?order_id=12&section_id=3&video_id=7.
        String url = WebUrls.Baseurl + "Webservicestudentdashboard/getVideoTime?order_id=" + ProductOrderID + "&section_id=" + GetStionID + "&video_id=" + id;

        JsonObjectRequest jsonObjReq;
        jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so the dialog closes even when the JSON below is
                // malformed.
                mProgressDialog.dismiss();
                queue.stop();
                try {
                    // Expects a "videoData" array whose first object holds "result" and, on
                    // success, "pause_time". A missing key or an empty array throws JSONException,
                    // which is only printed, and no player is started.
                    JSONArray jHomeSlider = response.getJSONArray("videoData");

                    // On success the player resumes at the server's pause_time string; any other
                    // result starts it at "0". Both intents carry the same ids, url and name.
                    if (jHomeSlider.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        Intent i = new Intent(mContext, NewVideoPlayActivity.class);
                        i.putExtra("VideoTime", jHomeSlider.getJSONObject(0).getString("pause_time"));
                        i.putExtra("Mediatype", Mediatype);
                        i.putExtra("section_id", GetStionID);
                        i.putExtra("video_id", id);
                        i.putExtra("order_id", ProductOrderID);
                        i.putExtra("CouserUrl", CouserUrl);
                        i.putExtra("CouserName", CouserName);
                        mContext.startActivity(i);
                    } else {
                        Intent i = new Intent(mContext, NewVideoPlayActivity.class);
                        i.putExtra("VideoTime", "0");
                        i.putExtra("Mediatype", Mediatype);
                        i.putExtra("section_id", GetStionID);
                        i.putExtra("video_id", id);
                        i.putExtra("order_id", ProductOrderID);
                        i.putExtra("CouserUrl", CouserUrl);
                        i.putExtra("CouserName", CouserName);
                        mContext.startActivity(i);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                mProgressDialog.dismiss();
                queue.stop();
                // Checked in this order, a NoConnectionError, which is a NetworkError subclass in
                // Volley, is caught by the first branch, and its message is the same either way.
                // An error matching none of these types shows no toast.
                if (error instanceof NetworkError) {
                    Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(mContext, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(mContext, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }

            }
        });
        queue.getCache().clear();
        // Adding the request starts it on Volley's worker threads; both listeners run on the main
        // thread, so they can update dialogs and start activities.
        queue.add(jsonObjReq);

    }


}
