/*
 * Stand-in for Google User Messaging Platform (com.google.android.ump), which is not served: the
 * consent info update succeeds, no form is required and ads may be requested.
 */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {

    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() {
        }
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * Ignored, as is the test device id, so no debug setting takes effect.
         */
        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
