/*
 * A course's test results: one row for the pre-assessment and one for the post-assessment, each
 * opening StudentTestResultActivity for the course ("CouresId") and order ("orderId") passed in.
 */
package com.galnoro.views.activity.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.views.activity.students.StudentTestResultActivity;

public class CourseWiseResultsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_wise_results);
        findViewById(R.id.backlay).setOnClickListener(v -> finish());
        findViewById(R.id.preResult).setOnClickListener(this);
        findViewById(R.id.postResult).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // testType 1 is the pre-assessment and 3 the post-assessment.
        Intent intent = new Intent(this, StudentTestResultActivity.class);
        intent.putExtra("testType", v.getId() == R.id.preResult ? "1" : "3");
        intent.putExtra("CouresId", getIntent().getStringExtra("CouresId"));
        intent.putExtra("ProductOrderID", getIntent().getStringExtra("orderId"));
        startActivity(intent);
    }
}
