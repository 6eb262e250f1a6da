/*
 * The business package plans page opened from BusinessPackageActivity. It is given no data, so it
 * only shows a title and a note on how to choose a plan.
 */
package com.galnoro.views.activity.payment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;

public class PackagePlansActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_plans);
        findViewById(R.id.backlay).setOnClickListener(v -> finish());
    }
}
