/*
 * Stand-in for the OpenGL image pipeline of project.android.imageprocessing, which is not served.
 * No GL runs here: the pipeline keeps the graph the app builds (root inputs, registered stages,
 * rendering state) and, on each FastImageProcessingView.requestRender(), hands every callback given
 * to j(...) a new copy of the root input's current frame, on the main thread. Every effect
 * therefore passes the picture through unchanged.
 */
package project.android.imageprocessing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.c_2;
import project.android.imageprocessing.output.a_2.a_3;

public class a_2 {
    private final List<c_2> roots = new ArrayList<>();
    private final List<c_2> stages = new ArrayList<>();
    private final List<a_3> pendingCallbacks = new ArrayList<>();
    private boolean rendering;

    /** Registers a stage that belongs to this pipeline. */
    public void a(c_2 stage) {
        if (!stages.contains(stage)) stages.add(stage);
    }

    /** Adds a root input, where each frame starts. */
    public void b(c_2 input) {
        if (!roots.contains(input)) roots.add(input);
    }

    /** Pauses rendering while the graph is rewired. */
    public void g() {
        rendering = false;
    }

    /** Removes a root input. */
    public void h(c_2 input) {
        roots.remove(input);
    }

    /** Starts (or resumes) rendering. */
    public void i() {
        rendering = true;
    }

    /** The callback receives the next rendered frame once. */
    public void j(a_3 callback) {
        pendingCallbacks.add(callback);
    }

    void drawFrame() {
        if (!rendering || roots.isEmpty() || pendingCallbacks.isEmpty()) return;
        Bitmap frame = roots.get(0).currentFrame();
        if (frame == null || frame.isRecycled()) return;
        List<a_3> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        Handler main = new Handler(Looper.getMainLooper());
        for (a_3 callback : callbacks) {
            Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, true);
            main.post(() -> callback.a(copy));
        }
    }
}
