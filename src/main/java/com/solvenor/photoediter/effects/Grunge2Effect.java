/*
 * Second grunge effect: a BrightnessContrastFilter over the same grunge drawable as Grunge1Effect,
 * with contrast and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.BrightnessContrastFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class Grunge2Effect extends BaseEffect {
    private static final int LEVEL = 2;


    public Grunge2Effect(Context context) {
        name = "grunge2";
        filter = createFilter(context);
        iconResId = R.drawable.ic_25;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Two bars after the base controls, matching LEVEL of 2.
        super.buildControls(context, controlsContainer);
        addContrastBar(context, controlsContainer, filter);
        addBrightnessBar(context, controlsContainer, filter);
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // No extra numeric argument and no preset settings, unlike the chalk-based effects.
        filter = new BrightnessContrastFilter(context, R.drawable.grunge);
        return filter;
    }
}
