/*
 * An axis-aligned rectangle whose position is its minimum-x, minimum-y corner, as Collision's
 * range checks treat it.
 */
package com.drariren.bachman.drariren.framework.math;

public class Rectangle {
    public final Vec2 position;
    public float width, height;

    public Rectangle(float x, float y, float width, float height) {
        this.position = new Vec2(x, y);
        this.width = width;
        this.height = height;
    }
}
