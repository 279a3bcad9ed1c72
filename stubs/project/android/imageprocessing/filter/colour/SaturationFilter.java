/*
 * Stand-in (see FastImageProcessingPipeline): a saturation stage; setSaturation sets the
 * saturation.
 */
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class SaturationFilter extends BasicFilter {
    private float saturation;

    /**
     * The saturation is only stored, unlike the library's stage, which applies it in its shader.
     */
    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
