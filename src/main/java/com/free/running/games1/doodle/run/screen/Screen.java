/*
 * Base for every screen: keeps the Game for switching screens and declares the per-frame and
 * lifecycle hooks.
 */
package com.free.running.games1.doodle.run.screen;

import com.free.running.games1.doodle.run.tools.Game;

public abstract class Screen {

	protected Game game;

	public Screen(Game game) {

		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

}
