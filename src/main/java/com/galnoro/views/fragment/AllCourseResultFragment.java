/*
 * Shows a fragment whose whole content is the fragment_all_course_result layout, inflated without
 * attaching it to the container, with no data loading or event handling.
 */
package com.galnoro.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galnoro.R;

public class AllCourseResultFragment extends Fragment {
    public AllCourseResultFragment  () {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_all_course_result, container, false);
    }

}
