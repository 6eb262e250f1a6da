package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.views.activity.main.NewVideoPlayActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An enrolled course: the lesson tree, its order-id gate, doubts and rating. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseDetailsActivityTest {

    @Before
    public void login() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
    }

    private MyCourseDetailsActivity open(String orderId) {
        Intent intent = new Intent().putExtra("CouresId", "71").putExtra("ProductOrderID", orderId);
        MyCourseDetailsActivity screen = Screens.start(MyCourseDetailsActivity.class, intent);
        waitFor(() -> texts(screen.rvLessonsAndDouts).contains("Welcome video"));
        return screen;
    }

    /** Clicks the nearest clickable view around the TextView showing this text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void orderOpensEveryItem() {
        MyCourseDetailsActivity screen = open("ORD1001");
        String shown = texts(screen.rvLessonsAndDouts);
        assertTrue(shown, shown.contains("Introduction\nGreetings and introducing yourself.\nSection 1:Getting started"));
        tap(screen.rvLessonsAndDouts, "Greetings handout");
        Intent pdf = next(screen);
        assertEquals(ViewDocumentActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("101", pdf.getStringExtra("ID"));
        tap(screen.rvLessonsAndDouts, "Listen and repeat");
        assertEquals("Audio", next(screen).getStringExtra("Mediatype"));
        tap(screen.rvLessonsAndDouts, "Welcome video");
        Intent[] video = new Intent[1];
        waitFor(() -> (video[0] = next(screen)) != null);
        assertEquals("120", video[0].getStringExtra("VideoTime"));
        // The resume point reaches the player.
        NewVideoPlayActivity player = Screens.start(NewVideoPlayActivity.class, video[0]);
        PlayerView view = player.findViewById(R.id.mPlayerView);
        assertEquals(120, view.getPlayer().getCurrentPosition());
    }

    @Test
    public void withoutOrderOnlyFirstItemOpens() {
        MyCourseDetailsActivity screen = open("");
        tap(screen.rvLessonsAndDouts, "Greetings handout");
        assertNull(next(screen));
        assertEquals(screen.getString(R.string.buy_msg), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).split("\n")[0]);
        tap(screen.rvLessonsAndDouts, "Welcome video");
        Intent[] video = new Intent[1];
        waitFor(() -> (video[0] = next(screen)) != null);
        assertEquals("0", video[0].getStringExtra("VideoTime"));
    }

    @Test
    public void asksDoubts() {
        MyCourseDetailsActivity screen = open("ORD1001");
        screen.findViewById(R.id.tvAskYourDoubts).performClick();
        waitFor(() -> texts(screen.rvLessonsAndDouts).contains("Q. How do I practise speaking alone?\nRecord yourself daily"));
        screen.tvSubmit.performClick();
        assertEquals(screen.getString(R.string.add_quetion_first), ShadowToast.getTextOfLatestToast());
        screen.etQuestion.setText("Is there a speaking test?");
        screen.tvSubmit.performClick();
        waitFor(() -> screen.etQuestion.getText().length() == 0);
        assertEquals(2, screen.rvLessonsAndDouts.getAdapter().getItemCount());
    }

    @Test
    public void ratesCourse() {
        Intent intent = new Intent().putExtra("CouresId", "73").putExtra("ProductOrderID", "ORD1000");
        MyCourseDetailsActivity screen = Screens.start(MyCourseDetailsActivity.class, intent);
        waitFor(() -> texts(screen.rvLessonsAndDouts).contains("Present tense"));
        screen.findViewById(R.id.tvRateUS).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBarnew)).setRating(4);
        ((EditText) dialog.findViewById(R.id.feedbacktext)).setText("Clear rules");
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(Screens.backend().db.get("reviews").toString()
                .contains("{\"UHID\":\"EUM00000001\",\"course_id\":\"73\",\"rating\":\"4\",\"review\":\"Clear rules\"}"));
    }
}
