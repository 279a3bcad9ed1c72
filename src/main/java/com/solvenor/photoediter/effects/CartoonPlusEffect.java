/*
 * Cartoon+ effect backed by a CartoonFilter built with its flag set to true, with saturation,
 * gamma and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.CartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class CartoonPlusEffect extends BaseEffect {
    private static final int LEVEL = 3;

    public CartoonPlusEffect(Context context) {
        name = "cartoon+";
        // createFilter stores the new filter itself; it runs here so filter exists before any
        // controls are built.
        filter = createFilter(context);
        iconResId = R.drawable.ic_15;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // The three bars after the base controls match LEVEL of 3.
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
        filter = new CartoonFilter(context, true);
        return filter;
    }
}
