/*
 * Tests rectangles with static methods only. Overlap uses strict comparisons and the point test
 * uses inclusive ones. So a point on an edge counts as inside, but two rectangles that share only
 * an edge do not collide.
 */
package com.free.running.games1.doodle.run.tools;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {

	/**
	 * Rectangles that only touch at an edge do not overlap.
	 */
	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x
				&& r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}

	/**
	 * Edges count as inside.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
