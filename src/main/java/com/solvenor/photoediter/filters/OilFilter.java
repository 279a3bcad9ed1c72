package com.solvenor.photoediter.filters;

import project.android.imageprocessing.filter.effect.l_2;
import project.android.imageprocessing.filter.f_2;

/**
 * Oil filter group. Every slider key goes to its colour-adjust stage, so K and O follow
 * ColorAdjustFilter's scaling.
 */
public class OilFilter extends f_2 {
    ColorAdjustFilter colorAdjust;

    public OilFilter() {
        colorAdjust = new ColorAdjustFilter();
        l_2 oil = new l_2(5);
        colorAdjust.D(oil);
        oil.D(this);
        R(colorAdjust);
        S(oil);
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
