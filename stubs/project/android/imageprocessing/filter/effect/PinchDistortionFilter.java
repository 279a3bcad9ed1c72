/*
 * Stand-in (see FastImageProcessingPipeline): a pinch stage around a centre: radius, amount and
 * aspect ratio. The app holds it in an array of bulge stages (BulgeDistortionFilter), so it is one.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;

public class PinchDistortionFilter extends BulgeDistortionFilter {

    public PinchDistortionFilter(PointF center, float radius, float amount, float aspectRatio) {
        super(center, radius, amount, aspectRatio);
    }
}
