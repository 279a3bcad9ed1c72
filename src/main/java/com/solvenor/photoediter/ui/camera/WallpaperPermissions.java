/*
 * Gates setting the wallpaper behind SET_WALLPAPER: requestWallpaperPermission runs setAsWallpaper
 * at once when the permission is held, or requests it under code 9. PreviewImageActivity forwards
 * its permission results to handleResult, which runs setAsWallpaper for that code only when the
 * grant check passes.
 */
package com.solvenor.photoediter.ui.camera;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WallpaperPermissions {

    private static final String[] WALLPAPER_PERMISSIONS = new String[]{Manifest.permission.SET_WALLPAPER};

    private static final int WALLPAPER_REQUEST_CODE = 9;

    static void handleResult(@NonNull PreviewImageActivity activity, int requestCode,
            int[] grantResults) {
        // Other request codes and refused grants are ignored.
        switch (requestCode) {
            case WALLPAPER_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.setAsWallpaper();
                }
                break;
        }
    }

    static void requestWallpaperPermission(@NonNull PreviewImageActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, WALLPAPER_PERMISSIONS)) {
            activity.setAsWallpaper();
        } else {
            ActivityCompat.requestPermissions(activity, WALLPAPER_PERMISSIONS, WALLPAPER_REQUEST_CODE);
        }
    }

    private WallpaperPermissions() {
    }

}
