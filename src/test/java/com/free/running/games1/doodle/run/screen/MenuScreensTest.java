/*
 * Works the menus as a user would: each test starts a fresh DesktopGame, taps at game coordinates,
 * waits for the screen the tap should open and checks screen fields, Assets state and the files in
 * the temporary home. A tap that must not change screen is checked by finding the very same screen
 * object afterwards. The last test gives the game a mocked ActionResolver and verifies what the
 * game asks of it.
 */
package com.free.running.games1.doodle.run.screen;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Input.Keys;
import com.free.running.games1.doodle.run.ActionResolver;
import com.free.running.games1.doodle.run.Assets;
import com.free.running.games1.doodle.run.DoodleRunner;
import com.free.running.games1.doodle.run.logic.Settings;

import org.junit.Test;

/**
 * On the desktop: the main menu, the help screens, the sound button, the
 * high-score screen and the back key, from the program's start.
 */
public class MenuScreensTest {

	@Test
	public void mainMenuOpensHelpHighScoresAndLevelsAndTogglesSound() throws Exception {
		DesktopGame g = DesktopGame.start();
		try {
			g.waitFor(MainMenuScreen.class);
			// (437, 25), bottom right in y-up units, opens help.
			g.tap(437, 25);
			g.waitFor(HelpScreen.class);
			// A tap at the centre moves through the three help screens and back to the menu.
			g.tap(240, 160);
			HelpScreen2 help = g.waitFor(HelpScreen2.class);
			// the app paused and resumed: the help image is there again
			g.run(() -> { g.game.pause(); g.game.resume(); });
			// Handle 0 names no GL texture, so a non-zero handle shows the image was loaded again.
			assertNotEquals(0, (int) g.call(() -> help.helpRegion.getTexture().getTextureObjectHandle()));
			g.tap(240, 160);
			g.waitFor(HelpScreen3.class);
			g.tap(240, 160);
			MainMenuScreen menu = g.waitFor(MainMenuScreen.class);

			// Rate has nothing to open without a resolver
			g.tap(308, 83);
			// The same object, so the tap left the screen unchanged.
			assertSame(menu, g.screen());

			// Music plays from the start because start() turns every sound flag on.
			assertTrue(g.call(() -> Assets.music.isPlaying()));
			g.tap(450, 290);
			assertFalse(Settings.soundEnabled[0]);
			assertFalse(g.call(() -> Assets.music.isPlaying()));
			// The tap's frame has ended when tap returns, and by then the first line of the sound
			// file holds the new toggle.
			assertTrue(g.file(".doodlerunsoundV1.09").startsWith("false\n"));
			g.tap(450, 290);
			assertTrue(Settings.soundEnabled[0]);
			assertTrue(g.call(() -> Assets.music.isPlaying()));
			assertTrue(g.file(".doodlerunsoundV1.09").startsWith("true\n"));

			g.tap(185, 83);
			g.waitFor(HighscoresScreen.class);
			// (440, 60) is the back button of the high-score screen.
			g.tap(440, 60);
			g.waitFor(MainMenuScreen.class);
			g.tap(255, 141);
			g.waitFor(LevelScreen.class);
		} finally {
			g.close();
		}
	}

	@Test
	public void highScoresShowTheFiveBestPerLevelTabsAndLocks() throws Exception {
		// Level 1 bests 950 and 700, level 2 best 400; each file has five lines, best first.
		DesktopGame g = DesktopGame.start(".doodlerunV1.09_1", "950\n700\n0\n0\n0\n", ".doodlerunV1.09_2", "400\n0\n0\n0\n0\n");
		try {
			g.waitFor(MainMenuScreen.class);
			g.tap(185, 83);
			HighscoresScreen scores = g.waitFor(HighscoresScreen.class);
			assertEquals(1, scores.LEVEL);
			// Rows read like "1. Player\t950".
			assertTrue(scores.highScores[0].startsWith("1. Player\t"));
			assertTrue(scores.highScores[0].endsWith("950"));
			assertTrue(scores.highScores[1].startsWith("2. Player\t"));
			assertTrue(scores.highScores[1].endsWith("700"));
			// rows step by the font's line height less 6.7; a tab in a row draws as nothing
			assertEquals(20f, Assets.font.getLineHeight(), 0f);
			assertNull(Assets.font.getData().missingGlyph);

			// The tabs along y 216 switch type between 0, 1 and 2; without a resolver the global
			// rows hold placeholders.
			g.tap(240, 216);
			assertEquals(1, scores.type);
			assertEquals("1. ...", scores.globalRankName[0][0]);
			assertEquals("...", scores.globalScore[0][0]);
			g.tap(306, 216);
			assertEquals(2, scores.type);
			g.tap(174, 216);
			assertEquals(0, scores.type);

			// level 2 is open (950 > 800), level 3 is locked (400)
			g.tap(201, 49);
			assertEquals(2, scores.LEVEL);
			assertTrue(scores.highScores[0].endsWith("400"));
			// Still 2: the tap on the locked tab changes nothing.
			g.tap(243, 49);
			assertEquals(2, scores.LEVEL);

			g.tap(440, 60);
			g.waitFor(MainMenuScreen.class);
		} finally {
			g.close();
		}
	}

	@Test
	public void backKeyReturnsToTheMenuAndIsIgnoredThereWithoutAResolver() throws Exception {
		DesktopGame g = DesktopGame.start();
		try {
			g.waitFor(MainMenuScreen.class);
			g.tap(255, 141);
			g.waitFor(LevelScreen.class);
			g.tap(240, 181);
			g.waitFor(GameScreen.class);
			// keyDown returns true, the key handled, both in the game and on the menu.
			assertTrue(g.call(() -> g.game.keyDown(Keys.BACK)));
			MainMenuScreen menu = g.waitFor(MainMenuScreen.class);
			assertTrue(g.call(() -> g.game.keyDown(Keys.BACK)));
			assertSame(menu, g.screen());
			// With no resolver, BACK on the menu leaves the game running, as the live window
			// thread shows.
			assertTrue(g.thread.isAlive());
		} finally {
			g.close();
		}
	}

	@Test
	public void withAResolverTheGameBootstrapsRatesReportsScreensAndBackCloses() throws Exception {
		ActionResolver resolver = mock(ActionResolver.class);
		DesktopGame g = DesktopGame.start(resolver);
		try {
			g.waitFor(MainMenuScreen.class);
			// Called by the time the menu shows.
			verify(resolver).bootstrap();
			g.tap(308, 83);
			verify(resolver).openUri();
			verify(resolver).rateAppScreen("Main Menu Screen");
			verify(resolver, atLeastOnce()).currentScreen("Main Menu Screen");
			g.run(() -> g.game.keyDown(Keys.BACK));
			// With a resolver, BACK on the menu asks it to finish.
			verify(resolver).mfinish();
		} finally {
			g.close();
			// DoodleRunner keeps the resolver in a static field, so it is cleared for later tests
			// in this JVM.
			DoodleRunner.myActionResolver = null;
		}
	}
}
