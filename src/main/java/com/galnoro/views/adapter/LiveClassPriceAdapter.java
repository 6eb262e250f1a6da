/*
 * Feeds a spinner with live-class price options, each shown as a class count and a rupee price.
 * The closed spinner and the open drop-down use the same custom_spinner_item layout but style it
 * differently. The closed spinner shows white text on the primary colour, while drop-down rows
 * show gray text over a one-sided border with the divider line visible. Counting and item lookup
 * read the list passed to the constructor directly.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnoro.R;
import com.galnoro.models.LiveClassesPriceDTO;

import java.util.List;

public class LiveClassPriceAdapter extends ArrayAdapter<LiveClassesPriceDTO> {
    Context context;

    /**
     * The same list handed to ArrayAdapter's constructor; getCount calls size on it, so a null
     * list throws a NullPointerException.
     */
    private List<LiveClassesPriceDTO> values;

    int textViewResourceId;

    public LiveClassPriceAdapter(Context context,
                                 int textViewResourceId,
                                 List<LiveClassesPriceDTO> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public LiveClassesPriceDTO getItem(int position) {
        return values.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id only identifies an option within the current
        // order of the list.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        TextView textViewItem = (TextView) v.findViewById(R.id.text1);
        LinearLayout llBackGround = (LinearLayout) v.findViewById(R.id.llBackGround);

        // For a count of 10 and a price of 999 this reads 10 Classes @ Rs. 999.
        textViewItem.setText(values.get(position).getBcount() + " Classes @ Rs. " + values.get(position).getPrice());
        textViewItem.setTextColor(context.getResources().getColor(R.color.white));
        llBackGround.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        return v;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        TextView textViewItem = (TextView) v.findViewById(R.id.text1);
        View viewLine = v.findViewById(R.id.viewLine);

        // Drop-down rows make the divider line visible; getView leaves it as the layout defines
        // it.
        viewLine.setVisibility(View.VISIBLE);

        LinearLayout llBackGround = (LinearLayout) v.findViewById(R.id.llBackGround);

        textViewItem.setText(values.get(position).getBcount() + " Classes @ Rs. " + values.get(position).getPrice());
        // The same label as getView, but gray on the bordered background so the open list differs
        // from the closed spinner.
        textViewItem.setTextColor(context.getResources().getColor(R.color.gray));
        llBackGround.setBackground(context.getResources().getDrawable(R.drawable.one_sided_border));
        return v;
    }
}
