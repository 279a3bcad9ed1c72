package com.solvenor.photoediter.filters;

import android.content.Context;
import android.graphics.Point;

import com.solvenor.photoediter.effects.BaseEffect;

import project.android.imageprocessing.filter.colour.u_2;
import project.android.imageprocessing.filter.colour.x_2;
import project.android.imageprocessing.filter.f_2;
import project.android.imageprocessing.filter.processing.k0_2;

/**
 * Group of colour-adjust, levels, curve and saturation stages. Levels and saturation are kept in
 * fields so K can report them.
 */
public class CrazyFilter extends f_2 {
    ColorAdjustFilter colorAdjust;
    k0_2 levelsStage;
    u_2 saturationStage;
    float levels;
    float saturationAmount;

    public CrazyFilter(final Context context) {
        levels = 0.003f;
        levelsStage = new k0_2(levels);
        saturationAmount = 0.8f;
        // One curve is used for all four arguments. Its points form a step between 122 and 123 and
        // stay flat at 255 above that.
        Point[] greenCurve = new Point[]{new Point(122, 0), new Point(123, 255), new Point(255, 255)};
        x_2 curveFilter = new x_2(greenCurve, greenCurve, greenCurve, greenCurve);
        colorAdjust = new ColorAdjustFilter();
        saturationStage = new u_2(saturationAmount);
        colorAdjust.D(levelsStage);
        levelsStage.D(curveFilter);
        curveFilter.D(saturationStage);
        saturationStage.D(this);
        R(colorAdjust);
        Q(levelsStage);
        Q(curveFilter);
        S(saturationStage);
    }

    @Override
    public float K(String key) {
        // Levels are stored per mille: slider 3 corresponds to 0.003.
        if (key.equals(BaseEffect.KEY_LEVELS)) {
            return levels * 1000f;
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            return colorAdjust.K(BaseEffect.KEY_CONTRAST);
        } else if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            return colorAdjust.K(BaseEffect.KEY_BRIGHTNESS);
        } else if (key.equals(BaseEffect.KEY_SATURATION)) {
            // This is the group's own saturation stage, scaled by ten: 0.8 reads as 8.
            return saturationAmount * 10f;
        }
        return 0.0f;
    }

    @Override
    public void O(String key, float value) {
        if (key.equals(BaseEffect.KEY_LEVELS)) {
            // For example, 3 / 1000 = 0.003. The field and the stage are updated together, so K
            // returns what the stage got.
            levels = value / 1000f;
            levelsStage.Q(levels);
        } else if (key.equals(BaseEffect.KEY_CONTRAST)) {
            colorAdjust.O(BaseEffect.KEY_CONTRAST, value);
        } else if (key.equals(BaseEffect.KEY_BRIGHTNESS)) {
            colorAdjust.O(BaseEffect.KEY_BRIGHTNESS, value);
        } else if (key.equals(BaseEffect.KEY_SATURATION)) {
            // For example, 6 gives 0.6, which is kept in the field for K.
            saturationAmount = value / 10f;
            saturationStage.Q(saturationAmount);
        }
    }
}
