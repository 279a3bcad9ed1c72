/*
 * Toon effect backed by a ToonFilter that takes no arguments, with saturation, gamma and
 * brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.ToonFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class ToonEffect extends BaseEffect {
    private static final int LEVEL = 3;

    public ToonEffect(Context context) {
        name = "toon";
        filter = createFilter(context);
        // createFilter runs in the constructor and reads only static state, so filter is ready
        // before the icon is set and controls are built.
        iconResId = R.drawable.ic_9;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Three bars after the base controls match LEVEL of 3.
        super.buildControls(context, controlsContainer);
        addSaturationBar(context, controlsContainer, filter);
        addGammaBar(context, controlsContainer, filter);
        addBrightnessBar(context, controlsContainer, filter);
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new ToonFilter();
        return filter;
    }
}
