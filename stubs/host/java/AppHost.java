// Stand-in for the device that hosts the app: starts the backend replacement, launches SplashActivity
// in Robolectric, follows the screens the app starts and prints what the last one (and any dialog) shows.
// Run it with the README's start command; -Dhost.user=<UHID> first stores that seeded user as logged in.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.galnoro.Screens;
import com.galnoro.views.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Screens.backend();
        System.out.println("Backend replacement at " + System.getProperty("galnoro.baseurl"));
        Screens.session(System.getProperty("host.user", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = null;
        for (int hop = 0; hop < 5 && intent != null && intent.getComponent() != null; hop++) {
            screen = Screens.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            intent = null;
            for (int turn = 0; turn < 150 && intent == null; turn++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                intent = Screens.next(screen);
            }
        }
        System.out.print("It shows:\n" + Screens.texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.print("Dialog:\n" + Screens.texts(dialog.getWindow().getDecorView()));
        }
    }
}
