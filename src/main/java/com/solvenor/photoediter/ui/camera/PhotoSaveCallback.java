/*
 * Receives the outcome of saving a captured frame and, on the UI thread, re-enables the shutter
 * and shows the thumbnail in CameraFiltersActivity. Success also sets the thumbnail to the saved
 * bitmap, stores savedImagePath for onActivityResult and toasts the path. Failure toasts the sorry
 * string.
 */
package com.solvenor.photoediter.ui.camera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import vn.art.effect.photo.editor.R;

class PhotoSaveCallback implements com.solvenor.photoediter.utils.SaveCallback {
    final CameraFiltersActivity activity;
    final Bitmap bitmap;

    PhotoSaveCallback(CameraFiltersActivity activity, Bitmap bitmap){
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onError(String message) {
        // Posting to the UI thread means the views are changed there, whatever thread calls back.
        activity.runOnUiThread(this::showSaveError);
    }

    /**
     * Called in case of successful saving
     *
     * @param path path of saved images
     */
    @Override
    public void onSuccess(String path) {
        activity.runOnUiThread(() -> showSaveSuccess(bitmap, path));
    }


    private void showSaveError(){
        activity.takePhotoButton.setClickable(true);
        activity.previewImageView.setVisibility(View.VISIBLE);
        Toast.makeText(activity, activity.getString(R.string.sorry), Toast.LENGTH_SHORT).show();
    }

    private void showSaveSuccess(Bitmap bitmap, String path){
        activity.takePhotoButton.setClickable(true);
        activity.previewImageView.setImageBitmap(bitmap);
        activity.previewImageView.setVisibility(View.VISIBLE);
        activity.savedImagePath = path;
        Toast.makeText(activity, activity.getString(R.string.saved_to_file) + path, Toast.LENGTH_SHORT).show();
    }
}
