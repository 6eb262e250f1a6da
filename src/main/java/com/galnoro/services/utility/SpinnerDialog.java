/*
 * Country-code picker: a dialog with a search box over the country list. CountryCodeAdapter
 * writes the tapped row's code plus dial code (for example "IN+91") into code and calls
 * hideDialog, which closes the dialog and tells the bound listener the ISO code, the dial code
 * and the country's position in the list.
 */
package com.galnoro.services.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.CountryCodeDTO;
import com.galnoro.services.OnSpinerItemClick;
import com.galnoro.views.adapter.CountryCodeAdapter;

import java.util.ArrayList;

public class SpinnerDialog {

    public String code;
    private Activity activity;
    private ArrayList<CountryCodeDTO> items;
    private OnSpinerItemClick onSpinerItemClick;
    private AlertDialog alertDialog;

    public SpinnerDialog(Activity activity, ArrayList<CountryCodeDTO> items) {
        this.activity = activity;
        this.items = items;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void showDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_country_spinner, null);
        // The adapter filters the list it is given in place, so it gets a copy of the shared one.
        final CountryCodeAdapter adapter = new CountryCodeAdapter(activity, new ArrayList<>(items), this);
        RecyclerView rvCountryCode = view.findViewById(R.id.rvCountryCode);
        rvCountryCode.setLayoutManager(new LinearLayoutManager(activity));
        rvCountryCode.setAdapter(adapter);
        EditText etSearchCountry = view.findViewById(R.id.etSearchCountry);
        etSearchCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
            }
        });
        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        alertDialog.show();
    }

    public void hideDialog() {
        alertDialog.dismiss();
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i).getCode() + items.get(i).getDial_code()).equals(code)) {
                onSpinerItemClick.onClick(items.get(i).getCode(), items.get(i).getDial_code(), i);
                return;
            }
        }
    }
}
