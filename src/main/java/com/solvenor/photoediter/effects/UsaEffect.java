/*
 * USA effect: a ColorBalanceFilter driven by three color bars for shadows, midtones and highlights
 * instead of the base sliders. Each bar's listener splits the chosen color into red, green and
 * blue bytes, hands them to the matching balance setter of the shared filter, and asks the hosting
 * ImageFiltersActivity, when the context is one, to redraw. All three listeners read filter at
 * callback time, so they act on whichever filter the field holds then.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.ColorBalanceFilter;
import com.solvenor.photoediter.ui.filters.ImageFiltersActivity;
import com.solvenor.photoediter.views.ColorBarView;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class UsaEffect extends BaseEffect {
    private static final int LEVEL = 1;
    public UsaEffect(Context context) {
        name = "usa";
        filter = createFilter(context);
        iconResId = R.drawable.ic_10;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        // The container is emptied here and super.buildControls is not called, so only these three
        // color bars are shown.
        controlsContainer.removeAllViews();
        //Shadow
        ColorBarView colorBarShadow = new ColorBarView(context);
        controlsContainer.addView(colorBarShadow);
        // Shadow and highlight bars use a max value of 100 and the midtone bar 50; all three start
        // on white.
        colorBarShadow.setMaxValue(100);
        colorBarShadow.setColors(R.array.material_colors);
        colorBarShadow.setColorBarValue(Color.WHITE);
        colorBarShadow.setBarHeight(10);
        colorBarShadow.setThumbHeight(30);
        colorBarShadow.setBarMargin(10);
        colorBarShadow.setOnColorChangeListener(new ColorBarView.ColorChangeListener() {
            @Override
            public void onColorChanged(int value, int oldColor, int color) {
                // Example: color 0xFF336699 yields red 0x33 (51), green 0x66 (102) and blue 0x99
                // (153); masking before the shift drops the alpha byte, so the sign bit cannot
                // reach red.
                int red = (color & 0x00ff0000) >> 16;
                int green = (color & 0x0000ff00) >> 8;
                int blue = (color & 0x000000ff);
                // The cast holds as long as filter is still the ColorBalanceFilter made by
                // createFilter.
                ColorBalanceFilter colorBalanceFilter = (ColorBalanceFilter) filter;
                colorBalanceFilter.setShadowBalance(red, green, blue);
                // With any other context the balance still changes but no redraw is requested.
                if (context instanceof ImageFiltersActivity) {
                    ((ImageFiltersActivity) context).refreshImage();
                }
            }
        });
        //MIDTONE
        ColorBarView colorBarMIDTONE = new ColorBarView(context);
        controlsContainer.addView(colorBarMIDTONE);
        colorBarMIDTONE.setMaxValue(50);
        colorBarMIDTONE.setColors(R.array.material_colors);
        colorBarMIDTONE.setColorBarValue(Color.WHITE);
        colorBarMIDTONE.setBarHeight(10);
        colorBarMIDTONE.setThumbHeight(30);
        colorBarMIDTONE.setBarMargin(10);
        colorBarMIDTONE.setOnColorChangeListener(new ColorBarView.ColorChangeListener() {
            @Override
            public void onColorChanged(int value, int oldColor, int color) {
                int red = (color & 0x00ff0000) >> 16;
                int green = (color & 0x0000ff00) >> 8;
                int blue = (color & 0x000000ff);
                ColorBalanceFilter colorBalanceFilter = (ColorBalanceFilter) filter;
                // Same decomposition as the shadow bar, applied to the midtone balance.
                colorBalanceFilter.setMidtoneBalance(red, green, blue);
                if (context instanceof ImageFiltersActivity) {
                    ((ImageFiltersActivity) context).refreshImage();
                }
            }
        });
        //HIGHLIGHT
        ColorBarView colorBarHIGHLIGHT = new ColorBarView(context);
        controlsContainer.addView(colorBarHIGHLIGHT);
        colorBarHIGHLIGHT.setMaxValue(100);
        colorBarHIGHLIGHT.setColors(R.array.material_colors);
        colorBarHIGHLIGHT.setColorBarValue(Color.WHITE);
        colorBarHIGHLIGHT.setBarHeight(10);
        colorBarHIGHLIGHT.setThumbHeight(30);
        colorBarHIGHLIGHT.setBarMargin(10);
        colorBarHIGHLIGHT.setOnColorChangeListener(new ColorBarView.ColorChangeListener() {
            @Override
            public void onColorChanged(int value, int oldColor, int color) {
                int red = (color & 0x00ff0000) >> 16;
                int green = (color & 0x0000ff00) >> 8;
                int blue = (color & 0x000000ff);
                ColorBalanceFilter colorBalanceFilter = (ColorBalanceFilter) filter;
                // Same decomposition again, applied to the highlight balance.
                colorBalanceFilter.setHighlightBalance(red, green, blue);
                if (context instanceof ImageFiltersActivity) {
                    ((ImageFiltersActivity) context).refreshImage();
                }
            }
        });
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new ColorBalanceFilter();
        return filter;
    }
}
