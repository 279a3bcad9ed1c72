/*
 * Holds one bitmap and a selected flag; FrameAdapter draws the bitmap and picks a row's background
 * from the flag.
 */
package com.solvenor.photoediter.ui.filters;

import android.graphics.Bitmap;

public class FilterItem {
    private Bitmap bitmap;
    private boolean selected;

    public FilterItem(Bitmap bitmap, boolean selected) {
        this.bitmap = bitmap;
        this.selected = selected;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
