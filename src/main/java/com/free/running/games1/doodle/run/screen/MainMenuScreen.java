/*
 * Main menu: draws the play, high-score, rate, help and sound buttons over a background and maps
 * each new touch to one action. The touch point is tested against the rectangles in a fixed order,
 * and each of the first four returns on a hit, so a touch counts at most once. Building the menu
 * also resets LevelScreen's static state to ready.
 */
package com.free.running.games1.doodle.run.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.free.running.games1.doodle.run.Assets;
import com.free.running.games1.doodle.run.DoodleRunner;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.tools.Game;
import com.free.running.games1.doodle.run.tools.OverlapTester;

public class MainMenuScreen extends Screen {

	int flag=0;
	int changehomescreen = 0;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle helpBounds;
	Rectangle playBounds;
	Rectangle highscoresBounds;
	Rectangle soundBounds;
	Rectangle rateAppBounds;
	Vector3 touchPoint;

	public MainMenuScreen(Game game) {
		super(game);

		guiCam = new OrthographicCamera(480, 320);
		guiCam.position.set(480 / 2, 320 / 2, 0);
		batcher = new SpriteBatch();
		// The sound area is the 60x60 top-right corner, x 420 to 480 and y 260 to 320. It is
		// larger than the 27x22 icon that present draws at (450, 290).
		soundBounds = new Rectangle(420, 320 - 60, 60, 60);
		playBounds = new Rectangle(165, 320 - 213, 180, 68);
		helpBounds = new Rectangle(396, 0, 83, 51);
		highscoresBounds = new Rectangle(122, 58, 126, 51);
		rateAppBounds = new Rectangle(245, 58, 127, 51);
		touchPoint = new Vector3();
		
		// LevelScreen.state is static and stays at LEVEL_LOADING once a level starts. Resetting it
		// here makes the next level screen wait for a touch.
		LevelScreen.state = LevelScreen.LEVEL_READY;
	}

	@Override
	public void update(float deltaTime) {
		if (DoodleRunner.myActionResolver != null) {
			DoodleRunner.myActionResolver.currentScreen("Main Menu Screen");
		}

		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));

			if (OverlapTester.pointInRectangle(playBounds, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new LevelScreen(game));
				changehomescreen=1;
				return;
			}

			if (OverlapTester.pointInRectangle(highscoresBounds, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HighscoresScreen(game,0,0));
				return;
			}

			if (OverlapTester.pointInRectangle(rateAppBounds, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// Without an action resolver the touch only plays the click sound.
				if (DoodleRunner.myActionResolver != null) {
					DoodleRunner.myActionResolver.openUri();
					DoodleRunner.myActionResolver
							.rateAppScreen("Main Menu Screen");
				}
				return;
			}
			if (OverlapTester.pointInRectangle(helpBounds, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new HelpScreen(game));
				return;
			}

			if (OverlapTester.pointInRectangle(soundBounds, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// Flips the first soundEnabled flag, then starts or pauses the music to match. The
				// new setting is saved in either branch.
				Settings.soundEnabled[0] = !Settings.soundEnabled[0];
				if (Settings.soundEnabled[0]) {
					Assets.music.play();
					Settings.saveSound();
				} else {
					Assets.music.pause();
					Settings.saveSound();
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		// Red clear colour, though the background drawn next covers the whole view.
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.mainbackgroundRegion, 0, 0, 480, 320);
		batcher.end();
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.playRegion, 165, 320 - 213, 180, 68);
		batcher.draw(Assets.highScoreRegion, 122, 58, 126, 51);
		batcher.draw(Assets.rateAppRegion, 245, 58, 127, 51);
		batcher.draw(Assets.helpRegion, 396, 0, 83, 51);
		batcher.draw(
				Settings.soundEnabled[0] ? Assets.soundOn : Assets.soundOff,
				480 - 30, 320 - 30, 27, 22);
		batcher.end();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

}
