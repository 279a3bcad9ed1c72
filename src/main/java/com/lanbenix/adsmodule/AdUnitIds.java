/*
 * Each enum constant carries a string resource id. The first call to any getter fills one shared
 * map with all nine strings, and later calls only look them up. The three enums share that map,
 * since enum constants are distinct keys even across enum types. isDisabled is read by
 * AdConfig.isEnabled.
 */
package com.lanbenix.adsmodule;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vn.art.effect.photo.editor.R;

/**
 * Ad unit ids of the module, read once from string resources. An empty id means the unit is not
 * configured.
 */
public final class AdUnitIds {

    /** Switches every ad off, whatever is already loaded. */
    public static boolean isDisabled = false;

    private static final Map<Enum<?>, String> ids = new HashMap<>();

    public enum OpenAdUnit {
        OPEN_ADMOB(R.string.open_admob),
        OPEN_ADMOB_1(R.string.open_admob_1),
        OPEN_ADMOB_2(R.string.open_admob_2);

        final int resId;

        OpenAdUnit(int resId) {
            this.resId = resId;
        }
    }

    public enum InterstitialUnit {
        FULL_ADMOB(R.string.full_admob),
        FULL_ADMOB_1(R.string.full_admob_1),
        FULL_ADMOB_2(R.string.full_admob_2);

        final int resId;

        InterstitialUnit(int resId) {
            this.resId = resId;
        }
    }

    public enum NativeAdUnit {
        NATIVE_ADMOB(R.string.native_admob),
        NATIVE_ADMOB_1(R.string.native_admob_1),
        NATIVE_ADMOB_2(R.string.native_admob_2);

        final int resId;

        NativeAdUnit(int resId) {
            this.resId = resId;
        }
    }

    private AdUnitIds() {
    }

    /**
     * Synchronized and guarded by the map being non-empty, so the strings are read once per
     * process, from the first Context passed, and are never refreshed.
     */
    public static synchronized void initialize(Context context) {
        if (!ids.isEmpty()) return;
        for (OpenAdUnit unit : OpenAdUnit.values()) ids.put(unit, context.getString(unit.resId));
        for (InterstitialUnit unit : InterstitialUnit.values()) ids.put(unit, context.getString(unit.resId));
        for (NativeAdUnit unit : NativeAdUnit.values()) ids.put(unit, context.getString(unit.resId));
    }

    /**
     * Each getter loads the table first, so it works without an explicit initialize call.
     */
    public static String getOpenAdUnitId(Context context, OpenAdUnit unit) {
        initialize(context);
        return ids.get(unit);
    }

    public static String getInterstitialId(Context context, InterstitialUnit unit) {
        initialize(context);
        return ids.get(unit);
    }

    public static String getNativeId(Context context, NativeAdUnit unit) {
        initialize(context);
        return ids.get(unit);
    }
}
