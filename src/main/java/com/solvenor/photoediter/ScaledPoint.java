/*
 * Mutable circle record holding a center point, a radius derived from a size, and a scale set to
 * 1.2 times that radius at construction.
 */
package com.solvenor.photoediter;

import android.graphics.PointF;

public class ScaledPoint {
    PointF center;
    float scale;
    float radius;

    public ScaledPoint(float x, float y, float size) {
        this.center = new PointF(x, y);
        // Example: size 3 gives radius 1.1 and scale 1.32.
        this.radius = (size / 3.0f) + 0.1f;
        this.scale = this.radius * 1.2f;
    }

    public PointF getCenterOffset() {
        // Returns a new point 0.01 off on each axis; the stored center is not changed.
        return new PointF(this.center.x + 0.01f, this.center.y + 0.01f);
    }

    public PointF getCenter() {
        return this.center;
    }

    public float getScale() {
        return this.scale;
    }

    public float getRadius() {
        return this.radius;
    }

    public void setCenter(PointF pointF) {
        this.center = pointF;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
