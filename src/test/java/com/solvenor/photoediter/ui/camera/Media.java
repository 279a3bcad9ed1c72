/*
 * Helpers shared by the camera-package tests: register installs the platform media provider under
 * the "media" authority, put inserts a row and writes its content, and waitUntil polls a condition
 * while running the main looper. Tests call register first, then put, then start the activity and
 * wait on its progress indicator.
 */
package com.solvenor.photoediter.ui.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/** Puts pictures and videos into the MediaStore stand-in and waits for the screens' loaders. */
public final class Media {
    /**
     * put chooses which bytes to write by comparing its collection against IMAGES.
     */
    public static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    public static void register() {
        // Called at the start of each test that uses put or opens a screen that queries media,
        // since the Robolectric environment is rebuilt per test.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** A 40x30 JPEG for images, a few bytes for videos. */
    public static Uri put(Uri collection, String folder, String name, long dateAdded) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // RELATIVE_PATH such as "Pictures/CartoonMe" places the file in that folder; DATE_ADDED
        // drives ordering, so tests use distinct values like 100 and 200 to fix newest-first
        // order.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        Uri uri = resolver.insert(collection, values);
        // The row is inserted first and its content written through the returned URI;
        // try-with-resources closes the stream even if writing throws.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (collection.equals(IMAGES)) {
                // Images get a blank 40x30 bitmap compressed as JPEG at quality 90, giving real
                // dimensions for resolution checks.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(new byte[]{0, 0, 0, 24});
            }
        }
        return uri;
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 passes of 20 ms, about six seconds; each pass idles the main looper so
        // callbacks posted from other threads get to run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition that never became true fails the test here instead of letting the caller
        // continue silently.
        assertTrue(done.getAsBoolean());
    }

    private Media() {
    }
}
