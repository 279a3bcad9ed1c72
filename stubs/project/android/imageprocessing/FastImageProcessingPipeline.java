/*
 * Stand-in for the OpenGL image pipeline of project.android.imageprocessing, which is not served.
 * No GL runs here: the pipeline keeps the graph the app builds (root inputs, registered stages,
 * rendering state) and, on each FastImageProcessingView.requestRender(), hands every callback given
 * to requestFrame(...) a new copy of the root input's current frame, on the main thread. Every
 * effect therefore passes the picture through unchanged.
 */
package project.android.imageprocessing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.FrameSource;
import project.android.imageprocessing.output.FrameTarget.FrameCallback;

public class FastImageProcessingPipeline {
    private final List<FrameSource> roots = new ArrayList<>();
    private final List<FrameSource> stages = new ArrayList<>();
    private final List<FrameCallback> pendingCallbacks = new ArrayList<>();
    private boolean rendering;

    /** Registers a stage that belongs to this pipeline. */
    public void addFilter(FrameSource stage) {
        if (!stages.contains(stage)) stages.add(stage);
    }

    /** Adds a root input, where each frame starts. */
    public void addRootInput(FrameSource input) {
        if (!roots.contains(input)) roots.add(input);
    }

    /** Pauses rendering while the graph is rewired. */
    public void pauseRendering() {
        rendering = false;
    }

    /** Removes a root input. */
    public void removeRootInput(FrameSource input) {
        roots.remove(input);
    }

    /** Starts (or resumes) rendering. */
    public void startRendering() {
        rendering = true;
    }

    /** The callback receives the next rendered frame once. */
    public void requestFrame(FrameCallback callback) {
        pendingCallbacks.add(callback);
    }

    void drawFrame() {
        if (!rendering || roots.isEmpty() || pendingCallbacks.isEmpty()) return;
        // Only the first root is read and the stages are skipped, unlike the library, which
        // renders each frame through the whole stage graph.
        Bitmap frame = roots.get(0).currentFrame();
        if (frame == null || frame.isRecycled()) return;
        List<FrameCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        Handler main = new Handler(Looper.getMainLooper());
        for (FrameCallback callback : callbacks) {
            Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, true);
            main.post(() -> callback.onFrame(copy));
        }
    }
}
