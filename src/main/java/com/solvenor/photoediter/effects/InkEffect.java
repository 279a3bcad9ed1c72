/*
 * Ink effect: an InkFilter over the ink drawable, with contrast and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.InkFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class InkEffect extends BaseEffect {
    private static final int LEVEL = 2;


    public InkEffect(Context context) {
        name = "ink";
        filter = createFilter(context);
        iconResId = R.drawable.ic_23;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Two bars after the base controls match LEVEL of 2, the value getBarCount returns.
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
        // LEVEL - 1 passes 1, so changing LEVEL changes this argument too.
        filter = new InkFilter(context, R.drawable.ink, LEVEL - 1);
        return filter;
    }
}
