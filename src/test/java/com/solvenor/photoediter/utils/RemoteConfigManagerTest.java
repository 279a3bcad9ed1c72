/*
 * Checks that RemoteConfigManager.fetchRemoteConfig also activates what it fetched, using a bare
 * AppCompatActivity as the context it receives.
 */
package com.solvenor.photoediter.utils;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Test
    public void theFetchedConfigIsActivated() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RemoteConfigManager.getInstance().fetchRemoteConfig(activity);
        // Lets the fetch callbacks posted to the main looper run. The activate task must then be
        // complete, since getResult throws on a task that is not done; a false result means there
        // was no fetched config still waiting to be activated.
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing fetched is left waiting: the manager has activated it.
        assertFalse(FirebaseRemoteConfig.getInstance().activate().getResult());
    }
}
