package com.solvenor.photoediter.filters;

import android.content.Context;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.effect.EdgeDetectionFilter;
import project.android.imageprocessing.filter.processing.ThresholdFilter;

/**
 * Group of colour-adjust, edge, levels and texture-overlay stages. Levels go to the group's own
 * threshold stage, scaled by ten: slider 6 gives 0.6.
 */
public class SketchFilter extends ColorAdjustGroup {
    ThresholdFilter levelsStage;
    float levels = 0.5f;

    public SketchFilter(Context context, int resId, int strength) {
        super(BaseEffect.KEY_CONTRAST, BaseEffect.KEY_SATURATION, BaseEffect.KEY_BRIGHTNESS);
        levelsStage = new ThresholdFilter(levels);
        chain(new EdgeDetectionFilter(strength / 4f), levelsStage, new TextureOverlayFilter(context, resId, BaseEffect.MODE_MEDIUM));
    }

    @Override
    public float getSetting(String key) {
        if (key.equals(BaseEffect.KEY_LEVELS)) {
            return levels * 10f;
        }
        return super.getSetting(key);
    }

    @Override
    public void setSetting(String key, float value) {
        if (key.equals(BaseEffect.KEY_LEVELS)) {
            levels = value / 10f;
            levelsStage.setThreshold(levels);
        } else {
            super.setSetting(key, value);
        }
    }
}
