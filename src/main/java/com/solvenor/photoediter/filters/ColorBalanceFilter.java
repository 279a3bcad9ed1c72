/*
 * The three setters store 0..255 channels as 0..1 multipliers. initShaderHandles finds the
 * uniforms once the program exists, and passShaderValues uploads the arrays, so a change shows on
 * the next upload. The shader mixes the three multipliers with weights that always sum to 1.
 */
package com.solvenor.photoediter.filters;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Shader stage that multiplies shadows, midtones and highlights by their own colour, weighted by
 * luminance. White (the default) leaves a range as it is. It has no bar keys.
 */
public class ColorBalanceFilter extends BasicFilter {
    private final float[] shadows = {1f, 1f, 1f};
    private final float[] midtones = {1f, 1f, 1f};
    private final float[] highlights = {1f, 1f, 1f};
    private int shadowsLocation;
    private int midtonesLocation;
    private int highlightsLocation;

    /** Channels 0..255. */
    public void setShadowBalance(int r, int g, int b) {
        set(shadows, r, g, b);
    }

    public void setMidtoneBalance(int r, int g, int b) {
        set(midtones, r, g, b);
    }

    public void setHighlightBalance(int r, int g, int b) {
        set(highlights, r, g, b);
    }

    /**
     * Example: 128 gives 128/255 ≈ 0.502, which roughly halves that channel; values outside 0..255
     * are not clamped here.
     */
    private static void set(float[] range, int r, int g, int b) {
        range[0] = r / 255f;
        range[1] = g / 255f;
        range[2] = b / 255f;
    }

    @Override
    protected String getFragmentShader() {
        // At luminance 0.25, s = 1 - smoothstep(0, 0.5, 0.25) = 0.5 and h = 0, so shadows and
        // midtones weigh 0.5 each; at 0.5, midtones weigh 1.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec3 u_Shadows;\nuniform vec3 u_Midtones;\nuniform vec3 u_Highlights;\nconst vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\nvarying vec2 v_TexCoord;\nvoid main(){\n  vec4 color = texture2D(u_Texture0, v_TexCoord);\n  float l = dot(color.rgb, luminanceWeighting);\n  float s = 1.0 - smoothstep(0.0, 0.5, l);\n  float h = smoothstep(0.5, 1.0, l);\n  vec3 balance = s * u_Shadows + (1.0 - s - h) * u_Midtones + h * u_Highlights;\n  gl_FragColor = vec4(color.rgb * balance, color.a);\n}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // These names must match the uniform declarations in getFragmentShader.
        shadowsLocation = GLES20.glGetUniformLocation(programHandle, "u_Shadows");
        midtonesLocation = GLES20.glGetUniformLocation(programHandle, "u_Midtones");
        highlightsLocation = GLES20.glGetUniformLocation(programHandle, "u_Highlights");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform3fv(shadowsLocation, 1, shadows, 0);
        GLES20.glUniform3fv(midtonesLocation, 1, midtones, 0);
        GLES20.glUniform3fv(highlightsLocation, 1, highlights, 0);
    }
}
