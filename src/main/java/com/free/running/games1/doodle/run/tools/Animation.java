/*
 * Maps elapsed time to a frame by whole-number division by the frame duration, then wraps or
 * clamps the index according to the mode.
 */
package com.free.running.games1.doodle.run.tools;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames shown for frameDuration seconds each.
 */
public class Animation {
	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;

	final TextureRegion[] keyFrames;
	final float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/**
	 * Mode 0 starts again after the last frame; mode 1 stays on the last frame.
	 */
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		// Example with 0.2 s frames and 3 frames: stateTime 0.7 gives 3, which loops to 0 or
		// clamps to 2. Any mode other than 1 takes the looping branch.
		int frameNumber = (int) (stateTime / frameDuration);
		if (mode == ANIMATION_NONLOOPING) {
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		} else {
			frameNumber = frameNumber % keyFrames.length;
		}
		return keyFrames[frameNumber];
	}
}
