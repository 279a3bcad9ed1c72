/*
 * Opens DoneActivity on a 60x40 cache picture and clicks its buttons: save writes to the gallery
 * and toasts the path, the share buttons start activities or toast when no app can take the
 * picture, and home goes back to MainActivity.
 */
package com.solvenor.photoediter.ui;

import static com.solvenor.photoediter.ui.EditorFiles.picture;
import static com.solvenor.photoediter.ui.EditorFiles.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class DoneActivityTest {

    /**
     * Each test builds the activity on a fresh picture and first checks that the image view got a
     * drawable.
     */
    private DoneActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoneActivity.class)
                .setData(picture("photo.jpg", 60, 40));
        DoneActivity activity = Robolectric.buildActivity(DoneActivity.class, intent).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.imgDone)).getDrawable());
        return activity;
    }

    @Test
    public void saveWritesToTheGalleryAndToastsThePath() throws Exception {
        // Must be registered before the activity opens so the save can insert into MediaStore.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        DoneActivity activity = open();
        activity.findViewById(R.id.btnSave).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        String prefix = activity.getString(R.string.saved_to_file);
        assertTrue(toast, toast.startsWith(prefix) && toast.contains("Pictures/CartoonMe/CartoonMe_"));
        // The text after the prefix is a file path; reading 60x40 back shows the picture was saved
        // at full size.
        assertEquals("60x40", size(toast.substring(prefix.length())));
    }

    @Test
    public void shareGoesToTheChosenAppOrSaysItIsMissing() throws Exception {
        DoneActivity activity = open();
        // No activity handles this share intent, so the screen only toasts.
        activity.findViewById(R.id.btnFacebook).performClick();
        assertEquals("Facebook is not Installed", ShadowToast.getTextOfLatestToast());

        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        instagram.activityInfo.name = "Share";
        // Registers a handler for an image/jpeg send aimed at that package, so the share button's
        // intent now resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage("com.instagram.android"), instagram);
        activity.findViewById(R.id.btnInstagram).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", send.getPackage());
        // The picture is shared through a FileProvider content URI for cache/photo.jpg, not as a
        // file path.
        assertEquals("content://vn.art.effect.photo.editor.provider/cache/photo.jpg",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        activity.findViewById(R.id.btnMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The generic share sends an unaddressed intent through a chooser.
        assertEquals(null, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void homeReturnsToTheMainScreenOverTheEditor() throws Exception {
        DoneActivity activity = open();
        activity.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP removes activities above MainActivity instead of stacking a new one on top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
