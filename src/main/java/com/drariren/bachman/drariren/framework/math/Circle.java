/*
 * A circle stored as a center vector and a radius, used for point-in-circle tests.
 */
package com.drariren.bachman.drariren.framework.math;

public class Circle {
    public final Vec2 center = new Vec2();
    public float radius;

    public Circle(float x, float y, float radius) {
        this.center.set(x, y);
        this.radius = radius;
    }
}
