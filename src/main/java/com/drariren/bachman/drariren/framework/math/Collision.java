/*
 * Hit tests for points and rectangles. Point-in-circle uses a strict less-than on squared
 * distances, which avoids a square root. Rectangle containment includes the edges, while overlaps
 * uses strict comparisons: rectangles at x 0–10 and 10–20 only touch, so they do not overlap, yet
 * the point x = 10 lies inside both.
 */
package com.drariren.bachman.drariren.framework.math;

public class Collision {
    public static boolean contains(Circle circle, float x, float y) {
        return circle.center.distanceSquared(x, y) < circle.radius * circle.radius;
    }

    public static boolean contains(Rectangle rect, float x, float y) {
        return rect.position.x <= x && rect.position.x + rect.width >= x &&
                rect.position.y <= y && rect.position.y + rect.height >= y;
    }

    public static boolean overlaps(Rectangle a, Rectangle b) {
        return a.position.x < b.position.x + b.width && a.position.x + a.width > b.position.x
                && a.position.y < b.position.y + b.height && a.position.y + a.height > b.position.y;
    }

    public static boolean contains(Rectangle rect, Vec2 point) {
        return rect.position.x <= point.x && rect.position.x + rect.width >= point.x &&
                rect.position.y <= point.y && rect.position.y + rect.height >= point.y;
    }
}
