/*
 * Checks that CountryAdTimeResolver reads the network country and writes an interstitial interval
 * into the InterstitialAdManager singleton, and that it reports the code and interval through its
 * callback.
 */
package com.lanbenix.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CountryAdTimeResolverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String logged;

    @After
    public void reset() {
        // The singleton keeps its interval between tests, so it is put back to the 20000 default
        // afterwards.
        InterstitialAdManager.getInstance().setShowIntervalMillis(20000);
    }

    private long intervalFor(String networkCountry) {
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkCountryIso(networkCountry);
        // A Kotlin function type called from Java must return Unit.INSTANCE.
        CountryAdTimeResolver.INSTANCE.computeTimeShowFull(context, (code, time) -> {
            logged = code + "=" + time;
            return Unit.INSTANCE;
        });
        return InterstitialAdManager.getInstance().getShowIntervalMillis();
    }

    @Test
    public void theIntervalFollowsTheCountryTier() {
        // Lowercase "us" is accepted, and the logged code comes out uppercase.
        assertEquals(30000, intervalFor("us"));
        assertEquals("US=30000", logged);
        // A three-letter code also resolves to a tier.
        assertEquals(10000, intervalFor("IND"));
        // PL is listed in tiers 2 and 3: the first wins.
        assertEquals(25000, intervalFor("pl"));
        // A code found in no tier leaves the 20000 default.
        assertEquals(20000, intervalFor("zz"));
    }
}
