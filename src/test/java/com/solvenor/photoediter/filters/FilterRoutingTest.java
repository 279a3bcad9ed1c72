/*
 * Checks how each effect's filter routes bar settings. A key either reaches a colour-adjust stage,
 * stays in the filter's own stage, or is ignored and reads back as exactly 0. Each test builds the
 * effect, reads its preset values, sets keys, and then inspects both the filter and its inner
 * stage.
 */
package com.solvenor.photoediter.filters;

import static com.solvenor.photoediter.effects.BaseEffect.KEY_BRIGHTNESS;
import static com.solvenor.photoediter.effects.BaseEffect.KEY_CONTRAST;
import static com.solvenor.photoediter.effects.BaseEffect.KEY_GAMMA;
import static com.solvenor.photoediter.effects.BaseEffect.KEY_LEVELS;
import static com.solvenor.photoediter.effects.BaseEffect.KEY_SATURATION;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.solvenor.photoediter.effects.BlackWhitePlusEffect;
import com.solvenor.photoediter.effects.CoalEffect;
import com.solvenor.photoediter.effects.CrazyEffect;
import com.solvenor.photoediter.effects.InkEffect;
import com.solvenor.photoediter.effects.SketchEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.android.imageprocessing.filter.BasicFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterRoutingTest {
    /**
     * Float tolerance for values that pass through conversions; a delta of 0f is used where an
     * ignored key must read exactly 0.
     */
    private static final float EPS = 1e-4f;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chalkSendsEveryBarKeyToColorAdjust() {
        BasicFilter filter = new CoalEffect(context).getFilter();
        // the effect's presets, saturation included although Coal shows no saturation bar
        assertEquals(7f, filter.getSetting(KEY_CONTRAST), EPS);
        assertEquals(0f, filter.getSetting(KEY_SATURATION), EPS);
        assertEquals(5f, filter.getSetting(KEY_BRIGHTNESS), EPS);
        filter.setSetting(KEY_SATURATION, 14f);
        filter.setSetting(KEY_BRIGHTNESS, 2f);
        // The value reached the inner colour-adjust stage, not just the outer filter.
        assertEquals(14f, ((ColorAdjustGroup) filter).colorAdjust.getSetting(KEY_SATURATION), EPS);
        assertEquals(2f, filter.getSetting(KEY_BRIGHTNESS), EPS);
        filter.setSetting(KEY_GAMMA, 3f);
        // Gamma is not routed for this effect, so the set is dropped and it reads back as 0.
        assertEquals(0f, filter.getSetting(KEY_GAMMA), 0f);
    }

    @Test
    public void crazySendsContrastToColorAdjustContrast() {
        BasicFilter filter = new CrazyEffect(context).getFilter();
        filter.setSetting(KEY_CONTRAST, 9f);
        assertEquals(9f, filter.getSetting(KEY_CONTRAST), EPS);
        // The same contrast value is seen both outside and in the inner stage.
        assertEquals(9f, ((CrazyFilter) filter).colorAdjust.getSetting(KEY_CONTRAST), EPS);
        // saturation stays neutral
        assertEquals(10f, ((CrazyFilter) filter).colorAdjust.getSetting(KEY_SATURATION), EPS);
    }

    @Test
    public void inkRoutesOnlyBrightnessAndContrast() {
        BasicFilter filter = new InkEffect(context).getFilter();
        filter.setSetting(KEY_CONTRAST, 9f);
        filter.setSetting(KEY_BRIGHTNESS, 8f);
        filter.setSetting(KEY_SATURATION, 4f);
        assertEquals(9f, filter.getSetting(KEY_CONTRAST), EPS);
        assertEquals(8f, filter.getSetting(KEY_BRIGHTNESS), EPS);
        // Saturation is ignored for Ink, so it reads 0 despite the set to 4.
        assertEquals(0f, filter.getSetting(KEY_SATURATION), 0f);
        // the ignored key left the colour-adjust stage at its neutral saturation
        assertEquals(10f, ((ColorAdjustGroup) filter).colorAdjust.getSetting(KEY_SATURATION), EPS);
    }

    @Test
    public void sketchKeepsLevelsInItsOwnStageAndTheRestInColorAdjust() {
        BasicFilter filter = new SketchEffect(context).getFilter();
        assertEquals(6f, filter.getSetting(KEY_LEVELS), EPS);
        filter.setSetting(KEY_LEVELS, 3f);
        filter.setSetting(KEY_CONTRAST, 9f);
        assertEquals(3f, filter.getSetting(KEY_LEVELS), EPS);
        // The stage keeps a tenth of the bar value: 3 becomes 0.3.
        assertEquals(0.3f, ((SketchFilter) filter).levels, EPS);
        assertEquals(9f, ((ColorAdjustGroup) filter).colorAdjust.getSetting(KEY_CONTRAST), EPS);
        // Levels never reach the colour-adjust stage.
        assertEquals(0f, ((ColorAdjustGroup) filter).colorAdjust.getSetting(KEY_LEVELS), 0f);
    }

    @Test
    public void tintTakesBrightnessAndContrastButNoSaturation() {
        // This effect is built without a context.
        BasicFilter filter = new BlackWhitePlusEffect().getFilter();
        assertEquals(6f, filter.getSetting(KEY_CONTRAST), EPS);
        filter.setSetting(KEY_BRIGHTNESS, 2f);
        filter.setSetting(KEY_SATURATION, 15f);
        assertEquals(2f, filter.getSetting(KEY_BRIGHTNESS), EPS);
        // Saturation is dropped, so the set to 15 has no effect.
        assertEquals(0f, filter.getSetting(KEY_SATURATION), 0f);
    }
}
