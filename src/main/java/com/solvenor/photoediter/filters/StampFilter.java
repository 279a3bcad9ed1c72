package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.u_2;
import project.android.imageprocessing.filter.processing.k0_2;

/**
 * Group of colour-adjust, greyscale and threshold stages. Only contrast is routed.
 */
public class StampFilter extends ColorAdjustGroup {

    public StampFilter(Context context) {
        super(BaseEffect.KEY_CONTRAST);
        chain(new u_2(0f), new k0_2(0.45f));
    }
}
