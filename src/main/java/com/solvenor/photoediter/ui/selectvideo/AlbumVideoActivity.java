/*
 * Lists the device's video albums in a two-column grid. A background thread queries the media
 * store for every external video ordered by date added and keeps one AlbumItem per bucket id,
 * using the first row whose file exists as its cover. It then refreshes the adapter on the UI
 * thread, shows the grid and hides the progress bar. The list is the same instance the adapter
 * holds, so initViews must run before loadAlbums. A tap opens VideoSelectActivity with that
 * album's bucket id.
 */
package com.solvenor.photoediter.ui.selectvideo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.common.AppConstants;
import com.solvenor.photoediter.common.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import vn.art.effect.photo.editor.R;

public class AlbumVideoActivity extends BaseActivity implements AlbumAdapter.OnAlbumClickListener {
    private static final int SPAN_COUNT = 2;
    private RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private AlbumAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows added by the loader appear after
     * notifyDataSetChanged.
     */
    private List<AlbumItem> albums = new ArrayList<>();

    private void loadAlbums() {
        // The loop reads these columns by index 0, 1 and 2, so their order matters.
        final String[] projection = new String[]{MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATA};
        // content:// style URI for the "primary" external storage volume
        final Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Make the query.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Empties the list before refilling it so albums are not duplicated.
                albums.clear();
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Cursor cursor = getApplicationContext().getContentResolver().query(uri,
                        projection, null, null, MediaStore.Video.Media.DATE_ADDED); // Order-by clause (ascending by date added)
                // With no cursor the method returns early, so the progress bar stays visible and
                // the grid stays hidden.
                if (cursor == null) {
                    return;
                }
                long bucketId;
                String albumName, path;
                // Bucket ids that already have an album, used to keep one album per bucket.
                Set<Long> albumIds = new HashSet<>();
                // On an empty cursor isAfterLast is already true, so the loop does not run and the
                // grid shows no albums.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    bucketId = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    albumName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    // A bucket id is recorded only when its file exists. For rows of bucket 7 with
                    // a.mp4 missing, then b.mp4 and c.mp4 present, the album uses b.mp4 as its
                    // cover and c.mp4 is skipped.
                    if (!albumIds.contains(bucketId)) {
                        if (new File(path).exists()) {
                            albums.add(new AlbumItem(bucketId, albumName, path));
                            albumIds.add(bucketId);
                        }
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                // Views may only be changed on the UI thread, so the refresh is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        interrupt();
                    }
                });
            }
        };
        thread.start();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerVideoAlbum);
        progressBar = findViewById(R.id.progressBar);
        adapter = new AlbumAdapter(this, albums);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Two albums per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // The grid stays hidden and the progress bar shows until the loader finishes.
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.select_video_album);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_video);
        setupToolbar();
        initViews();
        // Runs after initViews because the loader uses the adapter, grid and progress bar that it
        // creates.
        loadAlbums();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like back; the call still falls through to the superclass handler.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAlbumClick(int pos) {
        Intent intent = new Intent(this, VideoSelectActivity.class);
        // Passes the tapped album's bucket id so the next screen can query only that album's
        // videos.
        intent.putExtra(AppConstants.VIDEO_ALBUM_KEY, albums.get(pos).getBucketId());
        startActivity(intent);
    }
}
