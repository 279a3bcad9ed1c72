package com.solvenor.photoediter.filters;

import android.opengl.GLES20;

import com.solvenor.photoediter.effects.BaseEffect;

/**
 * Shader stage that turns the picture grey, tints it with one colour, then applies
 * ColorAdjustFilter's brightness and contrast. Only those two keys are routed.
 */
public class TintFilter extends ColorAdjustFilter {
    private int tintLocation;
    private float red = 1f;
    private float green = 1f;
    private float blue = 1f;

    /**
     * Sets the tint from 0..255 channels; white leaves the grey picture as it is.
     */
    public void setTint(int r, int g, int b) {
        red = r / 255f;
        green = g / 255f;
        blue = b / 255f;
    }

    @Override
    public float getSetting(String key) {
        if (key.equals(BaseEffect.KEY_BRIGHTNESS) || key.equals(BaseEffect.KEY_CONTRAST)) {
            return super.getSetting(key);
        }
        return 0f;
    }

    @Override
    public void setSetting(String key, float value) {
        if (key.equals(BaseEffect.KEY_BRIGHTNESS) || key.equals(BaseEffect.KEY_CONTRAST)) {
            super.setSetting(key, value);
        }
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform float u_Contrast;\nuniform float u_Brightness;\nuniform vec3 u_Tint;\nconst vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\nvarying vec2 v_TexCoord;\nvoid main(){\n  vec4 color = texture2D(u_Texture0, v_TexCoord);\n  vec3 tinted = vec3(dot(color.rgb, luminanceWeighting)) * u_Tint + vec3(u_Brightness);\n  gl_FragColor = vec4((tinted - vec3(0.5)) * u_Contrast + vec3(0.5), color.a);\n}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        tintLocation = GLES20.glGetUniformLocation(programHandle, "u_Tint");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform3f(tintLocation, red, green, blue);
    }
}
