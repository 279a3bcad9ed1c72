/*
 * Runs the permission checks for MainActivity before each open action: camera, gallery, album and
 * video album. Gallery, album and video album each come in a READ_EXTERNAL_STORAGE form and a
 * READ_MEDIA_IMAGES (Api33) form, while camera has only one. Each request method opens the screen
 * at once when the permission is already held; otherwise it asks with its own request code.
 * handlePermissionResult later maps that code back to the same open call. The class holds only
 * static members behind a private constructor.
 */
package com.solvenor.photoediter.ui;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainPermissions {
    private MainPermissions() {}

    /**
     * Request codes 2 to 8 each tie a request to one branch of handlePermissionResult. They must
     * stay distinct, or a grant would open the wrong screen.
     */
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_LEGACY_STORAGE = 3;
    private static final int REQUEST_MEDIA_IMAGES = 4;
    private static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    private static final String[] legacyStoragePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final String[] mediaImagesPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Receives the grant results for a finished request. The switch arms use constants declared
     * further down, which Java allows for static final compile-time constants.
     */
    static void handlePermissionResult(@NonNull MainActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA -> {
                // The open action runs only when verifyPermissions accepts the grant results.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openCamera();
                }
            }

            case REQUEST_LEGACY_STORAGE -> {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openGallery();
                }
            }

            case REQUEST_MEDIA_IMAGES -> {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openGalleryApi33();
                }
            }

            case REQUEST_ALBUM_LEGACY_STORAGE -> {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openAlbum();
                }
            }

            case REQUEST_ALBUM_MEDIA_IMAGES -> {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openAlbumApi33();
                }
            }

            case REQUEST_VIDEO_ALBUM_LEGACY_STORAGE -> {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openVideoAlbum();
                }
            }

            case REQUEST_VIDEO_ALBUM_MEDIA_IMAGES -> {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openVideoAlbumApi33();
                }
            }

            // A code matching no arm, such as one from a request made elsewhere, is ignored.
            default -> {
            }
        }
    }

    /**
     * Pattern shared by every request method: check, open at once if granted, otherwise ask and
     * let handlePermissionResult finish the job.
     */
    static void requestCameraPermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.openCamera();
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissions, REQUEST_CAMERA);
        }
    }

    static void requestMediaImagesPermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, mediaImagesPermissions)) {
            activity.openGalleryApi33();
        } else {
            ActivityCompat.requestPermissions(activity, mediaImagesPermissions, REQUEST_MEDIA_IMAGES);
        }
    }

    static void requestLegacyStoragePermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, legacyStoragePermissions)) {
            activity.openGallery();
        } else {
            ActivityCompat.requestPermissions(activity, legacyStoragePermissions, REQUEST_LEGACY_STORAGE);
        }
    }

    /**
     * Album requests have their own codes even though their arrays hold the same permissions as
     * the gallery ones, so the result can tell which screen to open.
     */
    private static final int REQUEST_ALBUM_LEGACY_STORAGE = 5;
    private static final int REQUEST_ALBUM_MEDIA_IMAGES = 6;
    private static final String[] albumLegacyStoragePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final String[] albumMediaImagesPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES};

    static void requestAlbumMediaImagesPermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, albumMediaImagesPermissions)) {
            activity.openAlbumApi33();
        } else {
            ActivityCompat.requestPermissions(activity, albumMediaImagesPermissions, REQUEST_ALBUM_MEDIA_IMAGES);
        }
    }

    static void requestAlbumLegacyStoragePermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, albumLegacyStoragePermissions)) {
            activity.openAlbum();
        } else {
            ActivityCompat.requestPermissions(activity, albumLegacyStoragePermissions, REQUEST_ALBUM_LEGACY_STORAGE);
        }
    }

    private static final int REQUEST_VIDEO_ALBUM_LEGACY_STORAGE = 7;
    private static final int REQUEST_VIDEO_ALBUM_MEDIA_IMAGES = 8;
    private static final String[] videoAlbumLegacyStoragePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The video album's media flow asks for READ_MEDIA_IMAGES, the same permission as the image
     * flows.
     */
    private static final String[] videoAlbumMediaImagesPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES};

    static void requestVideoAlbumMediaImagesPermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, videoAlbumMediaImagesPermissions)) {
            activity.openVideoAlbumApi33();
        } else {
            ActivityCompat.requestPermissions(activity, videoAlbumMediaImagesPermissions, REQUEST_VIDEO_ALBUM_MEDIA_IMAGES);
        }
    }

    static void requestVideoAlbumLegacyStoragePermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, videoAlbumLegacyStoragePermissions)) {
            activity.openVideoAlbum();
        } else {
            ActivityCompat.requestPermissions(activity, videoAlbumLegacyStoragePermissions, REQUEST_VIDEO_ALBUM_LEGACY_STORAGE);
        }
    }

}
