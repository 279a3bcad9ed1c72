/*
 * Handles full-screen events for an interstitial in the manager's primaryAd slot that came through
 * the single-unit path, with the same steps as the chain variant but reached through an
 * AdmobPrimaryLoadCallback.
 */
package com.lanbenix.adsmodule;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdmobPrimaryContentCallback extends FullScreenContentCallback {

  final AdmobPrimaryLoadCallback loadCallback;

  AdmobPrimaryContentCallback(AdmobPrimaryLoadCallback loadCallback) {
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

    loadCallback.manager.primaryAd = null;

    // loadAd reads AdConfig again, so the next load may take the two-unit chain even though this
    // ad came from the single-unit path.
    loadCallback.manager.loadAd(loadCallback.appContext);

    loadCallback.manager.lastShownTime = System.currentTimeMillis();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    Log.e(InterstitialAdManager.TAG, "Admob1 failed to show fullscreen content." + adError);
    // Unlike dismissal, a show failure starts no reload and leaves lastShownTime unchanged, so the
    // next showInterstitialAd call finds no ad and starts a load itself.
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
