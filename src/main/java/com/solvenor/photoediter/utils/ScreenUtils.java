/*
 * Screen measurement helpers: full display size through WindowManager, dp, px and sp conversions
 * from the resources' DisplayMetrics, and a navigation bar height lookup that first guesses from
 * hardware keys whether an on-screen bar exists. ScreenSize is a small value holder created
 * through its Builder.
 */
package com.solvenor.photoediter.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).getWidth();
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context).getHeight();
    }


    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates: at 480 dpi, 10 dp becomes 10 ×
     * 3 = 30 px, while 1 dp at 240 dpi gives 1.5, cut to 1.
     */
    public static int dpToPx(final Context context, final int dp) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Inverse of dpToPx, also truncating: 31 px at 480 dpi gives 10.33, returned as 10.
     */
    public static int pxToDp(final Context context, final int px) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, and rounds instead of truncating.
     */
    public static int spToPx(final Context context, final float sp) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        return Math.round(sp * metrics.scaledDensity);
    }

    /**
     * Returns 0 when hasNavigationBar reports no bar, or when the system dimen cannot be found,
     * since getIdentifier returns 0 for a missing name.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavigationBar()) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId != 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static ScreenSize getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the whole display, including the areas taken by system bars.
        display.getRealMetrics(displayMetrics);
        return ScreenSize.newBuilder()
                .setWidth(displayMetrics.widthPixels)
                .setHeight(displayMetrics.heightPixels)
                .build();
    }

    /**
     * Assumes an on-screen bar unless the device reports both a hardware back key and a hardware
     * home key.
     */
    public static boolean hasNavigationBar() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        return !(hasBackKey && hasHomeKey);
    }

    /**
     * Its setters keep it mutable after build.
     */
    public static class ScreenSize {
        private int width;
        private int height;

        private ScreenSize(Builder builder) {
            this.width = builder.width;
            this.height = builder.height;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public static class Builder {
            private int width;
            private int height;

            public Builder() {
            }

            public Builder setWidth(int width) {
                this.width = width;
                return this;
            }

            public Builder setHeight(int height) {
                this.height = height;
                return this;
            }

            public ScreenSize build() {
                return new ScreenSize(this);
            }
        }
    }

}
