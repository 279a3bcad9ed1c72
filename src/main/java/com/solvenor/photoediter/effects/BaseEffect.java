/*
 * Base for effects that pair a BasicFilter with a display name and an icon resource, and build
 * slider rows that edit that filter. Subclass constructors set the three fields, usually taking
 * the filter from their own createFilter. They also override buildControls to clear a LinearLayout
 * and fill it through the add…Bar helpers. Each row comes from createSettingBar, which reads the
 * filter's value with getSetting and writes slider positions back with setSetting under the same
 * key. The base versions clear the layout, report zero bars and create no filter.
 */
package com.solvenor.photoediter.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.solvenor.photoediter.ui.filters.ImageFiltersActivity;

import project.android.imageprocessing.filter.BasicFilter;
import vn.art.effect.photo.editor.R;

public abstract class BaseEffect {
    public static int MODE_SOFT = 1;
    public static int MODE_MEDIUM = 2;
    public static int MODE_STRONG = 3;

    /**
     * Key strings shared with the filters' getSetting and setSetting, which compare them with
     * equals, so the text must match exactly.
     */
    public static String KEY_SATURATION = "SATURATION";
    public static String KEY_CONTRAST = "CONTRAST";
    public static String KEY_BRIGHTNESS = "BRIGHTNESS";
    public static String KEY_LEVELS = "LEVELS";
    public static String KEY_GAMMA = "GAMMA";

    protected int iconResId;
    /**
     * The filter that every bar built by this effect reads and writes; in the subclasses shown,
     * createFilter assigns it as well as returning it.
     */
    protected BasicFilter filter;
    protected String name;

    protected void addBrightnessBar(final Context context, LinearLayout layout, BasicFilter filter) {
        // On filters that forward to ColorAdjustFilter, positions 0 to 10 give brightness -0.3 to
        // 0.3 (10 × 0.06 − 0.3).
        View view = createSettingBar(context, filter, 10, R.drawable.brightness, KEY_BRIGHTNESS);
        layout.addView(view);
    }

    protected void addContrastBar(final Context context, LinearLayout layout, final BasicFilter filter) {
        // Positions 0 to 10 give ColorAdjustFilter contrast 0.5 to 2.0 (10 × 0.15 + 0.5).
        View view = createSettingBar(context, filter, 10, R.drawable.exposure, KEY_CONTRAST);
        layout.addView(view);
    }

    protected void addLevelsBar(Context context, LinearLayout layout, BasicFilter filter) {
    }

    protected void addGammaBar(Context context, LinearLayout layout, BasicFilter filter) {
    }

    protected void addSaturationBar(final Context context, LinearLayout layout, final BasicFilter filter) {
        // Max 20 lets ColorAdjustFilter saturation run from 0 (grey) to 2.0 (20 × 0.1).
        View view = createSettingBar(context, filter, 20, R.drawable.shift, KEY_SATURATION);
        layout.addView(view);
    }

    /**
     * Inflates one bar row without attaching it; the caller adds it. The bar starts at
     * filter.getSetting(key) truncated, so the default contrast of 3.33 shows as 3.
     */
    protected View createSettingBar(final Context context, final BasicFilter filter, int max, int resIcon, final String key) {
        View row = ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.settingsbar, null, false);
        SeekBar seekBar = row.findViewById(R.id.seekBar);
        seekBar.setMax(max);
        // Progress is set before the listener is attached, so the starting value is not written
        // back to the filter.
        seekBar.setProgress((int) filter.getSetting(key));
        ImageView img = row.findViewById(R.id.icon);
        img.setImageResource(resIcon);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only whole positions are written; moving contrast to 3 gives 0.95 (3 × 0.15 +
                // 0.5), and the default 1.0 lies between steps 3 and 4.
                filter.setSetting(key, progress);
                // With any other context the filter still changes, but nothing asks for a redraw
                // here.
                if (context instanceof ImageFiltersActivity) {
                    ((ImageFiltersActivity) context).refreshImage();
                }
            }
        });
        return row;
    }

    public void buildControls(Context context, LinearLayout layout) {
        // Clearing first means a rebuild replaces the old rows rather than adding to them.
        layout.removeAllViews();
    }

    public int getBarCount() {
        return 0;
    }

    public BasicFilter createFilter(final Context context) {
        return null;
    }

    public int getIconResId() {
        return iconResId;
    }

    public BasicFilter getFilter() {
        return filter;
    }

    public String getName() {
        return name;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setFilter(BasicFilter filter) {
        this.filter = filter;
    }

    public void setName(String name) {
        this.name = name;
    }
}
