/*
 * Stand-in for the meeting SDK host's minimized-lobby list: one row per minimized lobby; a tap on a
 * row goes to the listener.
 */
package us.zoom.proguard;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MinimizeLobbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Listener listener;
    private List<ZappInternalData.MinimizeLobbyParam> lobbies = new ArrayList<>();

    public MinimizeLobbyAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<ZappInternalData.MinimizeLobbyParam> lobbies) {
        this.lobbies = lobbies == null ? new ArrayList<>() : lobbies;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> listener.onClick());
    }

    @Override
    public int getItemCount() {
        return lobbies.size();
    }

    public interface Listener {
        void onClick();
    }
}
