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

import project.android.imageprocessing.FastImageProcessingView;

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
    private project.android.imageprocessing.a_2 pipeline;
    private project.android.imageprocessing.input.d_2 inputSource;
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
        pipeline = new project.android.imageprocessing.a_2();
        processingView.setPipeline(pipeline);
        project.android.imageprocessing.output.d_2 target = new project.android.imageprocessing.output.d_2(pipeline);
        inputSource = new project.android.imageprocessing.input.d_2(processingView, previewBitmap);
        inputSource.D(target);
        for (BaseEffect effect : effects) {
            effect.getFilter().D(target);
        }
        pipeline.b(inputSource);
        ViewGroup.LayoutParams layoutParams = processingView.getLayoutParams();
        layoutParams.width = inputSource.l();
        layoutParams.height = inputSource.j();
        processingView.setLayoutParams(layoutParams);
        processingView.setAlpha(0.0f);
    }

    private void selectEffect(int position) {
        progressBar.setVisibility(View.VISIBLE);
        pipeline.g();
        if (currentEffect != null) {
            inputSource.I(currentEffect.getFilter());
        }
        currentEffect = effects.get(position);
        pipeline.a(currentEffect.getFilter());
        inputSource.D(currentEffect.getFilter());
        pipeline.i();
        pipeline.j(bitmap -> runOnUiThread(() -> showPreview(bitmap)));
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
