/*
 * Stages run colour adjustment, then SmoothingFilter, then DrawableOverlayFilter, which applies
 * its overlay blend with the drawable resId; mode is passed through unchanged.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.processing.SmoothingFilter;

/**
 * Group of colour-adjust, smoothing and canvas-overlay stages. Every bar key goes to the
 * colour-adjust stage.
 */
public class CanvasFilter extends ColorAdjustGroup {

    public CanvasFilter(Context context, int resId, int mode) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_SATURATION, BaseEffect.KEY_BRIGHTNESS);
        chain(new SmoothingFilter(2, 4f), new DrawableOverlayFilter(context, resId, mode));
    }
}
