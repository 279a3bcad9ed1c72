/*
 * Runs input through colour adjust, a toon-edge stage and an emboss stage to the group's output,
 * with every setting handled by the colour-adjust stage.
 */
package com.solvenor.photoediter.filters;

import android.content.Context;

import project.android.imageprocessing.filter.effect.EmbossFilter;
import project.android.imageprocessing.filter.effect.ToonEdgeFilter;
import project.android.imageprocessing.filter.GroupFilter;

public class PopFilter extends GroupFilter {
    /**
     * Created at declaration, so it exists before the constructor links it to the toon stage.
     */
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    /**
     * The Context parameter is not used, which is why PopEffect can pass null.
     */
    public PopFilter(Context context) {
        ToonEdgeFilter toon = new ToonEdgeFilter(0.35f, 0.5f, 4.0f);
        EmbossFilter emboss = new EmbossFilter(2.0f);

        colorAdjust.addTarget(toon);
        toon.addTarget(emboss);
        emboss.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerFilter(toon);
        registerTerminalFilter(emboss);
    }

    @Override
    public float getSetting(String key) {
        return colorAdjust.getSetting(key);
    }

    @Override
    public void setSetting(String key, float value) {
        colorAdjust.setSetting(key, value);
    }
}
