/*
 * Typed static getters and setters over a fixed set of preference keys, each delegating to the
 * PrefsManager singleton, so PrefsManager.init must have run first or every call throws
 * RuntimeException. Getters never see null: missing keys come back as PrefsManager's defaults of
 * 0, false or an empty string. Setters write through apply.
 */
package com.solvenor.photoediter.utils;

public class AppPrefs {

    public static final String pathInputKey = "KEY_PATH_INPUT";
    public static final String rateAppKey = "KEY_RATE_APP";
    public static final String cartoonTypeKey = "KEY_CARTOON_TYPE";
    public static final String timeProcessedKey = "KEY_TIME_PROCESSED";
    /**
     * Unlike the public keys above, these two are private and so are reached only through the
     * accessors in this class.
     */
    private static final String ratedKey = "rated";
    private static final String mainUiVariantKey = "main_ui_variant";

    private AppPrefs() {
    }

    public static int getCartoonType() {
        // Returns 0 when no cartoon type has been saved; if the key holds a value of another type,
        // SharedPreferences throws ClassCastException.
        return PrefsManager.getInstance().get(cartoonTypeKey, Integer.class);
    }

    public static String getPathInput() {
        // Returns an empty string, not null, when no input path is stored.
        return PrefsManager.getInstance().get(pathInputKey, String.class);
    }
    public static int getMainUiVariant() {
        return PrefsManager.getInstance().get(mainUiVariantKey, Integer.class);
    }
    public static int getRateApp() {
        return PrefsManager.getInstance().get(rateAppKey, Integer.class);
    }
    public static boolean isRated() {
        return PrefsManager.getInstance().get(ratedKey, Boolean.class);
    }
    public static long getTimeProcessed() {
        // Returns 0 when no processed time has been saved.
        return PrefsManager.getInstance().get(timeProcessedKey, Long.class);
    }
    public static void setRated(boolean rated) {
        PrefsManager.getInstance().put(ratedKey, rated);
    }
    public static void setCartoonType(int cartoonType) {
        PrefsManager.getInstance().put(cartoonTypeKey, cartoonType);
    }
    public static void setPathInput(String pathInput) {
        PrefsManager.getInstance().put(pathInputKey, pathInput);
    }
    public static void setMainUiVariant(int variant) {
        PrefsManager.getInstance().put(mainUiVariantKey, variant);
    }
    public static void setRateApp(int rateApp) {
        PrefsManager.getInstance().put(rateAppKey, rateApp);
    }
    public static void setTimeProcessed(long timeProcessed) {
        PrefsManager.getInstance().put(timeProcessedKey, timeProcessed);
    }

}
