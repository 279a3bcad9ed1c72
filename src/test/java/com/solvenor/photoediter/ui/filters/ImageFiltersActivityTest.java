/*
 * Exercises ImageFiltersActivity under Robolectric: applying an effect from the list, turning the
 * view, saving to Pictures/CartoonMe with the rate prompt on the first save, sharing through a
 * content Uri, opening the frame and done screens, the back confirmation, and the no-image case.
 * Every test opens the activity with a 60 by 40 picture through open and reads the displayed
 * bitmap through shown. For buttons whose work ends in starting another screen, click waits for
 * that screen. The save tests set the AppPrefs rate counter first, because its value decides which
 * dialog the save shows.
 */
package com.solvenor.photoediter.ui.filters;

import static com.solvenor.photoediter.ui.EditorFiles.picture;
import static com.solvenor.photoediter.ui.EditorFiles.size;
import static com.solvenor.photoediter.ui.EditorFiles.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionMenu;
import com.solvenor.photoediter.ui.DoneActivity;
import com.solvenor.photoediter.ui.camera.ListImageActivity;
import com.solvenor.photoediter.ui.camera.Media;
import com.solvenor.photoediter.utils.AppPrefs;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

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
public class ImageFiltersActivityTest {

    /**
     * setup takes the activity through create, start and resume; the idle then flushes main-looper
     * work so the picture is shown before the test reads it. A null image gives an intent with no
     * data, which is the missing-image case.
     */
    private ImageFiltersActivity open(Uri image) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFiltersActivity.class).setData(image);
        ImageFiltersActivity activity = Robolectric.buildActivity(ImageFiltersActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ImageFiltersActivity open() throws Exception {
        return open(picture("crop_photo", 60, 40));
    }

    /**
     * The cast assumes the view holds a FastBitmapDrawable; any other drawable type fails the test
     * with a ClassCastException.
     */
    private Bitmap shown(ImageFiltersActivity activity) {
        return ((FastBitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    /**
     * The result appears only after the activity's own work ends, so waitUntil polls for it. The
     * one-element array lets the lambda store the intent, since locals it captures must be
     * effectively final.
     */
    private Intent click(ImageFiltersActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void tappedEffectIsRenderedAndItsSettingsShowTheirBars() throws Exception {
        ImageFiltersActivity activity = open();
        View settings = activity.findViewById(R.id.menu_item_setting);
        assertEquals(View.GONE, settings.getVisibility());
        Bitmap before = shown(activity);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The tap must show the progress view at once; the idle after it lets the rendering
        // finish, which hides the view again.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        // The effect yields a new bitmap object but keeps the input's 60 by 40 size.
        assertNotSame(before, shown(activity));
        assertEquals("60x40", shown(activity).getWidth() + "x" + shown(activity).getHeight());

        ((FloatingActionMenu) activity.findViewById(R.id.fab)).open(false);
        // The settings button was GONE before an effect was picked; with an effect chosen and the
        // menu opened, it must be visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        LinearLayout tools = activity.findViewById(R.id.lnTools);
        assertEquals(View.VISIBLE, tools.getVisibility());
        // Opening the settings must fill the tools panel with at least one bar.
        assertTrue(tools.getChildCount() > 0);
    }

    @Test
    public void turningTheImageAgainTurnsItByTheDifference() throws Exception {
        ImageFiltersActivity activity = open();
        ImageViewTarget image = activity.findViewById(R.id.image);
        // setDegree takes an absolute angle and the image turns by the change. From 0 to 90, the
        // 60x40 picture becomes 40x60; from 90 to 180 it turns another 90 and is 60x40 again, not
        // turned 180 more.
        image.setDegree(90);
        assertEquals("40x60", shown(activity).getWidth() + "x" + shown(activity).getHeight());
        image.setDegree(180);
        assertEquals("60x40", shown(activity).getWidth() + "x" + shown(activity).getHeight());
    }

    @Test
    public void firstSaveWritesTheJpgAndShowsThePictureThenTheRatePrompt() throws Exception {
        // A counter of 0 marks the first save, which shows the saved-picture dialog and then the
        // rate prompt.
        AppPrefs.setRateApp(0);
        // Registered before opening, so the saved file can be found by ListImageActivity at the
        // end of the test.
        Media.register();
        ImageFiltersActivity activity = open();
        activity.findViewById(R.id.menu_item_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CartoonMe").listFiles();
        // Exactly one file, so a single save writes a single JPEG of the input's size.
        assertEquals(1, saved.length);
        assertEquals("60x40", size(saved[0].getPath()));
        // getLatestDialog returns the dialog shown most recently; at this point that is the
        // saved-picture dialog holding imgSaved.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.getCustomView().findViewById(R.id.imgSaved)).getDrawable());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog rate = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button of the saved dialog opens a second, separate dialog: the rate
        // prompt.
        assertNotSame(dialog, rate);
        rate.getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting the prompt sets the counter to 1, starts the store page for the app's package
        // and shows the thank-you toast.
        assertEquals(1, AppPrefs.getRateApp());
        assertEquals(Uri.parse("market://details?id=vn.art.effect.photo.editor"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(activity.getString(R.string.thank_support), ShadowToast.getTextOfLatestToast());

        ListImageActivity album = Robolectric.setupActivity(ListImageActivity.class);
        // The album loads off the main thread, so the test polls until its progress bar is gone
        // before counting items.
        Media.waitUntil(() -> album.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.recyclerImage)).getAdapter().getItemCount());
    }

    @Test
    public void laterSavesShowThePath() throws Exception {
        // A counter of 3 is not a first save, so a plain dialog with the saved path appears
        // instead of the picture and the prompt.
        AppPrefs.setRateApp(3);
        ImageFiltersActivity activity = open();
        activity.findViewById(R.id.menu_item_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String path = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The path is also the failure message, so a wrong path is printed when the check fails.
        assertTrue(path, path.endsWith(".jpg") && path.contains("CartoonMe"));
        assertTrue(new File(path).exists());
    }

    @Test
    public void shareWritesThePhotoAndOpensTheChooser() throws Exception {
        ImageFiltersActivity activity = open();
        Intent chooser = click(activity, R.id.menu_item_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The photo is shared as a content Uri under the app's provider authority, pointing at
        // photo.png in the cache directory, and not as a file path.
        assertEquals("content://vn.art.effect.photo.editor.provider/cache/photo.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("60x40", size(new File(activity.getCacheDir(), "photo.png").getPath()));
    }

    @Test
    public void frameOpensTheFrameScreenWithThePhoto() throws Exception {
        ImageFiltersActivity activity = open();
        Intent next = click(activity, R.id.menu_item_frame);
        assertEquals(FrameFiltersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("60x40", size(next.getData().getPath()));
        // The frame button must be enabled again once the next screen has started, so it still
        // works after coming back.
        assertTrue(activity.findViewById(R.id.menu_item_frame).isEnabled());
    }

    @Test
    public void doneWritesTheJpgAndOpensTheDoneScreen() throws Exception {
        ImageFiltersActivity activity = open();
        Intent next = click(activity, R.id.ibtDone);
        assertEquals(DoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(activity.getCacheDir(), "photo.jpg").getPath(), next.getData().getPath());
        assertEquals("60x40", size(next.getData().getPath()));
        // As with the frame button, done must be enabled again after starting DoneActivity.
        assertTrue(activity.findViewById(R.id.ibtDone).isEnabled());
    }

    @Test
    public void backAsksFirstAndConfirmLeaves() throws Exception {
        ImageFiltersActivity activity = open();
        // The first back press only opens the confirm dialog; cancel must close it and leave the
        // activity running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Lets work posted by the confirm click run before checking that the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
        // the view is not left showing a recycled picture
        ImageView image = activity.findViewById(R.id.image);
        // Either the view was cleared or its bitmap is still alive; drawing a recycled bitmap
        // throws.
        assertTrue(image.getDrawable() == null || !shown(activity).isRecycled());
    }

    @Test
    public void missingImageSaysSorryAndCloses() throws Exception {
        ImageFiltersActivity activity = open(null);
        // Opened with no image, the activity must finish at once and show the sorry toast.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.sorry), ShadowToast.getTextOfLatestToast());
    }
}
