/*
 * Fourth sketch effect: a medium-mode ChalkFilter over the pencil drawable, preset to saturation
 * 0, contrast 7 and brightness 8, with contrast, saturation and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.ChalkFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class Sketch4Effect extends BaseEffect {
    private static final int LEVEL = 3;
    public Sketch4Effect(Context context) {
        name = "sketch4";
        filter = createFilter(context);
        iconResId = R.drawable.ic_6;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Three bars after the base controls match LEVEL of 3; unlike CoalEffect, saturation here
        // can be moved off its preset 0.
        super.buildControls(context, controlsContainer);
        addContrastBar(context, controlsContainer, filter);
        addSaturationBar(context, controlsContainer, filter);
        addBrightnessBar(context, controlsContainer, filter);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // LEVEL - 2 passes 1 as the filter's numeric argument.
        filter = new ChalkFilter(context, R.drawable.pencil, LEVEL - 2, MODE_MEDIUM, false);
        filter.setSetting(KEY_SATURATION, 0f);
        filter.setSetting(KEY_CONTRAST, 7f);
        filter.setSetting(KEY_BRIGHTNESS, 8f);
        return filter;
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }
}
