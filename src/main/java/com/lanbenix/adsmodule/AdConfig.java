/*
 * One shared instance says whether ads may run: AdsApplication.adsEnabled must be true and
 * AdUnitIds.isDisabled false. It also says whether alternate units are chosen, a flag that stays
 * false unless package code sets it.
 */
package com.lanbenix.adsmodule;

import android.content.Context;

/**
 * The module's ad settings: whether ads may load, and which chain of units the managers use.
 */
public class AdConfig {

    public static final AdConfig instance = new AdConfig();

    /** Variant B: the first alternate unit, falling back to the second, instead of the main one. */
    boolean alternateUnits = false;

    public boolean isEnabled(Context context) {
        return AdsApplication.adsEnabled && !AdUnitIds.isDisabled;
    }

    public boolean useAlternateUnits() {
        return alternateUnits;
    }
}
