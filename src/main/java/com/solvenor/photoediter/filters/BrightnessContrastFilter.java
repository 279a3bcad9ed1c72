/*
 * Routes input through colour adjust, then posterize, then a SingleOverlayFilter built from the
 * given drawable, whose result is the group's output.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.PosterizeFilter;

/**
 * Group of colour-adjust, posterize and overlay stages that exposes only brightness and contrast.
 */
public class BrightnessContrastFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust;

    public BrightnessContrastFilter(final Context context, int resId) {
        colorAdjust = new ColorAdjustFilter();
        PosterizeFilter posterize = new PosterizeFilter(1, 2.0f);
        SingleOverlayFilter overlayFilter = new SingleOverlayFilter(context, resId, 1);

        colorAdjust.addTarget(posterize);
        posterize.addTarget(overlayFilter);
        overlayFilter.addTarget(this);
        // Only the colour-adjust stage is registered as initial, so it alone receives the group's
        // input.
        registerInitialFilter(colorAdjust);
        registerFilter(posterize);
        registerTerminalFilter(overlayFilter);
    }

    @Override
    public float getSetting(String key) {
        // Brightness and contrast both read through ColorAdjustFilter's slider scaling, so the
        // default contrast of 1.0 reads as 3.33; any other key reads 0.
        if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            return colorAdjust.getSetting(key);
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            return colorAdjust.getSetting(key);
        } else return 0f;
    }

    @Override
    public void setSetting(String key, float value) {
        // Keys other than brightness and contrast are dropped, so a saturation bar on this filter
        // would start at 0 and change nothing.
        if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            colorAdjust.setSetting(key, value);
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            colorAdjust.setSetting(key, value);
        }
    }
}
