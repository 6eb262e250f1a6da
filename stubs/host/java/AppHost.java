// Stand-in for the device that hosts the app: starts the backend replacement, launches SplashActivity
// in Robolectric, follows the screens the app starts and prints what the last one (and any dialog) shows.
// Run it with the README's start command; -Dhost.user=<UHID> first stores that seeded user as logged in.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnoro.models.UserDetails;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galnoro.views.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Backend.shared();
        System.out.println("Backend replacement at " + System.getProperty("galnoro.baseurl"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.galnoro").signatures = new Signature[]{new Signature("00")};
        String user = System.getProperty("host.user", "");
        if (!user.isEmpty()) {
            UserDetails details = new UserDetails(RuntimeEnvironment.getApplication());
            details.SetStatus(1);
            details.setid(user);
            details.setUserType("Student");
            for (JsonElement row : Backend.shared().db.getAsJsonArray("users")) {
                JsonObject u = row.getAsJsonObject();
                if (u.get("UHID").getAsString().equals(user)) {
                    details.setName(u.get("name").getAsString());
                    details.setMailId(u.get("email").getAsString());
                    details.setPhoneno(u.get("mobile").getAsString());
                }
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = null;
        for (int hop = 0; hop < 5 && intent != null && intent.getComponent() != null; hop++) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            intent = null;
            for (int turn = 0; turn < 150 && intent == null; turn++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        System.out.println("It shows:");
        print(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
