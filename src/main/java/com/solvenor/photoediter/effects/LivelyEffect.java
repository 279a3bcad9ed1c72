/*
 * Effect on a ChalkFilter built with the chalk drawable and MODE_STRONG, showing saturation,
 * contrast and brightness rows.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.ChalkFilter;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public class LivelyEffect extends BaseEffect {

    private static final int sliderCount = 3;

    public LivelyEffect(final Context context) {
        this.name = "lively";
        // The constructor's Context reaches ChalkFilter through createFilter, unlike the effects
        // that pass null.
        this.filter = createFilter(context);
        this.iconResId = R.drawable.ic_22;
    }

    @Override
    public void buildControls(Context context, LinearLayout layout) {
        // Three rows, matching sliderCount; super clears the layout first.
        super.buildControls(context, layout);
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
        // The bars read and write whatever ChalkFilter reports and accepts for these keys.
        filter = new ChalkFilter(context, R.drawable.chalk, 3, BaseEffect.MODE_STRONG, false);
        return filter;
    }
}
