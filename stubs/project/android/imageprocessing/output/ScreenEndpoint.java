/*
 * Stand-in (see FastImageProcessingPipeline): the screen endpoint at the end of the graph.
 */
package project.android.imageprocessing.output;

import project.android.imageprocessing.FastImageProcessingPipeline;

public class ScreenEndpoint implements FrameTarget {
    private final FastImageProcessingPipeline pipeline;

    /**
     * The pipeline is only kept, unlike the library's endpoint, which draws the final frame on
     * screen.
     */
    public ScreenEndpoint(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
