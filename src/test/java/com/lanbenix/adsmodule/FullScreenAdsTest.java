/*
 * Checks the no-ad paths of the full-screen managers: app-open must release its caller at once,
 * and rewarded must call neither callback.
 */
package com.lanbenix.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {
    /**
     * JUnit makes a new instance for each test, so calls starts at 0 each time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int calls;

    @Test
    public void appOpenWithNoAdReleasesTheCallerAtOnce() {
        // The singleton keeps this time between tests, so it is cleared first.
        InterstitialAdManager.getInstance().setLastShownTime(0);
        AppOpenAdManager manager = AppOpenAdManager.getInstance();
        manager.showAdIfAvailable(activity, () -> calls++);
        // The callback ran once and synchronously, before showAdIfAvailable returned.
        assertEquals(1, calls);
        assertFalse(manager.isShowing);
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void rewardedWithNoAdCallsNeitherCallback() {
        RewardedAdManager manager = RewardedAdManager.getInstance();
        manager.loadRewardedAd(activity);
        manager.showRewardedAd(activity, new RewardedAdManager.RewardedAdCallback() {
            @Override
            public void onComplete() {
                calls++;
            }

            @Override
            public void onDismissed() {
                calls++;
            }
        });
        // Any work posted on the main thread has run before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isRewardedAdReady());
        assertEquals(0, calls);
    }
}
