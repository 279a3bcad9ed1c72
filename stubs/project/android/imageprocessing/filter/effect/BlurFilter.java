/*
 * Stand-in (see FastImageProcessingPipeline): a blur stage of the given radius.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class BlurFilter extends BasicFilter {
    private final int radius;

    /**
     * The radius is only stored, unlike the library's blur, which uses it.
     */
    public BlurFilter(int radius) {
        this.radius = radius;
    }
}
