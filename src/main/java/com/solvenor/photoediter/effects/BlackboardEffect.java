/*
 * Blackboard effect that blends the picture with the board drawable through a BlendFilter and
 * exposes contrast and brightness bars.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvenor.photoediter.filters.BlendFilter;

import project.android.imageprocessing.filter.BasicFilter;

import vn.art.effect.photo.editor.R;

public class BlackboardEffect extends BaseEffect {
    private static final int LEVEL = 2;

    public BlackboardEffect(Context context) {
        name = "blackboard";
        // createFilter assigns filter itself and reads only static constants, so nothing
        // uninitialised is read during construction.
        filter = createFilter(context);
        iconResId = R.drawable.ic_18;
    }

    @Override
    public void buildControls(Context context, LinearLayout controlsContainer) {
        super.buildControls(context, controlsContainer);
        addContrastBar(context, controlsContainer, filter);
        addBrightnessBar(context, controlsContainer, filter);
    }

    @Override
    public int getBarCount() {
        return LEVEL;
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new BlendFilter(context, R.drawable.board, LEVEL);
        // Brightness is preset to 7 before the filter is handed out.
        filter.setSetting(KEY_BRIGHTNESS, 7f);
        return filter;
    }
}
