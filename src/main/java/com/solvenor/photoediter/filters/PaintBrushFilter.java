package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.effect.OilPaintingFilter;

/**
 * Group of colour-adjust, oil-paint and texture-overlay stages. Every bar key goes to the
 * colour-adjust stage.
 */
public class PaintBrushFilter extends ColorAdjustGroup {

    public PaintBrushFilter(Context context, int resId, int mode) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_SATURATION, BaseEffect.KEY_BRIGHTNESS);
        chain(new OilPaintingFilter(4), new TextureOverlayFilter(context, resId, mode));
    }
}
