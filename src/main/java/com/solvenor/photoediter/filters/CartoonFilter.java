/*
 * Stages run colour adjustment, smoothing and toon edges, in that order. With vivid, a
 * SaturationFilter at 1.4 becomes the last, terminal stage, so the boost acts on the toon output.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.ToonEdgeFilter;
import project.android.imageprocessing.filter.processing.SmoothingFilter;

/**
 * Group of colour-adjust, smoothing and toon stages; vivid adds a saturation boost. Only
 * saturation and brightness are routed.
 */
public class CartoonFilter extends ColorAdjustGroup {

    public CartoonFilter(Context context, boolean vivid) {
        super(BaseEffect.KEY_SATURATION, BaseEffect.KEY_BRIGHTNESS);
        SmoothingFilter smoothing = new SmoothingFilter(2, 4f);
        ToonEdgeFilter toon = new ToonEdgeFilter(0.2f, 0.5f, 8f);
        if (vivid) {
            chain(smoothing, toon, new SaturationFilter(1.4f));
        } else {
            chain(smoothing, toon);
        }
    }
}
