/*
 * Stages run colour adjustment, EdgeDetectionFilter at 1.5 and then SaturationFilter at 0.6 as the
 * terminal stage, so the traced edges come out with muted colour.
 */
package com.solvenor.photoediter.filters;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.EdgeDetectionFilter;

/**
 * Group of colour-adjust, edge and pale-saturation stages. Only brightness is routed.
 */
public class ColorPencilFilter extends ColorAdjustGroup {

    public ColorPencilFilter() {
        super(BaseEffect.KEY_BRIGHTNESS);
        chain(new EdgeDetectionFilter(1.5f), new SaturationFilter(0.6f));
    }
}
