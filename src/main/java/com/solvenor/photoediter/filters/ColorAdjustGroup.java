package com.solvenor.photoediter.filters;

import java.util.Arrays;
import java.util.List;

import project.android.imageprocessing.filter.a_2;
import project.android.imageprocessing.filter.f_2;

/**
 * Group whose first stage is a ColorAdjustFilter. K and O pass the given bar keys to it with its
 * scaling; any other key reads 0 and is ignored.
 */
public class ColorAdjustGroup extends f_2 {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    private final List<String> keys;

    ColorAdjustGroup(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    /**
     * Links colorAdjust and the stages in order; the last one sends to this group.
     */
    void chain(a_2... stages) {
        a_2 previous = colorAdjust;
        R(colorAdjust);
        for (int i = 0; i < stages.length; i++) {
            previous.D(stages[i]);
            if (i < stages.length - 1) Q(stages[i]);
            previous = stages[i];
        }
        previous.D(this);
        S(previous);
    }

    @Override
    public float K(String key) {
        return keys.contains(key) ? colorAdjust.K(key) : 0f;
    }

    @Override
    public void O(String key, float value) {
        if (keys.contains(key)) colorAdjust.O(key, value);
    }
}
