/*
 * Canvas effect that runs a PaintBrushFilter over the paint2 drawable and offers saturation,
 * contrast and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.PaintBrushFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class Canvas1Effect extends BaseEffect {
    private static final int LEVEL = 3;


    public Canvas1Effect(Context context) {
        name = "canvas1";
        // createFilter sets filter itself and reads only static constants, so calling it during
        // construction reads nothing uninitialised.
        filter = createFilter(context);
        iconResId = R.drawable.ic_16;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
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
        // LEVEL - 2 passes 1; changing LEVEL to match a new bar count also changes this argument.
        filter = new PaintBrushFilter(context, R.drawable.paint2, LEVEL - 2);
        return filter;
    }
}
