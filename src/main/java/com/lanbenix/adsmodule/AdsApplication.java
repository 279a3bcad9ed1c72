/*
 * Adds the application as an observer of ProcessLifecycleOwner in onCreate, after super. Its
 * DefaultLifecycleObserver methods do nothing unless a subclass overrides them. adsEnabled is read
 * by AdConfig.isEnabled.
 */
package com.lanbenix.adsmodule;

import android.app.Application;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Application base of the ads module: observes the process lifecycle, so a subclass hears when the
 * app comes to the foreground.
 */
public class AdsApplication extends Application implements DefaultLifecycleObserver {

    /** When false, the ad managers release their callers without showing anything. */
    public static boolean adsEnabled = true;
    public static boolean appStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
