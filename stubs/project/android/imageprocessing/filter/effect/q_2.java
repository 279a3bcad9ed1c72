/*
 * Stand-in (see project.android.imageprocessing.a_2): a pinch stage around a centre: radius, amount and aspect ratio.
 * The app holds it in an array of bulge stages (a_2), so it is one.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;

public class q_2 extends a_2 {

    public q_2(PointF center, float radius, float amount, float aspectRatio) {
        super(center, radius, amount, aspectRatio);
    }
}
