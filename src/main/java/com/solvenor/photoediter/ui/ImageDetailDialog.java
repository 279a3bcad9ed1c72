/*
 * Shows a dialog of facts about one image (name, absolute path, size, resolution, MIME type and
 * last-modified date), all read from the path given to setPath. onCreate inflates the layout and
 * calls showDetails, which fills each TextView. On Android 10 or later the path is parsed as a
 * content URI, resolved to a file path and sized through ImageShareUtils, and decoded through
 * MediaStore. Earlier releases treat it as a plain file path. setPath must be called before the
 * dialog is first shown, because onCreate reads the field only once.
 */
package com.solvenor.photoediter.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.solvenor.photoediter.utils.BuildVersion;
import com.solvenor.photoediter.utils.ImageShareUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vn.art.effect.photo.editor.R;

public class ImageDetailDialog extends Dialog {

    /**
     * Image location read by onCreate: a content URI string on Android 10 or later, a file path
     * before that.
     */
    private String path;

    public ImageDetailDialog(Context context) {
        super(context);
    }

    private String getMimeType(String url) {
        String type = null;
        // The MIME type comes from the extension alone, so a name with no known extension yields
        // null and the type view stays blank.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Get image resolution
     * @param path path of image
     * @return resolution of image, empty when the file can't be decoded
     */
    private String getResolutionFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The whole image is decoded just to read its width and height.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return "";
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private String getResolutionFromUri(String uri){
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.parse(uri));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return  bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private String formatSize(float sizeInKb) {
        // Input is in kilobytes; values above 1024 are shown in megabytes with two decimals. For
        // example, 2048 gives "2.00MB", while exactly 1024 stays "1024.00KB". String.format uses
        // the default locale, so the decimal separator may be a comma.
        if (sizeInKb > 1024F) return String.format("%.02f", sizeInKb / 1024f) + "MB";
        return String.format("%.02f", sizeInKb) + "KB";
    }


    private void showDetails(String path) {
        TextView tvResolution = findViewById(R.id.tvResolutionValue);
        TextView tvSize = findViewById(R.id.tvSizeValue);
        TextView tvName = findViewById(R.id.tvNameValue);
        TextView tvFilePath = findViewById(R.id.tvFilePathValue);
        TextView tvDate = findViewById(R.id.tvDateValue);
        TextView tvType = findViewById(R.id.tvTypeValue);



        File file;
        if (BuildVersion.isAndroid10OrLater()){
            String filePath = ImageShareUtils.getFilePathFromUri(getContext(), Uri.parse(path));
            // The value from getFileSize is treated as bytes and divided by 1024 before
            // formatting.
            tvSize.setText(formatSize(ImageShareUtils.getFileSize(getContext(),Uri.parse(path))/1024f));
            tvResolution.setText(getResolutionFromUri(path));
            tvType.setText(getMimeType(filePath));
            file = new File(filePath);
        } else {
            file = new File(path);
            tvResolution.setText(getResolutionFromFile(path));
            tvSize.setText(formatSize(file.length()/1024f));
            tvType.setText(getMimeType(path));
        }


        tvName.setText(file.getName());
        tvFilePath.setText(file.getAbsolutePath());
        // File.lastModified gives 0 for a missing file, which shows the epoch date.
        Date lastModified = new Date(file.lastModified());
        // KK is the hour from 0 to 11 and is paired with the aa marker, so 12:30 in the afternoon
        // prints as "00:30 PM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MMM dd, EEE KK:mm aa", Locale.getDefault());
        String dateStr = simpleDateFormat.format(lastModified);
        tvDate.setText(dateStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_detail);
        setCancelable(true);

        // Relies on setPath having been called before show().
        showDetails(path);

        findViewById(R.id.tvCancel).setOnClickListener(this::onCancelClicked);

    }

    private void onCancelClicked(View view) {
        cancel();
    }

    public void setPath(String path) {
        this.path = path;
    }
}
