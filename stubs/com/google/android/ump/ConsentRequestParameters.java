/*
 * Stand-in for Google User Messaging Platform (com.google.android.ump), which is not served: the
 * consent info update succeeds, no form is required and ads may be requested.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
