package com.solvenor.photoediter.filters;

import project.android.imageprocessing.filter.effect.OilPaintingFilter;
import project.android.imageprocessing.filter.GroupFilter;

/**
 * Oil filter group. Every slider key goes to its colour-adjust stage, so getSetting and
 * setSetting follow ColorAdjustFilter's scaling.
 */
public class OilFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust;

    public OilFilter() {
        colorAdjust = new ColorAdjustFilter();
        OilPaintingFilter oil = new OilPaintingFilter(5);
        colorAdjust.addTarget(oil);
        oil.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerTerminalFilter(oil);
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
