/*
 * Stand-in for Google User Messaging Platform (com.google.android.ump), which is not served: the
 * consent info update succeeds, no form is required and ads may be requested.
 */
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
