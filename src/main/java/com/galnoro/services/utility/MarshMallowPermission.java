/*
 * Checks and requests the camera and storage runtime permissions the profile picture picker
 * needs. From Android 13 the storage permission is READ_MEDIA_IMAGES.
 */
package com.galnoro.services.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MarshMallowPermission {

    /**
     * Chosen once when the class loads. From API 33, WRITE_EXTERNAL_STORAGE no longer grants
     * access to media, so both the check and the request use READ_MEDIA_IMAGES there.
     */
    private static final String STORAGE = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissionForCamera() {
        // Reports the current grant state only and never prompts.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForCamera() {
        // The answer arrives in the activity's onRequestPermissionsResult with request code 1. The
        // storage request uses 2, which lets the activity tell the two apart.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
    }

    public boolean checkPermissionForExternalStorage() {
        return ContextCompat.checkSelfPermission(activity, STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForExternalStorage() {
        ActivityCompat.requestPermissions(activity, new String[]{STORAGE}, 2);
    }
}
