/*
 * Stand-in for the camera preview input (see FastImageProcessingPipeline). The camera is
 * a device that does not exist here: each camera id gives a plain frame of a fixed size.
 */
package project.android.imageprocessing.input;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Pair;

import project.android.imageprocessing.FastImageProcessingView;

public class CameraPreviewInput extends FrameSource {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private int cameraId;
    private boolean paused;

    /**
     * The activity and view are ignored and no camera is opened, unlike the library's input, which
     * streams a real camera preview.
     */
    public CameraPreviewInput(Activity activity, FastImageProcessingView view, int cameraId) {
        this.cameraId = cameraId;
    }

    /** Switches between the front and the back camera. */
    public void switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
    }

    /** The id of the camera in use. */
    public int getCameraId() {
        return cameraId;
    }

    /** Preview size, width first. */
    public Pair<Integer, Integer> getPreviewSize() {
        return new Pair<>(WIDTH, HEIGHT);
    }

    /** Resumes the preview. */
    public void onResume() {
        paused = false;
    }

    /** Pauses the preview. */
    public void onPause() {
        paused = true;
    }

    @Override
    public Bitmap currentFrame() {
        if (paused) return null;
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(cameraId == 0 ? Color.DKGRAY : Color.GRAY);
        return frame;
    }
}
