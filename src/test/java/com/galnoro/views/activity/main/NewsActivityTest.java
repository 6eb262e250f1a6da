/*
 * Logs in a student, opens the news list and checks that it holds three items with the newest
 * title first. A click on the first item's card must start the details screen with NewsId 1. That
 * same intent then opens the details screen, whose whole view text must carry the title, time,
 * place and body.
 */
package com.galnoro.views.activity.main;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All news ("view all" on home), newest first, and one item's details. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void listOpensDetails() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        NewsActivity news = Screens.start(NewsActivity.class, new Intent());
        RecyclerView list = news.findViewById(R.id.newsListRecy);
        // Rows appear only after the list has loaded from the backend.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list).startsWith("New spoken English batches\n"));
        list.getChildAt(0).findViewById(R.id.corclicklay).performClick();
        Intent open = next(news);
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("NewsId"));

        NewsDetailsActivity details = Screens.start(NewsDetailsActivity.class, open);
        TextView title = details.findViewById(R.id.newsname);
        // A non-empty title marks the details as loaded before the screen's text is read.
        waitFor(() -> title.length() > 0);
        String shown = texts(details.getWindow().getDecorView());
        for (String s : new String[]{"New spoken English batches", "10:00 AM", "Pune", "Morning and evening batches open for enrolment."}) {
            assertTrue(s, shown.contains(s));
        }
    }
}
