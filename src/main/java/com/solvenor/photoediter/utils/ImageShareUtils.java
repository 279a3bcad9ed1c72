/*
 * Saves bitmaps as JPEG files and hands images to other apps through share intents.
 * saveBitmapToGallery inserts a MediaStore row on Android 10 and later, or writes a file and
 * broadcasts a media scan on older versions, then reports through SaveCallback; on the newer
 * branch the reported path is read back with getFilePathFromUri. The share methods build an
 * ACTION_SEND intent of type image/jpeg with a read grant, turn a File into a content URI through
 * FileProvider with a fixed authority, which must match the provider declared in the manifest, and
 * open a chooser.
 */
package com.solvenor.photoediter.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import com.solvenor.photoediter.ui.filters.OutputFiles;

import es.dmoral.toasty.Toasty;
import vn.art.effect.photo.editor.R;

public class ImageShareUtils {

    /**
     * Reads the DATA column of the first row the resolver returns for uri. Any failure, such as a
     * null cursor, an empty result or a missing column, is logged and yields null; the cursor is
     * closed whenever one was obtained.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        String path = null;
        try {
            String[] proj = new String[]{MediaStore.Images.Media.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = (cursor.getString(columnIndex));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return path;
    }
    /**
     * Works like getFilePathFromUri but reads the SIZE column, so any failure yields 0 rather than
     * null.
     */
    public static Long getFileSize(Context context, Uri uri) {
        Cursor cursor = null;
        long size = 0;
        try {
            String[] proj = new String[]{MediaStore.Images.Media.DATA, MediaStore.MediaColumns.SIZE};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
            size = (cursor.getLong(columnIndex));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return size;
    }

    /**
     * quality is handed to Bitmap.compress as a JPEG quality from 0 to 100. Callbacks run on the
     * calling thread, and callback may be null.
     */
    public static void saveBitmapToGallery(Context context, Bitmap image, int quality, SaveCallback callback) {
        OutputStream outputStream = null;
        if (BuildVersion.isAndroid10OrLater()) {
            try {
                String prefix = "CartoonMe_";
                // Builds the display name from the prefix and the current epoch milliseconds.
                String fileName = prefix + System.currentTimeMillis() + ".jpg";
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                // RELATIVE_PATH exists only from Android 10, which is why it is set only on this
                // branch; the file lands under Pictures/CartoonMe in shared storage.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "CartoonMe");
                // The returned content URI is both the target of the output stream and the key
                // used to read the path back afterwards.
                Uri fileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                outputStream = resolver.openOutputStream(fileUri);
                if (image != null) {
                    image.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                }
                // The path passed to onSuccess comes from the DATA column lookup and is null if
                // that lookup fails.
                if (callback != null) callback.onSuccess(getFilePathFromUri(context, fileUri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (callback != null) callback.onError(e.getMessage());
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // On older versions the target path comes from OutputFiles; a null or empty result
            // ends the call with onError before any stream is opened.
            String filePath = OutputFiles.newJpgPath();
            if (TextUtils.isEmpty(filePath)) {
                if (callback != null) callback.onError("can not create file");
                return;
            }
            File bitmapFile = new File(filePath);
            try {
                outputStream = new FileOutputStream(bitmapFile);
                if (image != null) {
                    image.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    // The scan broadcast makes the media scanner index the new file so it shows in
                    // the gallery, because this branch writes outside MediaStore.
                    context.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(bitmapFile)));
                    if (callback != null) callback.onSuccess(filePath);
                } else {
                    if (callback != null) callback.onError("Unexpected error");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (callback != null) callback.onError(e.getMessage());
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Writes to filePath at JPEG quality 100; any failure, including a null bitmap, is only
     * logged, so the caller gets no signal.
     */
    public static void saveBitmap(String filePath, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android 10 and later path is parsed directly, so it must already be a URI string such as
     * a MediaStore content URI; on older versions it must be an existing file path, and a missing
     * file ends the call silently. A null packageSupport leaves the share open to every matching
     * app.
     */
    public static void shareImage(Activity activity, String path, String packageSupport) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (BuildVersion.isAndroid10OrLater()) {
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        } else {
            File imageFileToShare = new File(path);
            if (!imageFileToShare.exists()) {
                return;
            }
            Uri photoUri = FileProvider.getUriForFile(activity, "vn.art.effect.photo.editor.provider", imageFileToShare);
            sendIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        }

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.a_photo));
        if (packageSupport != null) {
            sendIntent.setPackage(packageSupport);
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Photo made by\n https://play.google.com/store/apps/details?id=vn.art.effect.photo.editor");
        // From Android 11, resolveActivity sees only packages visible to this app, so the chooser
        // is started directly and a missing handler is caught; older versions check
        // resolveActivity first and do nothing when no app matches.
        if (BuildVersion.isAndroid11OrLater()) {
            try {
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_with)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_with)));
            }
        }
    }

    /**
     * Restricts the share to the single package set below; if no activity in it resolves, an error
     * toast is shown instead of a chooser.
     */
    public static void shareToFacebook(File file, Activity activity) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri photoUri = FileProvider.getUriForFile(activity, "vn.art.effect.photo.editor.provider", file);
        sendIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "A photo");
        sendIntent.setPackage("com.facebook.katana");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Photo made by\n https://play.google.com/store/apps/details?id=vn.art.effect.photo.editor");
        if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(sendIntent, "Share Facebook"));
        } else {
            Toasty.error(activity, "Facebook is not Installed").show();
        }
    }

    /**
     * Same flow as shareToFacebook, with a different target package, chooser title and toast text.
     */
    public static void shareToInstagram(File file, Activity activity) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri photoUri = FileProvider.getUriForFile(activity, "vn.art.effect.photo.editor.provider", file);
        sendIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "A photo");
        sendIntent.setPackage("com.instagram.android");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Photo made by\n https://play.google.com/store/apps/details?id=vn.art.effect.photo.editor");
        if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(sendIntent, "Share Instagram"));
        } else {
            Toasty.error(activity, "Instagram is not Installed").show();
        }
    }

    /**
     * Offers the file to any app through a chooser, without a target package.
     */
    public static void shareToAll(File file, Activity activity) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri photoUri = FileProvider.getUriForFile(activity, "vn.art.effect.photo.editor.provider", file);
        sendIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "A photo");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Photo made by\n https://play.google.com/store/apps/details?id=vn.art.effect.photo.editor");

        if (BuildVersion.isAndroid11OrLater()) {
            try {
                Intent chooserIntent = Intent.createChooser(sendIntent, activity.getString(R.string.share_with));
                // Grants read and write access on photoUri to each package returned by querying
                // the chooser intent, before the chooser is started.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                activity.startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_with)));
            }
        }
    }
}
