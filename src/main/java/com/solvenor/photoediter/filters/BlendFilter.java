/*
 * Group filter that feeds its input both to a colour-adjust stage and to edge detection, blends
 * the two, and passes the blend through a drawable overlay to the group's output. Every setting
 * goes to the colour-adjust stage.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.blend.TwoInputBlendFilter;
import project.android.imageprocessing.filter.effect.EdgeDetectionFilter;
import project.android.imageprocessing.filter.GroupFilter;

public class BlendFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust;

    public BlendFilter(final Context context, int resId, int mode) {
        colorAdjust = new ColorAdjustFilter();
        EdgeDetectionFilter edges = new EdgeDetectionFilter(0.2f);
        TwoInputBlendFilter blendFilter = new TwoInputBlendFilter();
        DrawableOverlayFilter overlayFilter = new DrawableOverlayFilter(context, resId, mode);

        colorAdjust.addTarget(blendFilter);
        edges.addTarget(blendFilter);
        // Slot 0 of the blend takes the colour-adjusted image and slot 1 takes the edges, so
        // swapping these numbers swaps the blend's inputs.
        blendFilter.registerFilterLocation(colorAdjust, 0);
        blendFilter.registerFilterLocation(edges, 1);
        blendFilter.addTarget(overlayFilter);
        overlayFilter.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerInitialFilter(edges);
        registerFilter(blendFilter);
        registerTerminalFilter(overlayFilter);
    }

    @Override
    public float getSetting(String key) {
        return colorAdjust.getSetting(key);
    }

    @Override
    public void setSetting(String key, float value) {
        colorAdjust.setSetting(key, value);
    }
}
