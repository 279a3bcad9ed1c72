/*
 * Effect on an IdentityFilter with no controls: it keeps the base buildControls, which only clears
 * the layout, and the base bar count of 0.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.IdentityFilter;
import vn.art.effect.photo.editor.R;

public class NoneEffect extends BaseEffect {

    public NoneEffect() {
        this.name = "none";
        this.filter = createFilter(null);
        this.iconResId = R.drawable.ic_0;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new IdentityFilter();
        return filter;
    }
}
