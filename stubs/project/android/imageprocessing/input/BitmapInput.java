/*
 * Stand-in (see FastImageProcessingPipeline): an input that serves one bitmap.
 */
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingView;

public class BitmapInput extends FrameSource {
    private final Bitmap bitmap;

    /**
     * The view is ignored, unlike the library's input, which uploads the bitmap as a GL texture.
     */
    public BitmapInput(FastImageProcessingView view, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap currentFrame() {
        return bitmap;
    }
}
