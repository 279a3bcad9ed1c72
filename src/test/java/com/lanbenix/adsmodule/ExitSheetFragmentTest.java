/*
 * Shows ExitSheetFragment and checks that it opens fully expanded and that its exit button calls
 * the exit listener while the sheet is still attached, then dismisses it.
 */
package com.lanbenix.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class ExitSheetFragmentTest {

    @Test
    public void opensExpandedAndItsButtonExitsThenDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExitSheetFragment sheet = new ExitSheetFragment();
        boolean[] exitedWhileAttached = {false};
        // Records isAdded at the moment of the callback, proving the listener runs before the
        // dismissal.
        sheet.setExitListener(() -> exitedWhileAttached[0] = sheet.isAdded());
        sheet.show(activity.getSupportFragmentManager(), "exit");
        // Lets the fragment transaction commit so the sheet's view exists.
        shadowOf(Looper.getMainLooper()).idle();

        // The behaviour is attached to the parent of the fragment's view, the bottom-sheet
        // container.
        View bottomSheet = (View) sheet.requireView().getParent();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottomSheet).getState());

        sheet.requireView().findViewById(R.id.btn_exit).performClick();
        // The dismissal is only finished after the queued work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exitedWhileAttached[0]);
        assertFalse(sheet.isAdded());
    }
}
