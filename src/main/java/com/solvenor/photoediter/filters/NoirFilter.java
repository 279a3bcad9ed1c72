package com.solvenor.photoediter.filters;

import android.content.Context;
import android.graphics.Point;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.colour.ToneCurveFilter;

/**
 * Group of colour-adjust, greyscale and S-curve stages. Only brightness and contrast are routed.
 */
public class NoirFilter extends ColorAdjustGroup {

    public NoirFilter(Context context) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_BRIGHTNESS);
        Point[] same = {new Point(0, 0), new Point(255, 255)};
        Point[] sCurve = {new Point(0, 0), new Point(64, 40), new Point(192, 215), new Point(255, 255)};
        chain(new SaturationFilter(0f), new ToneCurveFilter(sCurve, same, same, same));
    }
}
