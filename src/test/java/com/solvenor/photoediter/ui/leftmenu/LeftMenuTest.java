/*
 * Opens the two left-menu screens under Robolectric. AboutActivity must show version 1.1.8 in
 * tvVersionValue. PrivacyActivity must load policy.html from the app's assets into its WebView.
 */
package com.solvenor.photoediter.ui.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        // The version is compared as a literal string, so this check fails whenever the shown
        // version changes.
        assertEquals("1.1.8", ((TextView) activity.findViewById(R.id.tvVersionValue)).getText().toString());
    }

    @Test
    public void privacyShowsThePolicyFromTheAssets() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // Robolectric's WebView does not render; its shadow only records the last URL loaded. That
        // is why the asset is then opened on its own, to prove it exists and holds HTML.
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream policy = activity.getAssets().open("policy.html")) {
            assertTrue(new String(policy.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
    }
}
