/*
 * Effect on a TintFilter whose contrast starts at slider position 6, with contrast and brightness
 * rows followed by a colour bar. Picking a colour passes its red, green and blue bytes to the tint
 * and asks an ImageFiltersActivity context to redraw.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.TintFilter;
import com.solvenor.photoediter.ui.filters.ImageFiltersActivity;
import com.solvenor.photoediter.views.ColorBarView;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public class BlackWhitePlusEffect extends BaseEffect {

    private static final int sliderCount = 3;

    public BlackWhitePlusEffect() {
        this.name = "b&w plus";
        // createFilter never uses its context here, so null is passed.
        this.filter = createFilter(null);
        this.iconResId = R.drawable.ic_21;
    }

    @Override
    public void buildControls(final Context context, LinearLayout layout) {
        layout.removeAllViews();
        addContrastBar(context, layout, filter);
        addBrightnessBar(context, layout, filter);
        // The colour bar is the third control after the two slider rows, matching sliderCount.
        ColorBarView colorBarView = new ColorBarView(context);
        layout.addView(colorBarView);
        colorBarView.setMaxValue(100);
        colorBarView.setColors(R.array.material_colors);
        colorBarView.setColorBarValue(Color.WHITE);
        colorBarView.setBarHeight(10f);
        colorBarView.setThumbHeight(30f);
        colorBarView.setBarMargin(10f);
        // The listener casts filter to TintFilter, so filter must still be the one that
        // createFilter made.
        colorBarView.setOnColorChangeListener(new ColorBarView.ColorChangeListener() {
            @Override
            public void onColorChanged(int value, int oldColor, int newColor) {
                // Takes the low 24 bits and drops alpha; for example, 0xFF2196F3 gives red 33,
                // green 150 and blue 243.
                int red = (newColor & 0xff0000) >> 16;
                int green = (newColor & 0x00ff00) >> 8;
                int blue = (newColor & 0x0000ff);
                ((TintFilter) filter).setTint(red, green, blue);
                if (context instanceof ImageFiltersActivity) {
                    ((ImageFiltersActivity) context).refreshImage();
                }
            }
        });
    }

    @Override
    public BasicFilter createFilter(final Context context) {
        filter = new TintFilter();
        filter.setSetting(KEY_CONTRAST, 6.0f);
        return filter;
    }

    @Override
    public int getBarCount() {
        return sliderCount;
    }

}
