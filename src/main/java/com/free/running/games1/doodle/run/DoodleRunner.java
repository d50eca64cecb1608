/*
 * Connects the shared game to an optional platform resolver kept in a static field. The
 * constructor stores the resolver, create opens the splash screen and bootstraps the resolver, and
 * resume bootstraps it again. saveScore records a finished run locally before reporting it. Every
 * resolver call is guarded because the desktop passes null.
 */
package com.free.running.games1.doodle.run;

import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.screen.LevelScreen;
import com.free.running.games1.doodle.run.screen.Splash;
import com.free.running.games1.doodle.run.tools.Game;

/**
 * The game shared by the desktop and Android starts; the resolver is null on the desktop.
 */
public class DoodleRunner extends Game {

	public static ActionResolver myActionResolver;

	public DoodleRunner(ActionResolver actionResolver) {
		myActionResolver = actionResolver;
	}

	@Override
	public void create() {
		setScreen(new Splash(this));
		if (myActionResolver != null)
			myActionResolver.bootstrap();
	}

	@Override
	public void resume() {
		super.resume();
		if (myActionResolver != null)
			myActionResolver.bootstrap();
	}

	/**
	 * Keeps the score among the level's five best, saves them, and submits it where there is a
	 * resolver.
	 */
	@Override
	public void saveScore(int score, long gamePlayStartTime) {
		// Play time is the gap in milliseconds since the run began, so a start 4000 ms ago passes
		// about 4000.
		Settings.addScore(score, LevelScreen.LEVEL, System.currentTimeMillis() - gamePlayStartTime);
		Settings.save(LevelScreen.LEVEL);
		if (myActionResolver != null)
			myActionResolver.submitScore(LevelScreen.LEVEL, score);
	}
}
