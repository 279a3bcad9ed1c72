package com.solvenor.photoediter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.blend.e_2;
import project.android.imageprocessing.filter.effect.d0_2;
import project.android.imageprocessing.filter.f_2;

public class BlendFilter extends f_2 {
    ColorAdjustFilter colorAdjust;

    public BlendFilter(final Context context, int resId, int mode) {
        colorAdjust = new ColorAdjustFilter();
        d0_2 effectOverlay = new d0_2(0.2f);
        e_2 blendFilter = new e_2();
        DrawableOverlayFilter overlayFilter = new DrawableOverlayFilter(context, resId, mode);

        colorAdjust.D(blendFilter);
        effectOverlay.D(blendFilter);
        blendFilter.S(colorAdjust, 0);
        blendFilter.S(effectOverlay, 1);
        blendFilter.D(overlayFilter);
        overlayFilter.D(this);
        R(colorAdjust);
        R(effectOverlay);
        Q(blendFilter);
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
