/*
 * Stand-in (see FastImageProcessingPipeline): a stage that frames are sent to, and
 * FrameCallback, the callback that receives a rendered frame as a Bitmap.
 */
package project.android.imageprocessing.output;

import android.graphics.Bitmap;

public interface FrameTarget {
    interface FrameCallback {
        void onFrame(Bitmap bitmap);
    }
}
