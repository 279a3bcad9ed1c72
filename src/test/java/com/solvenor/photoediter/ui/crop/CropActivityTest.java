/*
 * Tests the crop screen with pictures written by EditorFiles. open builds it with an optional
 * image URI and waits for any import dialog to close. crop taps ratio choices, invokes the crop
 * menu item and waits for the next screen's intent. The cartoon type in AppPrefs selects the flow:
 * 0 shows the ratio row and leads to ImageFiltersActivity, while 1 hides the row, locks a square
 * and leads to StyleActivity. Either way the result is written to crop_photo in the files
 * directory.
 */
package com.solvenor.photoediter.ui.crop;

import static com.solvenor.photoediter.ui.EditorFiles.picture;
import static com.solvenor.photoediter.ui.EditorFiles.size;
import static com.solvenor.photoediter.ui.EditorFiles.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.solvenor.photoediter.ui.deep.StyleActivity;
import com.solvenor.photoediter.ui.filters.ImageFiltersActivity;
import com.solvenor.photoediter.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private CropActivity open(Uri image) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        // With a null image the extra is left off, which drives the sorry-and-close path.
        if (image != null) intent.putExtra(CropActivity.EXTRA_IMAGE_URI, image);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // getLatestDialog is null when no dialog was shown; otherwise open waits until that dialog
        // hides.
        Dialog progress = ShadowDialog.getLatestDialog();
        if (progress != null) waitUntil(() -> !progress.isShowing());
        return activity;
    }

    /** Taps the given choices of the ratio row, crops, and returns the started intent. */
    private Intent crop(CropActivity activity, int... choices) throws InterruptedException {
        ViewGroup row = activity.findViewById(R.id.cropRatioView);
        for (int choice : choices) row.getChildAt(choice).performClick();
        shadowOf(activity).clickMenuItem(R.id.crop);
        // A one-element array lets the lambda keep the intent it polled, since lambdas cannot
        // assign local variables.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The crop screen finishes itself after starting the next screen.
        assertTrue(activity.isFinishing());
        assertEquals(Uri.fromFile(new File(activity.getFilesDir(), "crop_photo")), next[0].getData());
        return next[0];
    }

    @Test
    public void cartoonCropWritesTheRatioOrTheFreeWindowAndOpensTheEditor() throws Exception {
        AppPrefs.setCartoonType(0);
        Uri image = picture("pick.png", 400, 300);
        // Choice 1 on a 400x300 picture yields 300x300, a square bounded by the shorter side;
        // choices 1 then 0 yield 400x300, the whole picture.
        Intent next = crop(open(image), 1);
        assertEquals(ImageFiltersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("300x300", size(next.getData().getPath()));

        next = crop(open(image), 1, 0);
        assertEquals("400x300", size(next.getData().getPath()));
    }

    @Test
    public void proCropLocksASquareWithinTheScreenAndOpensStyles() throws Exception {
        AppPrefs.setCartoonType(1);
        CropActivity activity = open(picture("pick.png", 1000, 800));
        assertEquals(View.GONE, activity.findViewById(R.id.cropRatioView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCropDeep).getVisibility());
        Intent next = crop(activity);
        assertEquals(StyleActivity.class.getName(), next.getComponent().getClassName());
        int side = activity.getResources().getDisplayMetrics().widthPixels;
        // The output side equals the screen width in pixels regardless of the 1000x800 source, so
        // a 320-pixel wide screen would give "320x320".
        assertEquals(side + "x" + side, size(next.getData().getPath()));
    }

    @Test
    public void unreadablePictureStillTakesTheImportDialogDown() throws Exception {
        AppPrefs.setCartoonType(0);
        // Passes only if open's wait sees the import dialog hide despite the missing file;
        // otherwise waitUntil fails.
        open(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png")));
    }

    @Test
    public void withoutAnImageItSaysSorryAndCloses() throws Exception {
        CropActivity activity = open(null);
        assertTrue(activity.isFinishing());
        // Without an image extra the screen shows the sorry toast and finishes at once.
        assertEquals(activity.getString(R.string.sorry), ShadowToast.getTextOfLatestToast());
    }
}
