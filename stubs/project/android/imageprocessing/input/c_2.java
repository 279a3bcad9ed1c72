/*
 * Stand-in (see project.android.imageprocessing.a_2): a source of frames with its targets.
 */
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.output.a_2;

public class c_2 {
    protected final List<a_2> targets = new ArrayList<>();

    /** Adds a target that receives this source's output. */
    public void D(a_2 target) {
        if (!targets.contains(target)) targets.add(target);
    }

    /** Removes a target. */
    public void I(a_2 target) {
        targets.remove(target);
    }

    /** Width of the current frame, 0 without one. */
    public int l() {
        Bitmap frame = currentFrame();
        return frame == null ? 0 : frame.getWidth();
    }

    /** Height of the current frame, 0 without one. */
    public int j() {
        Bitmap frame = currentFrame();
        return frame == null ? 0 : frame.getHeight();
    }

    /** The frame this source holds now; stages that only pass frames on hold none. */
    public Bitmap currentFrame() {
        return null;
    }
}
