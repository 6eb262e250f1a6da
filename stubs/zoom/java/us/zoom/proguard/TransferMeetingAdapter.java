/*
 * Stand-in for the meeting SDK host's transferable-meeting list: one row per meeting, showing its
 * message id; a tap on a row goes to the listener with that id and the dialog tag TAG.
 */
package us.zoom.proguard;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

public class TransferMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "TransferMeeting";
    private final Listener listener;
    private List<String> messageIds = new ArrayList<>();

    public TransferMeetingAdapter(boolean isTablet, Listener listener) {
        this.listener = listener;
    }

    public void setData(MeetingInfoProtos.arrTransferMeeting meetings) {
        messageIds = meetings == null ? new ArrayList<>() : meetings.getTransferMeetingInfoList();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String messageId = messageIds.get(position);
        ((TextView) holder.itemView).setText(messageId);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(messageId, TAG));
    }

    @Override
    public int getItemCount() {
        return messageIds.size();
    }

    public interface Listener {
        void onItemClick(String messageId, String tag);
    }
}
