package com.solvenor.photoediter.filters;

import android.content.Context;
import android.graphics.Point;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.u_2;
import project.android.imageprocessing.filter.colour.x_2;

/**
 * Group of colour-adjust, greyscale and S-curve stages. Only brightness and contrast are routed.
 */
public class NoirFilter extends ColorAdjustGroup {

    public NoirFilter(Context context) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_BRIGHTNESS);
        Point[] same = {new Point(0, 0), new Point(255, 255)};
        Point[] sCurve = {new Point(0, 0), new Point(64, 40), new Point(192, 215), new Point(255, 255)};
        chain(new u_2(0f), new x_2(sCurve, same, same, same));
    }
}
