/*
 * Stand-in (see FastImageProcessingPipeline): a threshold stage; setThreshold sets the threshold.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class ThresholdFilter extends BasicFilter {
    private float threshold;

    /**
     * The threshold is only stored, unlike the library's threshold stage, which uses it.
     */
    public ThresholdFilter(float threshold) {
        this.threshold = threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}
