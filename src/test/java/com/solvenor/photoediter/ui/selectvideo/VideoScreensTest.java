/*
 * Checks the video album and video list screens against three videos put into the media store
 * before each test: two in Movies/Trip and one in DCIM/Camera. AlbumVideoActivity must show one
 * entry per folder and pass the chosen folder's bucket id to VideoSelectActivity under
 * video_album_key. VideoSelectActivity must list only that bucket's files and answer a tap with
 * the coming-soon toast. tripBucket reads the expected id back from the store, so the test does
 * not repeat how the store computes it.
 */
package com.solvenor.photoediter.ui.selectvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.ui.camera.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    private Uri trip;

    @Before
    public void setUp() throws Exception {
        Media.register();
        // Only the Trip Uri is kept, because its row later supplies the bucket id shared by t1 and
        // t2.
        trip = Media.put(Media.VIDEOS, "Movies/Trip", "t1.mp4", 100);
        Media.put(Media.VIDEOS, "DCIM/Camera", "c1.mp4", 150);
        Media.put(Media.VIDEOS, "Movies/Trip", "t2.mp4", 200);
    }

    private static RecyclerView loaded(android.app.Activity activity, int id) throws InterruptedException {
        RecyclerView grid = activity.findViewById(id);
        // The grid becomes visible when loading ends, so the test polls for that. The idle then
        // lays out the adapter's items so their view holders exist.
        Media.waitUntil(() -> grid.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private static String name(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    private long tripBucket() {
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(trip,
                new String[]{MediaStore.Video.Media.BUCKET_ID}, null, null, null)) {
            // The moveToFirst result is not checked; a missing row makes getLong throw.
            row.moveToFirst();
            return row.getLong(0);
        }
    }

    @Test
    public void albumsListOneEntryPerBucketAndOpenTheBucket() throws Exception {
        AlbumVideoActivity activity = Robolectric.buildActivity(AlbumVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumVideoActivity.class)).setup().get();
        RecyclerView grid = loaded(activity, R.id.recyclerVideoAlbum);
        // Three videos give two albums, because t1 and t2 share a folder and so a bucket.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Trip", name(grid, 0));
        assertEquals("Camera", name(grid, 1));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoSelectActivity.class.getName(), intent.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing extra also fails this check.
        assertEquals(tripBucket(), intent.getLongExtra("video_album_key", 0));
    }

    @Test
    public void videoSelectListsTheBucketsVideosAndSaysComingSoon() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSelectActivity.class)
                .putExtra("video_album_key", tripBucket());
        VideoSelectActivity activity = Robolectric.buildActivity(VideoSelectActivity.class, intent).setup().get();
        RecyclerView grid = loaded(activity, R.id.recyclerVideo);
        // Two items, because c1 in DCIM/Camera belongs to another bucket and must be left out.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("t1.mp4", name(grid, 0));
        assertEquals("t2.mp4", name(grid, 1));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(activity.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
    }
}
