/*
 * Canvas effect that runs a CanvasFilter over the paint2 drawable, with saturation, contrast and
 * brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.CanvasFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class Canvas2Effect extends BaseEffect {
    private static final int LEVEL = 3;


    public Canvas2Effect(Context context) {
        name = "canvas2";
        filter = createFilter(context);
        iconResId = R.drawable.ic_17;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Base controls come first; the three bars added after them match LEVEL, which getBarCount
        // returns.
        super.buildControls(context, controlsContainer);
        addSaturationBar(context, controlsContainer, filter);
        addContrastBar(context, controlsContainer, filter);
        addBrightnessBar(context, controlsContainer, filter);
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // LEVEL - 2 passes 1, so changing LEVEL also changes this filter argument.
        filter = new CanvasFilter(context, R.drawable.paint2, LEVEL - 2);
        return filter;
    }
}
