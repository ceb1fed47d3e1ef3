package com.drariren.bachman.drariren.framework.math;

/**
 * A vector with x and y position.
 */
public class Vec2 {
    /**
     * Shared mutable conversion factors; changing radToDeg changes what angle() returns
     * everywhere.
     */
    public static float degToRad = 0.017453294F;
    public static float radToDeg = 57.295776F;

    public float x, y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 copy() {
        return new Vec2(x, y);
    }


    /**
     * Setters and arithmetic change this vector and return it for chaining; call copy() first to
     * keep the original.
     */
    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vec2 set(Vec2 other) {
        this.x = other.x;
        this.y = other.y;
        return this;
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public Vec2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vec2 add(Vec2 vec) {
        this.x += vec.x;
        this.y += vec.y;
        return this;
    }

    public Vec2 normalize() {
        float len = length();
        // A zero-length vector is left as (0, 0) instead of being divided into NaN.
        if (len != 0) {
            this.x /= len;
            this.y /= len;
        }
        return this;
    }

    public Vec2 subtract(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    public Vec2 subtract(Vec2 vec) {
        this.x -= vec.x;
        this.y -= vec.y;
        return this;
    }

    /**
     * Turns this target point into the way from the given point to it, distance included, so a
     * thing moved by it times a fraction of a second heads for the target and slows as it closes
     * in without passing it.
     */
    public Vec2 directionTo(Vec2 from) {
        return subtract(from);
    }

    /**
     * Degrees counter-clockwise from the positive x axis, shifted into 0..360; for example (0, -1)
     * gives -90 + 360 = 270.
     */
    public float angle() {
        float angle = (float) Math.atan2(y, x);
        angle *= radToDeg;
        if (angle < 0) angle += 360;
        return angle;
    }

    /**
     * Skips the square root; compare the result against a squared radius, as Collision does.
     */
    public float distanceSquared(float x2, float y2) {
        float x = this.x - x2;
        float y = this.y - y2;
        return x * x + y * y;
    }
}
