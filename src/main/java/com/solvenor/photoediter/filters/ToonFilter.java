package com.solvenor.photoediter.filters;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.effect.ToonEdgeFilter;

/**
 * Group of colour-adjust and toon stages. Only saturation and brightness are routed.
 */
public class ToonFilter extends ColorAdjustGroup {

    public ToonFilter() {
        super(BaseEffect.KEY_SATURATION, BaseEffect.KEY_BRIGHTNESS);
        chain(new ToonEdgeFilter(0.2f, 0.5f, 10f));
    }
}
