/*
 * Live camera screen that runs the preview through one artistic filter chosen from a horizontal
 * strip, and saves the filtered frame to the gallery. setupCamera builds a
 * FastImageProcessingPipeline in which the camera input feeds only the current effect's filter,
 * and every effect's filter feeds one ScreenEndpoint. Changing effect (applyEffect) therefore only
 * moves the camera's link, while rendering is paused. takePhoto asks for the next rendered frame,
 * which saveBitmap hands to ImageShareUtils with a PhotoSaveCallback that updates the thumbnail.
 * The effect position and camera id survive recreation through the saved-state Bundle, and the
 * camera input is paused in onStop and resumed in onRestart.
 */
package com.solvenor.photoediter.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.common.AppConstants;
import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.common.OnItemClickListener;
import com.solvenor.photoediter.effects.BaseEffect;
import com.solvenor.photoediter.effects.Canvas1Effect;
import com.solvenor.photoediter.effects.Canvas2Effect;
import com.solvenor.photoediter.effects.CartoonPlusEffect;
import com.solvenor.photoediter.effects.ColorPencilEffect;
import com.solvenor.photoediter.effects.CrazyEffect;
import com.solvenor.photoediter.effects.Grunge1Effect;
import com.solvenor.photoediter.effects.Grunge2Effect;
import com.solvenor.photoediter.effects.InkEffect;
import com.solvenor.photoediter.effects.LivelyEffect;
import com.solvenor.photoediter.effects.NoneEffect;
import com.solvenor.photoediter.effects.OilEffect;
import com.solvenor.photoediter.effects.PaintEffect;
import com.solvenor.photoediter.effects.PopEffect;
import com.solvenor.photoediter.effects.Sketch2Effect;
import com.solvenor.photoediter.effects.SketchEffect;
import com.solvenor.photoediter.effects.ToonEffect;
import com.solvenor.photoediter.effects.UsaEffect;
import com.solvenor.photoediter.effects.WatercolorEffect;
import com.solvenor.photoediter.effects.BoldEffect;
import com.solvenor.photoediter.ui.filters.EffectItem;
import com.solvenor.photoediter.ui.filters.FilterAdapter;
import com.solvenor.photoediter.utils.BuildVersion;
import com.solvenor.photoediter.utils.ImageShareUtils;
import com.solvenor.photoediter.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.input.CameraPreviewInput;
import project.android.imageprocessing.output.ScreenEndpoint;

import vn.art.effect.photo.editor.R;

@RuntimePermissions
public class CameraFiltersActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    private static final String EXTRA_CAMERA_ID = "camera_id";
    private static final String EXTRA_EFFECT_POSITION = "effect_position";
    private static final int REQUEST_PREVIEW_IMAGE = 1001;
    /**
     * Camera id used on a fresh start; a restored Bundle replaces it with the id saved in
     * onSaveInstanceState.
     */
    private final int initialCameraId = 1;
    private final int initialFacing = 1;
    private RecyclerView effectsRecycler;
    private LinearLayoutManager effectsLayoutManager;
    private FastImageProcessingView cameraView;
    private FastImageProcessingPipeline imagePipeline;
    private CameraPreviewInput cameraInput;
    private BaseEffect currentEffect;
    /**
     * Index into effects of the active effect. It must hold its final value before
     * buildEffectList, which marks that index as selected. updateSettingsVisibility and
     * applyEffect write it again, and onSaveInstanceState stores it.
     */
    private int currentEffectPosition = 0;
    /**
     * Order is fixed by buildEffectList. Adapter positions and the saved position both index into
     * it, so reordering changes which effect a saved position restores.
     */
    private final List<EffectItem> effects = new ArrayList<>();
    /**
     * Package-private, like previewImageView and savedImagePath, because PhotoSaveCallback
     * re-enables this button and updates the thumbnail.
     */
    ImageView takePhotoButton;
    ImageView previewImageView;
    private ImageView changeCameraButton;
    private ImageView settingsButton;
    private LinearLayout effectToolsLayout;
    private ImageView tmpImageView;
    /**
     * Set by takePhoto; after the first capture, closing the tools panel brings the thumbnail
     * back.
     */
    private boolean isCapturing = false;
    /**
     * Static, so it is shared by every instance: true after onStart or onRestart, false after
     * onStop.
     */
    static boolean isVisibleToUser;
    /**
     * Set by PhotoSaveCallback after a successful save; onActivityResult checks whether that file
     * still exists.
     */
    String savedImagePath = null;
    /**
     * Last captured frame, kept so it can be recycled once its saved file is gone.
     */
    private Bitmap lastBitmap;

    /**
     * Switch between front/back camera.
     */
    private void switchCamera() {
        cameraInput.switchCamera();
        cameraView.requestRender();
    }

    private void hideEffectTools() {
        effectToolsLayout.setVisibility(View.GONE);
        // Before any capture the thumbnail stays hidden, as findViews left it.
        if (isCapturing) previewImageView.setVisibility(View.VISIBLE);
    }

    private void findViews() {
        effectsRecycler = findViewById(R.id.recyclerEffects);
        cameraView = findViewById(R.id.fastImageProcessingView);
        changeCameraButton = findViewById(R.id.imgChangeCamera);
        settingsButton = findViewById(R.id.imgSettings);
        takePhotoButton = findViewById(R.id.imgTakePhoto);
        previewImageView = findViewById(R.id.imgPreview);
        previewImageView.setVisibility(View.GONE);
        effectToolsLayout = findViewById(R.id.lnTools);
        tmpImageView = findViewById(R.id.imgTmp);
        tmpImageView.setVisibility(View.GONE);
    }

    /**
     * Initialise the camera + image pipeline with the given camera id.
     */
    private void setupCamera(int cameraId) {
        // Order matters here. The camera input must exist before updateImageSize reads its preview
        // size, and every link must be in place before startRendering.
        imagePipeline = new FastImageProcessingPipeline();
        cameraView.setPipeline(imagePipeline);

        ScreenEndpoint outputFilter = new ScreenEndpoint(imagePipeline);

        cameraInput = new CameraPreviewInput(this, cameraView, cameraId);
        // Only the current effect receives camera frames; the other filters stay linked to the
        // output but get no input.
        cameraInput.addTarget(currentEffect.getFilter());
        imagePipeline.addRootInput(cameraInput);
        updateImageSize();

        // Connect every effect's filter to the output
        for (EffectItem item : effects) {
            item.getEffect().getFilter().addTarget(outputFilter);
        }

        imagePipeline.startRendering();
    }

    private void applyEffect(int position) {
        // Rewiring is bracketed by imagePipeline.pauseRendering() and startRendering(); keep that
        // pair around any change to the filter graph.
        imagePipeline.pauseRendering();

        // Disconnect the old effect's filter from the camera input
        cameraInput.removeTarget(currentEffect.getFilter());

        // currentEffect is replaced only after removeTarget has been given the old filter.
        // Swapping these steps would detach the new filter and leave the old one wired.
        currentEffect = effects.get(position).getEffect();
        currentEffectPosition = position;

        // Wire the new effect into the pipeline
        imagePipeline.addFilter(currentEffect.getFilter());
        cameraInput.addTarget(currentEffect.getFilter());

        imagePipeline.startRendering();
        cameraView.requestRender();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results go to CameraFiltersPermissions, which also started the preview permission
        // requests in onClick.
        CameraFiltersPermissions.handleResult(
                this,
                requestCode,
                grantResults
        );
    }

    private void saveBitmap(Bitmap bitmap) {
        // Receives the frame from imagePipeline.requestFrame and saves it at quality 100. The
        // callback keeps the bitmap so it can become the thumbnail.
        lastBitmap = bitmap;
        ImageShareUtils.saveBitmapToGallery(this, bitmap, 100, new PhotoSaveCallback(this, bitmap));

    }

    private void buildEffectList() {
        List<BaseEffect> list = new ArrayList<>();
        // Position 0 is NoneEffect: onCreate falls back to it and schedules no applyEffect for it.
        // The list holds 19 effects, so valid positions are 0 to 18.
        list.add(new NoneEffect());
        list.add(new PaintEffect(this));
        list.add(new ColorPencilEffect(this));
        list.add(new Sketch2Effect(this));
        list.add(new WatercolorEffect(this));
        list.add(new ToonEffect(this));
        list.add(new UsaEffect(this));
        list.add(new CrazyEffect(this));
        list.add(new PopEffect());
        list.add(new CartoonPlusEffect(this));
        list.add(new Canvas1Effect(this));
        list.add(new Canvas2Effect(this));
        list.add(new OilEffect(this));
        list.add(new LivelyEffect(this));
        list.add(new InkEffect(this));
        list.add(new Grunge1Effect(this));
        list.add(new Grunge2Effect(this));
        list.add(new BoldEffect(this));
        list.add(new SketchEffect(this));
        // Each item's selected flag reflects currentEffectPosition as it stands when this runs.
        for (int index = 0; index < list.size(); index++) {
            BaseEffect baseEffect = list.get(index);
            boolean isSelected = index == currentEffectPosition;
            effects.add(new EffectItem(baseEffect, isSelected));
        }
    }

    private void centerEffectItem(View v, int position) {
        int recyclerViewWidth = effectsRecycler.getWidth();
        // Example: a 1080 px recycler and a 200 px item give an offset of 540 − 100 = 440. That
        // puts the item's left edge 440 px in, so its centre sits at the middle.
        int offset = recyclerViewWidth / 2 - v.getWidth() / 2;
        effectsLayoutManager.scrollToPositionWithOffset(position, offset);
    }

    private void updateSettingsVisibility(int position) {
        BaseEffect effect = effects.get(position).getEffect();
        currentEffectPosition = position;
        // The settings button is offered only for effects reporting adjustable bars.
        if (effect.getBarCount() > 0) {
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            settingsButton.setVisibility(View.GONE);
        }
    }

    private void updateImageSize() {
        int screenHeight = ScreenUtils.getScreenHeight(this);
        ViewGroup.LayoutParams params = cameraView.getLayoutParams();
        // The width is set to the screen height, and the height is scaled by the preview's aspect
        // ratio. A screen height of 1080 and a preview of 1920×1080 give 1080 × 1080 / 1920 = 607
        // after integer division.
        params.width = screenHeight;

        try {
            Pair<Integer, Integer> cameraSize = cameraInput.getPreviewSize();
            if (cameraSize != null) {
                params.height = screenHeight * cameraSize.second / cameraSize.first;
            } else {
                params.height = screenHeight;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            params.height = screenHeight;
        }
        cameraView.setLayoutParams(params);
    }

    private void setClickListeners() {
        takePhotoButton.setOnClickListener(this);
        changeCameraButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        previewImageView.setOnClickListener(this);
    }

    private void setupRecycler() {
        // The adapter gets the current position so the matching item starts highlighted, and this
        // activity as click listener.
        FilterAdapter adapter = new FilterAdapter(this, effects, currentEffectPosition, this);
        effectsRecycler.setAdapter(adapter);
        effectsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        effectsRecycler.setLayoutManager(effectsLayoutManager);
    }

    private void toggleEffectTools() {
        if (effectToolsLayout.getVisibility() == View.VISIBLE) {
            hideEffectTools();
        } else {
            showEffectTools();
            // Controls are rebuilt into the panel on every opening, so they belong to whichever
            // effect is current.
            currentEffect.buildControls(this, effectToolsLayout);
        }
    }

    private void takePhoto() {
        isCapturing = true;
        // Stays disabled until PhotoSaveCallback reports success or error, so a second capture
        // cannot begin while one is saving.
        takePhotoButton.setClickable(false);
        imagePipeline.requestFrame(this::saveBitmap);
        // A draw is requested right after the frame request so a frame gets rendered for it.
        cameraView.requestRender();
    }

    /**
     * Both preview launchers open PreviewImageActivity marked as coming from the camera. They
     * differ only in the permission they declare, and the media one is limited to Android 13 and
     * later.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void openPreviewLegacy() {
        final Intent intent = new Intent(this, PreviewImageActivity.class);
        intent.putExtra(AppConstants.FROM_KEY, AppConstants.FROM_CAMERA);
        startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    public void openPreviewMedia() {
        final Intent intent = new Intent(this, PreviewImageActivity.class);
        intent.putExtra(AppConstants.FROM_KEY, AppConstants.FROM_CAMERA);
        startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the preview closes with RESULT_OK, a saved file that no longer exists makes the
        // thumbnail stale, so it is hidden and the captured bitmap recycled.
        if (requestCode == REQUEST_PREVIEW_IMAGE && resultCode == RESULT_OK) {
            if (savedImagePath != null) {
                File file = new File(savedImagePath);
                if (!file.exists()) {
                    previewImageView.setVisibility(View.GONE);
                    if (lastBitmap != null && !lastBitmap.isRecycled()) {
                        lastBitmap.recycle();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the tools panel first; only a further press leaves the screen.
        if (effectToolsLayout.getVisibility() == View.VISIBLE) {
            hideEffectTools();
        } else {
            super.onBackPressed();
        }
    }

    // --------------------------------------------------------------------------
    // View.OnClickListener
    // --------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgChangeCamera -> switchCamera();
            case R.id.imgSettings -> toggleEffectTools();
            case R.id.imgTakePhoto -> takePhoto();
            case R.id.imgPreview -> {
                // Chooses the READ_MEDIA_IMAGES path on Android 13 or later, and the
                // READ_EXTERNAL_STORAGE path otherwise.
                if (BuildVersion.isAndroid13OrLater()) {
                    CameraFiltersPermissions.requestMediaPermission(this);
                } else {
                    CameraFiltersPermissions.requestLegacyPermission(this);
                }
            }
        }
    }

    // --------------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------------
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int cameraId = initialCameraId;

        // Restored values are read before buildEffectList so the list marks the restored effect as
        // selected.
        if (savedInstanceState != null) {
            currentEffectPosition = savedInstanceState.getInt(EXTRA_EFFECT_POSITION);
            cameraId = savedInstanceState.getInt(EXTRA_CAMERA_ID);
        }

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_camera_filters);
        findViews();
        setClickListeners();

        buildEffectList();

        // Example: a restored position of 25 with 19 effects resets to 0, while 5 is kept.
        if (currentEffectPosition < 0 || currentEffectPosition >= effects.size()) {
            currentEffectPosition = 0;
        }

        // Must be set before setupCamera, which links this effect's filter to the camera input.
        currentEffect = effects.get(currentEffectPosition).getEffect();

        setupRecycler();

        setupCamera(cameraId);

        // setupCamera links the restored effect to the camera input but never calls
        // imagePipeline.addFilter. The posted applyEffect does that, relinking the same effect.
        if (currentEffectPosition != 0) {
            scheduleApplyEffect(currentEffectPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_EFFECT_POSITION, currentEffectPosition);
        // The camera id is saved only once the camera input exists; when it is absent,
        // Bundle.getInt in onCreate yields 0.
        if (cameraInput != null) {
            outState.putInt(EXTRA_CAMERA_ID, cameraInput.getCameraId());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so the first start after onCreate does not resume the
        // camera here.
        isVisibleToUser = true;
        // Paired with cameraInput.onPause() in onStop.
        cameraInput.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisibleToUser = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisibleToUser = false;
        cameraInput.onPause();
    }

    @Override
    public void onItemClick(View v, int position, boolean isLongClick) {
        // Tapping the effect already in use does nothing; the check compares instances.
        if (effects.get(position).getEffect() == currentEffect) return;

        // close the effect tools panel when the effect changes
        if (effectToolsLayout.getVisibility() == View.VISIBLE) {
            hideEffectTools();
        }
        // The effect switch is posted, while centering and the settings update happen immediately.
        scheduleApplyEffect(position);

        centerEffectItem(v, position);

        updateSettingsVisibility(position);

    }

    private void scheduleApplyEffect(int position) {
        // new Handler() binds to the calling thread's looper, the main thread here, so applyEffect
        // runs after the current callback returns.
        new Handler().post(() -> applyEffect(position));
    }

    private void showEffectTools() {
        effectToolsLayout.setVisibility(View.VISIBLE);
    }
}
