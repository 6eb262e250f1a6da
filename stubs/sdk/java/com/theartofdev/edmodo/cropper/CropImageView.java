/*
 * Stand-in for Android Image Cropper (not served here): holds the guideline setting the crop
 * request names.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
