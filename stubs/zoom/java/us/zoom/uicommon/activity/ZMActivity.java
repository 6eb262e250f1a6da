/*
 * Stand-in for the meeting SDK host's base activity: the front activity is the resumed one.
 */
package us.zoom.uicommon.activity;

import androidx.fragment.app.FragmentActivity;

public class ZMActivity extends FragmentActivity {
    private static ZMActivity frontActivity;

    public static ZMActivity getFrontActivity() {
        return frontActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        frontActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (frontActivity == this) {
            frontActivity = null;
        }
    }
}
