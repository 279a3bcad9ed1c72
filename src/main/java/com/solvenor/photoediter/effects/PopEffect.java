/*
 * Effect on a PopFilter, whose slider keys all go to a ColorAdjustFilter stage, with saturation,
 * contrast and brightness rows starting at that stage's defaults.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.PopFilter;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public class PopEffect extends BaseEffect {

    private static final int sliderCount = 3;

    public PopEffect() {
        this.name = "pop";
        // Null is passed because PopFilter's constructor does not use its Context.
        this.filter = createFilter(null);
        this.iconResId = R.drawable.ic_12;
    }

    @Override
    public void buildControls(Context context, LinearLayout layout) {
        super.buildControls(context, layout);
        // Three rows, matching sliderCount.
        addSaturationBar(context, layout, filter);
        addContrastBar(context, layout, filter);
        addBrightnessBar(context, layout, filter);
    }

    @Override
    public int getBarCount() {
        return sliderCount;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new PopFilter(context);
        return filter;
    }
}
