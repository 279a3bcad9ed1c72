/*
 * Third sketch effect: a GraphiteSketchFilter over the graphite drawable, with contrast and
 * brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.GraphiteSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class Sketch3Effect extends BaseEffect {
    private static final int LEVEL = 2;

    public Sketch3Effect(Context context) {
        name = "sketch3";
        filter = createFilter(context);
        iconResId = R.drawable.ic_13;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Two bars after the base controls match LEVEL of 2.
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
        // LEVEL + 1 passes 3 to the filter, so this argument differs from the bar count.
        filter = new GraphiteSketchFilter(context, R.drawable.graphite, LEVEL + 1);
        return filter;
    }
}
