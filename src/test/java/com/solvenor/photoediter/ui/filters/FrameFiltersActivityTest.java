/*
 * Drives FrameFiltersActivity under Robolectric with a 60 by 40 picture as its intent data. It
 * checks four things in turn: the frame list offers four entries, and picking entry 1 draws the
 * frame_1 drawable over a bitmap of the picture's own size. Picking entry 0 then brings back the
 * very bitmap first shown. Finally the done menu item hands DoneActivity a JPEG of the same size
 * in the cache directory.
 */
package com.solvenor.photoediter.ui.filters;

import static com.solvenor.photoediter.ui.EditorFiles.picture;
import static com.solvenor.photoediter.ui.EditorFiles.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.ui.DoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class FrameFiltersActivityTest {

    @Test
    public void chosenFrameIsDrawnOverThePictureAndDoneOpensTheDoneScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameFiltersActivity.class)
                .setData(picture("photo.png", 60, 40));
        FrameFiltersActivity activity = Robolectric.buildActivity(FrameFiltersActivity.class, intent).setup().get();
        // Runs what the activity posted to the main looper during setup, so the image and the list
        // are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = activity.findViewById(R.id.image);
        // Kept so the check after picking entry 0 can compare by identity: assertSame passes only
        // for this same object, not for an equal copy.
        Bitmap original = ((BitmapDrawable) image.getDrawable()).getBitmap();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(4, recycler.getAdapter().getItemCount());

        // A view holder exists only for a position that has been laid out; setup plus the idle
        // above is what makes position 1 available here.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bitmap framed = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals("60x40", framed.getWidth() + "x" + framed.getHeight());
        // Robolectric bitmaps record a text description of what was drawn on them rather than real
        // pixels, so the frame is found by its drawable name in that text.
        assertTrue(shadowOf(framed).getDescription().contains("drawable/frame_1"));

        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Entry 0 must hand back the original bitmap itself; rendering a new copy of the picture
        // would fail this check.
        assertSame(original, ((BitmapDrawable) image.getDrawable()).getBitmap());

        shadowOf(activity).clickMenuItem(R.id.action_done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), next.getComponent().getClassName());
        // The output is photo.jpg, while the input was photo.png, so the activity writes a new
        // file rather than passing its input on.
        assertEquals(new File(activity.getCacheDir(), "photo.jpg").getPath(), next.getData().getPath());
        assertEquals("60x40", size(next.getData().getPath()));
    }
}
