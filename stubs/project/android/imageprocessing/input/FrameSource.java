/*
 * Stand-in (see FastImageProcessingPipeline): a source of frames with its targets.
 */
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.output.FrameTarget;

public class FrameSource {
    protected final List<FrameTarget> targets = new ArrayList<>();

    /** Adds a target that receives this source's output. */
    public void addTarget(FrameTarget target) {
        if (!targets.contains(target)) targets.add(target);
    }

    /** Removes a target. */
    public void removeTarget(FrameTarget target) {
        targets.remove(target);
    }

    /** Width of the current frame, 0 without one. */
    public int getWidth() {
        Bitmap frame = currentFrame();
        return frame == null ? 0 : frame.getWidth();
    }

    /** Height of the current frame, 0 without one. */
    public int getHeight() {
        Bitmap frame = currentFrame();
        return frame == null ? 0 : frame.getHeight();
    }

    /** The frame this source holds now; stages that only pass frames on hold none. */
    public Bitmap currentFrame() {
        return null;
    }
}
