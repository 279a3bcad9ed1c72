package com.solvenor.photoediter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.effect.i_2;
import project.android.imageprocessing.filter.f_2;
import project.android.imageprocessing.filter.processing.i0_2;

/**
 * Group of colour-adjust, levels, blur and texture-overlay stages. Slider keys go only to the
 * colour-adjust stage.
 */
public class PaintFilter extends f_2 {
    ColorAdjustFilter colorAdjust;

    public PaintFilter(Context context, int resId, int mode) {
        colorAdjust = new ColorAdjustFilter();
        i0_2 levelsFilter = new i0_2(1, 6f);
        TextureOverlayFilter overlayFilter = new TextureOverlayFilter(context, resId, mode);
        i_2 blurFilter = new i_2(2);

        colorAdjust.D(levelsFilter);
        levelsFilter.D(blurFilter);
        blurFilter.D(overlayFilter);
        overlayFilter.D(this);
        R(colorAdjust);
        Q(blurFilter);
        Q(levelsFilter);
        S(overlayFilter);
    }

    @Override
    public float K(String key) {
        return colorAdjust.K(key);
    }

    @Override
    public void O(String key, float value) {
        colorAdjust.O(key, value);
    }
}
