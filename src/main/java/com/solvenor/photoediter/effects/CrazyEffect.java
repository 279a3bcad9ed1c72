/*
 * Effect on a CrazyFilter that starts saturation at position 6 and brightness at 5, and rebuilds
 * its rows in the order gamma, contrast, saturation, brightness.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.CrazyFilter;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public class CrazyEffect extends BaseEffect {

    private static final int sliderCount = 4;

    public CrazyEffect(final Context context) {
        this.name = "crazy";
        this.filter = createFilter(context);
        this.iconResId = R.drawable.ic_11;
    }

    @Override
    public void buildControls(Context context, LinearLayout layout) {
        super.buildControls(context, layout);
        addGammaBar(context, layout, filter);
        addContrastBar(context, layout, filter);
        addSaturationBar(context, layout, filter);
        addBrightnessBar(context, layout, filter);
    }

    @Override
    public BasicFilter createFilter(final Context context) {
        filter = new CrazyFilter(context);
        // CrazyFilter turns 6 into a saturation stage value of 0.6, and 5 into brightness 0.0 (5 ×
        // 0.06 − 0.3), so brightness starts neutral.
        filter.setSetting(BaseEffect.KEY_SATURATION, 6f);
        filter.setSetting(BaseEffect.KEY_BRIGHTNESS, 5f);
        return filter;
    }

    @Override
    public int getBarCount() {
        return sliderCount;
    }
}
