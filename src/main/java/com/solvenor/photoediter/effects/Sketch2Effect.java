/*
 * Second sketch effect: a strong-mode ChalkFilter over the sketch1 drawable, with saturation,
 * contrast and brightness bars and no presets.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.ChalkFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class Sketch2Effect extends BaseEffect {
    private static final int LEVEL = 3;

    public Sketch2Effect(Context context) {
        name = "sketch2";
        filter = createFilter(context);
        iconResId = R.drawable.ic_5;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Three bars after the base controls match LEVEL of 3.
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
        // LEVEL - 2 passes 1; Sketch4Effect uses the same class in medium mode with the pencil
        // drawable.
        filter = new ChalkFilter(context, R.drawable.sketch1, LEVEL - 2, MODE_STRONG, false);
        return filter;
    }
}
