/*
 * A particle that drifts under a constant acceleration (the weaker DRAG for types 7 to 9, GRAVITY
 * otherwise) and spins as it goes. Each update changes velocity, then position, then re-anchors
 * the bounds.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Actor;
import com.drariren.bachman.drariren.framework.math.Vec2;

import java.util.Random;

public class Particle extends Actor {
	public static Vec2 GRAVITY;
	public static Vec2 DRAG;

	public static float WIDTH = 1.0f;
	public static float HEIGHT = 1.0f;

	public int type = 1;
	public int variant = 1;

	public float angle = 0;

	float time = 0.0f;
	public final Random random = new Random();

	public Particle(float x, float y) {
		super(x, y, WIDTH, HEIGHT);
		// GRAVITY and DRAG are static, so each new particle reassigns them for all particles. They
		// stay null until the first particle is built.
		GRAVITY = new Vec2(0, -0.5f);
		DRAG = new Vec2(0, -0.1f);

	}

	public void update(float deltaTime) {

		if (type == 7 || type == 8 || type == 9) {
			steer.add(DRAG.x * deltaTime, DRAG.y * deltaTime);
			angle += 0.2f;

		} else {
			steer.add(GRAVITY.x * deltaTime, GRAVITY.y * deltaTime);
			angle += 1.0f;
		}

		position.add(steer.x * deltaTime, steer.y * deltaTime);
		bounds.position.set(position).subtract(bounds.width / 2,
				bounds.height / 2);
		// The angle wraps to 0 once it passes 360. The spin per update is 0.2 or 1.0 and does not
		// depend on deltaTime.
		if (angle > 360)
			angle = 0;
		time += deltaTime;
	}

}
