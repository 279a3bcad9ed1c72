/*
 * Loads Firebase Remote Config values: fetchRemoteConfig applies default settings and the in-app
 * defaults from an XML resource, starts a fetch, and on success activates the values so that later
 * reads see them. The completion listener is tied to the given activity and is dropped if that
 * activity stops first.
 */
package com.solvenor.photoediter.utils;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import vn.art.effect.photo.editor.R;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public RemoteConfigManager() {
    }

    public void fetchRemoteConfig(Activity activity) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Minimum age in seconds, one hour, that cached values must reach before a new network
        // fetch is made.
        long cacheExpiration = 3600;
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, task -> {
                    activateIfSuccessful(remoteConfig, task);
                });
    }

    private static void activateIfSuccessful(FirebaseRemoteConfig remoteConfig, Task<Void> task) {
        // fetchAndActivate runs a fetch of its own before activating; a failed first fetch leaves
        // the defaults or previously activated values in place.
        if (task.isSuccessful()) {
            remoteConfig.fetchAndActivate();
        }
    }

}
