/*
 * Stand-in (see FastImageProcessingPipeline): an oil painting stage of the given radius.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class OilPaintingFilter extends BasicFilter {
    private final int radius;

    /**
     * The radius is only stored, unlike the library's oil painting stage.
     */
    public OilPaintingFilter(int radius) {
        this.radius = radius;
    }
}
