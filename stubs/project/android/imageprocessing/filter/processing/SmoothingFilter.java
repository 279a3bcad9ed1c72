/*
 * Stand-in (see FastImageProcessingPipeline): a smoothing stage: pass count and strength.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class SmoothingFilter extends BasicFilter {
    private final int passes;
    private final float strength;

    /**
     * These values are only stored, unlike the library's smoothing stage.
     */
    public SmoothingFilter(int passes, float strength) {
        this.passes = passes;
        this.strength = strength;
    }
}
