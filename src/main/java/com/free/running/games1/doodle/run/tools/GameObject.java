/*
 * Keeps a centre position and an axis-aligned rectangle whose lower-left corner lies half a width
 * and half a height from that centre. changeSize restores this relation. For example, centre (10,
 * 4) with size 2x2 gives bounds starting at (9, 3).
 */
package com.free.running.games1.doodle.run.tools;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A position with bounds of the given size centred on it.
 */
public class GameObject {
	public final Vector2 position;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}

	/**
	 * Resizes the bounds and centres them on the position again.
	 */
	public void changeSize(float width, float height) {
		bounds.width = width;
		bounds.height = height;
		bounds.x = position.x - width / 2;
		bounds.y = position.y - height / 2;
	}
}
