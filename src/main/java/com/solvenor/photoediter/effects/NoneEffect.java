package com.solvenor.photoediter.effects;

import android.content.Context;

import project.android.imageprocessing.filter.a_2;
import vn.art.effect.photo.editor.R;

/**
 * The "none" entry: it adds no bars and reports zero, using the base defaults.
 */
public class NoneEffect extends BaseEffect {

    public NoneEffect() {
        this.name = "none";
        this.filter = createFilter(null);
        this.iconResId = R.drawable.ic_0;
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new project.android.imageprocessing.filter.colour.r_2();
        return filter;
    }
}
