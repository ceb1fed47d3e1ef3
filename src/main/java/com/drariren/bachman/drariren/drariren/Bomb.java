/*
 * Models a falling actor. Each update adds gravity times the frame time to steer, then moves
 * position by steer times the frame time, recentres the bounds and adds the frame time to age.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Actor;
import com.drariren.bachman.drariren.framework.math.Vec2;

public class Bomb extends Actor{
    public static float defaultWidth = 1.0f;
    public static float defaultHeight = 1.0f;

    public static Vec2 gravity = new Vec2(0, -5f);

    public int frameIndex = 1;
    public int frameCount = 1;

    float age = 0;

    public Bomb(float x, float y)
    {
        super(x, y, defaultWidth, defaultHeight);
    }

    public void update(float deltaTime) {
        steer.add(gravity.x * deltaTime, gravity.y * deltaTime);
        position.add(steer.x * deltaTime, steer.y * deltaTime);
        // Subtracting half the size puts the bounds' centre on position.
        bounds.position.set(position).subtract(bounds.width / 2, bounds.height / 2);

        age += deltaTime;

    }
}
