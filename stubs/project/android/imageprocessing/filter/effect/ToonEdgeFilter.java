/*
 * Stand-in (see FastImageProcessingPipeline): a toon stage: edge threshold, edge strength and
 * colour levels.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class ToonEdgeFilter extends BasicFilter {
    private final float threshold, edgeStrength, levels;

    /**
     * These values are only stored, unlike the library's toon stage, which uses them.
     */
    public ToonEdgeFilter(float threshold, float edgeStrength, float levels) {
        this.threshold = threshold;
        this.edgeStrength = edgeStrength;
        this.levels = levels;
    }
}
