/*
 * Only the blend expression differs from TextureOverlayFilter.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;

/**
 * Texture overlay with the overlay blend: darks multiply, lights screen.
 */
public class DrawableOverlayFilter extends TextureOverlayFilter {

    public DrawableOverlayFilter(Context context, int resId, int mode) {
        super(context, resId, mode);
    }

    @Override
    protected String blend() {
        // step decides per channel: base 0.25 with over 0.5 gives 2·0.25·0.5 = 0.25, while a base
        // of 0.5 or more takes the screen branch.
        return "mix(2.0 * base.rgb * over.rgb, 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - over.rgb), step(0.5, base.rgb))";
    }
}
