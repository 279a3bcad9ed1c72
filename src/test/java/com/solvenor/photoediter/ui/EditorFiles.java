/*
 * Gives the editor tests fresh picture files, a way to read a picture's size back, and a wait that
 * pumps the main looper while worker threads finish.
 */
package com.solvenor.photoediter.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.solvenor.photoediter.ui.filters.OutputFiles;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Small picture files for the editor screens, and a wait for their worker threads. */
public final class EditorFiles {

    /**
     * A width x height PNG in the cache dir. FileProvider and OutputFiles keep the folders of the
     * first test that used them in static fields, while each test has its own: they are forgotten.
     */
    public static Uri picture(String name, int width, int height) throws Exception {
        // Reads the private static cache by reflection; a missing field throws
        // NoSuchFieldException, which the throws clause passes on.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        OutputFiles.directory = null;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Creates a fully transparent bitmap; PNG is lossless, so the quality argument of 100
            // has no effect.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** "WxH" of the picture at this path, "-1x-1" when none can be read. */
    public static String size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header, so the size is known without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth + "x" + options.outHeight;
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of at least 10 ms sleep each, so a little over five seconds before the
        // test fails.
        for (int i = 0; i < 500; i++) {
            // Idling before the check lets main-thread callbacks posted by a worker run, so their
            // effects are visible to done.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Static helpers only, so no instances.
     */
    private EditorFiles() {
    }
}
