/*
 * Displays the first help image through a fixed 480x320 camera. On the first tap it plays a click
 * and hands control to the second help screen. Each update reports the screen name to the resolver
 * when one exists. The texture is released in pause and reloaded in resume, while the sprite batch
 * lasts until dispose. Game.setScreen pauses before it disposes, so leaving the screen frees both.
 */
package com.free.running.games1.doodle.run.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.free.running.games1.doodle.run.Assets;
import com.free.running.games1.doodle.run.DoodleRunner;
import com.free.running.games1.doodle.run.tools.Game;

/**
 * Shows one full-screen help image. Any tap moves on to HelpScreen2.
 */
public class HelpScreen extends Screen {

	OrthographicCamera guiCam = new OrthographicCamera(480, 320);
	SpriteBatch batcher;
	Texture helpImage;
	TextureRegion helpRegion;

	public HelpScreen(Game game) {
		super(game);
		// Centring the camera on the 480x320 area maps world coordinates 0..480 and 0..320 onto
		// the whole view.
		guiCam.position.set(480 / 2, 320 / 2, 0);
		batcher = new SpriteBatch();
		helpImage = Assets.loadTexture("data/help1.png");
		helpRegion = new TextureRegion(helpImage, 0, 0, 480, 320);
	}

	@Override
	public void resume() {
		helpImage = Assets.loadTexture("data/help1.png");
		helpRegion = new TextureRegion(helpImage, 0, 0, 480, 320);
	}

	@Override
	public void pause() {
		// Releases the help texture; resume loads it again.
		helpImage.dispose();
	}
	@Override
	public void update(float deltaTime) {
		if(DoodleRunner.myActionResolver != null) {
			DoodleRunner.myActionResolver.currentScreen("Help Screen");
		}
		if (Gdx.input.justTouched()) {
			Assets.playSound(Assets.clickSound);
			// Game.render presents whichever screen is current after update, so the new help
			// screen draws in this same frame.
			game.setScreen(new HelpScreen2(game));
		}
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		// The red clear is fully covered, because the image fills the whole 480x320 space.
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		// The image is opaque and covers everything, so blending is off.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(helpRegion, 0, 0, 480, 320);
		batcher.end();

		// Leaves GL blending disabled after this frame.
		gl.glDisable(GL20.GL_BLEND);
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}
}
