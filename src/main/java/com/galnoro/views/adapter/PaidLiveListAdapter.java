/*
 * Renders a list of live-class batches as cards, each showing date and time, optional PDF and
 * video attachment icons, an attendance icon, and a status badge whose click behaviour depends on
 * the batch status. onCreateViewHolder inflates one card layout, onBindViewHolder reads the
 * LiveCourseDetailsDTO at that position and wires click listeners that start other activities
 * directly from the stored Context. Tapping a video first asks the server for a saved pause time
 * via GetVideoDuaraion, and only when that response arrives is the player started. Every position
 * reports its own view type, so each holder is only ever bound to one row.
 */
package com.galnoro.views.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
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
import com.galnoro.models.LiveCourseDetailsDTO;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.courses.ViewDocumentActivity;
import com.galnoro.views.activity.main.NewVideoPlayActivity;
import com.galnoro.views.activity.students.ZoomActivity;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularTextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaidLiveListAdapter extends RecyclerView.Adapter<PaidLiveListAdapter.PaidLiveListAdapterViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied: every bind and getItemCount read this same list, so changes
     * to it need a matching notify call on the adapter.
     */
    private List<LiveCourseDetailsDTO> CourseManiCarPro;
    /**
     * Only compared against 3 in the card click listeners: when it equals 3 the "class will be"
     * dialog is never shown.
     */
    int viewTag;
    int pos = -1;
    String meetinid = "";
    String meetingName = "";
    String meetingDate = "";
    String ProductOrderID = "";
    ZoomActivity zoomActivity;
    /**
     * Overwritten on every bind, so it always refers to the most recently bound holder rather than
     * any particular row.
     */
    PaidLiveListAdapterViewHolder viewHolder;

    public PaidLiveListAdapter(Context context_, List<LiveCourseDetailsDTO> CourseManiCarPro_, int viewTag_) {
        context = context_;
        CourseManiCarPro = CourseManiCarPro_;
        viewTag = viewTag_;
    }

    @Override
    public PaidLiveListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing the
        // parent still lets the layout params from the XML apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_live_list_adapter, parent, false);
        return new PaidLiveListAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaidLiveListAdapterViewHolder holder, final int position) {
        // Bind sets visibility and listeners but never resets them for the opposite case; this
        // works because getItemViewType gives each position its own type, so a holder is never
        // rebound to a different row.
        viewHolder = holder;
        final LiveCourseDetailsDTO item = CourseManiCarPro.get(position);

        holder.tvBatchDate.setText(item.getBatch_date());
        holder.tvBatchTime.setText(item.getBatch_time());
        // An empty value and the literal text "null" both count as no PDF, so the PDF section
        // stays in its layout default state.
        if (!item.getBatch_pdf().equalsIgnoreCase("") && !item.getBatch_pdf().equalsIgnoreCase("null")) {
            holder.ivPdf.setImageDrawable(context.getResources().getDrawable(R.drawable.filepdf));
            holder.llPdf.setVisibility(View.VISIBLE);
            // The PDF path is passed to the document viewer exactly as stored, while the video
            // path below is prefixed with WebUrls.Baseurl.
            holder.ivPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "onBindViewHolderPDF: " + item.getBatch_pdf() + position);
                    Intent intent = new Intent(context, ViewDocumentActivity.class);
                    intent.putExtra("CouserUrl", item.getBatch_pdf());
                    intent.putExtra("Type", "pdf");
                    intent.putExtra("CouserName", item.getBatch_date());
                    context.startActivity(intent);
                }
            });

        }
        // Same empty-or-"null" rule as the PDF check decides whether the video section is shown.
        if (!item.getBatch_video().equalsIgnoreCase("") && !item.getBatch_video().equalsIgnoreCase("null")) {
            Log.e("TAG", "onBindViewHolderVideo: " + item.getBatch_video());
            holder.ivVideo.setImageDrawable(context.getResources().getDrawable(R.drawable.filevideo));
            holder.llVideo.setVisibility(View.VISIBLE);
            holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "onBindViewHolderVideo: " + item.getBatch_video() + position);
                    // The video URL is built by concatenation, e.g. Baseurl plus "a/b.mp4"; the
                    // player is started later, from the network response inside GetVideoDuaraion.
                    GetVideoDuaraion(item.getBatch_date(), item.getBatch_date(), item.getUser_status(), WebUrls.Baseurl + item.getBatch_video(), item.getBatch_duration());

                }
            });

        }

        // "Y" shows a check, "N" an uncheck; any other value leaves the icon as the layout set it.
        if (item.getUser_status().equalsIgnoreCase("Y")) {
            holder.ivIConAbout.setImageDrawable(context.getResources().getDrawable(R.drawable.check));
        } else if (item.getUser_status().equalsIgnoreCase("N")) {
            holder.ivIConAbout.setImageDrawable(context.getResources().getDrawable(R.drawable.uncheck));
        }

        // A started batch replaces the attendance icon with the video icon and makes the whole
        // card open ZoomActivity, sending the meeting id under both "Live" and "MeetingID".
        if (item.getBatch_status().equalsIgnoreCase("started")) {
            holder.ivIConAbout.setImageDrawable(context.getResources().getDrawable(R.drawable.filevideo));
            holder.cvLive.setVisibility(View.VISIBLE);
            holder.cvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZoomActivity.class);
                    intent.putExtra("Live", item.getMeeting_id());
                    intent.putExtra("passcode", item.getPasscode());
                    intent.putExtra("batchid", item.getId());
                    intent.putExtra("MeetingID", item.getMeeting_id());
                    context.startActivity(intent);
                }
            });
        } else if (item.getBatch_status().equalsIgnoreCase("cancelled")) {
            holder.cvLive.setVisibility(View.VISIBLE);
            holder.cvLive.setCardBackgroundColor(context.getResources().getColor(R.color.pakagesub));
            holder.tvLive.setText("Cancelled");
        } else if (item.getBatch_status().equalsIgnoreCase("updated")) {
            holder.cvLive.setVisibility(View.VISIBLE);
            holder.cvLive.setCardBackgroundColor(context.getResources().getColor(R.color.pakagesub));
            holder.tvLive.setText("Updated");

            holder.cvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewTag != 3) {
                        Utility.buyCourseDialog(context, context.getResources().getString(R.string.class_will_be), 2, "");
                    }
                }
            });
        } else if (item.getBatch_status().equalsIgnoreCase("waiting")) {
            holder.cvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewTag != 3) {
                        Utility.buyCourseDialog(context, context.getResources().getString(R.string.class_will_be), 2, "");
                    }
                }
            });
        } else {
            holder.cvCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewTag != 3) {
                        Utility.buyCourseDialog(context, context.getResources().getString(R.string.class_will_be), 2, "");
                    }
                }
            });
        }

        Log.e("TAG", "onBindViewHolder: " + viewTag + "    " + item.getBatch_status());


    }

    @Override
    public int getItemCount() {
        return CourseManiCarPro.size();
    }

    /**
     * getIdentifier returns 0 when no such resource exists rather than throwing, so callers must
     * check for 0; any exception that does occur is rethrown unchecked with this message.
     */
    public int getResourceId(Context paramContext, String paramString1, String paramString2, String paramString3) throws RuntimeException {
        try {
            int i = paramContext.getResources().getIdentifier(paramString1, paramString2, paramString3);
            return i;
        } catch (Exception localException) {
            throw new RuntimeException("Error getting Resource ID.", localException);
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever the list is reordered or items are
     * inserted above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row a separate view type, so RecyclerView's pool never
     * hands one row's holder to another, at the cost of inflating a fresh holder per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the card's views once per inflation so binding doesn't repeat findViewById.
     */
    class PaidLiveListAdapterViewHolder extends RecyclerView.ViewHolder {
        RegularTextView tvLive;
        BoldTextView tvBatchTime;
        BoldTextView tvBatchDate;
        CardView cvLive;
        CardView cvCard;
        ImageView ivIConAbout, ivPdf, ivVideo;
        LinearLayout llPdf, llVideo;


        public PaidLiveListAdapterViewHolder(View view) {
            super(view);

            tvLive = view.findViewById(R.id.tvLive);
            tvBatchTime = view.findViewById(R.id.tvBatchTime);
            tvBatchDate = view.findViewById(R.id.tvBatchDate);
            cvLive = view.findViewById(R.id.cvLive);
            cvCard = view.findViewById(R.id.cvCard);
            ivIConAbout = view.findViewById(R.id.ivIConAbout);
            ivPdf = view.findViewById(R.id.ivPdf);
            ivVideo = view.findViewById(R.id.ivVideo);
            ivIConAbout = view.findViewById(R.id.ivIConAbout);
            llPdf = view.findViewById(R.id.llPdf);
            llVideo = view.findViewById(R.id.llVideo);

        }
    }

    /**
     * Fetches the saved playback position for a video and then starts NewVideoPlayActivity; the
     * activity is launched only from the success callback, never directly.
     */
    private void GetVideoDuaraion(String section_id, String video_id, String mediatype, String couserurl, String couserName) {
        final ProgressDialog mProgressDialog = new ProgressDialog(context);
        // Builds a GET URL with order_id, section_id and video_id as query parameters,
        // concatenated without encoding.
        String GET_DASH_BOARD = WebUrls.Baseurl + "Webservicestudentdashboard/getVideoTime?order_id=" + ProductOrderID + "&section_id=" + section_id + "&video_id=" + video_id;
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        // The dialog is not cancelable, so the user cannot dismiss it while the request is in
        // flight.
        mProgressDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.getCache().clear();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                GET_DASH_BOARD, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response_) {
                        JSONArray resultArray = null;
                        // Dismissed before parsing so the dialog closes even when the JSON turns
                        // out to be malformed.
                        mProgressDialog.dismiss();
                        requestQueue.stop();
                        try {
                            resultArray = response_.getJSONArray("videoData");

                            // Only the first element of "videoData" is read; "success" resumes
                            // from its "pause_time", anything else starts from "0".
                            if (resultArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                                Intent intent = new Intent(context, NewVideoPlayActivity.class);
                                intent.putExtra("VideoTime", resultArray.getJSONObject(0).getString("pause_time"));
                                intent.putExtra("Mediatype", mediatype);
                                intent.putExtra("section_id", section_id);
                                intent.putExtra("video_id", video_id);
                                intent.putExtra("order_id", ProductOrderID);
                                intent.putExtra("CouserUrl", couserurl);
                                intent.putExtra("CouserName", video_id);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, NewVideoPlayActivity.class);
                                intent.putExtra("VideoTime", "0");
                                intent.putExtra("Mediatype", mediatype);
                                intent.putExtra("section_id", section_id);
                                intent.putExtra("video_id", video_id);
                                intent.putExtra("order_id", ProductOrderID);
                                intent.putExtra("CouserUrl", couserurl);
                                intent.putExtra("CouserName", video_id);
                                context.startActivity(intent);
                            }

                        } catch (JSONException e) {
                            // On a JSON error only the stack trace is printed, no activity is
                            // started and the dialog is already gone.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                requestQueue.stop();
                // Maps each Volley failure class to a toast; network, auth, no-connection and
                // timeout failures all show the same connection message.
                if (error instanceof NetworkError) {
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_LONG).show();

                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();

                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_LONG).show();

                } else if (error instanceof ParseError) {
                    Toast.makeText(context, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();

                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjReq);
    }

}
