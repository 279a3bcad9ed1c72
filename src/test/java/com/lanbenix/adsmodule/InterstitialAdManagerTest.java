/*
 * Checks when InterstitialAdManager shows a held ad: with no ad, or before the show interval has
 * passed, the caller continues at once; once the interval has passed, a loading dialog appears
 * first and the caller waits.
 */
package com.lanbenix.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private final InterstitialAdManager manager = InterstitialAdManager.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int closed;

    /**
     * The manager is a singleton, so the fields each test touches are put back.
     */
    @After
    public void reset() {
        manager.primaryAd = null;
        manager.closeListener = null;
        manager.setLastShownTime(0);
    }

    @Test
    public void withNoAdTheCallerGoesOnAtOnceAndALoadStarts() {
        // The load reads the unit ids from the string resources; the stand-in SDK sends no ad.
        manager.showInterstitialAd(activity, () -> closed++);
        // The callback ran synchronously, before showInterstitialAd returned.
        assertEquals(1, closed);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(manager.primaryAd);
    }

    @Test
    public void aHeldAdShowsBehindTheLoadingDialogOnlyOnceTheIntervalHasPassed() {
        manager.primaryAd = new InterstitialAd();
        manager.setShowIntervalMillis(20000);
        // Shown 5000 ms ago against a 20000 ms interval, so it is too soon and the ad is held
        // back.
        manager.setLastShownTime(System.currentTimeMillis() - 5000);
        manager.showInterstitialAd(activity, () -> closed++);
        assertEquals(1, closed);
        assertNull(ShadowDialog.getLatestDialog());

        // 20001 ms is just past the interval, so this call goes on to show the ad.
        manager.setLastShownTime(System.currentTimeMillis() - 20001);
        manager.showInterstitialAd(activity, () -> closed++);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Advancing the clock by exactly the dialog delay lets the posted step run, which closes
        // the dialog and shows the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.getDialogDelayMillis()));
        assertFalse(loading.isShowing());
        // The ad is on screen now: the caller waits for its dismissal.
        assertEquals(1, closed);
    }
}
