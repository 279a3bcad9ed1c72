/*
 * Lets the user crop one image passed by URI and hands the result to the next editing screen. A
 * worker thread decodes the image with Glide and shrinks it so its longest side is at most
 * MAX_SIZE pixels before it is shown in the CropImageView. Meanwhile the UI thread sets the
 * starting frame: the image's EXIF-corrected aspect ratio, or a fixed square when the cartoon type
 * is not 0. Ratio choices from CropRatioView adjust the frame, and the crop menu item saves the
 * selection as a PNG. onCropImageComplete then opens StyleActivity for cartoon type 1 and
 * ImageFiltersActivity otherwise, and finishes.
 */
package com.solvenor.photoediter.ui.crop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.ui.deep.StyleActivity;
import com.solvenor.photoediter.ui.filters.ImageFiltersActivity;
import com.solvenor.photoediter.utils.AppPrefs;
import com.solvenor.photoediter.utils.BuildVersion;
import com.solvenor.photoediter.utils.ImageShareUtils;
import com.solvenor.photoediter.views.CropRatioView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

import vn.art.effect.photo.editor.R;

public class CropActivity extends BaseActivity implements CropRatioView.OnRatioClickListener {
    /**
     * Upper bound in pixels for the longer side of the decoded bitmap; see scaleBitmap.
     */
    private static final int MAX_SIZE = 3000;

    /**
     * Intent extra key under which callers put the Uri of the image to crop; without it the
     * activity shows a message and finishes.
     */
    public static final String EXTRA_IMAGE_URI = "image_uri_key";
    private Uri imageUri;
    private CropImageView cropImageView;
    private FrameLayout progressLayout;
    private CropRatioView cropRatioView;

    /**
     * Returns the image's upright width and height, or (0, 0) when the image cannot be opened.
     * Only bounds are decoded, so no pixel memory is allocated. On Android 10 and later it reads
     * through the content resolver; earlier versions first resolve a file path and return (0, 0)
     * when none is found.
     */
    private Pair<Integer, Integer> readImageSize() {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        if (BuildVersion.isAndroid10OrLater()) {
            // Two separate streams are opened because decoding the bounds consumes the first one,
            // and ExifInterface must read from the start.
            try (InputStream boundsStream = this.getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(boundsStream, null, bitmapOptions);
                int imageHeight = bitmapOptions.outHeight;
                int imageWidth = bitmapOptions.outWidth;

                // If EXIF cannot be read, the decoded size is returned without any swap.
                try (InputStream exifStream = this.getContentResolver().openInputStream(imageUri)) {
                    ExifInterface exif = new ExifInterface(exifStream);
                    return applyExifOrientation(exif, imageWidth, imageHeight);
                } catch (IOException e) {
                    e.printStackTrace();
                    return new Pair<>(imageWidth, imageHeight);
                }

            } catch (IOException | SecurityException e) {
                // Failing to open the URI, including a missing permission, falls through to the
                // (0, 0) result at the end.
                e.printStackTrace();
            }
        } else {
            String filePath = ImageShareUtils.getFilePathFromUri(this, imageUri);
            if (filePath == null) {
                return new Pair<>(0, 0);
            }
            // If decoding fails, BitmapFactory sets the out sizes to -1, which resetCrop treats
            // like (0, 0) by falling back to a square frame.
            BitmapFactory.decodeFile(filePath, bitmapOptions);
            int imageHeight = bitmapOptions.outHeight;
            int imageWidth = bitmapOptions.outWidth;

            try {
                ExifInterface exif = new ExifInterface(filePath);
                return applyExifOrientation(exif, imageWidth, imageHeight);
            } catch (IOException e) {
                e.printStackTrace();
                return new Pair<>(imageWidth, imageHeight);
            }

        }
        return new Pair<>(0, 0);
    }

    /**
     * Maps the EXIF orientation tag to the size the image has when shown upright. Example: a
     * stored 4000x3000 image tagged ORIENTATION_ROTATE_90 yields (3000, 4000). A missing tag
     * counts as normal, and all other orientations keep the stored order.
     */
    private Pair<Integer, Integer> applyExifOrientation(ExifInterface exif, int imageWidth, int imageHeight) {
        int orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
        );

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: // Rotate 90 degrees
            case ExifInterface.ORIENTATION_ROTATE_270:
                return new Pair<>(imageHeight, imageWidth); // Swap values
            case ExifInterface.ORIENTATION_ROTATE_180:
                return new Pair<>(imageWidth, imageHeight);
            default:
                return new Pair<>(imageWidth, imageHeight);
        }
    }

    /**
     * Reads the image URI from the launching intent and starts the background decode under a
     * non-cancelable progress dialog. While that runs, it sets up the crop frame for the current
     * cartoon type.
     */
    private void loadImageFromIntent() {
        imageUri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        if (imageUri == null) {
            Toast.makeText(this, getString(R.string.sorry), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Arriving from a notification forces cartoon type 0, so the image-ratio branch below is
        // taken and the finished crop goes to ImageFiltersActivity.
        if (getIntent().hasExtra("from_notification") && getIntent().getBooleanExtra("from_notification", false)) {
            AppPrefs.setCartoonType(0);
        }


        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.import_image));
        progressDialog.show();

        // Glide's blocking get() must not run on the UI thread, so decoding happens on a plain
        // worker thread that reports back through runOnUiThread.
        Thread thread = new Thread(() ->
                decodeImageAsync(progressDialog));

        thread.start();
        AppPrefs.setPathInput(imageUri.getPath());
        // Type 0 starts with the image's own aspect ratio. Any other type locks a square frame,
        // hides the ratio picker and shows the tvCropDeep view instead.
        if (AppPrefs.getCartoonType() == 0) {
            resetCrop();
        } else {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1, 1);
            cropRatioView.setVisibility(View.GONE);
            findViewById(R.id.tvCropDeep).setVisibility(View.VISIBLE);
            findViewById(R.id.viewLine).setVisibility(View.GONE);

        }
    }

    /**
     * Binds views and registers listeners before loadImageFromIntent, which needs cropImageView
     * and cropRatioView to be set.
     */
    private void initViews() {
        progressLayout = findViewById(R.id.fl_progress_bar);
        cropImageView = findViewById(R.id.img);
        cropImageView.setShowProgressBar(false);
        cropImageView.setOnCropImageCompleteListener(this::onCropImageComplete);
        // The crop frame cannot be shrunk below 500 by 500 pixels of the result image.
        cropImageView.setMinCropResultSize(500, 500);
        cropRatioView = findViewById(R.id.cropRatioView);
        cropRatioView.setOnRatioClickListener(this);
        loadImageFromIntent();
    }

    /**
     * Runs on the UI thread with the downscaled bitmap; the dialog is dismissed only while the
     * activity is still alive.
     */
    private void onBitmapLoaded(Bitmap resizedScaledBitmap, ProgressDialog progressDialog) {
        cropImageView.setImageBitmap(resizedScaledBitmap);
        if (progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used when Glide produced no bitmap or failed: the crop view loads the URI itself,
     * asynchronously, and the dialog goes away.
     */
    private void onUriLoaded(ProgressDialog progressDialog) {
        cropImageView.setImageUriAsync(imageUri);
        if (progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Worker-thread body. It loads the full image with Glide, with memory and disk caching turned
     * off so no cached copy is kept, then downscales it and hands it to the UI thread.
     */
    private void decodeImageAsync(ProgressDialog progressDialog) {
        try {
            Bitmap bitmap = Glide.with(this)
                    .asBitmap()
                    .load(imageUri)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .submit()
                    .get();
            if (bitmap != null) {
                Bitmap resizedScaledBitmap = scaleBitmap(bitmap);
                // scaleBitmap returns the same object when no scaling happened, so only a distinct
                // original is recycled and the bitmap handed to the crop view is not freed here.
                if (!bitmap.sameAs(resizedScaledBitmap)) {
                    bitmap.recycle();
                }
                runOnUiThread(() -> onBitmapLoaded(resizedScaledBitmap, progressDialog));
            } else {
                runOnUiThread(() -> onUriLoaded(progressDialog));
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // As with no bitmap: the crop view tries the URI itself and the dialog goes.
            runOnUiThread(() -> onUriLoaded(progressDialog));
        }
    }

    /**
     * Called by the crop view once saveCroppedImageAsync finishes. It hides the overlay shown when
     * crop was pressed, opens the next screen with the saved file's URI as intent data, and
     * finishes so Back does not return here.
     */
    private void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        progressLayout.setVisibility(View.GONE);
        if (AppPrefs.getCartoonType() == 1) {
            Intent intent = new Intent(this, StyleActivity.class);
            intent.setData(result.getUri());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, ImageFiltersActivity.class);
            intent.setData(result.getUri());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Downscales so the longer side becomes MAX_SIZE, keeping the ratio with integer division and
     * no filtering. Example: 4000x3000 becomes 3000x2250 (3000*3000/4000), and 2000x5000 becomes
     * 1200x3000. Images whose longer side is 3000 or less, or any error while scaling, return the
     * input bitmap unchanged.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int largestSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (largestSide > MAX_SIZE) {
            try {
                // constrain in MAX_SIZE
                if (bitmap.getWidth() >= bitmap.getHeight()) {
                    bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            MAX_SIZE,
                            MAX_SIZE * bitmap.getHeight() / bitmap.getWidth(),
                            false);
                } else {
                    bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            MAX_SIZE * bitmap.getWidth() / bitmap.getHeight(),
                            MAX_SIZE,
                            false);
                }
            } catch (OutOfMemoryError | Exception ignored) {
            }
        }
        return bitmap;
    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow and no title; the up press
     * is handled as Back in onOptionsItemSelected.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and initViews look up their views.
        setContentView(R.layout.activity_crop);
        setupToolbar();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Up acts as Back. The crop item shows the progress overlay and saves the selection as a
     * full-quality PNG named crop_photo in the app's internal files directory; the result arrives
     * in onCropImageComplete.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.crop:
                progressLayout.setVisibility(View.VISIBLE);
                if (AppPrefs.getCartoonType() == 1) {
                    // Limit the cropped output to the screen size
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    cropImageView.saveCroppedImageAsync(Uri.fromFile(new File(this.getFilesDir(), "crop_photo")), Bitmap.CompressFormat.PNG, 100, metrics.widthPixels, metrics.heightPixels);
                } else {
                    cropImageView.saveCroppedImageAsync(Uri.fromFile(new File(this.getFilesDir(), "crop_photo")), Bitmap.CompressFormat.PNG, 100);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void resetCrop() {
        cropImageView.clearAspectRatio();
        cropImageView.setFixedAspectRatio(true);
        if (imageUri != null) {
            Pair<Integer, Integer> result = readImageSize();


            if (result.first > 0 && result.second > 0) {
                cropImageView.setAspectRatio(result.first, result.second);
            } else {
                cropImageView.setAspectRatio(1, 1);
            }
        }
    }

    @Override
    public void onRatioSelected(int width, int height) {
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(width, height);
    }

    @Override
    public void onFreeRatioSelected() {
        cropImageView.setFixedAspectRatio(false);

    }
}
