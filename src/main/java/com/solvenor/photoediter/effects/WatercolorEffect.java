/*
 * Watercolor effect backed by a WatercolorFilter built from the context, with contrast and
 * saturation bars and no brightness bar.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.WatercolorFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class WatercolorEffect extends BaseEffect {
    private static final int LEVEL = 2;

    public WatercolorEffect(Context context) {
        name = "watercolor";
        filter = createFilter(context);
        iconResId = R.drawable.ic_8;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Two bars after the base controls match LEVEL of 2.
        super.buildControls(context, controlsContainer);
        addContrastBar(context, controlsContainer, filter);
        addSaturationBar(context, controlsContainer, filter);
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // filter is assigned here and returned, so the constructor's own assignment stores the
        // same object.
        filter = new WatercolorFilter(context);
        return filter;
    }
}
