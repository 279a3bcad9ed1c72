/*
 * Loads one image from the intent's file URI, runs it through a GPU pipeline with one selectable
 * art effect at a time, and lets the user save, share, frame or finish with the result. onCreate
 * fills the effect list first, then initData decodes and downscales the image, wires the bitmap
 * input and every effect filter to one shared screen endpoint, and selects the first effect.
 * Selecting an effect changes which filter the input feeds, then requests a frame whose bitmap
 * replaces previewBitmap and is shown in the zoomable image view. Save, share and frame each
 * request a fresh frame and write it to a file from the frame callback, posting UI work back with
 * runOnUiThread. The done button instead writes the last preview from a worker thread,
 * synchronizing on the activity with the UI-thread swap of previewBitmap.
 */
package com.solvenor.photoediter.ui.filters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanbenix.adsmodule.InterstitialAdManager;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.solvenor.photoediter.common.AppConstants;
import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.common.OnItemClickListener;
import com.solvenor.photoediter.effects.BaseEffect;
import com.solvenor.photoediter.effects.UsaEffect;
import com.solvenor.photoediter.effects.ToonEffect;
import com.solvenor.photoediter.effects.WatercolorEffect;
import com.solvenor.photoediter.effects.ColorPencilEffect;
import com.solvenor.photoediter.effects.SketchEffect;
import com.solvenor.photoediter.effects.Grunge1Effect;
import com.solvenor.photoediter.effects.InkEffect;
import com.solvenor.photoediter.effects.LivelyEffect;
import com.solvenor.photoediter.effects.NoneEffect;
import com.solvenor.photoediter.effects.OilEffect;
import com.solvenor.photoediter.effects.PaintEffect;
import com.solvenor.photoediter.effects.PopEffect;
import com.solvenor.photoediter.effects.CrazyEffect;
import com.solvenor.photoediter.effects.Sketch2Effect;
import com.solvenor.photoediter.effects.CartoonPlusEffect;
import com.solvenor.photoediter.effects.Canvas1Effect;
import com.solvenor.photoediter.effects.Canvas2Effect;
import com.solvenor.photoediter.effects.Grunge2Effect;
import com.solvenor.photoediter.effects.BoldEffect;
import com.solvenor.photoediter.ui.DoneActivity;
import com.solvenor.photoediter.ui.ExitDialog;
import com.solvenor.photoediter.ui.crop.CropActivity;
import com.solvenor.photoediter.ui.deep.StyleActivity;
import com.solvenor.photoediter.utils.AppPrefs;
import com.solvenor.photoediter.utils.ImageShareUtils;

import es.dmoral.toasty.Toasty;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.input.BitmapInput;
import project.android.imageprocessing.input.FrameSource;
import project.android.imageprocessing.output.ScreenEndpoint;

import vn.art.effect.photo.editor.R;

public class ImageFiltersActivity extends BaseActivity implements OnItemClickListener {
    /**
     * View that actually shows the result; the processing view is made fully transparent in
     * resizeImageView, so every visible image arrives here through setImageBitmap.
     */
    private ImageViewTarget imageTarget;
    /**
     * Surface that drives the pipeline's rendering; it is sized to the input's pixel dimensions so
     * frames come out at image resolution.
     */
    private FastImageProcessingView processingView;
    private ProgressBar progressBar;
    private FloatingActionButton frameButton;
    private FloatingActionButton settingButton;
    private FloatingActionButton saveButton;
    private FloatingActionButton shareButton;
    private AppCompatImageView doneButton;
    /**
     * Decoded input, downscaled so its longer side is at most 3000 px; it is the pipeline's source
     * and its squareness decides the path in openStyleOrCrop.
     */
    Bitmap originalBitmap;
    /**
     * Latest rendered frame. It starts as a blank bitmap of the same size and config as
     * originalBitmap, so saveJpegCache has something to write even before the first frame arrives;
     * it is only replaced inside synchronized(this).
     */
    private Bitmap previewBitmap;
    private FloatingActionMenu fabMenu;
    private LinearLayout toolsLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * List index equals adapter position and the argument to selectFilter; item 0 is the no-op
     * effect.
     */
    private List<EffectItem> filterItems = new ArrayList<>();
    private FastImageProcessingPipeline pipeline;
    private FrameSource inputSource;
    /**
     * Effect whose filter is currently attached to inputSource. initData sets it to item 0 before
     * any switch, because applyFilter needs the old one to detach it.
     */
    private BaseEffect currentFilter = null;
    /**
     * Filesystem path taken from the intent URI, handed on to the style and crop screens.
     */
    String imagePath;

    /**
     * The view and the field are swapped on the UI thread. The old preview bitmap is recycled once
     * the view no longer shows it, under the lock saveJpegCache holds, so only the latest result
     * is kept.
     */
    private void updatePreview(Bitmap bitmap) {

        runOnUiThread(() -> {
            setTargetBitmap(bitmap);
            synchronized (this) {
                recycleBitmap(previewBitmap);
                previewBitmap = bitmap;
            }
        });
    }

    private void showSaveResult(Bitmap bitmap, String path) {
        // While the stored rate state is 0 the save flow shows the saved-image dialog that can
        // lead to the rating prompt; any other code (1, 2, 3 or -1, written by the handlers below)
        // gets a plain dialog showing the saved path.
        if (AppPrefs.getRateApp() == 0)
            showSavedPreview(bitmap);
        else
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.saved_to_file))
                    .setMessage(path)
                    .setPositiveButton(getString(R.string.permission_ok), (dialog, which) -> onSaveDialogOk(dialog, which))
                    .show();
    }

    private void saveAndScan(Bitmap bitmap) {
        // Timestamped JPG name in the public pictures folder; the guard stops the save when no
        // path comes back.
        String path = OutputFiles.newJpgPath();
        if (path == null)
            return;
        ImageShareUtils.saveBitmap(path, bitmap);
        // Dialogs must be built on the UI thread, while this method runs inside the pipeline's
        // frame callback.
        runOnUiThread(() -> showSaveResult(bitmap, path));

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    private void hideToolsOnMenuClose(boolean opened) {
        // Equivalent to "menu just closed and panel visible": the panel is hidden only then, and
        // opening the menu never changes it.
        if (!(opened || toolsLayout.getVisibility() != View.VISIBLE))
            toolsLayout.setVisibility(View.GONE);
    }

    private void toggleTools(View view) {
        toolsLayout.setVisibility(toolsLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // Controls are rebuilt on every click, including the click that hides the panel, so they
        // always reflect the current effect.
        currentFilter.buildControls(this, toolsLayout);
    }

    private void onSaveClick(View view) {
        // The menu closes with animation before the capture is requested; the capture does not
        // wait for it.
        fabMenu.close(true);
        saveImage();
    }

    private void onShareClick(View view) {
        fabMenu.close(true);
        shareImage();
    }

    /**
     * Runs in the frame callback. The fixed cache path means each share overwrites the previous
     * file, which the frame editor also uses.
     */
    private void saveAndShare(String path, Bitmap bitmap) {
        ImageShareUtils.saveBitmap(path, bitmap);
        ImageShareUtils.shareToAll(new File(path), this);
    }

    private void onRateThanks(MaterialDialog dialog, DialogAction which) {
        // Code 1 records that the user chose to rate before the store is opened.
        AppPrefs.setRateApp(1);
        rateApp(this);
        Toasty.normal(this, getResources().getString(R.string.thank_support), Toast.LENGTH_LONG).show();
    }

    private void showRateDialog(MaterialDialog dialog, DialogAction which) {
        // Third step of the save chain, reached from "yes" in the saved-image dialog. It cannot be
        // cancelled, so one of the three buttons runs and writes its rate code.
        new MaterialDialog.Builder(this).customView(R.layout.dialog_rate, true)
                .positiveText(R.string.rate_it_now).onPositive(this::onRateThanks)
                .negativeText(R.string.remind_me_later).onNegative(ImageFiltersActivity::onRemindLater)
                .neutralText(R.string.no_thanks).onNeutral(ImageFiltersActivity::onNoThanks)
                .cancelable(false).show();
    }

    private void recycleBitmap(Bitmap bitmap) {
        // Skipping null and already-recycled bitmaps lets the same bitmap be passed more than
        // once, as onDestroy does after releaseAndFinish.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private Bitmap scaleDownBitmap(Bitmap bitmap) {
        // Example: 4000x3000 gives scale 4000/3000 ≈ 1.333 and a 3000x2250 result with no
        // filtering; an image at or under 3000 px is returned as the same object.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > 3000.0f) {
            float scale = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 3000.0f;
            return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), false);
        }
        return bitmap;
    }

    private void saveImage() {
        // The callback is registered first and requestRender then triggers the render that
        // delivers the frame to it.
        pipeline.requestFrame(bitmap -> saveAndScan(bitmap));
        processingView.requestRender();
    }

    private void centerItem(View view, int position) {
        // Offset that centers the tapped item: a 1080 px strip and a 200 px item give 540 - 100 =
        // 440.
        layoutManager.scrollToPositionWithOffset(position, (recyclerView.getWidth() / 2) - (view.getWidth() / 2));
    }

    private void setupListeners() {
        this.fabMenu.setOnMenuToggleListener(opened -> hideToolsOnMenuClose(opened));

        this.settingButton.setOnClickListener((view) -> {
            toggleTools(view);
        });
        this.saveButton.setOnClickListener((view) -> {
            onSaveClick(view);
        });
        this.shareButton.setOnClickListener((view) -> {
            onShareClick(view);
        });
        this.frameButton.setOnClickListener((view) -> {
            onFrameButtonClick(view);
        });

    }

    private void updateSettingButton(int position) {
        BaseEffect effect = this.filterItems.get(position).getEffect();
        // The settings button only appears for effects that expose adjustable bars.
        if (effect.getBarCount() > 0)
            settingButton.setVisibility(View.VISIBLE);
        else
            settingButton.setVisibility(View.GONE);
    }

    private void resizeImageView() {
        int width = this.inputSource.getWidth();
        int height = this.inputSource.getHeight();
        ViewGroup.LayoutParams layoutParams = this.processingView.getLayoutParams();
        // Width and height are the input bitmap's pixel size, not the screen size; alpha 0 keeps
        // the GL surface rendering while hiding it behind imageTarget.
        layoutParams.height = height;
        layoutParams.width = width;
        this.processingView.setLayoutParams(layoutParams);
        this.processingView.setAlpha(0.0f);
    }

    private void setupRecycler() {
        FilterAdapter itemAdapter = new FilterAdapter(this, filterItems, this);
        // Horizontal, non-reversed strip of effect thumbnails; the same manager is used by
        // centerItem.
        layoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(itemAdapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void shareImage() {
        Toasty.normal(this, getString(R.string.open_tools), Toast.LENGTH_SHORT).show();
        // Same cache file the frame editor writes, so sharing and framing overwrite each other's
        // output.
        String path = getCacheDir() + File.separator + "photo.png";
        pipeline.requestFrame((bitmap) -> {
            saveAndShare(path, bitmap);
        });
        processingView.requestRender();
    }

    private void showSavedPreview(Bitmap bitmap) {
        // Custom dialog previewing the saved image: "yes" opens the rating dialog, "no" stores
        // rate code -1. Not cancelable, so one button must be pressed.
        View view = new MaterialDialog.Builder(this)
                .cancelable(false)
                .customView(R.layout.dialog_saved, true)
                .positiveText(R.string.yes_funny)
                .onPositive((dialog, which) -> showRateDialog(dialog, which))
                .negativeText(getString(R.string.no))
                .onNegative((dialog, which) -> onRateCancel(dialog, which))
                .show().getCustomView();
        // The custom view may be null, in which case the preview image is not set.
        if (view != null) {
            ((ImageView) view.findViewById(R.id.imgSaved)).setImageBitmap(bitmap);
        }
    }

    /**
     * Ad completion callback after the plain "saved" dialog; nothing follows the ad.
     */
    private static void doNothing() {

    }

    private void showLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
        // Disabling the done button stops a second finishEditing while one is running;
        // openDoneScreen re-enables it through hideLoading.
        this.doneButton.setEnabled(false);
    }

    private void onFrameClick() {
        progressBar.setVisibility(View.VISIBLE);
        // The frame button stays disabled until openFrameEditor has saved the frame and re-enabled
        // it via hideLoadingFrame.
        frameButton.setEnabled(false);
        String path = getCacheDir() + File.separator + "photo.png";
        pipeline.requestFrame((bitmap) -> {
            openFrameEditor(path, bitmap);
        });
        processingView.requestRender();
    }

    private void resetFilter() {
        // Runs synchronously in onCreate, so filter 0 is attached and rendering started before the
        // applyFilter(0) that initData posted; that call then detaches and re-attaches the same
        // filter.
        inputSource.addTarget(currentFilter.getFilter());
        pipeline.startRendering();
        processingView.requestRender();
    }

    private void finishEditing() {
        showLoading();
        // The file write runs off the UI thread and reuses the last preview instead of requesting
        // a new frame, so the saved image is what the user currently sees.
        new Thread(() -> {
            saveJpegCache();
        }).start();

        processingView.requestRender();
    }

    private void openStyleOrCrop() {
        // A square image goes straight to the style screen; any other shape gets a dialog whose
        // positive button opens the crop screen first.
        if (originalBitmap.getWidth() == originalBitmap.getHeight()) {
            Intent intent = new Intent(this, StyleActivity.class);
            intent.setData(Uri.fromFile(new File(imagePath)));
            startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.pro_cartoon_effects);
            builder.setMessage(R.string.crop_message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.crop, (dialog, which) -> openCrop(dialog, which));
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dismissDialog(dialog, which));
            builder.create().show();
        }
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        doneButton.setEnabled(true);
    }

    private void initData() {
        // Requires loadFilters to have filled the list, otherwise get(0) throws.
        this.currentFilter = this.filterItems.get(0).getEffect();
        this.pipeline = new FastImageProcessingPipeline();
        processingView.setPipeline(pipeline);
        // One endpoint is shared by the raw input and every effect filter, so whichever filter the
        // input currently feeds ends up on screen.
        ScreenEndpoint target = new ScreenEndpoint(pipeline);
        Uri data = getIntent().getData();
        // Without a data URI there is no image, so the activity finishes; onCreate checks
        // isFinishing and stops.
        if (data == null) {
            Toast.makeText(this, getString(R.string.sorry), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        imagePath = data.getPath();
        Bitmap decoded = BitmapFactory.decodeFile(data.getPath());
        originalBitmap = decoded;
        // A decode failure also finishes the activity before any pipeline wiring is done.
        if (decoded == null) {
            Toast.makeText(this, getString(R.string.sorry), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        originalBitmap = scaleDownBitmap(decoded);
        // Same dimensions and config as the input so the blank placeholder matches later frames.
        previewBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        inputSource = new BitmapInput(processingView, originalBitmap);
        // The input feeds the endpoint directly as well as through the selected filter.
        inputSource.addTarget(target);
        imageTarget.setImageBitmap(originalBitmap);
        imageTarget.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);


        // Every filter is connected to the endpoint once here; later switches only change which
        // filter receives the input.
        for (EffectItem filterItem : this.filterItems) {
            filterItem.getEffect().getFilter().addTarget(target);
        }

        this.pipeline.addRootInput(this.inputSource);
        if (inputSource != null)
            resizeImageView();

        // Posted rather than run now, so it takes effect after onCreate finishes.
        selectFilter(0);
    }

    private void bindViews() {
        this.processingView = this.findViewById(R.id.fastImage);
        this.progressBar = this.findViewById(R.id.progress);
        this.recyclerView = this.findViewById(R.id.recycler);
        this.imageTarget = this.findViewById(R.id.image);
        this.fabMenu = this.findViewById(R.id.fab);
        this.toolsLayout = this.findViewById(R.id.lnTools);
        this.frameButton = this.findViewById(R.id.menu_item_frame);
        this.settingButton = this.findViewById(R.id.menu_item_setting);
        this.saveButton = this.findViewById(R.id.menu_item_save);
        this.shareButton = this.findViewById(R.id.menu_item_share);
        // Icons are set in code for all four menu buttons after binding.
        this.frameButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter_frames));
        this.settingButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_custom));
        this.saveButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_save));
        this.shareButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_share));
        this.doneButton = this.findViewById(R.id.ibtDone);
    }

    private void hideLoadingFrame() {
        this.progressBar.setVisibility(View.GONE);
        this.frameButton.setEnabled(true);
    }

    private void openFrameEditor(String path, Bitmap bitmap) {
        // Runs in the frame callback: the frame is written to the shared cache PNG and its file
        // URI passed to the frame editor.
        ImageShareUtils.saveBitmap(path, bitmap);
        File file = new File(path);
        Intent intent = new Intent(this, FrameFiltersActivity.class);
        intent.setData(Uri.fromFile(file));
        startActivity(intent);
        // Re-enabling must happen on the UI thread because this runs in the frame callback.
        runOnUiThread(() -> hideLoadingFrame());
    }


    /**
     * Rating outcomes are stored as codes: 1 rated, 2 remind later, 3 no thanks, -1 declined in
     * the saved-image dialog; showSaveResult only tests for 0.
     */
    private static void onRemindLater(MaterialDialog dialog, DialogAction which) {
        AppPrefs.setRateApp(2);
    }

    private static void onNoThanks(MaterialDialog dialog, DialogAction which) {
        AppPrefs.setRateApp(3);
    }

    private static void onRateCancel(MaterialDialog dialog, DialogAction which) {
        AppPrefs.setRateApp(-1);
    }

    private void onBackConfirmed(View view) {
        // After the exit dialog is confirmed, an interstitial is shown and resources are released
        // only from its completion callback.
        InterstitialAdManager.getInstance().showInterstitialAd(this, () -> {
            releaseAndFinish();
        });
    }

    private void openDoneAfterAd(String path) {
        // The done screen opens only after the interstitial's callback runs.
        InterstitialAdManager.getInstance().showInterstitialAd(this, () -> openDoneScreen(path));
    }

    private void openDoneScreen(String path) {
        Intent intent = new Intent(this, DoneActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        startActivity(intent);
        // Re-enables the done button disabled in showLoading.
        hideLoading();
    }

    private void saveJpegCache() {
        // Fixed cache name, overwritten by every finish.
        String path = getCacheDir() + File.separator + "photo.jpg";
        // Holding the lock during the write keeps the UI-thread swap in updatePreview and
        // displayPreview from recycling this bitmap mid-write.
        synchronized (this) {
            ImageShareUtils.saveBitmap(path, previewBitmap);
        }
        runOnUiThread(() -> openDoneAfterAd(path));

    }

    private void showPreview(Bitmap bitmap) {
        // Hides the spinner shown by selectFilter once the new effect's frame is displayed.
        progressBar.setVisibility(View.GONE);
        imageTarget.setImageBitmap(bitmap);
    }

    private void displayPreview(Bitmap bitmap) {
        // Same swap as updatePreview, plus hiding the spinner; the view gets the new bitmap before
        // the old one is recycled.
        runOnUiThread(() -> {
            showPreview(bitmap);
            synchronized (this) {
                recycleBitmap(previewBitmap);
                previewBitmap = bitmap;
            }
        });
    }

    /**
     * The outgoing filter is passed to inputSource.removeTarget before currentFilter is reassigned; after
     * reassignment this method has no reference left to it.
     */
    private void applyFilter(int position) {
        // Rendering is paused while the input's targets are changed and restarted once the new
        // filter is attached.
        this.pipeline.pauseRendering();
        this.inputSource.removeTarget(this.currentFilter.getFilter());
        this.currentFilter = this.filterItems.get(position).getEffect();
        this.pipeline.addFilter(this.currentFilter.getFilter());
        this.inputSource.addTarget(this.currentFilter.getFilter());
        this.pipeline.startRendering();
        // The first frame rendered with the new filter becomes the preview.
        this.pipeline.requestFrame((bitmap) -> {
            displayPreview(bitmap);
        });
        this.processingView.requestRender();
    }

    private void openCrop(DialogInterface dialog, int which) {
        Intent intent = new Intent(this, CropActivity.class);
        // The crop screen is told where it was opened from and which file to crop.
        intent.putExtra(AppConstants.FROM_KEY, AppConstants.FROM_DEEP);
        intent.putExtra(AppConstants.PATH_KEY, imagePath);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Both bitmaps are recycled before finish, once the view and the pipeline no longer hold them.
     * onDestroy then skips them, because recycleBitmap ignores recycled bitmaps.
     */
    private void releaseAndFinish() {
        imageTarget.setImageDrawable(null);
        pipeline.removeRootInput(inputSource);
        if (previewBitmap != null) {
            previewBitmap.recycle();
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
        }
        finish();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    void loadFilters() {
        // List order defines adapter positions; the trailing numbers are 1-based positions.
        List<BaseEffect> effects = new ArrayList<>();
        effects.add(new NoneEffect());  //  1
        effects.add(new PaintEffect(this));  //  2
        effects.add(new ColorPencilEffect(this)); //3
        effects.add(new Sketch2Effect(this)); //4
        effects.add(new WatercolorEffect(this));  //5
        effects.add(new ToonEffect(this));   //6
        effects.add(new UsaEffect(this));   //7
        effects.add(new CrazyEffect(this));   //8
        effects.add(new PopEffect());   //9
        effects.add(new CartoonPlusEffect(this));   // 10
        effects.add(new Canvas1Effect(this));   //  11
        effects.add(new Canvas2Effect(this));   //  12
        effects.add(new OilEffect(this));   //  13
        effects.add(new LivelyEffect(this));   //  14
        effects.add(new InkEffect(this));   //  15
        effects.add(new Grunge1Effect(this));   //  16
        effects.add(new Grunge2Effect(this));   //  17
        effects.add(new BoldEffect(this));   //  18
        effects.add(new SketchEffect(this));   // 19


        for (int i = 0; i < effects.size(); i++) {
            // The second argument is true only for the first item, the no-op effect that initData
            // selects.
            filterItems.add(new EffectItem(effects.get(i), i == 0));
        }
    }

    public void rateApp(Context context) {
        Uri marketUri = Uri.parse("market://details?id=vn.art.effect.photo.editor");
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            // If no app handles the market scheme, the catch opens the store's web page with a
            // plain view intent.
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=vn.art.effect.photo.editor")));
        }
    }

    public void refreshImage() {
        // Renders the current filter graph again without changing the filter and swaps the result
        // in via updatePreview.
        this.pipeline.requestFrame((bitmap -> {
            updatePreview(bitmap);
        }));
        this.processingView.requestRender();
    }

    public void selectFilter(final int position) {
        // The spinner shows at once; applyFilter is posted to the main looper so it runs after the
        // current call returns, and displayPreview hides the spinner when the frame arrives.
        progressBar.setVisibility(View.VISIBLE);
        new Handler().post(() -> {
            applyFilter(position);
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; the activity closes only through the exit dialog's confirm
        // path.
        ExitDialog.with(this)
                .setOnConfirmListener(view -> onBackConfirmed(view))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_filters);
        setupToolbar();
        bindViews();
        // loadFilters must run before updateSettingButton(0) and initData, which both read
        // filterItems.
        loadFilters();
        updateSettingButton(0);
        initData();
        // initData finishes the activity when the image cannot be loaded
        if (isFinishing()) {
            return;
        }
        resetFilter();
        setupRecycler();
        setupListeners();
        doneButton.setOnClickListener(v -> onDoneClick(v));
    }

    private void onDoneClick(View v) {
        finishEditing();
    }

    @Override
    protected void onDestroy() {
        // Detaches the input from the pipeline before the bitmaps it reads are recycled.
        pipeline.removeRootInput(inputSource);
        recycleBitmap(originalBitmap);
        recycleBitmap(previewBitmap);

        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through the same exit dialog as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
        // Identity comparison: tapping the effect that is already active does nothing.
        if (this.filterItems.get(position).getEffect() != this.currentFilter) {
            selectFilter(position);
            centerItem(view, position);
            updateSettingButton(position);
            if (this.fabMenu.isOpened()) {
                // Closed without animation so the menu does not cover the new preview.
                this.fabMenu.close(false);
            }
        }
    }

    private void onFrameButtonClick(View view) {
        onFrameClick();
    }

    private void setTargetBitmap(Bitmap bitmap) {
        this.imageTarget.setImageBitmap(bitmap);
    }

    private void onSaveDialogOk(DialogInterface dialog, int which) {
        // The "OK" button of the plain saved dialog only shows an interstitial.
        InterstitialAdManager.getInstance().showInterstitialAd(this, () -> doNothing());
    }
}
