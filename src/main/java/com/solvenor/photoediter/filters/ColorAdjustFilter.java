/*
 * Holds brightness, contrast and saturation as shader values, changed through setSetting or the
 * direct setters. A fragment shader uses them to move the colour between its luminance grey and
 * itself by saturation, add brightness, then scale contrast about 0.5. initShaderHandles must run
 * on the compiled program before passShaderValues, which uploads whatever the three fields hold at
 * that moment.
 */
package com.solvenor.photoediter.filters;

import android.opengl.GLES20;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Shader stage for saturation, brightness and contrast. setSetting takes slider positions and
 * getSetting returns them, with linear maps to the shader values.
 */
public class ColorAdjustFilter extends BasicFilter {
    private static final String SATURATION_UNIFORM = "u_Saturation";
    private static final String CONTRAST_UNIFORM = "u_Contrast";
    private static final String BRIGHTNESS_UNIFORM = "u_Brightness";
    /**
     * These locations are filled by initShaderHandles; until then they hold 0.
     */
    private int saturationLocation;
    private int contrastLocation;
    private int brightnessLocation;
    /**
     * Defaults are neutral: brightness adds 0, contrast 1.0 leaves colours as they are, and
     * saturation 1.0 makes the shader skip its mix.
     */
    private float brightness = 0.0f;
    private float contrast = 1.0f;
    private float saturation = 1.0f;

    @Override
    public float getSetting(String key) {
        if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            // Inverse of setSetting. The default brightness 0.0 reads as 5.
            return (brightness + 0.3f) / 0.06f;
        } else if (key.equals(BaseEffect.KEY_SATURATION)) {
            // For example, 0.6 reads as 6 and the default 1.0 reads as 10.
            return saturation / 0.1f;
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            // The default 1.0 reads as 3.33, and 2.0 reads as 10.
            return (contrast - 0.5f) / 0.15f;
        }
        // Unknown keys read as 0, and setSetting ignores them.
        return 0.0f;
    }

    @Override
    public void setSetting(String key, float value) {
        if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            // Positions 0 to 10 give -0.3 to 0.3; for example, 7 gives 0.12.
            brightness = value * 0.06f - 0.3f;
        }
        if (key.equals(BaseEffect.KEY_SATURATION)) {
            // 0 gives full grey, and 20 gives 2.0, past the original colour.
            saturation = value * 0.1f;
        }
        if (key.equals(BaseEffect.KEY_CONTRAST)) {
            // 0 gives 0.5 and 10 gives 2.0.
            contrast = (value * 0.15f + 0.5f);
        }
    }

    @Override
    protected String getFragmentShader() {
        // Brightness is added before contrast, so contrast scales the brightened value: a channel
        // of 0.6 with brightness 0.12 and contrast 2.0 becomes (0.72 − 0.5) × 2 + 0.5 = 0.94.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform float u_Saturation;\nuniform float u_Contrast;\nuniform float u_Brightness;\nconst vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\nvarying vec2 v_TexCoord;\nvoid main(){\n  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n  if (u_Saturation != 1.0)\n  {\n   float luminance = dot(lutColor.rgb, luminanceWeighting);\n   vec3 greyScaleColor = vec3(luminance);\n   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n  }\n  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 1);\n  lutColor = lutColor + br;\n  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // The names must match the uniforms in the shader text; an unknown name gives location -1,
        // and glUniform calls on -1 are ignored.
        this.saturationLocation = GLES20.glGetUniformLocation(programHandle, SATURATION_UNIFORM);
        this.contrastLocation = GLES20.glGetUniformLocation(programHandle, CONTRAST_UNIFORM);
        this.brightnessLocation = GLES20.glGetUniformLocation(programHandle, BRIGHTNESS_UNIFORM);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(this.saturationLocation, this.saturation);
        GLES20.glUniform1f(this.contrastLocation, this.contrast);
        GLES20.glUniform1f(this.brightnessLocation, this.brightness);
    }

    /**
     * These setters take shader values directly and skip the slider scaling; for example,
     * setContrast(1.0f) equals setSetting(KEY_CONTRAST, 10/3).
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
