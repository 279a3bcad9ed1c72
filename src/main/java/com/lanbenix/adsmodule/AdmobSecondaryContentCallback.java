/*
 * Handles full-screen events for an interstitial in the manager's secondaryAd slot, with the same
 * close, clear, reload and timestamp steps as the primary callbacks but acting on secondaryAd.
 */
package com.lanbenix.adsmodule;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdmobSecondaryContentCallback extends FullScreenContentCallback {

  final AdmobSecondaryLoadCallback loadCallback;

  AdmobSecondaryContentCallback(AdmobSecondaryLoadCallback loadCallback) {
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

    loadCallback.manager.secondaryAd = null;

    // The reload goes through loadAd, so it starts again at a primary unit, not at the secondary
    // one.
    loadCallback.manager.loadAd(loadCallback.appContext);

    loadCallback.manager.lastShownTime = System.currentTimeMillis();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    Log.e(InterstitialAdManager.TAG, "Admob2 failed to show fullscreen content." + adError);
    // Only the secondary slot is cleared; a primary ad loaded meanwhile stays usable.
    loadCallback.manager.secondaryAd = null;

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
