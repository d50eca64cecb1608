/*
 * Adds velocity and acceleration vectors, both starting at zero, to a GameObject's position and
 * bounds. The final fields are changed in place, never replaced.
 */
package com.free.running.games1.doodle.run.tools;

import com.badlogic.gdx.math.Vector2;

/**
 * A GameObject that moves: the owner applies velocity and acceleration in its update.
 */
public class DynamicGameObject extends GameObject {
	public final Vector2 velocity;
	public final Vector2 accel;

	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
		velocity = new Vector2();
		accel = new Vector2();
	}
}
