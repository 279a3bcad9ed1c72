/*
 * Gates opening the filter preview behind an image-read permission, with one path for
 * READ_MEDIA_IMAGES and one for READ_EXTERNAL_STORAGE. Each request method opens the matching
 * preview at once when the permission is held, or else asks the system under its own request code.
 * The activity must pass its permission results to handleResult, which opens the same preview only
 * when the grant check passes; a refusal or an unknown code does nothing.
 */
package com.solvenor.photoediter.ui.camera;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraFiltersPermissions {

    private static final String[] MEDIA_PERMISSIONS = new String[]{Manifest.permission.READ_MEDIA_IMAGES};

    private static final int LEGACY_REQUEST_CODE = 0;

    private static final String[] LEGACY_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final int MEDIA_REQUEST_CODE = 1;

    static void handleResult(@NonNull CameraFiltersActivity activity, int requestCode,
            int[] grantResults) {
        // The request codes 1 and 0 must stay distinct, since this switch alone decides which
        // preview a result opens.
        switch (requestCode) {
            case LEGACY_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openPreviewLegacy();
                }
                break;
            case MEDIA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openPreviewMedia();
                }
                break;
        }
    }

    static void requestMediaPermission(@NonNull CameraFiltersActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
            activity.openPreviewMedia();
        } else {
            ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, MEDIA_REQUEST_CODE);
        }
    }

    static void requestLegacyPermission(@NonNull CameraFiltersActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LEGACY_PERMISSIONS)) {
            activity.openPreviewLegacy();
        } else {
            ActivityCompat.requestPermissions(activity, LEGACY_PERMISSIONS, LEGACY_REQUEST_CODE);
        }
    }

    private CameraFiltersPermissions() {
    }

}
