/*
 * Lists the videos in one album in a three-column grid. onCreate reads the album's bucket id from
 * the intent, then a background thread queries the media store for videos in that bucket ordered
 * by date added and fills the list the adapter holds. The refresh, grid display and progress-bar
 * hiding are posted to the UI thread. initViews must run before loadVideos because the loader uses
 * the adapter and views. A tap only shows a toast.
 */
package com.solvenor.photoediter.ui.selectvideo;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.common.AppConstants;
import com.solvenor.photoediter.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import vn.art.effect.photo.editor.R;

public class VideoSelectActivity extends BaseActivity implements VideoAdapter.OnVideoClickListener {
    private static final int GRID_SPAN_COUNT = 3;
    /**
     * Bucket id of the album whose videos are listed; it is 0 when the intent has no extra.
     */
    private long albumId;
    private List<VideoItem> videos = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private VideoAdapter adapter;

    private void loadVideos() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Empties the list before refilling it so videos are not duplicated.
                videos.clear();
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // The loop reads these columns by index 0 and 1, so their order matters.
                String[] projection = new String[]{MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATA};
                // Filters with a placeholder and passes the bucket id as a string argument; for
                // album 42 the selection becomes bucket_id = ? with the argument "42".
                Cursor cur = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Video.Media.BUCKET_ID + " = ?",
                        new String[]{String.valueOf(albumId)},
                        MediaStore.Video.Media.DATE_ADDED);
                // With no cursor the method returns early, so the progress bar stays visible and
                // the grid stays hidden.
                if (cur == null) {
                    return;
                }
                // On an empty cursor isAfterLast is already true, so no videos are added.
                cur.moveToFirst();
                String name;
                String path;
                while (!cur.isAfterLast()) {
                    name = cur.getString(cur.getColumnIndex(projection[0]));
                    path = cur.getString(cur.getColumnIndex(projection[1]));
                    // Every matching row is added, without the file-existence check the album
                    // screen makes.
                    videos.add(new VideoItem(name, path));
                    cur.moveToNext();
                }
                cur.close();
                // Views may only be changed on the UI thread, so the refresh is posted there.
                runOnUiThread(() -> {
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    interrupt();
                });
            }
        };
        thread.start();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerVideo);
        progressBar = findViewById(R.id.progressBar);
        adapter = new VideoAdapter(this, videos);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT));
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.select_video);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_select);
        // Read before loadVideos starts, because the query uses it.
        albumId = getIntent().getLongExtra(AppConstants.VIDEO_ALBUM_KEY, 0);
        setupToolbar();
        initViews();
        loadVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow acts like back; the call still falls through to the superclass handler.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVideoClick(int pos) {
        // A tapped video only shows a short toast and opens nothing.
        Toast.makeText(this, R.string.coming_soon, Toast.LENGTH_SHORT).show();
    }
}
