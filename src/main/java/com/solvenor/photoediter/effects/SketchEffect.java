/*
 * Sketch effect: a SketchFilter over the sketch1 drawable with LEVEL as its argument and levels
 * preset to 6, with contrast, gamma, saturation and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.SketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class SketchEffect extends BaseEffect {
    private static final int LEVEL = 4;

    public SketchEffect(Context context) {
        name = "sketch";
        filter = createFilter(context);
        iconResId = R.drawable.ic_27;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Four bars after the base controls match LEVEL of 4.
        super.buildControls(context, controlsContainer);
        addContrastBar(context, controlsContainer, filter);
        addGammaBar(context, controlsContainer, filter);
        addSaturationBar(context, controlsContainer, filter);
        addBrightnessBar(context, controlsContainer, filter);
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // LEVEL, 4, serves both as the bar count and as the filter argument, so changing one
        // changes the other.
        filter = new SketchFilter(context, R.drawable.sketch1, LEVEL);
        filter.setSetting(KEY_LEVELS, 6.0f);
        return filter;
    }
}
