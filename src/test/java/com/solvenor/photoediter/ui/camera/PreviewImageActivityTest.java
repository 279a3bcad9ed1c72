/*
 * Tests the full-screen pager of saved pictures, seeded in setUp with old.jpg and new.jpg under
 * Pictures/CartoonMe. start opens it at position 0, which holds new.jpg as the newest, from either
 * the list or the camera flow, and waits for loading to end. Tests drive delete through its
 * confirm dialog, a provider that refuses deletes, sharing, the detail dialog, setting the
 * wallpaper after a permission grant, and the result returned on back.
 */
package com.solvenor.photoediter.ui.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {
    /**
     * The on-disk folder that rows with RELATIVE_PATH "Pictures/CartoonMe" map to, used to check
     * that files exist.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CartoonMe");
    private PreviewImageActivity activity;
    /**
     * Kept so the share test can compare the streamed URI with the row inserted last.
     */
    private Uri newest;

    @Before
    public void setUp() throws Exception {
        Media.register();
        Media.put(Media.IMAGES, "Pictures/CartoonMe", "old.jpg", 100);
        newest = Media.put(Media.IMAGES, "Pictures/CartoonMe", "new.jpg", 200);
    }

    private void start(String from) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class)
                .putExtra("from_key", from).putExtra("position_key", 0);
        activity = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        waitForPager();
    }

    private void waitForPager() throws InterruptedException {
        Media.waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    /**
     * Opens the overflow popup and calls its listener directly for the given item.
     */
    private void chooseMore(int itemId) {
        activity.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void deleteAfterYesRemovesThePicture() throws Exception {
        start("from_list");
        activity.findViewById(R.id.imgDelete).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // After the positive button, new.jpg must be gone from disk, from the provider and from
        // the pager, leaving only old.jpg.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForPager();
        assertFalse(new File(folder, "new.jpg").exists());
        try (Cursor rows = activity.getContentResolver().query(Media.IMAGES, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** A store that refuses every delete without a way for the user to allow it. */
    public static class RefusingMedia extends MediaProvider {
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new SecurityException("not the owner");
        }
    }

    @Test
    public void deleteRefusedWithoutRecourseKeepsThePicture() throws Exception {
        // Registered after setUp, so it takes over the "media" authority for the rest of this
        // test.
        Robolectric.setupContentProvider(RefusingMedia.class, "media");
        Media.put(Media.IMAGES, "Pictures/CartoonMe", "kept.jpg", 100);
        start("from_list");
        activity.findViewById(R.id.imgDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The refused delete must leave the file in place and keep the pager visible.
        assertTrue(new File(folder, "kept.jpg").exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void shareSendsTheShownPicture() throws Exception {
        start("from_camera");
        activity.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, which must stream the
        // newest picture's URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(newest, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailsShowTheShownPicture() throws Exception {
        start("from_list");
        chooseMore(R.id.detail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        File file = new File(folder, "new.jpg");
        assertEquals("new.jpg", text(dialog, R.id.tvNameValue));
        assertEquals(file.getAbsolutePath(), text(dialog, R.id.tvFilePathValue));
        // Size is bytes divided by 1024 with two decimals plus "KB": 2048 bytes gives "2.00KB";
        // String.format uses the default locale for the decimal mark.
        assertEquals(String.format("%.02f", file.length() / 1024f) + "KB", text(dialog, R.id.tvSizeValue));
        // Only the widthxheight form is checked, not exact values.
        assertTrue(text(dialog, R.id.tvResolutionValue).matches("\\d+x\\d+"));
        assertEquals("image/jpeg", text(dialog, R.id.tvTypeValue));
        assertFalse(text(dialog, R.id.tvDateValue).isEmpty());
    }

    /** Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and fails on SDK 35. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * volatile so a write made on another thread is visible to the polling test.
         */
        static volatile Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void setAsWallpaperAfterThePermissionCheck() throws Exception {
        // Reset because the static value outlives a single test.
        WallpaperShadow.wallpaper = null;
        start("from_list");
        chooseMore(R.id.setAs);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.SET_WALLPAPER}, request.requestedPermissions);
        // Before the grant no wallpaper may have been set.
        assertNull(WallpaperShadow.wallpaper);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The wallpaper is set only after the grant result, and the success toast follows it.
        Media.waitUntil(() -> WallpaperShadow.wallpaper != null);
        Media.waitUntil(() -> activity.getString(R.string.successful).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backFromTheListReturnsOk() throws Exception {
        start("from_list");
        // Back from the list flow must finish with RESULT_OK, which ListImageActivityTest shows
        // makes the grid reload.
        activity.onBackPressed();
        Media.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
