/*
 * Stand-in (see FastImageProcessingPipeline): an emboss stage of the given intensity.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class EmbossFilter extends BasicFilter {
    private final float intensity;

    /**
     * The intensity is only stored, unlike the library's emboss stage.
     */
    public EmbossFilter(float intensity) {
        this.intensity = intensity;
    }
}
