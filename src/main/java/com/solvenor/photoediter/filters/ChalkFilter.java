/*
 * Stages run colour adjustment, edge detection at the given strength, then the texture overlay of
 * resId with mode. With invert, a tone curve sits between the edges and the overlay, so the
 * texture is laid over the inverted lines.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;
import android.graphics.Point;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.ToneCurveFilter;
import project.android.imageprocessing.filter.effect.EdgeDetectionFilter;

/**
 * Group of colour-adjust, edge and texture-overlay stages; invert adds a curve that turns the
 * lines light on dark. Every bar key goes to the colour-adjust stage.
 */
public class ChalkFilter extends ColorAdjustGroup {

    public ChalkFilter(Context context, int resId, int strength, int mode, boolean invert) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_SATURATION, BaseEffect.KEY_BRIGHTNESS);
        EdgeDetectionFilter edges = new EdgeDetectionFilter(strength);
        TextureOverlayFilter overlay = new TextureOverlayFilter(context, resId, mode);
        if (invert) {
            Point[] same = {new Point(0, 0), new Point(255, 255)};
            // The first point list maps 0 to 255 and 255 to 0, a straight inversion; the other
            // three lists are identity lines, passed as one shared array.
            ToneCurveFilter curve = new ToneCurveFilter(new Point[]{new Point(0, 255), new Point(255, 0)}, same, same, same);
            chain(edges, curve, overlay);
        } else {
            chain(edges, overlay);
        }
    }
}
