/*
 * Stand-in (see FastImageProcessingPipeline): a bulge stage around a centre: radius, amount and
 * aspect ratio.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;
import project.android.imageprocessing.filter.BasicFilter;

public class BulgeDistortionFilter extends BasicFilter {
    private final PointF center;
    private final float radius, amount, aspectRatio;

    /**
     * These values are only stored, unlike the library's stage, which warps the picture with them.
     */
    public BulgeDistortionFilter(PointF center, float radius, float amount, float aspectRatio) {
        this.center = center;
        this.radius = radius;
        this.amount = amount;
        this.aspectRatio = aspectRatio;
    }
}
