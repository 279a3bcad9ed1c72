/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, v20+ API), which is not
 * served: the members the ads module calls. No load is ever made, so no ad ever arrives.
 */
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * Only stored; nothing here ever calls it, unlike the SDK.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
