package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.processing.SmoothingFilter;
import project.android.imageprocessing.filter.processing.PosterizeFilter;
import vn.art.effect.photo.editor.R;

/**
 * Group of colour-adjust, smoothing, posterize and paper-overlay stages. Only contrast and
 * saturation are routed.
 */
public class WatercolorFilter extends ColorAdjustGroup {

    public WatercolorFilter(Context context) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_SATURATION);
        chain(new SmoothingFilter(2, 6f), new PosterizeFilter(1, 8f), new TextureOverlayFilter(context, R.drawable.paint1, BaseEffect.MODE_SOFT));
    }
}
