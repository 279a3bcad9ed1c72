/*
 * Receives the load result for the single primary unit: success stores the ad in primaryAd,
 * attaches an AdmobPrimaryContentCallback and calls the ready listener with true, while failure
 * only clears the slot, with no secondary attempt and no call to the ready listener.
 */
package com.lanbenix.adsmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobPrimaryLoadCallback extends InterstitialAdLoadCallback {

  final Context appContext;
  final InterstitialAdManager manager;

  AdmobPrimaryLoadCallback(InterstitialAdManager manager, Context appContext) {
    this.manager = manager;
    this.appContext = appContext;
  }

  @Override
  public void onAdLoaded(@NonNull InterstitialAd ad) {
    manager.primaryAd = ad;
    manager.primaryAd.setFullScreenContentCallback(new AdmobPrimaryContentCallback(this));

    if (manager.readyListener != null) {
      manager.readyListener.onResult(true);
    }
  }

  @Override
  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    manager.primaryAd = null;
  }
}
