/*
 * Builds one TextView per choice in a fixed order (Free, the five ratios, Reset), each sharing the
 * row's width equally. Every click handler first recolours all children and then runs that
 * choice's Runnable, which calls the listener. The tapped child's index tells whether it was
 * Reset, which is always the last child.
 */
package com.solvenor.photoediter.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.art.effect.photo.editor.R;

/**
 * Row of crop choices: Free, 1:1, 3:4, 4:3, 9:16, 16:9 and Reset. A tap tells the listener and
 * marks the tapped ratio in the accent colour; Reset clears the mark.
 */
public class CropRatioView extends LinearLayout {
    /**
     * Each pair is {width, height} and is passed to onRatioSelected in that order.
     */
    private static final int[][] RATIOS = {{1, 1}, {3, 4}, {4, 3}, {9, 16}, {16, 9}};
    private OnRatioClickListener listener;

    /**
     * Receives the choice made in the row.
     */
    public interface OnRatioClickListener {
        void onRatioSelected(int width, int height);

        void onFreeRatioSelected();

        void resetCrop();
    }

    public CropRatioView(Context context) {
        this(context, null);
    }

    public CropRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addChoice(context.getString(R.string.crop_free), () -> listener.onFreeRatioSelected());
        for (int[] ratio : RATIOS) {
            addChoice(ratio[0] + ":" + ratio[1], () -> listener.onRatioSelected(ratio[0], ratio[1]));
        }
        addChoice(context.getString(R.string.crop_reset), () -> listener.resetCrop());
    }

    private void addChoice(String label, Runnable action) {
        TextView choice = new TextView(getContext());
        choice.setText(label);
        choice.setGravity(Gravity.CENTER);
        choice.setTextColor(Color.DKGRAY);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        choice.setPadding(0, padding, 0, padding);
        choice.setOnClickListener(v -> {
            // With no listener set, a tap changes neither the highlight nor anything else.
            if (listener == null) return;
            // Reset is recognised only by being the last child, so it must stay the last one
            // added.
            boolean reset = indexOfChild(v) == getChildCount() - 1;
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(getChildAt(i) == v && !reset
                        ? ContextCompat.getColor(getContext(), R.color.colorAccent) : Color.DKGRAY);
            }
            action.run();
        });
        // Width 0 with weight 1 gives all seven choices equal shares of the row.
        addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnRatioClickListener(OnRatioClickListener listener) {
        this.listener = listener;
    }
}
