/*
 * Tests the profile settings screen against the fake backend. Setup adds a new student, sets the
 * session to that student and opens the screen, and each test edits fields and taps update. The
 * save test goes through the permission prompts and the crop result for the photo, and waits until
 * the backend holds the new address. It then reopens the screen and compares every field and the
 * uploaded image. The form test only checks the field errors that update shows.
 */
package com.galnoro.views.activity.students;

import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.services.service.WebUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** The profile: loaded from the server, checked, saved with a cropped photo and read back on reopening. */
@RunWith(RobolectricTestRunner.class)
public class StudentProfileSettingsActivityTest {

    private static final String UHID = "EUM00000912";
    private StudentProfileSettingsActivity screen;

    @Before
    public void loginAsNewStudent() {
        JsonArray users = Screens.backend().db.getAsJsonArray("users");
        // The user is added only if its UHID is not already in the backend's users, so repeated
        // setup does not create duplicates.
        if (!users.toString().contains(UHID)) {
            users.add(JsonParser.parseString("{\"UHID\":\"" + UHID + "\",\"name\":\"Meera Das\",\"email\":\"das912@example.com\","
                    + "\"mobile\":\"9000000912\",\"image\":\"\"}"));
        }
        Screens.session(UHID);
        open();
    }

    private void open() {
        screen = Screens.start(StudentProfileSettingsActivity.class, new Intent());
        // The city spinner gets its adapter once the profile and its city list have loaded, so
        // open returns only after that.
        waitFor(() -> spinner(R.id.variantpro2).getAdapter() != null);
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    private Spinner spinner(int id) {
        return screen.findViewById(id);
    }

    /**
     * Values come in the order of the expected array: first name, last name, phone, email,
     * address, PIN, state and city.
     */
    private String[] shown() {
        return new String[]{field(R.id.edtfname).getText().toString(), field(R.id.edtlname).getText().toString(),
                field(R.id.edtphone).getText().toString(), field(R.id.edtemail).getText().toString(),
                field(R.id.edtAddress).getText().toString(), field(R.id.edtPin).getText().toString(),
                (String) spinner(R.id.variantpro1).getSelectedItem(), (String) spinner(R.id.variantpro2).getSelectedItem()};
    }

    @Test
    public void savedProfileWithPhotoIsShownOnReopening() throws Exception {
        field(R.id.edtlname).setText("Rao");
        field(R.id.edtAddress).setText("4 Lake Road");
        field(R.id.edtPin).setText("570001");
        // This picks the third state, which the reopened screen is expected to show as Karnataka.
        spinner(R.id.variantpro1).setSelection(2);
        // The state spinner reports one pick twice, so a second city list follows the first.
        long settled = System.currentTimeMillis() + 1000;
        // The wait lasts at least one second and until the list holds three cities. This way the
        // second list has replaced the first before a city is chosen.
        waitFor(() -> System.currentTimeMillis() > settled && spinner(R.id.variantpro2).getCount() == 3);
        // This picks the third city, which is expected to read back as Mysuru.
        spinner(R.id.variantpro2).setSelection(2);
        // Gives the selection handlers 100 ms of main-looper time to run before the photo steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The photo: camera, then storage permission are asked for; then the crop host crops.
        View photo = screen.findViewById(R.id.civProfilePic);
        ShadowActivity host = shadowOf(screen);
        // Each click asks for the next missing permission. It takes three clicks to reach the crop
        // screen: camera, then media images, then the crop request.
        photo.performClick();
        assertEquals(Manifest.permission.CAMERA, host.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photo.performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, host.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        photo.performClick();
        ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        File cropped = File.createTempFile("crop", ".png");
        Files.write(cropped.toPath(), "cropped photo".getBytes());
        // Registers Picasso's content provider, which Picasso uses to get its context, before the
        // cropped image is loaded into the view.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Hands the crop request its result with the temp file's URI, as the crop screen would.
        host.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.EXTRA_URI, Uri.fromFile(cropped)));

        screen.findViewById(R.id.tvUpdate).performClick();
        // The address appearing in the backend db shows that the update request has been handled.
        waitFor(() -> Screens.backend().db.toString().contains("4 Lake Road"));
        open();
        waitFor(() -> "Mysuru".equals(spinner(R.id.variantpro2).getSelectedItem()));
        // The first name Meera comes from the stored name "Meera Das", and the last name comes
        // from the edit.
        assertArrayEquals(new String[]{"Meera", "Rao", "9000000912", "das912@example.com", "4 Lake Road", "570001", "Karnataka", "Mysuru"}, shown());
        // The uploaded photo is served at IMAGEURL plus the lowercase UHID and ".png", and its
        // bytes must equal the cropped file.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), new URL(WebUrls.IMAGEURL + UHID.toLowerCase() + ".png").openStream().readAllBytes());
    }

    @Test
    public void formChecksStopTheSave() {
        field(R.id.edtphone).setText("98765");
        screen.findViewById(R.id.tvUpdate).performClick();
        // Five digits fail the ten-digit rule.
        assertEquals("Please enter 10 digit phone number", field(R.id.edtphone).getError().toString());
        field(R.id.edtphone).setText("9000000912");
        // The phone is corrected first so that the email check is reached; an address without "@"
        // then fails.
        field(R.id.edtemail).setText("meera.example.com");
        screen.findViewById(R.id.tvUpdate).performClick();
        assertEquals("Please enter valid email address", field(R.id.edtemail).getError().toString());
    }
}
