/*
 * Starts the desktop program on its own thread, with user.home pointed at a temporary directory
 * that holds two score files and a sound file. It waits for the splash and then the main menu
 * through Splash's static fields, then checks the timing, the 480x320 window and the loaded
 * values. The program is ended by posting exit to the render thread and joining it.
 */
package com.free.running.games1.doodle.run;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.screen.MainMenuScreen;
import com.free.running.games1.doodle.run.screen.Splash;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * DoodleRunnerDesktop.main shows the splash, and after 2.5 s loads the scores, the sound
 * settings and the assets from user.home and opens the main menu with the music playing.
 */
public class DesktopStartTest {

	@Test
	public void splashLoadsScoresSettingsAndAssetsThenOpensTheMainMenu() throws Exception {
		File home = Files.createTempDirectory("doodlerun-start").toFile();
		System.setProperty("user.home", home.getPath());
		// The score files are numbered by level, so _1 fills highscores[0] and _3 fills
		// highscores[2].
		Files.write(new File(home, ".doodlerunV1.09_1").toPath(), "500\n400\n0\n0\n0\n".getBytes());
		Files.write(new File(home, ".doodlerunV1.09_3").toPath(), "1200\n0\n0\n0\n0\n".getBytes());
		// The false on the second line is what sets soundEnabled[1] to false.
		Files.write(new File(home, ".doodlerunsoundV1.09").toPath(), "true\nfalse\nfalse\nfalse\nfalse\nfalse\n".getBytes());

		long start = System.currentTimeMillis();
		Thread program = new Thread(() -> DoodleRunnerDesktop.main(new String[0]));
		program.start();
		// The test polls instead of joining, because main returns only when the app exits.
		while (Splash.splashScreen == null)
			Thread.sleep(10);
		assertNull(Splash.mainMenuScreen);
		// The isAlive check ends the wait if the program dies before the menu opens.
		while (Splash.mainMenuScreen == null && program.isAlive())
			Thread.sleep(10);
		long opened = System.currentTimeMillis() - start;

		assertTrue(Splash.mainMenuScreen instanceof MainMenuScreen);
		assertTrue("opened after " + opened + " ms", opened >= 2500);
		assertEquals(480, Gdx.graphics.getWidth());
		assertEquals(320, Gdx.graphics.getHeight());
		assertEquals(500, Settings.highscores[0][0]);
		assertEquals(400, Settings.highscores[0][1]);
		assertEquals(1200, Settings.highscores[2][0]);
		assertFalse(Settings.soundEnabled[1]);
		assertNotNull(Assets.font);
		assertTrue(Assets.music.isPlaying());

		Gdx.app.postRunnable(() -> Gdx.app.exit());
		program.join(10000);
		assertFalse(program.isAlive());
	}
}
