/*
 * Stand-in (see FastImageProcessingPipeline): a posterize stage: pass count and colour levels.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class PosterizeFilter extends BasicFilter {
    private final int passes;
    private final float levels;

    /**
     * These values are only stored, unlike the library's posterize stage.
     */
    public PosterizeFilter(int passes, float levels) {
        this.passes = passes;
        this.levels = levels;
    }
}
