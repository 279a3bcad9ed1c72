package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.processing.ThresholdFilter;

/**
 * Group of colour-adjust, greyscale, threshold and ink-overlay stages. Only brightness and
 * contrast are routed.
 */
public class InkFilter extends ColorAdjustGroup {

    public InkFilter(Context context, int resId, int mode) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_BRIGHTNESS);
        chain(new SaturationFilter(0f), new ThresholdFilter(0.5f), new DrawableOverlayFilter(context, resId, mode));
    }
}
