/*
 * Checks that AdsApplication hears the process lifecycle: moving the process from CREATED to
 * STARTED must set the static appStarted flag.
 */
package com.lanbenix.adsmodule;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsApplicationTest {

    @Test
    public void theAppHearsTheProcessComeToTheForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Cleared first, so only the state change below can set it.
        AdsApplication.appStarted = false;
        // Starting from CREATED means the next call is a real transition to STARTED, which fires
        // the start event.
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.STARTED);
        assertTrue(AdsApplication.appStarted);
    }
}
