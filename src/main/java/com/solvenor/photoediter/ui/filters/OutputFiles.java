package com.solvenor.photoediter.ui.filters;

import android.os.Environment;

import java.io.File;

/**
 * Shared static folder "CartoonMe" under public Pictures. Falls back to the storage root when the
 * Pictures dir is null.
 */
public class OutputFiles {
    public static File directory;

    public static void createDirectory() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (file == null) {
            file = Environment.getExternalStorageDirectory();
        }
        File file2 = new File(file, "CartoonMe");
        directory = file2;
        if (file2.exists()) {
            String[] list = directory.list();
            System.out.println();
        } else {
            directory.mkdirs();
        }
        System.out.println();
    }


    public static String newJpgPath() {
        File file = directory;
        // Recreates the folder when it was never set or no longer exists.
        if (file == null || !file.exists()) {
            createDirectory();
        }
        // Names use the current millisecond, so two calls within the same millisecond return the
        // same path.
        return new File(directory, "JPG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static String newSketchVideoPath() {
        File file = directory;
        if (file == null || !file.exists()) {
            createDirectory();
        }
        return new File(directory, "sketch" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    private boolean isExternalStorageMounted() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }
}
