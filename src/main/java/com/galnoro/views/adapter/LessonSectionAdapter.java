/*
 * Lists the lessons of one course section, titles each with its 1-based number, and decides what a
 * tap on a lesson does. LessonWiseAdapter creates one per section row, passing the lesson list, a
 * tag that picks the button style and the section's video address. Only the first lesson opens
 * FreeVideoActivity with that address. Every other lesson shows the please_purchase message, kept
 * on screen by repeated toasts.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.SingleItemModel;
import com.galnoro.views.activity.courses.FreeVideoActivity;
import com.galnoro.views.widgets.BoldTextView;

import java.util.ArrayList;

public class LessonSectionAdapter extends RecyclerView.Adapter<LessonSectionAdapter.SingleItemRowHolder> {

    private ArrayList<SingleItemModel> itemsList;
    private Context mContext;
    /**
     * Set to the tapped position just before branching on it; it stays -1 until the first tap.
     */
    int pos = -1;
    /**
     * A value of 1 selects the blue button background; any other value selects the primary-colour
     * one.
     */
    int tag;
    /**
     * The address sent to FreeVideoActivity under the CouserUrl extra when the first lesson is
     * tapped.
     */
    String getVideo;
    int currentColor;

    public LessonSectionAdapter(Context context, ArrayList<SingleItemModel> itemsList, int tag, String getVideo) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.tag = tag;
        this.getVideo = getVideo;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.megasubsubitem, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int i) {
        if (tag == 1) {
            holder.tvAttemptTest.setBackground(mContext.getResources().getDrawable(R.drawable.rect_blue_button));
        } else {
            holder.tvAttemptTest.setBackground(mContext.getResources().getDrawable(R.drawable.rect_primary_color));
        }

        SingleItemModel singleItem = itemsList.get(i);

        String number = String.valueOf(i+1);

        // For i = 2 and a name Basics this shows Section 3:Basics, with no space after the colon.
        holder.name.setText("Section " + number + ":" + singleItem.getPrname());
        holder.listtype.setText(singleItem.getPrtype());

        holder.llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = i;

                // The first lesson of each section is the one that plays; any other index falls
                // through to the purchase prompt.
                if (pos == 0) {

                    Intent intent = new Intent(mContext, FreeVideoActivity.class);
                    intent.putExtra("CouserUrl", getVideo);
                    mContext.startActivity(intent);

                } else {

                    final Toast mToastToShow = Toast.makeText(mContext, R.string.please_purchase, Toast.LENGTH_LONG);

                    CountDownTimer toastCountDown;

                    // A LENGTH_LONG toast alone ends after a few seconds. The timer calls show
                    // again on each one-second tick for 10000 ms, then cancels the toast in
                    // onFinish. Each tap starts its own timer.
                    toastCountDown = new CountDownTimer(10000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            mToastToShow.show();
                        }

                        @Override
                        public void onFinish() {
                            mToastToShow.cancel();
                        }
                    };
                    // Show the toast and start the countdown
                    mToastToShow.show();
                    toastCountDown.start();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a section without lessons shows no rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView imgtype;
        TextView listtype;
        LinearLayout llPlay;
        BoldTextView tvAttemptTest;

        public SingleItemRowHolder(View view) {
            super(view);

            this.imgtype = (ImageView) view.findViewById(R.id.imgtype);
            this.name = (TextView) view.findViewById(R.id.listname);
            this.listtype = (TextView) view.findViewById(R.id.listtype);
            // llPlay is the tap target for the whole lesson row; its listener is set on every
            // bind.
            this.llPlay = view.findViewById(R.id.llPlay);
            this.tvAttemptTest = view.findViewById(R.id.tvAttemptTest);
        }
    }
}
