/*
 * Comics effect backed by a ComicsFilter built from the context alone, with contrast and
 * brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.ComicsFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class ComicsEffect extends BaseEffect {
    private static final int LEVEL = 2;

    public ComicsEffect(Context context) {
        name = "comics";
        filter = createFilter(context);
        iconResId = R.drawable.ic_14;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // Two bars after the base controls, matching LEVEL of 2 as reported by getBarCount.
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
        // Assigning filter here as well as in the constructor keeps the field set when
        // createFilter is called on its own.
        filter = new ComicsFilter(context);
        return filter;
    }
}
