/*
 * Color pencil effect backed by a ColorPencilFilter built without context or drawable, with a
 * single brightness bar.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.ColorPencilFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class ColorPencilEffect extends BaseEffect {
    private static final int LEVEL = 1;

    public ColorPencilEffect(Context context) {
        name = "color pencil";
        filter = createFilter(context);
        iconResId = R.drawable.ic_4;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // One bar after the base controls, matching LEVEL of 1.
        super.buildControls(context, controlsContainer);
        addBrightnessBar(context, controlsContainer, filter);
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // Assigning filter here keeps the field in step with the returned object whenever
        // createFilter is called again.
        filter = new ColorPencilFilter();
        return filter;
    }
}
