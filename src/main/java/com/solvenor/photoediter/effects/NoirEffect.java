/*
 * Effect on a NoirFilter with contrast and brightness rows, no starting settings of its own, and a
 * bar count of two to match.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.NoirFilter;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public class NoirEffect extends BaseEffect {

    private static final int sliderCount = 2;

    public NoirEffect(final Context context) {
        this.name = "noir";
        // createFilter assigns the field as well, so this assignment stores the same instance.
        this.filter = createFilter(context);
        this.iconResId = R.drawable.ic_20;
    }

    @Override
    public void buildControls(Context context, LinearLayout layout) {
        super.buildControls(context, layout);
        addContrastBar(context, layout, filter);
        addBrightnessBar(context, layout, filter);
    }

    @Override
    public int getBarCount() {
        return sliderCount;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // The Context from the constructor is handed to NoirFilter.
        filter = new NoirFilter(context);
        return filter;
    }
}
