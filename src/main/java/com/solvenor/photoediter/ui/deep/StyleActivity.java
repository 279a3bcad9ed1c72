package com.solvenor.photoediter.ui.deep;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.common.OnItemClickListener;
import com.solvenor.photoediter.effects.BaseEffect;
import com.solvenor.photoediter.effects.BlackWhitePlusEffect;
import com.solvenor.photoediter.effects.BlackboardEffect;
import com.solvenor.photoediter.effects.CoalEffect;
import com.solvenor.photoediter.effects.ComicsEffect;
import com.solvenor.photoediter.effects.DeepEffect;
import com.solvenor.photoediter.effects.NoirEffect;
import com.solvenor.photoediter.effects.Sketch3Effect;
import com.solvenor.photoediter.effects.Sketch4Effect;
import com.solvenor.photoediter.effects.StampEffect;
import com.solvenor.photoediter.effects.SubtleEffect;
import com.solvenor.photoediter.ui.DoneActivity;
import com.solvenor.photoediter.ui.filters.ImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.input.BitmapInput;
import project.android.imageprocessing.output.ScreenEndpoint;

import vn.art.effect.photo.editor.R;

/**
 * Pro styles for the (square) picture of the intent data: the effects the editor's list leaves
 * out, rendered through the same pipeline. Done writes photo.jpg in the cache dir and opens
 * DoneActivity.
 */
public class StyleActivity extends BaseActivity implements OnItemClickListener {
    private FastImageProcessingView processingView;
    private ImageViewTarget imageTarget;
    private ProgressBar progressBar;
    private final List<BaseEffect> effects = new ArrayList<>();
    private FastImageProcessingPipeline pipeline;
    private BitmapInput inputSource;
    private BaseEffect currentEffect;
    private Bitmap previewBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        processingView = findViewById(R.id.fastImage);
        imageTarget = findViewById(R.id.image);
        progressBar = findViewById(R.id.progress);
        previewBitmap = decodeIntentPicture();
        if (previewBitmap == null) {
            return;
        }
        imageTarget.setImageBitmap(previewBitmap);
        loadEffects();
        initPipeline();
        List<FilterItem> items = new ArrayList<>();
        for (BaseEffect effect : effects) {
            items.add(new FilterItem(effect.getName(), effect.getIconResId()));
        }
        items.get(0).setSelected(true);
        FilterAdapter adapter = new FilterAdapter(this, items);
        adapter.setItemListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        selectEffect(0);
    }

    private void loadEffects() {
        effects.add(new DeepEffect(this));
        effects.add(new BlackWhitePlusEffect());
        effects.add(new BlackboardEffect(this));
        effects.add(new CoalEffect(this));
        effects.add(new ComicsEffect(this));
        effects.add(new NoirEffect(this));
        effects.add(new Sketch3Effect(this));
        effects.add(new Sketch4Effect(this));
        effects.add(new StampEffect(this));
        effects.add(new SubtleEffect(this));
    }

    /**
     * Built as in ImageFiltersActivity: every effect's filter and the input feed the screen
     * target, and the processing view is sized to the picture but kept invisible.
     */
    private void initPipeline() {
        pipeline = new FastImageProcessingPipeline();
        processingView.setPipeline(pipeline);
        ScreenEndpoint target = new ScreenEndpoint(pipeline);
        inputSource = new BitmapInput(processingView, previewBitmap);
        inputSource.addTarget(target);
        for (BaseEffect effect : effects) {
            effect.getFilter().addTarget(target);
        }
        pipeline.addRootInput(inputSource);
        ViewGroup.LayoutParams layoutParams = processingView.getLayoutParams();
        layoutParams.width = inputSource.getWidth();
        layoutParams.height = inputSource.getHeight();
        processingView.setLayoutParams(layoutParams);
        processingView.setAlpha(0.0f);
    }

    private void selectEffect(int position) {
        progressBar.setVisibility(View.VISIBLE);
        pipeline.pauseRendering();
        if (currentEffect != null) {
            inputSource.removeTarget(currentEffect.getFilter());
        }
        currentEffect = effects.get(position);
        pipeline.addFilter(currentEffect.getFilter());
        inputSource.addTarget(currentEffect.getFilter());
        pipeline.startRendering();
        pipeline.requestFrame(bitmap -> runOnUiThread(() -> showPreview(bitmap)));
        processingView.requestRender();
    }

    private void showPreview(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        previewBitmap = bitmap;
        imageTarget.setImageBitmap(bitmap);
    }

    @Override
    public void onItemClick(View view, int position, boolean longClick) {
        if (effects.get(position) != currentEffect) {
            selectEffect(position);
        }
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
            DoneActivity.open(this, previewBitmap);
        }
        return super.onOptionsItemSelected(item);
    }
}
