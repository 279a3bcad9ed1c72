package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.processing.ThresholdFilter;

/**
 * Group of colour-adjust, greyscale and threshold stages. Only contrast is routed.
 */
public class StampFilter extends ColorAdjustGroup {

    public StampFilter(Context context) {
        super(BaseEffect.KEY_CONTRAST);
        chain(new SaturationFilter(0f), new ThresholdFilter(0.45f));
    }
}
