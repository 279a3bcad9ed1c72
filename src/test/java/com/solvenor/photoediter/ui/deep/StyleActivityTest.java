/*
 * Checks the styles screen of the pro flow, fed a 50x50 crop_photo from EditorFiles. The list
 * holds ten styles starting with "Deep". Tapping a style shows a progress view, renders when the
 * main looper runs, and replaces the shown bitmap. Done writes photo.jpg in the cache directory at
 * the same 50x50 size and opens DoneActivity.
 */
package com.solvenor.photoediter.ui.deep;

import static com.solvenor.photoediter.ui.EditorFiles.picture;
import static com.solvenor.photoediter.ui.EditorFiles.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.ui.DoneActivity;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class StyleActivityTest {

    @Test
    public void proStylesRenderTheTappedStyleAndDoneOpensTheDoneScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StyleActivity.class)
                .setData(picture("crop_photo", 50, 50));
        StyleActivity activity = Robolectric.buildActivity(StyleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(10, recycler.getAdapter().getItemCount());
        assertEquals("Deep", ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        ImageView image = activity.findViewById(R.id.image);
        // Kept so the rendered result can be compared by identity, not by pixels.
        Bitmap before = ((FastBitmapDrawable) image.getDrawable()).getBitmap();

        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgFilter).performClick();
        // Progress is visible straight after the tap, before the looper runs; idling then
        // completes the render and hides it again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertNotSame(before, ((FastBitmapDrawable) image.getDrawable()).getBitmap());

        // clickMenuItem calls the options-item handler without showing a menu; the intent it
        // starts must point at the written photo.jpg.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(activity.getCacheDir(), "photo.jpg").getPath(), next.getData().getPath());
        assertEquals("50x50", size(next.getData().getPath()));
    }
}
