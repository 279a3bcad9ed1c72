package com.solvenor.photoediter.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.utils.ImageShareUtils;
import com.solvenor.photoediter.utils.SaveCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;

import vn.art.effect.photo.editor.R;

/**
 * Last screen of the editor: shows the finished picture of the intent data and saves it to the
 * gallery, shares it, or goes back home.
 */
public class DoneActivity extends BaseActivity {
    private File imageFile;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        bitmap = decodeIntentPicture();
        if (bitmap == null) {
            return;
        }
        imageFile = new File(getIntent().getData().getPath());
        ((ImageView) findViewById(R.id.imgDone)).setImageBitmap(bitmap);
        findViewById(R.id.btnSave).setOnClickListener(v -> saveToGallery());
        findViewById(R.id.btnFacebook).setOnClickListener(v -> ImageShareUtils.shareToFacebook(imageFile, this));
        findViewById(R.id.btnInstagram).setOnClickListener(v -> ImageShareUtils.shareToInstagram(imageFile, this));
        findViewById(R.id.btnMore).setOnClickListener(v -> ImageShareUtils.shareToAll(imageFile, this));
        findViewById(R.id.btnHome).setOnClickListener(v -> goHome());
    }

    /**
     * Writes the picture to photo.jpg in the cache dir and, once the interstitial flow has run,
     * opens this screen with it.
     */
    public static void open(Activity activity, Bitmap bitmap) {
        String path = activity.getCacheDir() + File.separator + "photo.jpg";
        ImageShareUtils.saveBitmap(path, bitmap);
        InterstitialAdManager.getInstance().showInterstitialAd(activity, () -> {
            Intent intent = new Intent(activity, DoneActivity.class);
            intent.setData(Uri.fromFile(new File(path)));
            activity.startActivity(intent);
        });
    }

    private void saveToGallery() {
        ImageShareUtils.saveBitmapToGallery(this, bitmap, 100, new SaveCallback() {
            @Override
            public void onSuccess(String path) {
                Toasty.normal(DoneActivity.this, getString(R.string.saved_to_file) + path, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String message) {
                Toasty.error(DoneActivity.this, message).show();
            }
        });
    }

    /**
     * MainActivity is brought back to the top, which closes the editor screens above it.
     */
    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
