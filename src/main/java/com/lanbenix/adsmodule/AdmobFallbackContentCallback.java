/*
 * Handles full-screen events for an interstitial in the manager's primaryAd slot that came through
 * the two-unit chain, reading and writing manager fields through the load callback it was built
 * with.
 */
package com.lanbenix.adsmodule;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdmobFallbackContentCallback extends FullScreenContentCallback {

  final AdmobFallbackLoadCallback loadCallback;

  AdmobFallbackContentCallback(AdmobFallbackLoadCallback loadCallback) {
    this.loadCallback = loadCallback;
  }

  @Override
  public void onAdClicked() {
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    if (loadCallback.manager.closeListener != null) {
      loadCallback.manager.closeListener.onAdClosed();
    }

    // Cleared before loadAd so isAdAvailable no longer counts the ad that was just shown.
    loadCallback.manager.primaryAd = null;

    loadCallback.manager.loadAd(loadCallback.appContext);

    // Stamped on dismissal, not on show, so the interval in showInterstitialAd counts from when
    // the user closed the ad.
    loadCallback.manager.lastShownTime = System.currentTimeMillis();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    Log.e(InterstitialAdManager.TAG, "Admob1 failed to show fullscreen content." + adError);
    // No reload on this path; the slot stays empty until another load runs.
    loadCallback.manager.primaryAd = null;

    if (loadCallback.manager.closeListener != null) {
      loadCallback.manager.closeListener.onAdClosed();
    }
  }

  @Override
  public void onAdImpression() {
  }

  @Override
  public void onAdShowedFullScreenContent() {
  }
}
