/*
 * Drives ConsentManager.gatherConsent on a real activity and records its callbacks in order, first
 * before and then after the main looper runs its queued work.
 */
package com.lanbenix.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    @Test
    public void gatherConsentAllowsAdsThenCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Keeps the order of the callbacks, not just how many there were.
        List<String> calls = new ArrayList<>();
        ConsentManager.getInstance(activity).gatherConsent(activity, null,
                new ConsentManager.ConsentCallback() {
                    @Override
                    public void onComplete() {
                        calls.add("complete");
                    }

                    @Override
                    public void onAdsAllowed() {
                        calls.add("allowed");
                    }
                });
        // Once from the consent already stored, then again when the update has finished.
        assertEquals(Arrays.asList("allowed"), calls);
        // Runs the work queued on the main thread, where the remaining callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("allowed", "allowed", "complete"), calls);
    }
}
