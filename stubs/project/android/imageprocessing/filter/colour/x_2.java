/*
 * Stand-in (see project.android.imageprocessing.a_2): a tone curve stage: points for all channels, then red, green and blue.
 */
package project.android.imageprocessing.filter.colour;

import android.graphics.Point;

public class x_2 extends project.android.imageprocessing.filter.a_2 {
    private final Point[] rgb, red, green, blue;

    public x_2(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        this.rgb = rgb;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
