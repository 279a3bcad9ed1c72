/*
 * Receives the load result for the first unit of the two-unit chain: success fills the manager's
 * primaryAd slot, attaches an AdmobFallbackContentCallback and reports readiness, while failure
 * clears the slot and moves on to the secondary unit.
 */
package com.lanbenix.adsmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobFallbackLoadCallback extends InterstitialAdLoadCallback {

  /**
   * Kept so later steps, the secondary load and the reload after dismissal, reuse the same
   * context.
   */
  final Context appContext;
  final InterstitialAdManager manager;

  AdmobFallbackLoadCallback(InterstitialAdManager manager, Context appContext) {
    this.manager = manager;
    this.appContext = appContext;
  }

  @Override
  public void onAdLoaded(@NonNull InterstitialAd ad) {
    manager.primaryAd = ad;
    manager.primaryAd.setFullScreenContentCallback(new AdmobFallbackContentCallback(this));

    if (manager.readyListener != null) {
      manager.readyListener.onResult(true);
    }
  }

  @Override
  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    manager.primaryAd = null;
    manager.loadSecondaryAd(appContext);
  }
}
