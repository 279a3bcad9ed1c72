package com.solvenor.photoediter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.processing.SmoothingFilter;

/**
 * Group of a softened colour-adjust stage and light smoothing. It has no bar keys.
 */
public class SubtleFilter extends ColorAdjustGroup {

    public SubtleFilter(Context context) {
        colorAdjust.setSaturation(0.8f);
        colorAdjust.setContrast(0.9f);
        chain(new SmoothingFilter(1, 2f));
    }
}
