/*
 * Coal effect: a medium-mode ChalkFilter over the coal drawable, preset to contrast 7 and
 * saturation 0, with contrast and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.ChalkFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class CoalEffect extends BaseEffect {
    private static final int LEVEL = 2;

    public CoalEffect(Context context) {
        name = "coal";
        filter = createFilter(context);
        iconResId = R.drawable.ic_7;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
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
        // LEVEL - 1 passes 1 as the filter's numeric argument.
        filter = new ChalkFilter(context, R.drawable.coal, LEVEL - 1, MODE_MEDIUM, false);
        filter.setSetting(KEY_CONTRAST, 7f);
        // buildControls adds no saturation bar of its own, so these controls leave the 0 preset in
        // place.
        filter.setSetting(KEY_SATURATION, 0f);
        return filter;
    }
}
