/*
 * Application class that stores itself in a static field on creation, initialises the PrefsManager
 * singleton with itself and configures Toasty to queue toasts; getInstance returns null until
 * onCreate has run.
 */
package com.solvenor.photoediter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.multidex.MultiDex;

import com.lanbenix.adsmodule.AdsApplication;
import com.solvenor.photoediter.utils.PrefsManager;

import es.dmoral.toasty.Toasty;

public class App extends AdsApplication {

    private static App instance;
    public boolean adsRemoved;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes kept in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    private void initToasty() {
        Toasty.Config.getInstance()
                .allowQueue(true)
                .apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PrefsManager.getInstance().init(this);

        initToasty();
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        AdsApplication.appStarted = true;
    }
}
