/*
 * Stand-in (see FastImageProcessingPipeline): a stage that blends two inputs;
 * registerFilterLocation gives each input its place.
 */
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.BasicFilter;

public class TwoInputBlendFilter extends BasicFilter {
    private final BasicFilter[] inputs = new BasicFilter[2];

    public void registerFilterLocation(BasicFilter filter, int location) {
        // The input is only recorded, unlike the library's blend, which mixes the two inputs.
        inputs[location] = filter;
    }
}
