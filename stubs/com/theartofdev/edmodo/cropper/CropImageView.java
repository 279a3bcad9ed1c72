/*
 * Replacement for CropImageView of the Android Image Cropper library
 * (com.theartofdev.edmodo:android-image-cropper), which is not served; only the members the app
 * calls. It shows the bitmap fitted to the view with a crop window over it: a drag inside the
 * window moves it, a drag at a corner resizes it, keeping the aspect ratio when it is fixed and
 * never going below the minimum result size. saveCroppedImageAsync writes the window's pixels to
 * the given Uri on a worker thread and reports on the main thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /** The crop window, in bitmap pixels. */
    private final RectF window = new RectF();
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private int minWidth = 40;
    private int minHeight = 40;
    private OnCropImageCompleteListener completeListener;
    /** 0..3: the corner being dragged (left-top, right-top, right-bottom, left-bottom), 4: move. */
    private int dragMode = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Outcome of a crop: the written file, or null when cropping or writing failed. */
    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        completeListener = listener;
    }

    /** This view draws no progress indicator of its own. */
    public void setShowProgressBar(boolean show) {
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    /** Decodes the Uri on a worker thread, then shows it; nothing changes when it cannot be read. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // Decodes at full size, with no EXIF rotation or downsampling, and a failure is
                // only printed, whereas the library rotates by EXIF, samples large images down and
                // reports through its set-image listener.
                Bitmap decoded = BitmapFactory.decodeStream(in);
                if (decoded != null) mainHandler.post(() -> setImageBitmap(decoded));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** Fixes the window to this ratio and resets it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
        resetWindow();
    }

    /** Back to a free window with the default 1:1 ratio. */
    public void clearAspectRatio() {
        aspectRatioX = 1;
        aspectRatioY = 1;
        fixedAspectRatio = false;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        if (fixedAspectRatio != fixed) {
            fixedAspectRatio = fixed;
            resetWindow();
        }
    }

    public void setMinCropResultSize(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality) {
        saveCroppedImageAsync(saveUri, format, quality, 0, 0);
    }

    /**
     * Writes the window's pixels, shrunk to fit inside reqWidth x reqHeight when both are
     * positive. Nothing happens while no bitmap is shown.
     */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality, int reqWidth, int reqHeight) {
        if (bitmap == null) return;
        Bitmap source = bitmap;
        Rect rect = new Rect();
        window.round(rect);
        new Thread(() -> {
            Uri written = null;
            try {
                Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                if (reqWidth > 0 && reqHeight > 0 && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
                    float scale = Math.min((float) reqWidth / cropped.getWidth(), (float) reqHeight / cropped.getHeight());
                    cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                            Math.max(1, Math.round(cropped.getHeight() * scale)), true);
                }
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    if (cropped.compress(format, quality, out)) written = saveUri;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the Uri is carried, null on any failure; the library's CropResult also gives
            // the error, the crop rectangle and the bitmap.
            CropResult result = new CropResult(written);
            mainHandler.post(() -> {
                if (completeListener != null) completeListener.onCropImageComplete(this, result);
            });
        }).start();
    }

    /** The largest centred window of the fixed ratio, or the whole bitmap when the ratio is free. */
    private void resetWindow() {
        if (bitmap == null) return;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) width = height * ratio;
            else height = width / ratio;
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        window.set(left, top, left + width, top + height);
        invalidate();
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only the darkened surround and a plain border, without the guidelines and corner
        // marks the library draws.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = scale();
        canvas.save();
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, bitmap.getWidth(), window.top, paint);
        canvas.drawRect(0, window.bottom, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawRect(0, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, bitmap.getWidth(), window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 / scale);
        canvas.drawRect(window, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return false;
        float scale = scale();
        float x = (event.getX() - (getWidth() - bitmap.getWidth() * scale) / 2) / scale;
        float y = (event.getY() - (getHeight() - bitmap.getHeight() * scale) / 2) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = touchedPart(x, y, 24 * getResources().getDisplayMetrics().density / scale);
                lastX = x;
                lastY = y;
                return dragMode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 4) {
                    float dx = Math.max(-window.left, Math.min(x - lastX, bitmap.getWidth() - window.right));
                    float dy = Math.max(-window.top, Math.min(y - lastY, bitmap.getHeight() - window.bottom));
                    window.offset(dx, dy);
                } else if (dragMode >= 0) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return dragMode >= 0;
            default:
                dragMode = -1;
                return true;
        }
    }

    private int touchedPart(float x, float y, float radius) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= radius && Math.abs(y - corners[i][1]) <= radius) return i;
        }
        return window.contains(x, y) ? 4 : -1;
    }

    /** Moves the dragged corner towards (x, y); the opposite corner stays. */
    private void resizeTo(float x, float y) {
        boolean left = dragMode == 0 || dragMode == 3;
        boolean top = dragMode == 0 || dragMode == 1;
        float anchorX = left ? window.right : window.left;
        float anchorY = top ? window.bottom : window.top;
        float maxWidth = left ? anchorX : bitmap.getWidth() - anchorX;
        float maxHeight = top ? anchorY : bitmap.getHeight() - anchorY;
        float width = Math.min(Math.max(left ? anchorX - x : x - anchorX, 0), maxWidth);
        float height = Math.min(Math.max(top ? anchorY - y : y - anchorY, 0), maxHeight);
        float minW = Math.min(minWidth, bitmap.getWidth());
        float minH = Math.min(minHeight, bitmap.getHeight());
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            width = Math.max(Math.min(width, height * ratio), Math.max(minW, minH * ratio));
            height = width / ratio;
            if (width > maxWidth || height > maxHeight) return;
        } else {
            width = Math.min(Math.max(width, minW), maxWidth);
            height = Math.min(Math.max(height, minH), maxHeight);
        }
        window.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
