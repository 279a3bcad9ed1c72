/*
 * Callback for item clicks that passes the view, its position and whether it was long.
 */
package com.solvenor.photoediter.common;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position, boolean isLongClick);
}
