/*
 * Stand-in (see project.android.imageprocessing.a_2): a pinch stage around a centre: radius, amount and aspect ratio.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;

public class q_2 extends project.android.imageprocessing.filter.a_2 {
    private final PointF center;
    private final float radius, amount, aspectRatio;

    public q_2(PointF center, float radius, float amount, float aspectRatio) {
        this.center = center;
        this.radius = radius;
        this.amount = amount;
        this.aspectRatio = aspectRatio;
    }
}
