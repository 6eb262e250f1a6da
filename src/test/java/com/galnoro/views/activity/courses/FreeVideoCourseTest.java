/*
 * Covers the free video screens. The carousel test builds two videos of category 11 and passes
 * them as a serializable list in a Bundle with a start position; the pager must open on that
 * position and the "you might like" list must fill from the backend. Started with an empty intent,
 * the same screen shows the quotes variant instead. The list test taps a video and checks that the
 * player screen plays exactly the url handed to it.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.VideoCatgoryCarPro;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Free videos: the carousel with "you might like", the quotes, the full list and its player. */
@RunWith(RobolectricTestRunner.class)
public class FreeVideoCourseTest {

    @Test
    public void carouselAndYouMightLike() {
        Screens.login("EUM00000002", "Ravi Kumar", "9123456780");
        ArrayList<VideoCatgoryCarPro> videos = new ArrayList<>();
        // Both videos share category 11, and the related list is expected to hold two courses.
        for (String id : new String[]{"1", "2"}) {
            VideoCatgoryCarPro v = new VideoCatgoryCarPro();
            v.setProductid(id);
            v.setProductCategory("11");
            videos.add(v);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", videos);
        // The position extra 1 selects the second carousel page; the list goes in the Bundle under
        // "ARRAYLIST".
        FreeVideoCourse screen = Screens.start(FreeVideoCourse.class, new Intent().putExtra("position", 1).putExtra("BUNDLE", bundle));
        ViewPager pager = screen.findViewById(R.id.viewPager1);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = screen.findViewById(R.id.rvYouMightLikeThis);
        waitFor(() -> texts(list).contains("Spoken English Beginner"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void quotes() {
        // Without extras the screen takes the quotes path.
        FreeVideoCourse screen = Screens.start(FreeVideoCourse.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rvYouMightLikeThis);
        // The adapter arrives asynchronously, so the test polls until it is set before counting
        // items.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Read more quotes\n", texts(screen.findViewById(R.id.tvRedirect)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvYouMight).getVisibility());
    }

    @Test
    public void listPlaysTappedVideo() {
        FreeVideoListActivity screen = Screens.start(FreeVideoListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.mycousreycler);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // The second of three rows is tapped, so the intent's url must end with free2.mp4.
        list.getChildAt(1).performClick();
        Intent play = next(screen);
        assertTrue(play.getStringExtra("CouserUrl").endsWith("files/free2.mp4"));
        FreeVideoActivity player = Screens.start(FreeVideoActivity.class, play);
        PlayerView view = player.findViewById(R.id.mPlayerView);
        // The player's current media item uri must equal the intent's "CouserUrl" extra unchanged.
        assertEquals(play.getStringExtra("CouserUrl"), view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }
}
