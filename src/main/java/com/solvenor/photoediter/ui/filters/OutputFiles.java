/*
 * Builds output file paths in a folder named by AppConstants.CARTOON_ME_TAG inside the public
 * Pictures directory, falling back to the external storage root, and creates the folder when it is
 * missing. Each name embeds the current millisecond time, so two calls within the same millisecond
 * produce the same path.
 */
package com.solvenor.photoediter.ui.filters;

import android.os.Environment;

import com.solvenor.photoediter.common.AppConstants;

import java.io.File;

public class OutputFiles {
    /**
     * Shared static folder, null until the first path request calls createDirectory.
     */
    public static File directory;

    public static void createDirectory() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (file == null) {
            file = Environment.getExternalStorageDirectory();
        }
        directory = new File(file, AppConstants.CARTOON_ME_TAG);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }


    public static String newJpgPath() {
        // The folder is recreated when it was deleted since the last call.
        if (directory == null || !directory.exists()) {
            createDirectory();
        }
        return new File(directory, "JPG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static String newSketchVideoPath() {
        if (directory == null || !directory.exists()) {
            createDirectory();
        }
        return new File(directory, "sketch" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    private boolean isExternalStorageMounted() {
        // Only the MEDIA_MOUNTED state counts as mounted; read-only and every other state return
        // false.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }
}
