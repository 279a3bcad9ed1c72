/*
 * Deep effect with the same sketch setup as SketchEffect, a SketchFilter over sketch1 with
 * argument 4 and levels 6, but with no controls or bar count of its own, so those come from
 * BaseEffect.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;

import com.solvenor.photoediter.filters.SketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class DeepEffect extends BaseEffect {


    public DeepEffect(Context context) {
        name = "Deep";
        filter = createFilter(context);
        iconResId = R.drawable.ic_pro;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new SketchFilter(context, R.drawable.sketch1, 4);
        filter.setSetting(KEY_LEVELS, 6.0f);
        return filter;
    }
}
