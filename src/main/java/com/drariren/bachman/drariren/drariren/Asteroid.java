/*
 * Holds an asteroid's state as public fields on a 1.5 by 1.5 Actor body. Its update method does
 * not move it; it only re-anchors the bounds and adds to elapsed time.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Actor;

public class Asteroid extends Actor {

	public static float BODY_WIDTH = 1.5f;
	public static float BODY_HEIGHT = 1.5f;
	static float baseSpeed = 1.0f;
	static float maxSpeed = 3.0f;
	static float minScale = 1.0f;
	public float angle;
	public int frame = 0;
	public int hitCount = 0;
	public boolean exploded = false;
	public int grabbed = 0;
	public int phase = 0;
	public int level = 1;
	public int shield = 0;
	public float friction = 0.22f;
	public float spin = 0;
	public int lives = 3;

	float elapsed = 0;

	public Asteroid(float x, float y) {
		super(x, y, BODY_WIDTH, BODY_HEIGHT);
	}

	public void update(float deltaTime) {
		// The bounds hold their minimum corner, so half the width and height are taken off the
		// centre position.
		bounds.position.set(position).subtract(bounds.width / 2,
				bounds.height / 2);
		elapsed += deltaTime;
	}
}
