/*
 * Shows the saved images of one media bucket in a swipeable pager and lets the user delete, share,
 * inspect or set the current one as wallpaper. Each load runs queryImages on a new thread to
 * refill the images list shared with PreviewPagerAdapter, then showLoadedImages on the UI thread
 * refreshes the pager and buttons. On Android 10 and later deletion goes through the content
 * resolver and may need user consent, whose OK result repeats the delete; earlier versions delete
 * the file directly.
 */
package com.solvenor.photoediter.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanbenix.adsmodule.InterstitialAdManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.darsh.multipleimageselect.models.Image;
import com.solvenor.photoediter.common.AppConstants;
import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.ui.ImageDetailDialog;
import com.solvenor.photoediter.utils.BuildVersion;
import com.solvenor.photoediter.utils.ImageShareUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import vn.art.effect.photo.editor.R;

@RuntimePermissions
public class PreviewImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the consent screen started from a RecoverableSecurityException;
     * onActivityResult matches it to retry the delete.
     */
    private static final int REQUEST_DELETE = 121;
    /**
     * One list instance for the activity's life: the pager adapter holds it and each query refills
     * it in place.
     */
    private final List<Image> images = new ArrayList<>();
    private ViewPager viewPager;
    private PreviewPagerAdapter pagerAdapter;
    private ProgressBar progressBar;
    private ImageView deleteButton;
    private ImageView shareButton;
    private ImageView moreButton;
    private TextView emptyView;
    /**
     * Which screen opened this one, from the FROM_KEY extra; it picks the starting page and the
     * back behaviour.
     */
    private String source;

    /**
     * Deletes the current page's image, then reloads at the same index, so the pager shows the
     * image that followed it, or the last one when the deleted image was at the end.
     */
    private void deleteCurrentImage() {
        int currentIndex = viewPager.getCurrentItem();
        // With an empty list the pager still reports page 0, and 0 >= 0 returns here without
        // touching the list.
        if (currentIndex >= images.size()) return;
        if (BuildVersion.isAndroid10OrLater()) {
            try {
                // On these versions the path is the content URI string built in queryImages, so it
                // is parsed directly and the row is matched by its _ID.
                getContentResolver()
                        .delete(Uri.parse(images.get(currentIndex).path), MediaStore.Images.Media._ID + " = ?", new String[]{String.valueOf(images.get(currentIndex).id)});
                reloadImages(false, currentIndex);
            } catch (SecurityException e) {
                // Only a recoverable refusal can be put to the user; any other leaves the page.
                if (!(e instanceof RecoverableSecurityException)) {
                    e.printStackTrace();
                    return;
                }
                // Ask the user to allow deleting a media item the app does not own
                RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                // The user action's intent is launched for a result; an OK under REQUEST_DELETE
                // brings control back to deleteCurrentImage, which tries the same delete again.
                IntentSender intentSender = RecoverableSecurityHelper.getRecoverableAction(recoverableSecurityException)
                        .getActionIntent().getIntentSender();
                try {
                    startIntentSenderForResult(intentSender, REQUEST_DELETE, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Before Android 10 the path is a plain file path; a missing or undeletable file
            // leaves the list and pager unchanged.
            File imageFile = new File(images.get(currentIndex).path);
            boolean deleted;
            if (imageFile.exists()) {
                deleted = imageFile.delete();
                // Asks the media scanner to recheck the path so the media store, which the reload
                // queries, can drop the deleted file's row.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + images.get(currentIndex).path)));
            } else {
                deleted = false;
            }
            if (deleted) {
                reloadImages(false, currentIndex);
            }
        }
    }

    /**
     * Rebuilds images from rows whose BUCKET_DISPLAY_NAME equals AppConstants.CARTOON_ME_TAG,
     * newest DATE_ADDED first, skipping rows whose file is gone from disk. A null cursor leaves
     * the list empty, since it is cleared first.
     */
    private void queryImages() {
        images.clear();
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA,
        };
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?",
                new String[]{AppConstants.CARTOON_ME_TAG},
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        if (cursor == null) return;
        // With no rows, moveToFirst leaves the cursor after the last row, so the loop body never
        // runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
            String data = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            File file = new File(data);
            if (file.exists()) {
                // Android 10 and later keep the content URI as the path, which the resolver delete
                // and Glide both accept; earlier versions keep the file path for File-based
                // deletion.
                if (BuildVersion.isAndroid10OrLater()) {
                    images.add(new Image(id, displayName, uri.toString(), false));
                } else {
                    images.add(new Image(id, displayName, data, false));
                }
            }
            cursor.moveToNext();
        }
        cursor.close();
    }

    /**
     * Hides the pager and the three action buttons behind the progress bar, queries on a new
     * thread, and posts the result back to the UI thread, where views must be changed.
     */
    private void reloadImages(boolean selectFirst, int position) {
        viewPager.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                queryImages();
                runOnUiThread(() -> showLoadedImages(selectFirst, position));
            }
        }.start();
    }

    /**
     * An empty list shows only the empty view; otherwise the adapter is notified and the page
     * chosen: the first when selectFirst is set, else the requested position clamped to the last
     * index, so position 5 with 3 images opens index 2.
     */
    private void showLoadedImages(boolean selectFirst, int position) {
        if (images.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            pagerAdapter.notifyDataSetChanged();
            if (selectFirst) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(position > images.size() - 1 ? images.size() - 1 : position);
            }
            viewPager.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
    }

    private void bindViews() {
        viewPager = findViewById(R.id.viewPager);
        progressBar = findViewById(R.id.progressBar);
        deleteButton = findViewById(R.id.imgDelete);
        shareButton = findViewById(R.id.imgShare);
        moreButton = findViewById(R.id.imgMore);
        emptyView = findViewById(R.id.tv);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setClickListeners() {
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        setupToolbar();
        bindViews();
        setClickListeners();
        pagerAdapter = new PreviewPagerAdapter(this, images);
        viewPager.setAdapter(pagerAdapter);
        source = getIntent().getStringExtra(AppConstants.FROM_KEY);
        // FROM_LIST opens at the POSITION_KEY extra, default 0, clamped later in showLoadedImages;
        // FROM_CAMERA opens index 0, the newest image; any other source starts no load.
        if (source.equals(AppConstants.FROM_LIST)) {
            reloadImages(false, getIntent().getIntExtra(AppConstants.POSITION_KEY, 0));
        } else if (source.equals(AppConstants.FROM_CAMERA)) {
            reloadImages(true, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted consent screen retries the delete; a cancelled one leaves the image in
        // place.
        if (requestCode == REQUEST_DELETE && resultCode == Activity.RESULT_OK) {
            deleteCurrentImage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Coming from the camera the screen closes at once with RESULT_OK; otherwise an
        // interstitial ad is requested with finishWithResult as its callback, which also returns
        // RESULT_OK.
        if (source.equals(AppConstants.FROM_CAMERA)) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            InterstitialAdManager.getInstance().showInterstitialAd(this, this::finishWithResult);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDelete:
                // The non-cancelable dialog lets only the positive button reach onDeleteConfirmed.
                new MaterialDialog.Builder(this)
                        .content(R.string.delete_message)
                        .onPositive(this::onDeleteConfirmed)
                        .cancelable(false)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .build()
                        .show();
                break;
            case R.id.imgShare:
                shareCurrentImage();
                break;
            case R.id.imgMore:
                showMoreMenu();
                break;
        }
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(getApplicationContext(), moreButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_more, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onMoreMenuItemClick);
        popupMenu.show();
    }

    private boolean onMoreMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.detail:
                showDetails();
                break;
            // Routed through WallpaperPermissions, which calls setAsWallpaper at once when
            // SET_WALLPAPER is held or after a granted request.
            case R.id.setAs:
                WallpaperPermissions.requestWallpaperPermission(this);
                break;
        }
        return true;
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        deleteCurrentImage();
    }

    private void shareCurrentImage() {
        // Shares whatever path the current Image holds: a content URI string on Android 10 and
        // later, a file path before.
        ImageShareUtils.shareImage(this, images.get(viewPager.getCurrentItem()).path, null);
    }

    private void showDetails() {
        ImageDetailDialog dialog = new ImageDetailDialog(this);
        dialog.setPath(images.get(viewPager.getCurrentItem()).path);
        dialog.show();
    }

    /**
     * Loads the current image as a Bitmap with Glide and gives it to WallpaperManager; submit()
     * starts the load with no view target, so the listener is where the bitmap is used. A failed
     * load returns false and is left to Glide; a ready one returns true, shows a toast when
     * setBitmap succeeds, and only logs an IOException.
     */
    @NeedsPermission(Manifest.permission.SET_WALLPAPER)
    public void setAsWallpaper() {
        String imagePath = images.get(viewPager.getCurrentItem()).path;
        Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(PreviewImageActivity.this.getApplicationContext());
                        try {
                            wallpaperManager.setBitmap(resource);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PreviewImageActivity.this, R.string.successful, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }).submit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so a granted SET_WALLPAPER request resumes setAsWallpaper.
        WallpaperPermissions.handleResult(this, requestCode, grantResults);
    }
}
