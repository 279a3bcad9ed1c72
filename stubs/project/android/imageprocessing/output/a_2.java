/*
 * Stand-in (see project.android.imageprocessing.a_2): a stage that frames are sent to, and a_3, the
 * callback that receives a rendered frame as a Bitmap.
 */
package project.android.imageprocessing.output;

import android.graphics.Bitmap;

public interface a_2 {
    interface a_3 {
        void a(Bitmap bitmap);
    }
}
