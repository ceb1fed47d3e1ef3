/*
 * Defines an actor 1.0 wide and 0.1 high at the given point whose update does nothing.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Actor;

public class Ground extends Actor{
    static float wallWidth = 1.0f;
    static float wallHeight = 0.1f;

    public Ground(float x, float y) {
        super(x, y, wallWidth, wallHeight);
    }


    public void update(float deltaTime) {

    }



}
