/*
 * Supplies spinner views for a list of TimeDTO entries, each labelled with its batch time. The
 * closed spinner shows the chosen entry as white text on the primary colour with the divider
 * hidden. The open list shows gray text on a one-sided border with the divider visible. Both view
 * methods inflate a fresh custom_spinner_item on every call and ignore convertView.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galnoro.R;
import com.galnoro.models.TimeDTO;

import java.util.List;

public class SPTimeAdapter extends ArrayAdapter<TimeDTO> {
    Context context;
    private List<TimeDTO> values;

    /**
     * values keeps the same list that is passed to super. getCount, getItem and both view methods
     * read that list directly, so a change to it appears after notifyDataSetChanged.
     */
    public SPTimeAdapter(@NonNull Context context, int resource, @NonNull List<TimeDTO> objects) {
        super(context, resource, objects);
        this.context = context;
        values = objects;

    }

    public int getCount() {
        return values.size();
    }

    public TimeDTO getItem(int position) {
        return values.get(position);
    }

    /**
     * The id is the position itself, so an entry's id changes if entries before it are added or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    // This is for the "passive" state of the spinner
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view is reused, so each call allocates and inflates a new row.
        View viii = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_item,parent,false);
        TextView label = (TextView)viii.findViewById(R.id.text1);
        LinearLayout llBackGround = (LinearLayout)viii.findViewById(R.id.llBackGround);

        label.setText(values.get(position).getBatch_time());
        viii.findViewById(R.id.viewLine).setVisibility(View.GONE);
        label.setTextColor(context.getResources().getColor(R.color.white));
        llBackGround.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        Log.i("ContentValues", "getView: "+values.get(position).getBatch_time() );
        return viii;
    }

    // And here is when the "chooser" is popped up
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Unlike getView, the divider is shown here, which separates the entries in the open list.
        View viii = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_item,parent,false);
        TextView label = (TextView)viii.findViewById(R.id.text1);
        LinearLayout llBackGround = (LinearLayout)viii.findViewById(R.id.llBackGround);
        viii.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

        label.setText(values.get(position).getBatch_time());

        label.setTextColor(context.getResources().getColor(R.color.gray));
        llBackGround.setBackground(context.getResources().getDrawable(R.drawable.one_sided_border));
        return viii;
    }
}
