/*
 * Holds one app-open ad in a lazily created singleton and shows it full screen. It shares a
 * throttle with InterstitialAdManager through that class's last-shown time and show interval.
 * loadAd picks a unit id and passes it to requestLoad, which stops when ads are disabled, a load
 * is running, an ad is already held or the id is empty. The load callback stores the ad and its
 * load time, and a failure on alternate unit 1 chains to unit 2. showAdIfAvailable either releases
 * the caller at once or installs a full-screen callback that clears the ad, notifies the listener
 * and starts the next load.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.stub.StubHelper;

public class AppOpenAdManager {

    private static final String LOG_TAG = "d";

    /**
     * Created on the first getInstance call and reused after that, so the ad, flags and load time
     * below are shared by every caller.
     */
    private static AppOpenAdManager instance;

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    private AppOpenAd appOpenAd;
    /**
     * Set true only when the show branch is taken, and set back to false by the dismiss or
     * failed-to-show callback. While it is true, showAdIfAvailable returns without calling its
     * listener.
     */
    public boolean isShowing = false;
    /**
     * True from the start of requestLoad until one of the load callbacks runs. It keeps
     * overlapping requests from starting.
     */
    private boolean isLoading = false;
    /**
     * Epoch milliseconds of the last successful load. It is read only by wasLoadedWithin and stays
     * 0 until an ad loads.
     */
    private long loadTimeMs = 0;

    private void loadAd(Context context) {
        // The alternate path starts with OPEN_ADMOB_1 because the failure callback in requestLoad
        // only chains onward from that unit.
        if (AdConfig.instance.useAlternateUnits()){
            String openAdUnitId = AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB_1);
            // An empty id means the unit is not configured, so no request is made.
            if (!openAdUnitId.equals("")) {
                requestLoad(context, openAdUnitId);
            }
        }
        else {
            String openAdUnitId = AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB);
            if (!openAdUnitId.equals("")) {
                requestLoad(context, openAdUnitId);
            }
        }
    }
    private void requestLoad(Context context, String adUnitId) {
        if (!AdConfig.instance.isEnabled(context)){
            return;
        }
        // When isAdAvailable is true an ad is already held, and a second load would replace it
        // unseen.
        if (isLoading || isAdAvailable() || adUnitId.equals("")) {
            return;
        }
        // Set before any callback can run, so a call made during the load returns at the guard
        // above.
        isLoading = true;
        new AdRequest.Builder().build();
        new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                isLoading = false;
                loadTimeMs = (new Date()).getTime();
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isLoading = false;
                // Fallback example: unit 1 fails, so requestLoad runs with unit 2, and isLoading
                // was reset just before so the guard passes. If unit 2 then fails, its id does not
                // match unit 1 and the chain ends.
                if (AdConfig.instance.useAlternateUnits()) {
                    if (adUnitId.equals(AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB_1))) {
                        requestLoad(context, AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB_2));
                    }
                }
            }
        };
        StubHelper.noOp();
    }

    public void preload(Context context) {
        // Dropping the held ad makes isAdAvailable false, so requestLoad's guard lets a fresh load
        // through.
        if (appOpenAd != null) {
            appOpenAd = null;
        }
        loadAd(context);

    }

    public void showAdIfAvailable(final Activity activity, InterstitialAdManager.OnAdClosedListener listener) {
        if (isShowing) {
            return;
        }

        // Skip if a full-screen ad was shown too recently.
        if (System.currentTimeMillis() - InterstitialAdManager.getInstance().getLastShownTime() < InterstitialAdManager.getInstance().getShowIntervalMillis()) {
            if (listener != null) listener.onAdClosed();
            return;
        }
        if (appOpenAd != null) {
            // Every exit path in this callback clears appOpenAd, so each show needs a new load.
            // Only a dismissal updates the shared last-shown time; a failed show does not start
            // the throttle.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            appOpenAd = null;
                            isShowing = false;
                            if (listener != null) listener.onAdClosed();
                            // Load the next ad.
                            loadAd(activity);
                            // Update the time of the last displayed full-screen ad.
                            InterstitialAdManager.getInstance().setLastShownTime(System.currentTimeMillis());
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            appOpenAd = null;
                            isShowing = false;
                            if (listener != null) listener.onAdClosed();
                            // Load the next ad.
                            loadAd(activity);
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
            // When ads are disabled, the caller is released at once and the loaded ad is kept.
            if (!AdUnitIds.isDisabled) {
                isShowing = true;
                StubHelper.noOp();
            }
            else {
                if (listener != null) listener.onAdClosed();
            }
        } else {
            // With no ad ready, the caller goes on right away and a load is started for the next
            // call.
            if (listener != null) listener.onAdClosed();
            loadAd(activity);
        }
    }


    /**
     * Example: numHours 4 gives 14,400,000 ms. A loadTimeMs of 0 (never loaded) gives a huge
     * difference, so the result is false.
     */
    private boolean wasLoadedWithin(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTimeMs;
        return (dateDifference < (DateUtils.HOUR_IN_MILLIS * numHours));
    }
    public boolean isAdAvailable() {
        // Checks only that an ad is held, not how old it is.
        return appOpenAd != null;
    }
}
