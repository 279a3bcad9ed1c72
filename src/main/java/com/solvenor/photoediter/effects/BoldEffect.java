/*
 * Bold effect using a SketchFilter over the chalk drawable with a fixed argument of 8, plus
 * contrast, gamma, saturation and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.SketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class BoldEffect extends BaseEffect {
    private static final int LEVEL = 4;

    public BoldEffect(Context context) {
        name = "bold";
        filter = createFilter(context);
        iconResId = R.drawable.ic_26;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Base controls are built first, then four bars; their count matches LEVEL, which
        // getBarCount reports.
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
        // The 8 is passed directly and does not follow LEVEL.
        filter = new SketchFilter(context, R.drawable.chalk, 8);
        return filter;
    }
}
