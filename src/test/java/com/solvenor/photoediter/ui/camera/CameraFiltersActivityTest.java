/*
 * Drives the camera screen with live filters under Robolectric, building one activity per test
 * after registering the media provider. Helpers click views or select an effect in the horizontal
 * strip, always idling the main looper so posted work has run. capture taps the shutter and
 * returns the bitmap shown in the thumbnail. Private fields are read by reflection to check that
 * the camera input feeds only the chosen effect's filter. Other tests cover the settings panel,
 * saving a capture under Pictures/CartoonMe, switching camera, opening the preview once permission
 * is granted, and state kept across recreate.
 */
package com.solvenor.photoediter.ui.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.effects.BaseEffect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import project.android.imageprocessing.input.FrameSource;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class CameraFiltersActivityTest {
    /**
     * Kept so recreate can rebuild the activity; activity must be reassigned from it afterwards,
     * as the old instance is destroyed.
     */
    private ActivityController<CameraFiltersActivity> controller;
    private CameraFiltersActivity activity;

    @Before
    public void setUp() {
        // Registered before the activity is built so that content-resolver calls on the media
        // authority, during creation or later, find a provider.
        Media.register();
        controller = Robolectric.buildActivity(CameraFiltersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraFiltersActivity.class)).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Bitmap capture() {
        click(R.id.imgTakePhoto);
        // Relies on the thumbnail holding a BitmapDrawable once the capture is shown; any other
        // drawable type fails the cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgPreview)).getDrawable()).getBitmap();
    }

    private void selectEffect(int position) {
        RecyclerView strip = activity.findViewById(R.id.recyclerEffects);
        // findViewHolderForAdapterPosition returns null for items not laid out, so only positions
        // already on screen can be selected this way.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void previewIsSizedToTheCameraWithTheEffectStrip() {
        RecyclerView strip = activity.findViewById(R.id.recyclerEffects);
        assertEquals(19, strip.getAdapter().getItemCount());
        // Beyond the adapter count, at least one child view proves the strip was actually laid
        // out.
        assertTrue(strip.getChildCount() > 0);
        ViewGroup.LayoutParams params = activity.findViewById(R.id.fastImageProcessingView).getLayoutParams();
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(screen);
        // The preview takes the real display height as its width and keeps a 480:640 proportion
        // with integer division; a 1920-pixel tall screen gives 1920 wide and 1920 * 480 / 640 =
        // 1440 high.
        assertEquals(screen.heightPixels, params.width);
        assertEquals(params.width * 480 / 640, params.height);
    }

    /**
     * Looks the field up on the given type, not on owner's runtime class, so fields declared on a
     * superclass such as FrameSource's targets can be read.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void chosenEffectAloneFeedsThePreview() throws Exception {
        selectEffect(1);
        BaseEffect effect = (BaseEffect) field(activity, CameraFiltersActivity.class, "currentEffect");
        Object camera = field(activity, CameraFiltersActivity.class, "cameraInput");
        // The target list must equal a one-element list holding the selected effect's filter, so
        // no earlier filter may stay attached alongside it.
        assertEquals(List.of(effect.getFilter()), field(camera, FrameSource.class, "targets"));
    }

    @Test
    public void settingsPanelShowsTheChosenEffectsBars() {
        selectEffect(1);
        click(R.id.imgSettings);
        LinearLayout tools = activity.findViewById(R.id.lnTools);
        assertEquals(View.VISIBLE, tools.getVisibility());
        // With effect 1 chosen, the panel holds three children; a second click on the same icon
        // hides it as GONE.
        assertEquals(3, tools.getChildCount());
        click(R.id.imgSettings);
        assertEquals(View.GONE, tools.getVisibility());
    }

    @Test
    public void captureSavesTheFrameUnderPicturesCartoonMeAndShowsIt() {
        Bitmap thumbnail = capture();
        // The first pixel tells which camera produced the frame: GRAY for the default camera,
        // DKGRAY after switching.
        assertEquals(Color.GRAY, thumbnail.getPixel(0, 0));
        // savedImagePath is read straight from the activity; its parent must be CartoonMe inside
        // the public Pictures directory, and the file must not be empty.
        File file = new File(activity.savedImagePath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CartoonMe"), file.getParentFile());
        assertTrue(file.length() > 0);
        // The toast text is the string resource immediately followed by the file path, with no
        // separator added here.
        assertEquals(activity.getString(R.string.saved_to_file) + file, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgPreview).getVisibility());
        // The shutter must be clickable again once the save has finished.
        assertTrue(activity.findViewById(R.id.imgTakePhoto).isClickable());
    }

    @Test
    public void switchCameraCapturesTheOtherCamera() {
        click(R.id.imgChangeCamera);
        assertEquals(Color.DKGRAY, capture().getPixel(0, 0));
    }

    @Test
    public void thumbnailAsksForMediaPermissionThenOpensPreview() {
        capture();
        click(R.id.imgPreview);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        // The permission prompt is itself queued as a started intent; popping it and then finding
        // nothing shows the preview was not opened before the grant.
        shadow.getNextStartedActivity(); // the system's permission prompt
        assertNull(shadow.getNextStartedActivity());

        // Granted in the shadow application first, so any recheck inside the result callback sees
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent preview = shadow.getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        // from_key tells PreviewImageActivity which flow opened it: "from_camera" here,
        // "from_list" from the grid.
        assertEquals("from_camera", preview.getStringExtra("from_key"));

        // The picture deleted in the preview takes the thumbnail with it.
        new File(activity.savedImagePath).delete();
        // The result carries no data, so hiding the thumbnail can only follow from the saved file
        // being gone.
        shadow.receiveResult(preview, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.findViewById(R.id.imgPreview).getVisibility());
    }

    @Test
    public void recreateKeepsTheChosenEffectAndCamera() {
        selectEffect(1);
        click(R.id.imgChangeCamera);
        // recreate destroys and rebuilds the activity through saved state; effect 1 must survive
        // (three tool bars) and so must the switched camera (a DKGRAY capture).
        controller.recreate();
        activity = controller.get();
        idle();
        click(R.id.imgSettings);
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.lnTools)).getChildCount());
        assertEquals(Color.DKGRAY, capture().getPixel(0, 0));
    }
}
