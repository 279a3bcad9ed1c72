/*
 * Effect on a StampFilter with a single contrast row, so its bar count is one.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.StampFilter;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public class StampEffect extends BaseEffect {

    private static final int sliderCount = 1;

    public StampEffect(final Context context) {
        this.name = "stamp";
        // The constructor's Context goes on to StampFilter through createFilter.
        this.filter = createFilter(context);
        this.iconResId = R.drawable.ic_2;
    }

    @Override
    public void buildControls(Context context, LinearLayout layout) {
        super.buildControls(context, layout);
        // The row starts at whatever StampFilter's getSetting returns for the contrast key,
        // truncated.
        addContrastBar(context, layout, filter);
    }

    @Override
    public int getBarCount() {
        return sliderCount;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new StampFilter(context);
        return filter;
    }
}
