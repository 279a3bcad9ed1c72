/*
 * Effect on a PaintFilter textured with the paint1 drawable in MODE_SOFT, with saturation,
 * contrast and brightness rows.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.PaintFilter;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public class PaintEffect extends BaseEffect {

    private static final int sliderCount = 3;

    public PaintEffect(final Context context) {
        this.name = "paint";
        // createFilter needs the constructor's Context, which PaintFilter hands to its texture
        // overlay stage.
        this.filter = createFilter(context);
        this.iconResId = R.drawable.ic_3;
    }

    @Override
    public void buildControls(Context context, LinearLayout layout) {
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
        // No starting settings are applied, so the bars begin at the ColorAdjustFilter defaults:
        // saturation 10, contrast 3 and brightness 5.
        filter = new PaintFilter(context, R.drawable.paint1, BaseEffect.MODE_SOFT);
        return filter;
    }
}
