/*
 * A small 0.3-unit body that, while active, speeds up by InvaderGame.jumpVelocity on each update
 * and moves by its resulting velocity (steer).
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Actor;

public class Debris extends Actor {

	static float WIDTH = 0.3f;
	static float HEIGHT = 0.3f;
	static int STATE_IDLE = 0;
	static int STATE_ACTIVE = 1;

	int kind;
	int state;

	public Debris(float x, float y, int kind) {

		super(x, y, WIDTH, HEIGHT);
		this.kind = kind;
		this.state = STATE_ACTIVE;
	}

	public void update(float deltaTime) {
		if (state == STATE_IDLE)
			return;

		// Velocity is updated before position, so this frame's acceleration already feeds into
		// this frame's move.
		steer.add(InvaderGame.jumpVelocity.x * deltaTime,
				InvaderGame.jumpVelocity.y * deltaTime);
		position.add(steer.x * deltaTime, steer.y * deltaTime);
		bounds.position.set(position).subtract(bounds.width / 2,
				bounds.height / 2);

	}

}
