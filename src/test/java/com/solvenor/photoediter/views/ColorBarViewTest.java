/*
 * Checks ColorBarView laid out at 400 by 60 with values 0 to 100 and the material_colors array. A
 * touch must report the value and colour under it. setColorBarValue must move the thumb to a given
 * colour and report both the old and the new colour.
 */
package com.solvenor.photoediter.views;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.art.effect.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class ColorBarViewTest {

    @Test
    public void touchOrColourMovesTheThumbAndReportsTheColourUnderIt() {
        ColorBarView bar = new ColorBarView(RuntimeEnvironment.getApplication());
        bar.setMaxValue(100);
        bar.setColors(R.array.material_colors);
        // The view is not attached to a window, so it is measured and laid out by hand; without
        // this its width is 0 and a touch position cannot map to a value.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 60);
        int[] reported = new int[3];
        // The listener copies its three arguments into the array, since a lambda cannot assign
        // local variables.
        bar.setOnColorChangeListener((value, oldColor, color) -> {
            reported[0] = value;
            reported[1] = oldColor;
            reported[2] = color;
        });

        // nine colours spread over 0..100: the middle is the fifth one
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 30f, 0));
        // x = 200 on a 400-wide bar is half way, so 50 on the 0 to 100 range.
        assertEquals(50, reported[0]);
        assertEquals(0xFF4CAF50, reported[2]);

        bar.setColorBarValue(0xFFFF9800);
        // setColorBarValue takes a colour, not a value; this colour sits a quarter along, at 25.
        // The listener reports the colour from the touch above as the old one.
        assertEquals(25, reported[0]);
        assertEquals(0xFF4CAF50, reported[1]);
        assertEquals(0xFFFF9800, reported[2]);
    }
}
