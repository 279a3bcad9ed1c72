/*
 * Passes input through colour adjust, smoothing, blur and a texture overlay built from the given
 * drawable and mode, following the addTarget links. The overlay's result is the group's output.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.effect.BlurFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.SmoothingFilter;

/**
 * Group of colour-adjust, smoothing, blur and texture-overlay stages. Slider keys go only to the
 * colour-adjust stage.
 */
public class PaintFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust;

    public PaintFilter(Context context, int resId, int mode) {
        colorAdjust = new ColorAdjustFilter();
        SmoothingFilter smoothing = new SmoothingFilter(1, 6f);
        // The Context, resource id and mode from PaintEffect all go to this overlay; the other
        // stages take fixed arguments.
        TextureOverlayFilter overlayFilter = new TextureOverlayFilter(context, resId, mode);
        BlurFilter blurFilter = new BlurFilter(2);

        colorAdjust.addTarget(smoothing);
        smoothing.addTarget(blurFilter);
        blurFilter.addTarget(overlayFilter);
        overlayFilter.addTarget(this);
        // Colour adjust is the only entry stage; the registerFilter calls list blur before
        // smoothing, while the links send data through smoothing and then blur.
        registerInitialFilter(colorAdjust);
        registerFilter(blurFilter);
        registerFilter(smoothing);
        registerTerminalFilter(overlayFilter);
    }

    @Override
    public float getSetting(String key) {
        return colorAdjust.getSetting(key);
    }

    @Override
    public void setSetting(String key, float value) {
        colorAdjust.setSetting(key, value);
    }
}
