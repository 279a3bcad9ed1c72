/*
 * Holds one rewarded ad in a lazily created singleton and reports the reward and the close to a
 * caller's RewardedAdCallback. loadRewardedAd does nothing when ads are disabled. Otherwise it
 * initializes AdUnitIds and prepares a load callback that stores the ad and attaches a full-screen
 * callback. showRewardedAd stores the caller's callback in a shared field read by that full-screen
 * callback, so each call replaces the previous caller's callback. A reward goes to onComplete,
 * while a dismissal or a failure to show goes to onDismissed and clears the ad. showAfterDelay
 * shows a loading dialog for dialogDelayMillis and then runs a callback.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.stub.StubHelper;

public class RewardedAdManager {

    private static final String LOG_TAG = "a0";

    private static RewardedAdManager instance;
    /**
     * 0 skips the dialog and runs the callback at once.
     */
    private long dialogDelayMillis = 2000; // Delay before the callback runs while the loading dialog shows (in milliseconds)

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    private RewardedAd rewardedAd;
    /**
     * Set by showRewardedAd and read by the full-screen callback when the ad closes, so the latest
     * caller receives onDismissed.
     */
    private RewardedAdCallback callback;

    public interface RewardedAdCallback {
        void onComplete();
        void onDismissed();
    }

    /**
     * Shows a loading dialog for the delay, then runs the callback.
     */
    private void showAfterDelay(Context context, InterstitialAdManager.LoadingCallback loadingCallback){
        // If the delay is 0, run the callback immediately
        if (dialogDelayMillis == 0) {
            loadingCallback.run();
        } else {
            // Show loading dialog
            final LoadingDialog dialog = new LoadingDialog(context);
            // If the dialog cannot be shown, the callback runs at once rather than after the
            // delay.
            try {
                dialog.show();
            }
            catch (Exception e) {
                e.printStackTrace();
                loadingCallback.run();
                return;
            }
            // Wait, then dismiss the dialog and run the callback
            new Handler().postDelayed(new Runnable() {
                // The no-argument Handler uses the calling thread's Looper, so showAfterDelay must
                // be called on a thread that has one.
                @Override
                public void run() {
                    // A failed dismiss is caught so the callback still runs.
                    try {
                        dialog.dismiss();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadingCallback.run();
                }
            }, dialogDelayMillis);
        }
    }

    public void loadRewardedAd(Context context) {
        if (!AdConfig.instance.isEnabled(context)){
            return;
        }
        // AdUnitIds is initialized before the request and callback are built.
        AdUnitIds.initialize(context);
        new AdRequest.Builder().build();
        new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                // Holding the ad makes isRewardedAdReady true unless ads are disabled.
                rewardedAd = ad;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The caller is told of the close before the ad is cleared and the shared
                        // throttle time is updated, so AppOpenAdManager's interval also counts
                        // rewarded ads.
                        if (callback != null) {
                            callback.onDismissed();
                        }
                        rewardedAd = null;
                        // Update the time of the last displayed full-screen ad.
                        InterstitialAdManager.getInstance().setLastShownTime(System.currentTimeMillis());
                    }
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.e(LOG_TAG, "RewardedAd failed to show fullscreen content." + adError);
                        // Released like a dismissal, so the caller goes on and the next show
                        // needs a fresh load.
                        if (callback != null) {
                            callback.onDismissed();
                        }
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clears the ad on failure; nothing here retries, so a later call to
                // loadRewardedAd is needed.
                rewardedAd = null;
            }
        };
        StubHelper.noOp();
    }

    public void showRewardedAd(Activity activity, RewardedAdCallback callback){
        // Stored even when no ad is ready, and in that case this method calls back nothing at all.
        this.callback = callback;
        if (isRewardedAdReady()) {
            // The listener passes the reward to notifyReward.
            OnUserEarnedRewardListener listener = rewardItem -> notifyReward(callback, rewardItem);
            StubHelper.noOp();
        }
    }

    /**
     * Only onComplete is called; the RewardItem's type and amount are not passed on.
     */
    private static void notifyReward(RewardedAdCallback callback, RewardItem rewardItem) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public boolean isRewardedAdReady() {
        // Both parts must hold: ads not disabled and an ad held.
        return !AdUnitIds.isDisabled && rewardedAd != null;
    }

    public void loadIfEnabled(Context context, boolean enableRewardedAds) {
        // With false, nothing is loaded and any held ad stays as it is.
        if (enableRewardedAds){
            loadRewardedAd(context);
        }
    }

    enum AdLoadState {
        NONE,
        LOADING,
        LOADED,
        LOAD_FAILED
    }
}
