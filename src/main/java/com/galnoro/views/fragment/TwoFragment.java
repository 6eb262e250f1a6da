/*
 * Welcome page 2 of WelcomeActivity's pager, showing a title and a text; it
 * inflates the fragment_welcome_two layout.
 */
package com.galnoro.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galnoro.R;

public class TwoFragment extends Fragment {
    public TwoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_two, container, false);
    }
}
