package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.effect.d0_2;
import project.android.imageprocessing.filter.processing.k0_2;

/**
 * Group of colour-adjust, edge, levels and texture-overlay stages. Levels go to the group's own
 * threshold stage, scaled by ten: slider 6 gives 0.6.
 */
public class SketchFilter extends ColorAdjustGroup {
    k0_2 levelsStage;
    float levels = 0.5f;

    public SketchFilter(Context context, int resId, int strength) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_SATURATION, BaseEffect.KEY_BRIGHTNESS);
        levelsStage = new k0_2(levels);
        chain(new d0_2(strength / 4f), levelsStage, new TextureOverlayFilter(context, resId, BaseEffect.MODE_MEDIUM));
    }

    @Override
    public float K(String key) {
        if (key.equals(BaseEffect.KEY_LEVELS)) {
            return levels * 10f;
        }
        return super.K(key);
    }

    @Override
    public void O(String key, float value) {
        if (key.equals(BaseEffect.KEY_LEVELS)) {
            levels = value / 10f;
            levelsStage.Q(levels);
        } else {
            super.O(key, value);
        }
    }
}
