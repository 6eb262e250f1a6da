/*
 * Shows the result screen after a test. Next opens the student dashboard and closes this screen
 * only when the stored "coures" preference is "1"; otherwise the tap does nothing. The back bar
 * simply finishes the activity.
 */
package com.galnoro.views.activity.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.models.CommonPreferences;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

public class TestResultActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        TextView next =(TextView)findViewById(R.id.next);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String couser= CommonPreferences.getPreferencesString(TestResultActivity.this,"coures");

                // The comparison ignores case, but only the exact value 1 counts; any other stored
                // value keeps the user on this screen.
                if (couser.equalsIgnoreCase("1")) {

                    Intent in =new Intent(TestResultActivity.this, StudentDashBoardActivity.class);
                    startActivity(in);
                    // Finishing removes this screen, so back from the dashboard does not return to
                    // the result.
                    finish();
                }

            }
        });

        LinearLayout backlay =(LinearLayout)findViewById(R.id.backlay);

        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                TestResultActivity.this.finish();

            }
        });

    }
}
