/*
 * Holds one int value from 0 to maxValue and turns it into a colour through colorAt, which blends
 * the two nearest entries of the colour array. Drawing, the listener and setColorBarValue all use
 * that same mapping, so the thumb always shows the colour of the bar under it. Touches and
 * setColorBarValue both go through setValue, which clamps the value, redraws and notifies. The
 * gradient shader is built lazily in onDraw and is set back to null whenever the colours, the
 * margin or the size change, so the next draw rebuilds it with the current end points.
 */
package com.solvenor.photoediter.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * A horizontal bar painted with the colours of an array resource, spread evenly from value 0 to
 * the maximum, and a round thumb. A touch or setColorBarValue moves the thumb, and the listener
 * gets the colour under it. Sizes are in dp.
 */
public class ColorBarView extends View {

    public interface ColorChangeListener {
        /**
         * value is the thumb position (0..max), oldColor the colour before the move, color the
         * colour under the thumb now.
         */
        void onColorChanged(int value, int oldColor, int color);
    }

    /**
     * A null shader on this paint means "build the gradient on the next draw"; several methods
     * clear it for that reason.
     */
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Black to white until setColors replaces it; colorAt needs at least one entry.
     */
    private int[] colors = {Color.BLACK, Color.WHITE};
    private int maxValue = 100;
    /**
     * Starts at 0 and is only written by setValue, which keeps it within 0..maxValue.
     */
    private int value;
    /**
     * These three are pixels: the constructor and the setters convert from dp before storing.
     */
    private float barHeight;
    private float thumbHeight;
    private float barMargin;
    private ColorChangeListener listener;

    public ColorBarView(Context context) {
        this(context, null);
    }

    public ColorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults of 4, 16 and 8 dp; at density 2 they become 8, 32 and 16 px.
        barHeight = dp(4);
        thumbHeight = dp(16);
        barMargin = dp(8);
        thumbEdgePaint.setStyle(Paint.Style.STROKE);
        thumbEdgePaint.setStrokeWidth(dp(1.5f));
        thumbEdgePaint.setColor(Color.GRAY);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * Any entry of the array resource that is not a colour is read as black.
     */
    public void setColors(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, Color.BLACK);
        }
        // Recycling is only safe once every entry has been read into colors.
        array.recycle();
        // The old gradient was built from the previous colours.
        barPaint.setShader(null);
        invalidate();
    }

    /**
     * Moves the thumb to the first value whose colour is nearest to the given one.
     */
    public void setColorBarValue(int color) {
        // Scans every integer value and compares squared RGB distance, so alpha is ignored. The
        // strict < keeps the first of several equally near values. The cost grows with maxValue,
        // since colorAt runs once per value.
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int v = 0; v <= maxValue; v++) {
            int c = colorAt(v);
            int dr = Color.red(c) - Color.red(color);
            int dg = Color.green(c) - Color.green(color);
            int db = Color.blue(c) - Color.blue(color);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = v;
            }
        }
        // setValue notifies the listener even when the best value equals the current one.
        setValue(best);
    }

    public void setBarHeight(float barHeight) {
        // The argument is in dp; requestLayout is needed because onMeasure derives the height from
        // it.
        this.barHeight = dp(barHeight);
        requestLayout();
    }

    public void setThumbHeight(float thumbHeight) {
        // The thumb size also sets the bar's inset through barLeft and the measured height.
        this.thumbHeight = dp(thumbHeight);
        requestLayout();
    }

    public void setBarMargin(float barMargin) {
        this.barMargin = dp(barMargin);
        // The margin moves the bar's end points, so the gradient must be rebuilt.
        barPaint.setShader(null);
        requestLayout();
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Example with three colours and maxValue 100: v = 75 gives position 1.5, so i = 1 and colours
     * 1 and 2 are blended half and half.
     */
    private int colorAt(int v) {
        if (colors.length == 1) return colors[0];
        float position = (float) v / maxValue * (colors.length - 1);
        // At v = maxValue the position equals colors.length - 1. Capping i at length - 2 then
        // blends the last pair at ratio 1.0, so i + 1 never runs past the array.
        int i = Math.min((int) position, colors.length - 2);
        return ColorUtils.blendARGB(colors[i], colors[i + 1], position - i);
    }

    private void setValue(int newValue) {
        // The old colour is read before value changes, so the listener gets a before and after
        // pair.
        int oldColor = colorAt(value);
        // Clamps out-of-range input: a touch left of the bar gives a negative value and becomes 0,
        // and one past the right end becomes maxValue.
        value = Math.max(0, Math.min(maxValue, newValue));
        invalidate();
        if (listener != null) {
            listener.onColorChanged(value, oldColor, colorAt(value));
        }
    }

    private float barLeft() {
        // The bar is inset by the margin plus the thumb radius, so a thumb centred at either end
        // still fits inside the view; barRight mirrors this from the right edge.
        return barMargin + thumbHeight / 2;
    }

    private float barRight() {
        return getWidth() - barLeft();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The taller of bar and thumb plus a margin above and below; at density 2 with the
        // defaults this is 32 + 2 × 16 = 64 px.
        int height = (int) (Math.max(barHeight, thumbHeight) + 2 * barMargin);
        // Width follows the parent's spec; resolveSize lets an exact or at-most height from the
        // parent override the computed one.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width moves barRight, so the gradient's end points are stale.
        barPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = barLeft();
        float right = barRight();
        float centerY = getHeight() / 2f;
        if (barPaint.getShader() == null) {
            // Null positions spread the colours evenly from left to right, the same spacing
            // colorAt uses. CLAMP has no visible effect because the bar never reaches past left or
            // right.
            barPaint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        }
        // A corner radius of half the bar height gives fully round ends.
        canvas.drawRoundRect(left, centerY - barHeight / 2, right, centerY + barHeight / 2,
                barHeight / 2, barHeight / 2, barPaint);
        // Linear position along the bar: value 50 of 100 puts the thumb at the midpoint.
        float thumbX = left + (right - left) * value / maxValue;
        thumbPaint.setColor(colorAt(value));
        // The fill is drawn first and the grey stroke at the same radius on top, so the edge stays
        // visible on light colours.
        canvas.drawCircle(thumbX, centerY, thumbHeight / 2, thumbPaint);
        canvas.drawCircle(thumbX, centerY, thumbHeight / 2, thumbEdgePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Stops a scrolling parent from taking over the gesture while the thumb is dragged.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            // The fraction of the bar's length left of the finger: a touch a quarter of the way
            // along, with maxValue 100, gives value 25.
            float fraction = (event.getX() - barLeft()) / (barRight() - barLeft());
            setValue(Math.round(fraction * maxValue));
            // Returning true for ACTION_DOWN is what makes the view receive the later MOVE events.
            return true;
        }
        // Up, cancel and other actions get the default handling.
        return super.onTouchEvent(event);
    }
}
