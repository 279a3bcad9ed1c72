package com.solvenor.photoediter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.effect.EmbossFilter;
import project.android.imageprocessing.filter.effect.ToonEdgeFilter;
import project.android.imageprocessing.filter.GroupFilter;

public class PopFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public PopFilter(Context context) {
        ToonEdgeFilter skectchFilter = new ToonEdgeFilter(0.35f, 0.5f, 4.0f);
        EmbossFilter swirl = new EmbossFilter(2.0f);

        colorAdjust.addTarget(skectchFilter);
        skectchFilter.addTarget(swirl);
        swirl.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerFilter(skectchFilter);
        registerTerminalFilter(swirl);
    }

    @Override
    public float getSetting(String key) {
        return colorAdjust.getSetting(key);
    }

    @Override
    public void setSetting(String key, float value) {
        colorAdjust.setSetting(key, value);
    }
}
