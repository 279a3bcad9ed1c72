/*
 * Checks whether the device's API level is at least Android 10 (Q), 11 (R) or 13 (TIRAMISU), so
 * callers can branch on platform behavior.
 */
package com.solvenor.photoediter.utils;

import android.os.Build;

public class BuildVersion {
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
