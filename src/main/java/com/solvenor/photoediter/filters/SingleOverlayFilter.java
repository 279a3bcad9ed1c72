package com.solvenor.photoediter.filters;

import android.content.Context;

/**
 * Texture overlay with the soft-light blend.
 */
public class SingleOverlayFilter extends TextureOverlayFilter {

    public SingleOverlayFilter(Context context, int resId, int mode) {
        super(context, resId, mode);
    }

    @Override
    protected String blend() {
        return "(1.0 - 2.0 * over.rgb) * base.rgb * base.rgb + 2.0 * over.rgb * base.rgb";
    }
}
