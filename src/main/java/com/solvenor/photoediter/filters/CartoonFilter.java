package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.u_2;
import project.android.imageprocessing.filter.effect.z_2;
import project.android.imageprocessing.filter.processing.i0_2;

/**
 * Group of colour-adjust, smoothing and toon stages; vivid adds a saturation boost. Only
 * saturation and brightness are routed.
 */
public class CartoonFilter extends ColorAdjustGroup {

    public CartoonFilter(Context context, boolean vivid) {
        super(BaseEffect.KEY_SATURATION, BaseEffect.KEY_BRIGHTNESS);
        i0_2 smoothing = new i0_2(2, 4f);
        z_2 toon = new z_2(0.2f, 0.5f, 8f);
        if (vivid) {
            chain(smoothing, toon, new u_2(1.4f));
        } else {
            chain(smoothing, toon);
        }
    }
}
