package com.solvenor.photoediter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.effect.g_2;
import project.android.imageprocessing.filter.effect.z_2;
import project.android.imageprocessing.filter.f_2;

public class PopFilter extends f_2 {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public PopFilter(Context context) {
        z_2 skectchFilter = new z_2(0.35f, 0.5f, 4.0f);
        g_2 swirl = new g_2(2.0f);

        colorAdjust.D(skectchFilter);
        skectchFilter.D(swirl);
        swirl.D(this);
        R(colorAdjust);
        Q(skectchFilter);
        S(swirl);
    }

    @Override
    public float K(String key) {
        return colorAdjust.K(key);
    }

    @Override
    public void O(String key, float value) {
        colorAdjust.O(key, value);
    }
}
