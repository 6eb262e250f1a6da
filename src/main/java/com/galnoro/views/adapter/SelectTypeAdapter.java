/*
 * Lists batch types as single-choice rows. Each row shows the type's name, with every space turned
 * into a line break, next to a radio-style icon. pos holds the selected row, or -1 when none is
 * selected. A tap on the icon rebinds the old and new selected rows and passes the chosen type's
 * id to getBatchData on the LiveCourseBatchType activity. The selected look is drawn only from pos
 * during binding.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.BatchTypeDTO;
import com.galnoro.views.activity.courses.LiveCourseBatchType;
import com.galnoro.views.widgets.BoldTextView;

import java.util.List;

public class SelectTypeAdapter extends RecyclerView.Adapter<SelectTypeAdapter.YouMightLikeTheseViewHolder>{

  private Context context;
 private List<BatchTypeDTO> CourseManiCarPro;

 /**
  * pos starts at -1, so no row appears selected until the first tap.
  */
 int pos = -1;
 private static int lastCheckedPos = 0;
 private static CheckBox lastChecked = null;
 private RadioGroup lastCheckedRadioGroup = null;
private RadioButton lastCheckedRadioButton = null;
  LiveCourseBatchType zoomActivity;
  YouMightLikeTheseViewHolder viewHolder;

    public SelectTypeAdapter(Context context,List<BatchTypeDTO> CourseManiCarPro,LiveCourseBatchType zoomActivity) {
        this.context = context;
        this.CourseManiCarPro = CourseManiCarPro;
        this.zoomActivity = zoomActivity;
      }

    @NonNull
    @Override
    public YouMightLikeTheseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_type_adapter, parent, false);
        return new YouMightLikeTheseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull YouMightLikeTheseViewHolder holder, final int position) {
        viewHolder =holder;
        final BatchTypeDTO item = CourseManiCarPro.get(position);
        // Each space in the name becomes a line break, so a two-word name appears on two lines.
        holder.tvType.setText(item.getBatch_name().replace(" ","\n"));

        // The selected row gets the checked icon, the primary text colour and the selected state.
        // Every other row is reset explicitly, because a recycled holder may still carry the
        // selected look.
        if (pos == position) {
            holder.itemView.setSelected(true);
            holder.ivSelectedUnselected.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.ivSelectedUnselected.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_unchecked_24));
            holder.itemView.setSelected(false);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.grytxt));
        }
        // Only the icon reacts to taps, not the whole row.
        holder.ivSelectedUnselected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is rebound first so that it loses its checked look. Example: pos is
                // 1 and row 3's icon is tapped, so row 1 rebinds unchecked, pos becomes 3, row 3
                // rebinds checked, and getBatchData receives row 3's id. Tapping the already
                // selected row rebinds it and calls getBatchData again.
                if (pos >= 0) {
                    notifyItemChanged(pos);
                }
                // Reads the holder's current adapter position instead of the position captured at
                // bind time.
                pos = holder.getAdapterPosition();
                notifyItemChanged(pos);
                zoomActivity.getBatchData(item.getId());

            }
        });

    }

    @Override
    public int getItemCount() {
        return CourseManiCarPro.size();
    }

    class YouMightLikeTheseViewHolder extends RecyclerView.ViewHolder{
        BoldTextView tvType;
        ImageView ivSelectedUnselected;
        public YouMightLikeTheseViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelectedUnselected = itemView.findViewById(R.id.ivSelectedUnselected);
            tvType = itemView.findViewById(R.id.tvType);

        }
     }

    /**
     * getIdentifier returns 0 when no resource matches. Any exception it throws is wrapped in a
     * RuntimeException.
     */
    public int getResourceId(Context context, String name, String resourceType, String appName) throws RuntimeException {
        try {
            return context.getResources().getIdentifier(name, resourceType, appName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
