/*
 * Stages run colour adjustment, PosterizeFilter and ToonEdgeFilter, in that order, so the toon
 * pass traces edges on the already reduced palette.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.effect.ToonEdgeFilter;
import project.android.imageprocessing.filter.processing.PosterizeFilter;

/**
 * Group of colour-adjust, posterize and toon stages. Only brightness and contrast are routed.
 */
public class ComicsFilter extends ColorAdjustGroup {

    public ComicsFilter(Context context) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_BRIGHTNESS);
        chain(new PosterizeFilter(1, 5f), new ToonEdgeFilter(0.3f, 1f, 5f));
    }
}
