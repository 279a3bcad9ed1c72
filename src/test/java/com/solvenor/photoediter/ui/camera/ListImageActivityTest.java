/*
 * Checks the grid of saved pictures, seeding the media provider through Media before each activity
 * starts. The grid counts as loaded only once its progress bar is GONE, which may take several
 * looper turns, so start and reloads wait with Media.waitUntil rather than a single idle. Tests
 * cover keeping only the CartoonMe folder with newest first, tapping into PreviewImageActivity and
 * reading its details, the empty text, and reloading after the preview returns OK.
 */
package com.solvenor.photoediter.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class ListImageActivityTest {
    private ListImageActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Media.register();
    }

    /**
     * Pictures must be inserted before this, since the grid loads once during creation; later
     * inserts appear only after a reload.
     */
    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(ListImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListImageActivity.class)).setup().get();
        grid = activity.findViewById(R.id.recyclerImage);
        waitForGrid();
    }

    private void waitForGrid() throws InterruptedException {
        Media.waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    private Intent tap(int position) {
        // The cell at position must already be laid out, or the view holder is null.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridShowsCartoonMePicturesNewestFirstAndTapOpensThatPicture() throws Exception {
        Media.put(Media.IMAGES, "Pictures/CartoonMe", "old.jpg", 100);
        Media.put(Media.IMAGES, "Pictures/CartoonMe", "new.jpg", 200);
        // other.jpg has the newest date but sits in Pictures/Other, so it must be left out: two
        // items, not three.
        Media.put(Media.IMAGES, "Pictures/Other", "other.jpg", 300);
        start();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNotifyEmpty).getVisibility());
        ImageView cell = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img);
        // Thumbnails fill in after the grid itself is ready, so the first cell's image is waited
        // on separately.
        Media.waitUntil(() -> cell.getDrawable() != null);

        // Position 1 is old.jpg because newest comes first (new.jpg at 200, old.jpg at 100); the
        // detail dialog below confirms it by name.
        Intent intent = tap(1);
        assertEquals("from_list", intent.getStringExtra("from_key"));
        // The captured intent builds the preview by hand, since Robolectric only records started
        // activities and never launches them.
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        Media.waitUntil(() -> preview.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        preview.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the detail item directly instead of clicking a displayed
        // menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.detail));
        assertEquals("old.jpg", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvNameValue)).getText());
    }

    @Test
    public void noPicturesShowsTheEmptyText() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNotifyEmpty).getVisibility());
    }

    @Test
    public void previewReturningOkReloadsTheGrid() throws Exception {
        Media.put(Media.IMAGES, "Pictures/CartoonMe", "a.jpg", 100);
        start();
        Intent intent = tap(0);
        // b.jpg is added after the first load, so a count of 2 proves that the OK result triggered
        // a reload.
        Media.put(Media.IMAGES, "Pictures/CartoonMe", "b.jpg", 200);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        waitForGrid();
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
