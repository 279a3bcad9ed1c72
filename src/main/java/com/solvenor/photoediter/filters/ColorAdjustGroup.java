/*
 * Subclasses call chain once from their constructor to wire the stages. The key list decides which
 * bar settings reach colorAdjust.
 */
package com.solvenor.photoediter.filters;

import java.util.Arrays;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;

/**
 * Group whose first stage is a ColorAdjustFilter. getSetting and setSetting pass the given bar
 * keys to it with its scaling; any other key reads 0 and is ignored.
 */
public class ColorAdjustGroup extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    private final List<String> keys;

    ColorAdjustGroup(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    /**
     * Links colorAdjust and the stages in order; the last one sends to this group.
     */
    void chain(BasicFilter... stages) {
        // Example: chain(a, b) links colorAdjust to a, a to b and b to this group; colorAdjust is
        // registered as the initial filter, a as a middle filter and b as the terminal one. With
        // no stages, colorAdjust feeds the group directly.
        BasicFilter previous = colorAdjust;
        registerInitialFilter(colorAdjust);
        for (int i = 0; i < stages.length; i++) {
            previous.addTarget(stages[i]);
            if (i < stages.length - 1) registerFilter(stages[i]);
            previous = stages[i];
        }
        previous.addTarget(this);
        registerTerminalFilter(previous);
    }

    @Override
    public float getSetting(String key) {
        return keys.contains(key) ? colorAdjust.getSetting(key) : 0f;
    }

    @Override
    public void setSetting(String key, float value) {
        if (keys.contains(key)) colorAdjust.setSetting(key, value);
    }
}
