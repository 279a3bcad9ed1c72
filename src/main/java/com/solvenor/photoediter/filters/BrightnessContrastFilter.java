package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.f_2;
import project.android.imageprocessing.filter.processing.w_2;

/**
 * Group of colour-adjust, lookup and overlay stages that exposes only brightness and contrast.
 */
public class BrightnessContrastFilter extends f_2 {
    ColorAdjustFilter colorAdjust;

    public BrightnessContrastFilter(final Context context, int resId) {
        colorAdjust = new ColorAdjustFilter();
        w_2 lookupFilter = new w_2(1, 2.0f);
        SingleOverlayFilter overlayFilter = new SingleOverlayFilter(context, resId, 1);

        colorAdjust.D(lookupFilter);
        lookupFilter.D(overlayFilter);
        overlayFilter.D(this);
        R(colorAdjust);
        Q(lookupFilter);
        S(overlayFilter);
    }

    @Override
    public float K(String key) {
        // Any other key reads as 0, so a saturation bar on this filter would start at 0.
        if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            return colorAdjust.K(key);
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            return colorAdjust.K(key);
        } else return 0f;
    }

    @Override
    public void O(String key, float value) {
        // Any other key is ignored.
        if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            colorAdjust.O(key, value);
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            colorAdjust.O(key, value);
        }
    }
}
