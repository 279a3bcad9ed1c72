/*
 * Effect on an OilFilter, whose slider keys all go to its ColorAdjustFilter stage, with contrast,
 * saturation and brightness rows.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.OilFilter;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public class OilEffect extends BaseEffect {

    private static final int sliderCount = 3;

    public OilEffect(final Context context) {
        this.name = "oil";
        // OilFilter takes no Context, so the one given here is not used by createFilter.
        this.filter = createFilter(context);
        this.iconResId = R.drawable.ic_19;
    }

    @Override
    public void buildControls(Context context, LinearLayout layout) {
        super.buildControls(context, layout);
        addContrastBar(context, layout, filter);
        addSaturationBar(context, layout, filter);
        addBrightnessBar(context, layout, filter);
    }

    @Override
    public BasicFilter createFilter(final Context context) {
        filter = new OilFilter();
        // Position 8 gives ColorAdjustFilter saturation 0.8 (8 × 0.1), a little under the neutral
        // 1.0.
        filter.setSetting(KEY_SATURATION, 8f);
        return filter;
    }

    @Override
    public int getBarCount() {
        return sliderCount;
    }

}
