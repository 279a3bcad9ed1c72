/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which is not served.
 * Defaults come from the xml resource; with no server here, a fetch succeeds with no values, and
 * activate makes the fetched values the active ones. Values live in memory only.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
