/*
 * Zoomable image view in which the filter screen shows rendered bitmaps, either set directly or
 * delivered through onFrame, and which can rotate its current bitmap to a requested angle.
 * setDegree and setDegreeInstant both reduce the angle modulo 360 and compute the shortest signed
 * turn from the current angle. setDegree bakes that turn into a new bitmap at once, while
 * setDegreeInstant only updates the angle fields and invalidates.
 */
package com.solvenor.photoediter.ui.filters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;
import project.android.imageprocessing.output.FrameTarget;

/**
 * View that receives rendered bitmaps through onFrame(Bitmap) and keeps rotation state. Both
 * constructors cast the context to Activity, so it must be inflated with an Activity context.
 */
public class ImageViewTarget extends ImageViewTouch implements FrameTarget.FrameCallback {
    /**
     * Sets the recorded animation length: a 180 degree turn gives 180*1000/540 = 333 ms.
     */
    private static final int DEGREES_PER_SECOND = 540;
    private static final String TAG = "RotateImageView";
    /**
     * startTime, endTime, clockwise and startDegree record the turn's timing and direction;
     * currentDegree and targetDegree track the angle.
     */
    private long endTime = 0;
    private boolean clockwise = false;
    private int currentDegree = 0;
    private int startDegree = 0;
    private int targetDegree = 0;
    private Activity activity;
    private long startTime = 0;

    public ImageViewTarget(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // A non-Activity context fails this cast; the activity is kept for posting onFrame to its
        // UI thread.
        activity = ((Activity) context);
    }

    public void setDegree(int degree) {
        if (degree >= 0) {
            degree %= 360;
        } else {
            // Example: -90 gives -90 + 360 = 270; an exact negative multiple such as -360 gives 0
            // + 360 = 360.
            degree = (degree % 360) + 360;
        }
        if (degree != this.targetDegree) {
            this.targetDegree = degree;
            this.startDegree = this.currentDegree;
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            this.startTime = currentAnimationTimeMillis;
            int delta = this.targetDegree - this.currentDegree;
            // Shortest turn: from 0 to 270 the delta is 270, reduced to -90, so counter-clockwise;
            // exactly 180 stays 180 and counts as clockwise.
            if (delta < 0) {
                delta += 360;
            }
            if (delta > 180) {
                delta -= 360;
            }
            this.clockwise = delta >= 0;
            // Example: delta -90 gives endTime = now + 90*1000/540 = now + 166 ms.
            this.endTime = currentAnimationTimeMillis + ((((long) Math.abs(delta)) * 1000) / DEGREES_PER_SECOND);
            // Requires the current drawable to be a FastBitmapDrawable, otherwise the cast throws.
            Bitmap bitmap = ((FastBitmapDrawable) getDrawable()).getBitmap();
            Matrix matrix = new Matrix();
            // Rotates by the negative of delta, so delta -90 rotates the bitmap by +90; filtering
            // is enabled in createBitmap.
            matrix.postRotate(-delta);
            this.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            // The rotation is applied at once, so current and target angles match afterwards.
            this.currentDegree = this.targetDegree;
        }
    }

    public void setDegreeInstant(int degree) {
        if (degree >= 0) {
            degree %= 360;
        } else {
            degree = (degree % 360) + 360;
        }
        if (degree != this.targetDegree) {
            this.targetDegree = degree;
            this.startDegree = this.currentDegree;
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            this.startTime = currentAnimationTimeMillis;
            int delta = this.targetDegree - this.currentDegree;
            if (delta < 0) {
                delta += 360;
            }
            if (delta > 180) {
                delta -= 360;
            }
            this.clockwise = delta >= 0;
            // Zero duration: the bitmap is not changed here, only the angle fields and a redraw.
            this.endTime = currentAnimationTimeMillis;
            invalidate();
        }
    }

    public ImageViewTarget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = ((Activity) context);
    }

    @Override
    public void onFrame(final Bitmap bitmap) {
        // Frames may arrive off the UI thread, so the bitmap is set through the activity; null or
        // recycled bitmaps are skipped.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (bitmap != null && !bitmap.isRecycled())
                    setImageBitmap(bitmap);
            }
        });

    }
}
