/*
 * Receives the load result for the second unit of the chain: success stores the ad in secondaryAd
 * with an AdmobSecondaryContentCallback and tells the ready listener true, while failure clears
 * the slot and ends the chain, and the ready listener is not told of that failure.
 */
package com.lanbenix.adsmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobSecondaryLoadCallback extends InterstitialAdLoadCallback {

  final Context appContext;
  final InterstitialAdManager manager;

  AdmobSecondaryLoadCallback(InterstitialAdManager manager, Context appContext) {
    this.manager = manager;
    this.appContext = appContext;
  }

  @Override
  public void onAdLoaded(@NonNull InterstitialAd ad) {
    manager.secondaryAd = ad;
    manager.secondaryAd.setFullScreenContentCallback(new AdmobSecondaryContentCallback(this));

    if (manager.readyListener != null) {
      manager.readyListener.onResult(true);
    }
  }

  @Override
  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    manager.secondaryAd = null;
  }
}
