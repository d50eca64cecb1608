/*
 * Drives a single active Screen through the libGDX lifecycle. render asks the screen to update and
 * then to present. pause, resume and dispose are passed on whenever a screen exists. setScreen is
 * the only place the current screen changes, and it ends the old screen by pausing and then
 * disposing it. Subclasses supply score saving.
 */
package com.free.running.games1.doodle.run.tools;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.free.running.games1.doodle.run.DoodleRunner;
import com.free.running.games1.doodle.run.screen.MainMenuScreen;
import com.free.running.games1.doodle.run.screen.Screen;

/**
 * Runs the current Screen: each frame update, then present. It is also the InputProcessor that
 * GameScreen installs, so the back key is caught from the game screen on.
 */
public abstract class Game extends InputAdapter implements ApplicationListener {

	/**
	 * Null until the first setScreen call. render does not check it, so create must set a screen
	 * before the first frame.
	 */
	Screen screen;

	/**
	 * The old screen is paused and disposed before the new one takes over.
	 */
	public void setScreen(Screen screen) {
		if (this.screen != null) {
			this.screen.pause();
			this.screen.dispose();
		}
		this.screen = screen;
	}

	public abstract void saveScore(int score, long gamePlayStartTime);

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		screen.update(deltaTime);
		// update may have switched screens; the new one draws this frame.
		screen.present(deltaTime);
	}

	@Override
	public void resize(int width, int height) {
	}

	// On Android pause and resume can come before create, while there is no screen yet.
	@Override
	public void pause() {
		if (screen != null)
			screen.pause();
	}

	@Override
	public void resume() {
		if (screen != null)
			screen.resume();
	}

	@Override
	public void dispose() {
		if (screen != null)
			screen.dispose();
	}

	/**
	 * Back on the main menu closes the app through the resolver; anywhere else it returns to the
	 * main menu.
	 */
	@Override
	public boolean keyDown(int keycode) {
		// Returning false leaves other keys to other handlers. BACK is always reported as handled,
		// even on the main menu when there is no resolver.
		if (keycode != Keys.BACK)
			return false;
		if (screen instanceof MainMenuScreen) {
			if (DoodleRunner.myActionResolver != null)
				DoodleRunner.myActionResolver.mfinish();
		} else {
			setScreen(new MainMenuScreen(this));
		}
		return true;
	}
}
