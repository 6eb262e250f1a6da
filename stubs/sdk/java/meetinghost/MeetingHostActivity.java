/*
 * Stand-in for the video-meeting host (missing on these machines): it takes the "com.galnoro.JOIN_MEETING"
 * intent the live-class screen sends and shows the meeting it was asked to join, with the user's name.
 */
package meetinghost;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MeetingHostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Meeting " + getIntent().getStringExtra("meetingId") + "\n" + getIntent().getStringExtra("displayName"));
        setContentView(text);
    }
}
