package com.solvenor.photoediter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Shader stage that loads a drawable as a second texture and multiplies it over the picture. The
 * mode (1 soft, 2 medium, 3 strong) sets how much of the blend is mixed in.
 */
public class TextureOverlayFilter extends BasicFilter {
    private final Context context;
    private final int resId;
    private final int mode;
    private int texture;
    private int textureLocation;
    private int mixLocation;

    public TextureOverlayFilter(Context context, int resId, int mode) {
        this.context = context;
        this.resId = resId;
        this.mode = mode;
    }

    /**
     * GLSL expression of the blended colour from base and over.
     */
    protected String blend() {
        return "base.rgb * over.rgb";
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nuniform float u_Mix;\nvarying vec2 v_TexCoord;\nvoid main(){\n  vec4 base = texture2D(u_Texture0, v_TexCoord);\n  vec4 over = texture2D(u_Texture1, v_TexCoord);\n  vec3 blended = " + blend() + ";\n  gl_FragColor = vec4(mix(base.rgb, clamp(blended, 0.0, 1.0), u_Mix), base.a);\n}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        textureLocation = GLES20.glGetUniformLocation(programHandle, "u_Texture1");
        mixLocation = GLES20.glGetUniformLocation(programHandle, "u_Mix");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureLocation, 1);
        GLES20.glUniform1f(mixLocation, mode / 3f);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (texture != 0) GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        texture = 0;
    }
}
