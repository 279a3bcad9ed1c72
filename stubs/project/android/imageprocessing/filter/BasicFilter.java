/*
 * Stand-in (see FastImageProcessingPipeline): one stage of the graph. Subclasses give their
 * fragment shader in getFragmentShader(), look up its uniforms in initShaderHandles() and pass
 * their values in passShaderValues(); those run only on a GL thread, which the stand-in never
 * starts. getSetting and setSetting read and set a named setting; a stage without settings reads 0
 * and ignores them.
 */
package project.android.imageprocessing.filter;

import project.android.imageprocessing.input.FrameSource;
import project.android.imageprocessing.output.FrameTarget;

public class BasicFilter extends FrameSource implements FrameTarget {
    /** Handle of the linked shader program. */
    protected int programHandle;

    public float getSetting(String key) {
        return 0f;
    }

    public void setSetting(String key, float value) {
    }

    /** Fragment shader source. */
    protected String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nvoid main(){\n  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n}\n";
    }

    /** Looks up the shader's handles once the program is linked. */
    protected void initShaderHandles() {
    }

    /** Passes the stage's values to the shader before a draw. */
    protected void passShaderValues() {
    }

    /** Releases the stage: it sends to no target any more. */
    public void destroy() {
        // This only drops the targets, unlike the library's destroy, which also frees the stage's
        // GL program and textures.
        targets.clear();
    }
}
