/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, v20+ API), which is not
 * served: the members the ads module calls. No load is ever made, so no ad ever arrives.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
