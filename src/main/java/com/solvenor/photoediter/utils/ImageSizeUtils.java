/*
 * Maps a photo's width and height to a fixed output size when its aspect ratio is within 0.05 of
 * 4:3, 3:4, 16:9 or 9:16, using larger sizes when isHighResolution is set; any other ratio keeps
 * the input size.
 */
package com.solvenor.photoediter.utils;

import android.graphics.Point;

public class ImageSizeUtils {

    public static Point getTargetSize(float photoWidth, float photoHeight, boolean isHighResolution) {
        // A zero height gives infinity or NaN, which matches no branch and falls through to the
        // input size.
        float ratio = photoWidth / photoHeight;
        Point size = new Point();

        if (isHighResolution) {
            // Example: 4000 × 3000 gives 1.333, which matches 4:3 and returns 960 × 720, or 640 ×
            // 480 without high resolution.
            if ((Math.abs(ratio - (float) 4 / 3)) < 0.05f) {
                size.x = 960;
                size.y = 720;
            } else if (Math.abs(ratio - (float) 3 / 4) < 0.05f) {
                size.x = 720;
                size.y = 960;
            } else if (Math.abs(ratio - (float) 16 / 9) < 0.05f) {
                size.x = 1280;
                size.y = 720;
            } else if (Math.abs(ratio - (float) 9 / 16) < 0.05f) {
                size.x = 720;
                size.y = 1280;
            } else {
                // The float dimensions are truncated, so 1000.9 becomes 1000.
                size.x = (int) photoWidth;
                size.y = (int) photoHeight;
            }
        } else {
            if ((Math.abs(ratio - (float) 4 / 3)) < 0.05f) {
                size.x = 640;
                size.y = 480;
            } else if (Math.abs(ratio - (float) 3 / 4) < 0.05f) {
                size.x = 480;
                size.y = 640;
            } else if (Math.abs(ratio - (float) 16 / 9) < 0.05f) {
                size.x = 848;
                size.y = 480;
            } else if (Math.abs(ratio - (float) 9 / 16) < 0.05f) {
                size.x = 480;
                size.y = 848;
            } else {
                size.x = (int) photoWidth;
                size.y = (int) photoHeight;
            }
        }
        return size;
    }
}
