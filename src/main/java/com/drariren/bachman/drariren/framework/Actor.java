/*
 * Holds an actor's centre, a box of its size built once around that centre, and a steer vector; a
 * 2 x 4 actor made at 10, 10 gets a box whose corner is at 9, 8.
 */
package com.drariren.bachman.drariren.framework;

import com.drariren.bachman.drariren.framework.math.Rectangle;
import com.drariren.bachman.drariren.framework.math.Vec2;

/**
 * A thing in the world: its centre, a box of its size centred there, and how fast it moves.
 */
public class Actor {
    public final Vec2 position;
    public final Rectangle bounds;
    public final Vec2 steer;

    public Actor(float x, float y, float width, float height) {
        this.position = new Vec2(x, y);
        this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
        this.steer = new Vec2();
    }
}
