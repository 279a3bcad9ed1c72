/*
 * Stand-in (see FastImageProcessingPipeline): an edge stage of the given strength.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class EdgeDetectionFilter extends BasicFilter {
    private final float strength;

    /**
     * The strength is only stored, unlike the library's edge stage.
     */
    public EdgeDetectionFilter(float strength) {
        this.strength = strength;
    }
}
