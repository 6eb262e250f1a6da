/*
 * Supplies spinner views for a list of BatchTimeDateDTO entries, each labelled with its batch
 * date. The closed spinner draws the chosen date as white text on the primary colour. The open
 * list draws gray text on a one-sided border with the divider visible. Each call inflates a new
 * custom_spinner_item, and convertView is never reused.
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
import com.galnoro.models.BatchTimeDateDTO;

import java.util.List;

public class SPVehicleAdapter extends ArrayAdapter<BatchTimeDateDTO> {

    Context context;
    private List<BatchTimeDateDTO> values;

    /**
     * values holds the same list given to super. Counting, item lookup and labelling all read it
     * directly, so positions here match the list exactly.
     */
    public SPVehicleAdapter(@NonNull Context context, int resource, @NonNull List<BatchTimeDateDTO> objects) {
        super(context, resource, objects);
        this.context = context;
        values = objects;

    }

    public int getCount() {
        return values.size();
    }

    public BatchTimeDateDTO getItem(int position) {
        return values.get(position);
    }

    /**
     * Returns the position as the id, so ids shift when entries are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    // This is for the "passive" state of the spinner
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView never touches viewLine, so in the closed spinner the divider keeps whatever
        // visibility the layout declares.
        View viii = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_item,parent,false);
        TextView label = (TextView)viii.findViewById(R.id.text1);
        LinearLayout llBackGround = viii.findViewById(R.id.llBackGround);

        label.setText(values.get(position).getBatch_date());


        label.setTextColor(context.getResources().getColor(R.color.white));
        llBackGround.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        Log.i("ContentValues", "getView: "+values.get(position).getBatch_date() );

        return viii;
    }

    // And here is when the "chooser" is popped up
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View viii = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_item,parent,false);
        TextView label = (TextView)viii.findViewById(R.id.text1);
        // Showing the divider here separates the dates in the open list.
        viii.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        LinearLayout llBackGround = (LinearLayout)viii.findViewById(R.id.llBackGround);

        label.setText(values.get(position).getBatch_date());

        label.setTextColor(context.getResources().getColor(R.color.gray));
        llBackGround.setBackground(context.getResources().getDrawable(R.drawable.one_sided_border));

        return viii;
    }
}
