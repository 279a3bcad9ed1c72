/*
 * Base activity that creates a FirebaseAnalytics instance in onCreate for logItemEvent to use, and
 * on each resume empties the lnAds container when the application's adsRemoved flag is set.
 * decodeIntentPicture turns the launching intent's data URI into a bitmap or ends the activity.
 * Subclasses must let super.onCreate run before logging events, since analytics is null until
 * then.
 */
package com.solvenor.photoediter.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvenor.photoediter.App;

import vn.art.effect.photo.editor.R;

public class BaseActivity extends AppCompatActivity {
    public static String lastScreenName;
    private FirebaseAnalytics analytics;
    public interface Action {
        void run();
    }

    /**
     * Runs pending finalizers and then asks for collection twice; the runtime may treat these
     * requests only as hints.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * contentType becomes the event name, while id and name go into the bundle as the item id and
     * item name.
     */
    public void logItemEvent(String id, String name, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        analytics.logEvent(contentType, bundle);
    }

    /**
     * Decodes the picture file of the intent data. Without one it shows a message, finishes and
     * returns null.
     */
    protected Bitmap decodeIntentPicture() {
        Uri data = getIntent().getData();
        // decodeFile reads a filesystem path, so only a URI whose path names a readable image file
        // decodes; a null URI skips decoding.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeFile(data.getPath());
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.sorry), Toast.LENGTH_SHORT).show();
            // finish only schedules closing, so callers still receive null and must stop their own
            // setup.
            finish();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (App.getInstance().adsRemoved) {
            ViewGroup viewGroup = findViewById(R.id.lnAds);
            if (viewGroup != null)
                viewGroup.removeAllViews();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
