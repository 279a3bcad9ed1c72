/*
 * Stand-in (see project.android.imageprocessing.a_2): an input that serves one bitmap.
 */
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingView;

public class d_2 extends c_2 {
    private final Bitmap bitmap;

    public d_2(FastImageProcessingView view, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap currentFrame() {
        return bitmap;
    }
}
