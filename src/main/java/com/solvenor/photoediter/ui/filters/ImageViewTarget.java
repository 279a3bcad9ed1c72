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
    private static final int DEGREES_PER_SECOND = 540;
    private static final String TAG = "RotateImageView";
    private long endTime = 0;
    private boolean clockwise = false;
    private int currentDegree = 0;
    private int startDegree = 0;
    private int targetDegree = 0;
    private Activity activity;
    private long startTime = 0;

    public ImageViewTarget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        activity = ((Activity) context);
    }

    public void setDegree(int i) {
        // Normalizes the angle to 0..359. For example, -90 becomes 270, -360 becomes 0 and 725
        // becomes 5.
        if (i >= 0) {
            i %= 360;
        } else {
            i = (i % 360) + 360;
        }
        if (i != this.targetDegree) {
            this.targetDegree = i;
            this.startDegree = this.currentDegree;
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            this.startTime = currentAnimationTimeMillis;
            int i2 = this.targetDegree - this.currentDegree;
            if (i2 < 0) {
                i2 += 360;
            }
            // Picks the shorter turn, so a difference of 270 becomes -90.
            if (i2 > 180) {
                i2 -= 360;
            }
            this.clockwise = i2 >= 0;
            // Duration is at 540 degrees per second. For example, a 90 degree turn ends
            // 90*1000/540 = 166 ms after the start.
            this.endTime = currentAnimationTimeMillis + ((((long) Math.abs(i2)) * 1000) / 540);
            Bitmap bitmap = ((FastBitmapDrawable) getDrawable()).getBitmap();
            Matrix matrix = new Matrix();
            // The displayed bitmap is replaced right away by a copy rotated by the negated
            // difference.
            matrix.postRotate(-i2);
            this.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            this.currentDegree = this.targetDegree;
        }
    }

    public void setDegreeInstant(int i) {
        if (i >= 0) {
            i %= 360;
        } else {
            i = (i % 360) + 360;
        }
        if (i != this.targetDegree) {
            this.targetDegree = i;
            this.startDegree = this.currentDegree;
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            this.startTime = currentAnimationTimeMillis;
            int i2 = this.targetDegree - this.currentDegree;
            if (i2 < 0) {
                i2 += 360;
            }
            if (i2 > 180) {
                i2 -= 360;
            }
            this.clockwise = i2 >= 0;
            // The end time equals the start time, so there is no animation span. Only a redraw is
            // requested, and the bitmap is not touched.
            this.endTime = currentAnimationTimeMillis;
            invalidate();
        }
    }

    public ImageViewTarget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = ((Activity) context);
    }

    @Override
    public void onFrame(final Bitmap c) {
        // Runs on the UI thread. Null or recycled bitmaps are skipped when it runs, not when it is
        // posted.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (c != null && !c.isRecycled())
                    setImageBitmap(c);
            }
        });

    }
}
