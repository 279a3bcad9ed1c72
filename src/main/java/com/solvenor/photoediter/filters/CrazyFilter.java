/*
 * Sends input through colour adjust, a threshold stage, a tone curve and a saturation stage, in
 * that order, to the group's output. Contrast and brightness go to the colour-adjust stage, while
 * levels and saturation go to the threshold and saturation stages with their own scaling. The
 * colour-adjust stage's own saturation is never set, so it stays 1.0 and its shader skips the
 * saturation mix.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;
import android.graphics.Point;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.colour.ToneCurveFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.ThresholdFilter;

/**
 * Group of colour-adjust, levels, curve and saturation stages. Levels and saturation are kept in
 * fields so getSetting can report them.
 */
public class CrazyFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust;
    ThresholdFilter levelsStage;
    SaturationFilter saturationStage;
    float levels;
    float saturationAmount;

    public CrazyFilter(final Context context) {
        // 0.003 reads back as 3 through getSetting.
        levels = 0.003f;
        levelsStage = new ThresholdFilter(levels);
        // 0.8 reads back as 8; CrazyEffect replaces it with 0.6.
        saturationAmount = 0.8f;
        // The curve rises from 0 at 122 to 255 at 123 and stays at 255, and the same points are
        // passed for all four curve arguments.
        Point[] stepCurve = new Point[]{new Point(122, 0), new Point(123, 255), new Point(255, 255)};
        ToneCurveFilter curveFilter = new ToneCurveFilter(stepCurve, stepCurve, stepCurve, stepCurve);
        colorAdjust = new ColorAdjustFilter();
        saturationStage = new SaturationFilter(saturationAmount);
        colorAdjust.addTarget(levelsStage);
        levelsStage.addTarget(curveFilter);
        curveFilter.addTarget(saturationStage);
        saturationStage.addTarget(this);
        // Only colour adjust is an entry stage, so the whole input takes the single path built
        // above.
        registerInitialFilter(colorAdjust);
        registerFilter(levelsStage);
        registerFilter(curveFilter);
        registerTerminalFilter(saturationStage);
    }

    @Override
    public float getSetting(String key) {
        if (key.equals(BaseEffect.KEY_LEVELS)) {
            return levels * 1000f;
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            // Contrast and brightness read through ColorAdjustFilter's slider scaling; for
            // example, brightness 0.0 reads as 5.
            return colorAdjust.getSetting(BaseEffect.KEY_CONTRAST);
        } else if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            return colorAdjust.getSetting(BaseEffect.KEY_BRIGHTNESS);
        } else if (key.equals(BaseEffect.KEY_SATURATION)) {
            return saturationAmount * 10f;
        }
        // Gamma and any other key read 0, and setSetting ignores them.
        return 0.0f;
    }

    @Override
    public void setSetting(String key, float value) {
        if (key.equals(BaseEffect.KEY_LEVELS)) {
            // For example, 3 / 1000 = 0.003. The field and the stage are updated together, so
            // getSetting returns what the stage got.
            levels = value / 1000f;
            levelsStage.setThreshold(levels);
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            colorAdjust.setSetting(BaseEffect.KEY_CONTRAST, value);
        } else if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            colorAdjust.setSetting(BaseEffect.KEY_BRIGHTNESS, value);
        } else if (key.equals(BaseEffect.KEY_SATURATION)) {
            // For example, 6 gives 0.6, which is kept in the field for getSetting.
            saturationAmount = value / 10f;
            saturationStage.setSaturation(saturationAmount);
        }
    }
}
