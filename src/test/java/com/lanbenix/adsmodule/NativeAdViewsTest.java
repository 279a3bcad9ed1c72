/*
 * Checks that both native ad views read AdsApplication.adsEnabled when they are built: when it is
 * on they are visible with the ad container inflated, and when it is off they are gone with no
 * children.
 */
package com.lanbenix.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void reset() {
        // The flag is static, so later tests would otherwise see ads turned off.
        AdsApplication.adsEnabled = true;
    }

    private void assertShownOnlyWhenEnabled(FrameLayout enabled, FrameLayout disabled) {
        assertEquals(View.VISIBLE, enabled.getVisibility());
        assertNotNull(enabled.findViewById(R.id.ad_container));
        assertEquals(View.GONE, disabled.getVisibility());
        assertEquals(0, disabled.getChildCount());
    }

    @Test
    public void nativeAdFrameInflatesItsContainerOnlyWhenAdsAreOn() {
        // Built before the flag is switched off, so this instance takes the enabled path.
        NativeAdFrame on = new NativeAdFrame(activity);
        AdsApplication.adsEnabled = false;
        assertShownOnlyWhenEnabled(on, new NativeAdFrame(activity));
    }

    @Test
    public void myNativeViewInflatesItsContainerOnlyWhenAdsAreOn() {
        MyNativeView on = new MyNativeView(activity);
        AdsApplication.adsEnabled = false;
        assertShownOnlyWhenEnabled(on, new MyNativeView(activity));
    }
}
