/*
 * Level-selection screen with five level buttons; levels 2 to 5 show a lock until the previous
 * level's best score reaches its limit. A touch on an open button sets the static LEVEL, calls
 * Settings.load and flips the static state to LEVEL_LOADING. The next update builds a World with
 * the shared sound listener and hands it to a new GameScreen. MainMenuScreen resets state, since
 * it is static and outlives this instance.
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
import com.free.running.games1.doodle.run.logic.World;
import com.free.running.games1.doodle.run.tools.Game;
import com.free.running.games1.doodle.run.tools.OverlapTester;

public class LevelScreen extends Screen {

	public GameScreen gameScreen;
	/**
	 * Unlock scores for levels 2 to 5, each compared with highscores[n][0] of the level before;
	 * level 3 needs highscores[1][0] >= 1000.
	 */
	public static final int LEVEL2LLIMIT = 800;
	public static final int LEVEL3LLIMIT = 1000;
	public static final int LEVEL4LLIMIT = 1200;
	public static final int LEVEL5LLIMIT = 1400;

	static final int LEVEL_READY = 0;
	static final int LEVEL_LOADING = 1;

	public static int state = LEVEL_READY;
	
	public static int LEVEL=1;

	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Vector3 touchPoint;

	World world;
	/**
	 * Hit areas in the camera's 480x320 units, at the spots where presentReady draws the buttons;
	 * level1 spans x 202 to 278 and y 151 to 211.
	 */
	Rectangle level1, level2, level3, level4, level5;
	World.WorldListener worldListener;

	public LevelScreen(Game game) {
		super(game);
		guiCam = new OrthographicCamera(480, 320);
		guiCam.position.set(480 / 2, 320 / 2, 0);
		batcher = new SpriteBatch();
		touchPoint = new Vector3();

		level1 = new Rectangle(202, 151, 76, 60);
		level2 = new Rectangle(286, 151, 76, 60);
		level3 = new Rectangle(370, 151, 76, 60);
		level4 = new Rectangle(202, 74, 76, 60);
		level5 = new Rectangle(286, 74, 76, 60);

		// Maps world events to sounds, with hit and Obstical sharing the hit sound; vibrate asks
		// for 100 ms. The same listener also goes to GameScreen.
		worldListener = new World.WorldListener() {
			@Override
			public void jump() {
				Assets.playSound(Assets.jumpSound);
			}

			@Override
			public void hit() {

				Assets.playSound(Assets.hitSound);
			}

			@Override
			public void gift() {

				Assets.playSound(Assets.coinSound);
			}

			@Override
			public void Obstical() {

				Assets.playSound(Assets.hitSound);
			}

			@Override
			public void vibrate() {
				Gdx.input.vibrate(100);
			}
		};
	}

	@Override
	public void update(float deltaTime) {
		if (DoodleRunner.myActionResolver != null) {
			DoodleRunner.myActionResolver.currentScreen("Level Screen");
		}
		switch (state) {
		case LEVEL_READY:
			updateReady();
			break;
		case LEVEL_LOADING:
			updateLoading(deltaTime);
			break;
		}
	}

	public void updateReady() {
		if (Gdx.input.justTouched()) {
			// State turns to loading before the hit test and back in the final else, so only a
			// touch on an open level keeps it. A touch mapped to (240, 180) falls in level1 and
			// loads level 1. A touch on level2 while highscores[0][0] is 799 reaches the else.
			state = LEVEL_LOADING;

			// Unproject turns screen pixels, whose y grows downward, into camera units so they
			// match the rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(level1, touchPoint.x,
					touchPoint.y)) {			
				Assets.playSound(Assets.clickSound);
				LevelScreen.LEVEL=1;
				Settings.load(1);
			}

			else if (OverlapTester.pointInRectangle(level2, touchPoint.x,
					touchPoint.y)
					&& Settings.highscores[0][0] >= LEVEL2LLIMIT) {
				Assets.playSound(Assets.clickSound);
				LevelScreen.LEVEL=2;
				Settings.load(2);
			}

			else if (OverlapTester.pointInRectangle(level3, touchPoint.x,
					touchPoint.y)
					&& Settings.highscores[1][0] >= LEVEL3LLIMIT) {
				Assets.playSound(Assets.clickSound);
				LevelScreen.LEVEL=3;
				Settings.load(3);
			}

			else if (OverlapTester.pointInRectangle(level4, touchPoint.x,
					touchPoint.y)
					&& Settings.highscores[2][0] >= LEVEL4LLIMIT) {
				Assets.playSound(Assets.clickSound);
				LevelScreen.LEVEL=4;
				Settings.load(4);
			}

			else if (OverlapTester.pointInRectangle(level5, touchPoint.x,
					touchPoint.y)
					&& Settings.highscores[3][0] >= LEVEL5LLIMIT) {
				Assets.playSound(Assets.clickSound);
				LevelScreen.LEVEL=5;
				Settings.load(5);
			}

			// A touch on no open level leaves the screen as it is.
			else {
				state = LEVEL_READY;
			}
		}
	}

	public void updateLoading(float deltaTime) {
		System.out.println("loading update");
		world = new World(worldListener);
		game.setScreen(new GameScreen(game, world, worldListener));
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL20.GL_TEXTURE_2D);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// The background covers the whole view, so it is drawn without blending; blending returns
		// for the buttons on top.
		batcher.disableBlending();

		batcher.begin();
		batcher.draw(Assets.levelBackgroundRegion, 0, 0, 480, 320);
		batcher.end();
		batcher.enableBlending();
		batcher.begin();
		switch (state) {
		case LEVEL_READY:
			presentReady();
			break;
		case LEVEL_LOADING:
			presentLoading();
			break;

		}
		batcher.end();
	}

	/**
	 * The first button is always open; each later one shows its level image or the lock, using the
	 * same checks as updateReady.
	 */
	private void presentReady() {
		batcher.draw(Assets.selectLevelBig, 200, 231, 275, 43);
		batcher.draw(Assets.levelsOfScreen[0], 202, 151, 76, 60);

		if (Settings.highscores[0][0] >= LEVEL2LLIMIT) {
			batcher.draw(Assets.levelsOfScreen[1], 286, 151, 76, 60);
		} else {
			batcher.draw(Assets.lockOfScreen, 286, 151, 76, 60);
		}


		if (Settings.highscores[1][0] >= LEVEL3LLIMIT) {
			batcher.draw(Assets.levelsOfScreen[2], 370, 151, 76, 60);
		} else {
			batcher.draw(Assets.lockOfScreen, 370, 151, 76, 60);
		}


		if (Settings.highscores[2][0] >= LEVEL4LLIMIT) {
			batcher.draw(Assets.levelsOfScreen[3], 202, 74, 76, 60);
		} else {
			batcher.draw(Assets.lockOfScreen, 202, 74, 76, 60);
		}


		if (Settings.highscores[3][0] >= LEVEL5LLIMIT) {
			batcher.draw(Assets.levelsOfScreen[4], 286, 74, 76, 60);
		} else {
			batcher.draw(Assets.lockOfScreen, 286, 74, 76, 60);
		}


	}

	public void presentLoading() {
		System.out.println("loading present");
		batcher.draw(Assets.loading, 192, 134);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only the SpriteBatch is freed; the drawn regions belong to Assets.
		batcher.dispose();
	}

}
