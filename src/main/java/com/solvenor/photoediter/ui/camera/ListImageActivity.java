/*
 * Grid of the images in the app's own MediaStore bucket, newest first; tapping one opens
 * PreviewImageActivity at that position. loadImages clears the shared list, shows a progress bar
 * and queries MediaStore on a worker thread. It then switches back to the UI thread to refresh the
 * adapter or show the empty message. A RESULT_OK from the preview triggers a fresh load, so
 * changes made there reach the grid.
 */
package com.solvenor.photoediter.ui.camera;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.models.Image;
import com.solvenor.photoediter.common.AppConstants;
import com.solvenor.photoediter.common.BaseActivity;
import com.solvenor.photoediter.utils.BuildVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vn.art.effect.photo.editor.R;

public class ListImageActivity extends BaseActivity implements ImagePickerAdapter.OnItemClickListener{


    /**
     * Request code checked in onActivityResult; only a RESULT_OK for it reloads the grid.
     */
    public static final int REQUEST_PREVIEW_IMAGE = 1000;

    private TextView emptyText;
    private ProgressBar progressBar;


    private RecyclerView imageRecycler;
    /**
     * The adapter holds this same list instance, so filling it and calling notifyDataSetChanged is
     * how the grid updates.
     */
    private final List<Image> images = new ArrayList<>();
    private ImagePickerAdapter imageAdapter;


    private static final int GRID_COLUMN_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_image);
        setupToolbar();
        emptyText = findViewById(R.id.tvNotifyEmpty);
        progressBar = findViewById(R.id.progressBar);



        imageRecycler = findViewById(R.id.recyclerImage);
        imageAdapter = new ImagePickerAdapter(this,images);
        imageAdapter.setOnItemClickListener(this);
        imageRecycler.setAdapter(imageAdapter);
        imageRecycler.setLayoutManager(new GridLayoutManager(this,GRID_COLUMN_COUNT));

        loadImages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREVIEW_IMAGE && resultCode == RESULT_OK){
            loadImages();
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        imageRecycler.setVisibility(View.GONE);

    }
    private void showImageGrid() {
        progressBar.setVisibility(View.GONE);
        imageRecycler.setVisibility(View.VISIBLE);

    }

    private void loadImages() {
        images.clear();
        showProgress();
        new Thread(){
            @Override
            public void run() {
                String[] projection = {
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATA,
                };
                // Selects only rows whose bucket name equals AppConstants.CARTOON_ME_TAG, ordered
                // by DATE_ADDED descending.
                Cursor cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?",
                        new String[]{AppConstants.CARTOON_ME_TAG},
                        MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                if (cursor == null) {
                     // Views may only be changed on the main thread, hence runOnUiThread. Here
                     // this is the Thread subclass that holds both UI helpers.
                     runOnUiThread(this::showEmptyState);
                    return;
                }

                // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop never
                // runs and the empty message follows.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Columns are found by the projection entries: id, display name, file path.
                    long imageId = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String imageName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String imagePath = cursor.getString(cursor.getColumnIndex(projection[2]));

                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);



                    // Rows whose file no longer exists on disk are skipped.
                    File checkFile = new File(imagePath);
                    if (checkFile.exists()){
                        // From Android 10 the item carries the content URI string, earlier the
                        // file path; ImageDetailDialog reads paths with the same split.
                        if (BuildVersion.isAndroid10OrLater()){
                            images.add(new Image(imageId,imageName,
                                    uri.toString(),
                                    false));
                        } else {
                            images.add(new Image(imageId,imageName,
                                    imagePath,
                                    false));
                        }
                    }


                    cursor.moveToNext();
                }
                cursor.close();

                runOnUiThread(this::showLoadedImages);

            }
            private void showEmptyState() {
                showImageGrid();

                emptyText.setVisibility(View.VISIBLE);
            }
            private void showLoadedImages() {
                showImageGrid();
                // Notified even without items, so the grid drops pictures deleted meanwhile; an
                // empty list also shows the empty message.
                imageAdapter.notifyDataSetChanged();
                if (images.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        }.start();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listen for a click on an image in the list.
     * Select the image and open the PreviewImageActivity
     * @param position position of the selected item
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this,PreviewImageActivity.class);
        intent.putExtra(AppConstants.FROM_KEY, AppConstants.FROM_LIST);
        // Only the position is passed, not the image itself.
        intent.putExtra(AppConstants.POSITION_KEY,position);
        startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
    }


}
