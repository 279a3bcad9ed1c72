/*
 * Subtle effect backed by a SubtleFilter built from the context; it adds no controls or bar count
 * of its own, so both come from BaseEffect.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;

import com.solvenor.photoediter.filters.SubtleFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class SubtleEffect extends BaseEffect {

    public SubtleEffect(Context context) {
        name = "subtle";
        filter = createFilter(context);
        iconResId = R.drawable.ic_1;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new SubtleFilter(context);
        return filter;
    }
}
