/*
 * Moves an enemy actor each frame according to two integer codes, state and type. Most branches
 * add a per-type acceleration to steer and then move position by steer. One type instead heads
 * sideways toward a target point. Whichever branch runs, the collision bounds are recentred on
 * position at the end of update.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Actor;
import com.drariren.bachman.drariren.framework.math.Vec2;

import java.util.Random;

public class Enemy extends Actor{

    public static final Vec2 gravity = new Vec2(0, -2.5f);
    public static final Vec2 fastFallVelocity = new Vec2(0, -200f);


    /**
     * State starts at 0, where only type 4 moves, so the caller must set state to 1 for the others
     * to move.
     */
    public int state;
    public int type;
    public Vec2 velocity;
    public Vec2 drift;

    public final Random random;

    float elapsed;

    public Enemy(float x, float y)
    {
        super(x, y, 0.2f, 0.2f);
        // Shrinks the collision box by a quarter in each dimension after the actor constructor has
        // sized it.
        bounds.width = bounds.width * 0.75f;
        bounds.height = bounds.height * 0.75f;
        state = 0;
        type = 1;
        velocity = new Vec2(0, 0);
        drift = new Vec2(0, 0);
        random = new Random();
        elapsed = 0;
    }

    /**
     * Only type 4 reads the target point. Types 1, 2, 3, 5 and 6 move only in state
     * 1, while type 4 moves in any state. Any other combination stays still but still has its
     * bounds recentred.
     */
    public void update(float deltaTime, Vec2 target) {
        elapsed += deltaTime;

        if (state == 1 && type == 1)
        {
            steer.add(gravity.x * deltaTime, gravity.y * deltaTime);
            position.add(steer.x * deltaTime, steer.y * deltaTime);
        }
        else if (state == 1 && type == 2)
        {
            // Drift acts as an acceleration divided by 8. Drift starts at zero, so until a caller
            // sets it, type 2 keeps its current steer.
            steer.add((drift.x * deltaTime) / 8, (drift.y * deltaTime) / 8);
            position.add(steer.x * deltaTime, steer.y * deltaTime);
        }
        else if( state == 1 && type == 6)
        {
            // Adds 200 units per second squared downward, eighty times type 1's gravity of 2.5.
            steer.add((fastFallVelocity.x * deltaTime), (fastFallVelocity.y * deltaTime));
            position.add(steer.x * deltaTime, steer.y * deltaTime);
        }
        else if (state == 1 && (type == 3 || type == 5)){
            // Same as type 2 but divided by 12, so the same drift gives two thirds of type 2's
            // acceleration.
            steer.add((drift.x * deltaTime) / 12, (drift.y * deltaTime) / 12);
            position.add(steer.x * deltaTime, steer.y * deltaTime);
        }
        else if(type == 4)
        {
            // steer sideways towards the target while sinking at a fixed rate
            velocity.set(target.x, target.y);
            velocity.subtract(position);
            // Only the unit vector's x is used. For example, from (0, 4) toward (3, 0) the
            // direction is (0.6, -0.8), so the enemy moves 0.6 units per second sideways and 3
            // down.
            velocity.normalize();
            position.add((velocity.x * deltaTime), -3.0f * deltaTime);
        }


        bounds.position.set(position).subtract(bounds.width / 2, bounds.height / 2);
    }
}
