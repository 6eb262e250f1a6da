/*
 * Screen shown after logging out: its Login button opens StudentLoginActivity.
 */
package com.galnoro.views.activity.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.views.activity.students.StudentLoginActivity;

public class ChooseOptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_option);
        // Tapping Login opens StudentLoginActivity and finish() takes this screen off the back
        // stack, so Back from the login page does not return here. The lambda uses the activity
        // itself as the Intent's Context.
        findViewById(R.id.loginBtn).setOnClickListener(v -> {
            startActivity(new Intent(this, StudentLoginActivity.class));
            finish();
        });
    }
}
