/*
 * Lists country names with dial codes for a SpinnerDialog picker and supports type-to-filter.
 * objects is the list the RecyclerView shows, while categoryDTOS is a copy of its starting
 * contents that filter rebuilds objects from. Tapping a row writes the code-plus-dial-code string
 * into the dialog and the application, then hides the dialog.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.MyCustomApplication;
import com.galnoro.R;
import com.galnoro.models.CountryCodeDTO;
import com.galnoro.services.utility.SpinnerDialog;
import com.galnoro.views.widgets.RegularTextView;

import java.util.ArrayList;
import java.util.Locale;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.MyViewHolder> {

    /**
     * Holds the full, unfiltered country set captured in the constructor. filter never changes it,
     * so every search starts from all entries.
     */
    ArrayList<CountryCodeDTO> categoryDTOS;
    Context mContext;
    LayoutInflater layoutInflater;
    GridLayoutManager layoutManager;
    /**
     * This is the caller's own list, cleared and refilled by filter, so the caller sees the
     * filtered contents as well.
     */
    ArrayList<CountryCodeDTO> objects;
    SpinnerDialog spinnerDialog;
    MyCustomApplication myCustomApplication;

    public CountryCodeAdapter(Context mContext, ArrayList<CountryCodeDTO> objects,SpinnerDialog spinnerDialog) {
        this.mContext = mContext;
        this.spinnerDialog = spinnerDialog;
        this.myCustomApplication = (MyCustomApplication) mContext.getApplicationContext();
        this.objects = objects;
        categoryDTOS = new ArrayList<CountryCodeDTO>();
        categoryDTOS.addAll(objects);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            if (layoutInflater==null)
                layoutInflater=LayoutInflater.from(viewGroup.getContext());

            final View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_country_code, viewGroup, false);
            MyViewHolder viewHolder = new MyViewHolder(listItem);
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            // Row text is the name, a space, then the dial code; for example, name "India" and
            // dial code "+91" show as "India +91".
            myViewHolder.tvCategory.setText(objects.get(i).getName() + " "+objects.get(i).getDial_code());
            myViewHolder.tvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored value joins code and dial code with no separator, so "IN" and
                    // "+91" give "IN+91".
                    spinnerDialog.code = objects.get(i).getCode()+objects.get(i).getDial_code();
                    myCustomApplication.setCountryCode(objects.get(i).getCode()+objects.get(i).getDial_code());
                    spinnerDialog.hideDialog();
                }
            });

    }



    @Override
    public int getItemCount() {
          return objects.size();
    }

    // Filter Class
    public void filter(String charText) {
        // Lower-casing both the query and each name with the default locale makes the match
        // case-insensitive. An empty query restores every entry.
        charText = charText.toLowerCase(Locale.getDefault());
        objects.clear();
        if (charText.length() == 0) {
            objects.addAll(categoryDTOS);
        } else {
            for (CountryCodeDTO key : categoryDTOS) {
                // contains matches the query anywhere in the name, not only at its start.
                if (key.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    objects.add(key);
                }
            }
        }
        // Every row is rebound because the list may have changed in both size and order.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        RegularTextView tvCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCategory = (RegularTextView)itemView.findViewById(R.id.tvCategory);
        }
    }

}
