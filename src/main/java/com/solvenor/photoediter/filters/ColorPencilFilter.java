package com.solvenor.photoediter.filters;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.u_2;
import project.android.imageprocessing.filter.effect.d0_2;

/**
 * Group of colour-adjust, edge and pale-saturation stages. Only brightness is routed.
 */
public class ColorPencilFilter extends ColorAdjustGroup {

    public ColorPencilFilter() {
        super(BaseEffect.KEY_BRIGHTNESS);
        chain(new d0_2(1.5f), new u_2(0.6f));
    }
}
