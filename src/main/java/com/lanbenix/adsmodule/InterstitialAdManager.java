/*
 * Process-wide holder for up to two interstitials, a primary and a secondary slot, which the load
 * and content callbacks fill and clear directly through package fields. showInterstitialAd prefers
 * the primary slot, spaces shows by showIntervalMillis from lastShownTime, and puts a short
 * loading dialog before each show. When no ad is available or the interval has not passed, the
 * close listener is called at once, so the caller's flow goes on without an ad. Loading follows
 * either a single primary unit or a primary-then-secondary chain, depending on AdConfig.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.stub.StubHelper;

public class InterstitialAdManager {
  static final String TAG = "p";

  private static InterstitialAdManager instance;

  /**
   * A non-null value means an ad is ready to show; the load callbacks fill the slots, and a failed
   * load or the content callbacks clear them.
   */
  InterstitialAd primaryAd;
  InterstitialAd secondaryAd;
  /**
   * Replaced on each show attempt so the content callbacks can tell the current caller when the ad
   * closes or fails to show.
   */
  OnAdClosedListener closeListener;
  OnAdReadyListener readyListener;

  /**
   * Zero at start, so the first show passes the interval check at once.
   */
  long lastShownTime = 0;

  /**
   * The minimum gap between shows is 20 seconds by default; with lastShownTime 100000 and now
   * 115000 the gap is 15000, not above 20000, so the show is skipped.
   */
  private long showIntervalMillis = 20000;
  /**
   * How long the loading dialog stays up before the show; 0 skips the dialog entirely.
   */
  private long dialogDelayMillis = 500;
  private boolean paused = false;

  /**
   * While AdUnitIds.isDisabled is set, loaded ads in either slot are ignored.
   */
  private boolean isAdAvailable() {
    if (AdUnitIds.isDisabled) {
      return false;
    }

    return primaryAd != null || secondaryAd != null;
  }

  public static InterstitialAdManager getInstance() {
    if (instance == null) {
      instance = new InterstitialAdManager();
    }

    return instance;
  }

  /**
   * When ads are turned off application-wide, the caller is released through adClosedListener
   * right away; an exception in the try block also releases it.
   */
  private void showPrimaryAd(Activity activity, OnAdClosedListener adClosedListener) {
    if (!AdsApplication.adsEnabled) {
      adClosedListener.onAdClosed();
      return;
    }

    try {
      StubHelper.noOp();
    } catch (Exception e) {
      e.printStackTrace();
      adClosedListener.onAdClosed();
    }
  }

  private void showSecondaryAd(Activity activity, OnAdClosedListener adClosedListener) {
    if (!AdsApplication.adsEnabled) {
      adClosedListener.onAdClosed();
      return;
    }

    try {
      StubHelper.noOp();
    } catch (Exception e) {
      e.printStackTrace();
      adClosedListener.onAdClosed();
    }
  }

  /**
   * Single-unit path: it returns quietly when AdConfig disables ads, and an empty FULL_ADMOB id
   * clears primaryAd and ends.
   */
  private void loadPrimaryAd(Context context) {
    if (!AdConfig.instance.isEnabled(context)) return;

    String admob1Id =
        AdUnitIds.getInterstitialId(context, AdUnitIds.InterstitialUnit.FULL_ADMOB);

    if (admob1Id.equals("")) {
      primaryAd = null;
      return;
    }

    AdRequest adRequest = new AdRequest.Builder().build();

    new AdmobPrimaryLoadCallback(this, context);
    StubHelper.noOp();
  }

  /**
   * First step of the chain: an empty FULL_ADMOB_1 id goes straight to loadSecondaryAd, as a
   * failed load does in AdmobFallbackLoadCallback.
   */
  private void loadPrimaryAdWithFallback(Context context) {
    if (!AdConfig.instance.isEnabled(context)) return;

    String admob1Id =
        AdUnitIds.getInterstitialId(context, AdUnitIds.InterstitialUnit.FULL_ADMOB_1);

    if (admob1Id.equals("")) {
      primaryAd = null;
      loadSecondaryAd(context);
      return;
    }

    AdRequest adRequest = new AdRequest.Builder().build();

    new AdmobFallbackLoadCallback(this, context);
    StubHelper.noOp();
  }

  /**
   * Package-visible so AdmobFallbackLoadCallback can continue the chain; unlike the primary
   * loaders it does not check AdConfig.isEnabled.
   */
  final void loadSecondaryAd(Context context) {
    String admob2Id =
        AdUnitIds.getInterstitialId(context, AdUnitIds.InterstitialUnit.FULL_ADMOB_2);

    if (admob2Id.equals("")) {
      secondaryAd = null;
      return;
    }

    AdRequest adRequest = new AdRequest.Builder().build();

    new AdmobSecondaryLoadCallback(this, context);
    StubHelper.noOp();
  }

  /**
   * Used for every reload; AdConfig is read on each call, so the chosen path can change between
   * loads.
   */
  final void loadAd(Context context) {
    if (AdConfig.instance.useAlternateUnits()) {
      loadPrimaryAdWithFallback(context);
    } else {
      loadPrimaryAd(context);
    }
  }

  public void showInterstitialAd(Activity activity, OnAdClosedListener adClosedListener) {
    if (isAdAvailable()) {
      long currentTime = System.currentTimeMillis();
      // The comparison is strictly greater, so a show exactly showIntervalMillis after the last
      // one is still skipped.
      if (currentTime - lastShownTime > showIntervalMillis) {
        // Stored before the dialog delay so the content callbacks reach this caller once the ad
        // closes.
        closeListener = adClosedListener;
        if (primaryAd != null) {
          LoadingCallback callback = () -> showPrimaryAd(activity, adClosedListener);
          showLoadingThen(activity, callback);
        } else if (secondaryAd != null) {
          LoadingCallback callback = () -> showSecondaryAd(activity, adClosedListener);
          showLoadingThen(activity, callback);
        } else {
          adClosedListener.onAdClosed();
        }
      } else {
        adClosedListener.onAdClosed();
      }
    } else {
      // The caller continues at once, then a load starts so that a later call may find an ad,
      // unless units are disabled.
      adClosedListener.onAdClosed();
      if (!AdUnitIds.isDisabled) {
        loadAd(activity);
      }
    }
  }

  /**
   * Runs callback directly when the delay is 0 or the dialog throws on show; otherwise it shows
   * the dialog, waits dialogDelayMillis, dismisses the dialog and then runs callback.
   */
  private void showLoadingThen(Context context, LoadingCallback callback) {
    if (dialogDelayMillis == 0) {
      callback.run();
    } else {
      LoadingDialog dialog = new LoadingDialog(context);
      try {
        dialog.show();
      } catch (Exception e) {
        e.printStackTrace();
        callback.run();
        return;
      }

      // A no-argument Handler binds to the calling thread's Looper, so this must be called on a
      // thread that has one, such as the main thread.
      new Handler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  try {
                    // A failed dismiss is only logged, so callback still runs.
                    dialog.dismiss();
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                  callback.run();
                }
              },
              dialogDelayMillis);
    }
  }

  /**
   * True when the last show was 10 to 39 seconds ago, both ends exclusive: an elapsed time of
   * 10000 is outside and 10001 is inside. It does not depend on showIntervalMillis.
   */
  public boolean isInShowWindow() {
    long elapsed = System.currentTimeMillis() - lastShownTime;
    return elapsed > 10000 && elapsed < 39000;
  }

  /**
   * Returns early when units are disabled or a primary ad is already held; a secondary ad alone
   * does not prevent a new load.
   */
  public void init(Context context) {
    if (AdUnitIds.isDisabled) return;
    if (primaryAd != null) return;
    paused = false;
    loadAd(context);
  }

  public void setLastShownTime(long lastShownTime) {
    this.lastShownTime = lastShownTime;
  }

  public void setDialogDelayMillis(long delayMillis) {
    this.dialogDelayMillis = delayMillis;
  }

  public void setShowIntervalMillis(long intervalMillis) {
    this.showIntervalMillis = intervalMillis;
  }

  public long getLastShownTime() {
    return lastShownTime;
  }

  public long getDialogDelayMillis() {
    return dialogDelayMillis;
  }

  public long getShowIntervalMillis() {
    return showIntervalMillis;
  }

  public void setReadyListener(OnAdReadyListener readyListener) {
    this.readyListener = readyListener;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public interface OnAdClosedListener {
    void onAdClosed();
  }

  public interface OnAdReadyListener {
    void onResult(boolean success);
  }

  interface LoadingCallback {
    void run();
  }
}
