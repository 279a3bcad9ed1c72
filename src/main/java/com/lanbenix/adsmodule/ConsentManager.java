/*
 * Wraps the UMP ConsentInformation in a lazily created singleton. gatherConsent requests a consent
 * info update, using EEA debug geography when a test device hash is given, and then loads and
 * shows the consent form if the SDK requires one. Both a failed update and a dismissed form reach
 * onConsentInfoUpdated. That method logs any error, calls onAdsAllowed when ads may be requested,
 * and then calls onComplete. gatherConsent also checks canRequestAds at once, so consent stored
 * from an earlier session lets ads start before the update finishes.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {

    /** Interface definition for a callback to be invoked when consent has been gathered. */
    public interface ConsentCallback {

        /** Called when the consent process has completed. */
        void onComplete();

        /**
         * May fire twice in one gatherConsent call: once from the immediate check and again on
         * completion. Implementations must tolerate a repeat call.
         */
        void onAdsAllowed();
    }

    private static final String LOG_TAG = "GMAConsentManager";

    /**
     * One listener serves both a failed update and a dismissed form. A null FormError means no
     * error.
     */
    public interface ConsentFormListener {
        void onFormDismissed(FormError formError);
    }

    private final ConsentInformation consentInformation;
    /**
     * The Context passed on the first call fixes the ConsentInformation, and contexts passed later
     * are ignored.
     */
    private static ConsentManager instance;

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    private void requestConsentInfo(Activity activity, String testDeviceHashedId, ConsentFormListener formChangeListener) {

        ConsentDebugSettings debugSettings;

        // A null or empty hash gives default debug settings with no forced geography.
        if (testDeviceHashedId != null && !testDeviceHashedId.isEmpty()) {
            debugSettings =
                    new ConsentDebugSettings.Builder(activity)
                            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                            .addTestDeviceHashedId(testDeviceHashedId)
                            .build();
        }
        else {
            debugSettings = new ConsentDebugSettings.Builder(activity).build();
        }
        ConsentRequestParameters params =
                new ConsentRequestParameters.Builder()
                        .setConsentDebugSettings(debugSettings)
                        .build();
        // On success the form step runs and calls the listener itself. On failure the error goes
        // straight to the listener and no form is shown.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    showConsentFormIfRequired(activity, formChangeListener);
                },
                formChangeListener::onFormDismissed);
    }

    private static void showConsentFormIfRequired(Activity activity, ConsentFormListener formListener) {
        // When no form is required, the SDK still calls the listener, with a null error, so
        // completion is reported either way.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formListener::onFormDismissed);
    }

    private void onConsentInfoUpdated(ConsentCallback callback, FormError formError) {
        if (formError != null) {
            Log.w(LOG_TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        // onAdsAllowed comes before onComplete, so ad setup can start before the caller's
        // completion code runs.
        if (canRequestAds()) {
            callback.onAdsAllowed();
        }
        callback.onComplete();
    }

    public boolean isConsentSatisfied() {
        // The expression reduces to canRequestAds() || !isConsentFormAvailable(). Example: ads not
        // allowed and a form available gives false; ads not allowed and no form gives true.
        return canRequestAds() || !canRequestAds() && !isConsentFormAvailable();
    }

    public void gatherConsent(Activity activity, String testDeviceHashedId, @NonNull ConsentCallback callback) {
        requestConsentInfo(activity, testDeviceHashedId, (e) -> onConsentInfoUpdated(callback, e)
                );
        if (canRequestAds()) {
            callback.onAdsAllowed();

        }
    }

    /** Returns true if ads can be requested. */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isConsentFormAvailable() {
        return consentInformation.isConsentFormAvailable();
    }

    /** Returns true if a privacy options entry point is required. */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Presents a form to modify the user's consent. */
    public void showPrivacyOptionsForm(
            Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener);
    }

}
