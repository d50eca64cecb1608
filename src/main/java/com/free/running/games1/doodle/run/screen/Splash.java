/*
 * Startup screen: shows the splash image for 2.5 seconds, adding a dot every 800 ms. It then loads
 * saved settings for levels 1 to 5 and the assets, and switches to a new main menu kept in the
 * static mainMenuScreen.
 */
package com.free.running.games1.doodle.run.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.free.running.games1.doodle.run.Assets;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.tools.Game;

public class Splash extends Screen {

	long loadingTime;
	public static Texture splashScreen;
	public static TextureRegion splash;
	public static TextureRegion dot;

	public static Screen mainMenuScreen;
	OrthographicCamera guiCam;
	SpriteBatch batcher;

	public Splash(Game game) {
		super(game);
		loadingTime = System.currentTimeMillis();
		splashScreen = new Texture(Gdx.files.internal("data/splash.png"));
		splash = new TextureRegion(splashScreen, 0, 0, 480, 320);
		// The dot image comes from the same texture, below the 480x320 splash area.
		dot = new TextureRegion(splashScreen, 16, 337, 13, 12);

		guiCam = new OrthographicCamera(480, 320);
		guiCam.position.set(480 / 2, 320 / 2, 0);
		batcher = new SpriteBatch();
	}

	@Override
	public void update(float deltaTime) {

		// Before 2500 ms have passed since construction, update does nothing, so the splash stays
		// on screen.
		if (loadingTime + 2500 < System.currentTimeMillis()) {
			Settings.load(1);
			Settings.load(2);
			Settings.load(3);
			Settings.load(4);
			Settings.load(5);
			Assets.load();
			mainMenuScreen = new MainMenuScreen(game);
			game.setScreen(mainMenuScreen);
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(splash, 0, 0, 480, 320);
		batcher.end();
		batcher.enableBlending();
		batcher.begin();
		// Dot i appears once (i + 1) * 800 ms have passed, at x 405 + 15i. At 1000 ms only the dot
		// at x 405 shows; after 2400 ms all three show, at 405, 420 and 435.
		for (int i = 0; i < 3; i++)
			if (loadingTime + (i + 1) * 800 < System.currentTimeMillis())
				batcher.draw(dot, 405 + i * 15, 101, 13, 12);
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
