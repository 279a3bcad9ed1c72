/*
 * Checks the effect settings of ImageFiltersActivity on a solid 40 by 30 PNG of one colour written
 * to the cache directory. The first render is a copy of the input, a saturation bar changes the
 * filter and renders again, and the effect at position 6 shows colour bars whose touch also
 * renders again. idle advances the main looper by 100 ms instead of only running due tasks, so
 * work the activity posts with a delay also runs. openSettings scrolls to the effect, taps it,
 * then taps the settings button, idling after each step.
 */
package com.solvenor.photoediter.ui.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.solvenor.photoediter.views.ColorBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;
import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersSettingsTest {
    /**
     * With one colour everywhere, any pixel serves as a probe: a render that keeps the colours
     * leaves every pixel equal to this value.
     */
    private static final int PIXEL = Color.rgb(200, 100, 50);

    private ImageFiltersActivity start() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "input.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PIXEL);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the decoded input holds exactly
            // PIXEL; a lossy format would shift the values and break the getPixel checks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ImageFiltersActivity.class).setData(Uri.fromFile(file));
        ImageFiltersActivity activity = Robolectric.buildActivity(ImageFiltersActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // idleFor also runs tasks scheduled up to 100 ms ahead, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Bitmap shown(ImageFiltersActivity activity) {
        return ((FastBitmapDrawable) ((ImageViewTarget) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    /** Taps the effect in the list, then the settings button; returns the filled panel. */
    private static LinearLayout openSettings(ImageFiltersActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Without scrolling and idling first, a far position such as 6 may not be laid out, and
        // findViewHolderForAdapterPosition would return null.
        recycler.scrollToPosition(position);
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        activity.findViewById(R.id.menu_item_setting).performClick();
        idle();
        LinearLayout tools = activity.findViewById(R.id.lnTools);
        assertEquals(View.VISIBLE, tools.getVisibility());
        return tools;
    }

    @Test
    public void theEffectRendersACopyOfTheInputFrame() throws IOException {
        ImageFiltersActivity activity = start();
        Bitmap frame = shown(activity);
        // originalBitmap is read directly from the activity, so this test must stay in the
        // activity's package; it must be a different object from the one shown.
        assertNotSame(activity.originalBitmap, frame);
        assertEquals(40, frame.getWidth());
        assertEquals(30, frame.getHeight());
        assertEquals(PIXEL, frame.getPixel(20, 15));
    }

    @Test
    public void aSettingsBarChangesTheFilterAndRendersAgain() throws IOException {
        ImageFiltersActivity activity = start();
        LinearLayout tools = openSettings(activity, 1);
        // Effect 1 gives three bars; the first is saturation, with a range of 0 to 20.
        assertEquals(3, tools.getChildCount());
        Bitmap before = shown(activity);

        SeekBar saturation = tools.getChildAt(0).findViewById(R.id.seekBar);
        assertEquals(20, saturation.getMax());
        saturation.setProgress(4);
        idle();

        assertNotSame(before, shown(activity));
        // A new bitmap is rendered, yet this setting leaves the colour at (0, 0) equal to PIXEL.
        assertEquals(PIXEL, shown(activity).getPixel(0, 0));
        // closing and opening the panel builds fresh bars from the filter's values
        activity.findViewById(R.id.menu_item_setting).performClick();
        activity.findViewById(R.id.menu_item_setting).performClick();
        // tools is the same layout object, refilled with new children. A progress of 4 shows the
        // value was kept in the filter and not only in the old SeekBar.
        assertEquals(4, ((SeekBar) tools.getChildAt(0).findViewById(R.id.seekBar)).getProgress());
    }

    @Test
    public void usaShowsColourBarsThatRenderAgain() throws IOException {
        ImageFiltersActivity activity = start();
        LinearLayout tools = openSettings(activity, 6);
        assertEquals(3, tools.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(tools.getChildAt(i) instanceof ColorBarView);
        }
        Bitmap before = shown(activity);

        ColorBarView shadow = (ColorBarView) tools.getChildAt(0);
        // The touch lands at half the width, so a bar that was never laid out, with width 0, would
        // not test anything.
        assertTrue(shadow.getWidth() > 0);
        // ACTION_DOWN alone is enough to make the bar report a colour and trigger a new render.
        shadow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, shadow.getWidth() / 2f, 1f, 0));
        idle();

        assertNotSame(before, shown(activity));
    }
}
