/*
 * Stand-in for the library's GL surface that drives the pipeline (see
 * FastImageProcessingPipeline). It is a plain View, not a GLSurfaceView, because no GL thread runs
 * here; requestRender() asks the pipeline to hand out the current frame.
 */
package project.android.imageprocessing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FastImageProcessingView extends View {
    private FastImageProcessingPipeline pipeline;

    public FastImageProcessingView(Context context) {
        super(context);
    }

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    /**
     * Nothing is drawn here, unlike GLSurfaceView.requestRender in the library's view, which
     * schedules a GL redraw.
     */
    public void requestRender() {
        if (pipeline != null) pipeline.drawFrame();
    }
}
