/*
 * Tests the lesson document screen in two modes chosen by the "Type" extra. Type "1" loads page
 * images into a grid; tapping one hides the grid and shows a pager at that page, and back returns
 * to the grid instead of closing. Type "pdf" streams the file into a PDF view; the download button
 * first queues a DownloadManager request, and once the file exists it opens the saved copy through
 * the app's file provider. Storage folders and permissions are set up as on a device.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.services.service.WebUrls;
import com.github.barteksc.pdfviewer.PDFView;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** A lesson's document: its page images in a grid and a full-view pager; a class PDF streamed, then downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ViewDocumentActivityTest {

    private static String base() {
        // backend() runs before WebUrls.Baseurl is read, so the url is taken after the test
        // backend is in place.
        Screens.backend();
        return WebUrls.Baseurl;
    }

    private static ViewDocumentActivity open(String id, String type, String url) {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        return Screens.start(ViewDocumentActivity.class, new Intent().putExtra("ID", id).putExtra("Type", type)
                .putExtra("CouserUrl", url).putExtra("CouserName", "Greetings"));
    }

    @Test
    public void imagesInGridThenFullView() {
        // The host starts the image loader's provider, as Android does for the app.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The image url is absolute; the PDF test below passes a relative one.
        ViewDocumentActivity screen = open("102", "1", base() + "files/cards.png");
        RecyclerView grid = screen.findViewById(R.id.rvImages);
        // The lesson has two page images.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        ViewPager pager = screen.findViewById(R.id.viewPager1);
        assertEquals(View.GONE, grid.getVisibility());
        // The pager holds every page and opens on the tapped one, index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> pager.getChildCount() > 0);
        assertTrue(pager.getChildAt(0) instanceof TouchImageView);
        // Back with the pager open returns to the grid without finishing.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.getChildAt(0).performClick();
        // The same holds after opening the first page.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pdfStreamedThenDownloaded() throws Exception {
        // Without a lesson id, the "pdf" type streams the relative url.
        ViewDocumentActivity screen = open(null, "pdf", "files/notes1.pdf");
        PDFView view = screen.findViewById(R.id.idPDFView);
        waitFor(() -> ReflectionHelpers.getField(view, "document") != null);
        // ISO-8859-1 maps each byte to one char, so the raw header compares against "%PDF-".
        assertTrue(new String((byte[]) ReflectionHelpers.getField(view, "document"), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
        // As on a device, the public folders lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Granting both storage permissions lets the download run without a permission prompt.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.filedownloadd).performClick();
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request's url is the base url joined with the relative path.
        assertEquals(base() + "files/notes1.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Once saved, download opens the saved copy in a PDF viewer, through the app's file provider.
        File saved = new File(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getPath());
        assertTrue(saved.getParentFile().isDirectory() || saved.getParentFile().mkdirs());
        assertTrue(saved.createNewFile());
        screen.findViewById(R.id.filedownloadd).performClick();
        Intent viewer = Screens.next(screen);
        // The content uri uses the fileprovider authority and the mycertification folder under
        // downloads.
        assertEquals("content://com.galnoro.fileprovider/downloads/mycertification/" + saved.getName(), viewer.getData().toString());
    }
}
