package com.solvenor.photoediter.ui.filters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.common.OnItemClickListener;
import com.solvenor.photoediter.ui.DoneActivity;

import java.util.ArrayList;
import java.util.List;

import vn.art.effect.photo.editor.R;

/**
 * Draws a chosen frame over the picture of the intent data. Item 0 of the list is the picture
 * without a frame; done writes photo.jpg in the cache dir and opens DoneActivity.
 */
public class FrameFiltersActivity extends BaseActivity implements OnItemClickListener {
    private static final int[] FRAMES = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};
    private ImageView imageView;
    private Bitmap originalBitmap;
    private Bitmap framedBitmap;
    private final List<FilterItem> frames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_filters);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        originalBitmap = decodeIntentPicture();
        if (originalBitmap == null) {
            return;
        }
        imageView = findViewById(R.id.image);
        imageView.setImageBitmap(originalBitmap);
        // The no-frame item shows a small copy of the picture itself.
        int thumbHeight = Math.max(1, 150 * originalBitmap.getHeight() / originalBitmap.getWidth());
        frames.add(new FilterItem(Bitmap.createScaledBitmap(originalBitmap, 150, thumbHeight, true), true));
        for (int frame : FRAMES) {
            frames.add(new FilterItem(BitmapFactory.decodeResource(getResources(), frame), false));
        }
        FrameAdapter adapter = new FrameAdapter(this, frames);
        adapter.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, boolean longClick) {
        framedBitmap = position == 0 ? null : drawFrame(frames.get(position).getBitmap());
        imageView.setImageBitmap(framedBitmap != null ? framedBitmap : originalBitmap);
    }

    /**
     * The frame is stretched over the whole picture.
     */
    private Bitmap drawFrame(Bitmap frame) {
        Bitmap result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(frame, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_done) {
            DoneActivity.open(this, framedBitmap != null ? framedBitmap : originalBitmap);
        }
        return super.onOptionsItemSelected(item);
    }
}
