/*
 * Stand-in (see project.android.imageprocessing.a_2): one stage of the graph. Subclasses give their
 * fragment shader in i(), look up its uniforms in n() and pass their values in q(); those run only
 * on a GL thread, which the stand-in never starts. K and O read and set a named setting; a stage
 * without settings reads 0 and ignores them.
 */
package project.android.imageprocessing.filter;

import project.android.imageprocessing.input.c_2;

public class a_2 extends c_2 implements project.android.imageprocessing.output.a_2 {
    /** Handle of the linked shader program. */
    protected int g;

    public float K(String key) {
        return 0f;
    }

    public void O(String key, float value) {
    }

    /** Fragment shader source. */
    protected String i() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nvoid main(){\n  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n}\n";
    }

    /** Looks up the shader's handles once the program is linked. */
    protected void n() {
    }

    /** Passes the stage's values to the shader before a draw. */
    protected void q() {
    }

    /** Releases the stage: it sends to no target any more. */
    public void c() {
        targets.clear();
    }
}
