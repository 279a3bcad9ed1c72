package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.EdgeDetectionFilter;

/**
 * Group of colour-adjust, greyscale, edge and graphite-overlay stages. Only brightness and
 * contrast are routed.
 */
public class GraphiteSketchFilter extends ColorAdjustGroup {

    public GraphiteSketchFilter(Context context, int resId, int mode) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_BRIGHTNESS);
        chain(new SaturationFilter(0f), new EdgeDetectionFilter(1f), new TextureOverlayFilter(context, resId, mode));
    }
}
