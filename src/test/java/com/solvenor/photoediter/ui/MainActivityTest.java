/*
 * Exercises the home screen under Robolectric. Each test builds the activity through start,
 * optionally with permissions granted in advance. It then clicks buttons through click and reads
 * the intent the shadow activity recorded as started. Recorded intents form a queue, so each
 * click's intent should be read before the next click, or a later call returns it instead. Tests
 * cover the labels of the seven entries, routing to each screen, the permission prompt and its
 * outcome, the image pick that leads into cropping with the cartoon type it sets, and the exit
 * sheet shown on back.
 */
package com.solvenor.photoediter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lanbenix.adsmodule.ExitSheetFragment;
import com.solvenor.photoediter.ui.camera.CameraFiltersActivity;
import com.solvenor.photoediter.ui.camera.ListImageActivity;
import com.solvenor.photoediter.ui.crop.CropActivity;
import com.solvenor.photoediter.ui.leftmenu.AboutActivity;
import com.solvenor.photoediter.ui.leftmenu.PrivacyActivity;
import com.solvenor.photoediter.ui.selectvideo.AlbumVideoActivity;
import com.solvenor.photoediter.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Grants the given permissions before the activity is built, so any check made during creation
     * already sees them; calling it with no arguments leaves every runtime permission denied.
     * setup drives the activity to the resumed state, and idling the main looper afterwards runs
     * posted work so views and fragments are settled before any assertion.
     */
    private MainActivity start(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pops the next intent from the shadow's started-activity queue, or null if nothing is queued;
     * a click that starts nothing can therefore surface an intent left over from an earlier click.
     */
    private Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsItsEntries() {
        MainActivity activity = start();
        // ids and texts are parallel arrays: the button at index i must show the string at index
        // i, so reordering one without the other breaks the test.
        int[] ids = {R.id.btnCamera, R.id.btnEdit, R.id.btnPro, R.id.btnAlbum, R.id.btnVideoAlbum, R.id.btnAbout, R.id.btnPrivacy};
        int[] texts = {R.string.camera, R.string.edit_photo, R.string.pro_cartoon, R.string.my_album, R.string.video_album, R.string.about_us, R.string.privacy_policy};
        for (int i = 0; i < ids.length; i++) {
            Button button = activity.findViewById(ids[i]);
            // isShown is true only if the button and every ancestor are visible and attached, so a
            // hidden container also fails here.
            assertTrue(button.isShown());
            assertEquals(activity.getString(texts[i]), button.getText().toString());
        }
    }

    @Test
    public void eachEntryWithItsPermissionStartsItsScreen() {
        // Camera and media-image access are both granted, so no entry here should stop at a
        // permission request; btnPro is left to the pick test below.
        MainActivity activity = start(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(CameraFiltersActivity.class.getName(), click(activity, R.id.btnCamera).getComponent().getClassName());
        // Edit photo opens the system picker rather than an in-app screen, so its intent is
        // checked by action instead of component.
        assertEquals(Intent.ACTION_PICK, click(activity, R.id.btnEdit).getAction());
        assertEquals(ListImageActivity.class.getName(), click(activity, R.id.btnAlbum).getComponent().getClassName());
        assertEquals(AlbumVideoActivity.class.getName(), click(activity, R.id.btnVideoAlbum).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click(activity, R.id.btnAbout).getComponent().getClassName());
        assertEquals(PrivacyActivity.class.getName(), click(activity, R.id.btnPrivacy).getComponent().getClassName());
    }

    @Test
    public void entryWithoutPermissionAsksAndOpensOnlyOnceGranted() {
        MainActivity activity = start();
        // Without the media permission, the click starts the system permission request, which the
        // shadow records as a started intent with this action; the request is then read back so
        // its code can be replayed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, click(activity, R.id.btnAlbum).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // A denied result must start nothing, so the queue is empty; the grant that follows reuses
        // the same request code and must then open ListImageActivity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ListImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImageReachesCropWithItsUriAndCartoonType() {
        // btnPro opens a picker on external images and stores cartoon type 1; the later Edit click
        // resets it to 0, so the stored type follows the entry tapped last.
        MainActivity activity = start(Manifest.permission.READ_MEDIA_IMAGES);
        Intent picker = click(activity, R.id.btnPro);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        assertEquals(1, AppPrefs.getCartoonType());

        // The URI only needs to be a content URI; the test checks that CropActivity receives
        // exactly this value.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers the result as if the picker returned, matched to the picker
        // intent; the activity must then start CropActivity carrying the URI in EXTRA_IMAGE_URI.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(CropActivity.EXTRA_IMAGE_URI));

        click(activity, R.id.btnEdit);
        assertEquals(0, AppPrefs.getCartoonType());
    }

    @Test
    public void backShowsExitSheetWhoseButtonFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        // Idling lets the fragment transaction commit, so the sheet can be found by its "exit"
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("exit");
        assertTrue(sheet instanceof ExitSheetFragment);

        // Clicking the sheet's exit button and idling again must leave the activity finishing.
        sheet.requireView().findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
