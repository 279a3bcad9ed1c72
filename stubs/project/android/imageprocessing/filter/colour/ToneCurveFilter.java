/*
 * Stand-in (see FastImageProcessingPipeline): a tone curve stage: points for all channels, then
 * red, green and blue.
 */
package project.android.imageprocessing.filter.colour;

import android.graphics.Point;
import project.android.imageprocessing.filter.BasicFilter;

public class ToneCurveFilter extends BasicFilter {
    private final Point[] rgb, red, green, blue;

    /**
     * The curve points are only stored, unlike the library's stage, which maps colours through
     * them.
     */
    public ToneCurveFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        this.rgb = rgb;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
