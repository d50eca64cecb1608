/*
 * A fixed object 25 units wide and 0.5 tall, placed at the given position.
 */
package com.free.running.games1.doodle.run.actor;

import com.free.running.games1.doodle.run.tools.GameObject;

public class Platform extends GameObject {
    public static final float PLATFORM_WIDTH = 25f;
    public static final float PLATFORM_HEIGHT = 0.5f;

    public Platform(float x, float y) {
        super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
    }
}
