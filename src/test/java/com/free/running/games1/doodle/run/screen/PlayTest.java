/*
 * Plays levels through the real screens: each test starts a fresh DesktopGame with chosen save
 * files, goes from the main menu through level select into a GameScreen, starts the run with a
 * tap, then watches World and GameScreen state once a frame. The tests cover level 2 opening at a
 * best of 800, the five tutorial panels with the jump, held jump and roll controls, pencils,
 * hearts and the fall to game over with the saved best scores, and the pause menu's resume,
 * restart and menu buttons.
 */
package com.free.running.games1.doodle.run.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.free.running.games1.doodle.run.actor.Pencil;
import com.free.running.games1.doodle.run.logic.Level;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.logic.World;

import java.util.Arrays;

import org.junit.Test;

/**
 * On the desktop: level select, playing, pausing and the game over, from the
 * program's start.
 */
public class PlayTest {

	/**
	 * The sound file as written once the tutorial is over (the first-run test checks it): six
	 * lines, the sound toggle first.
	 */
	static final String TUTORIAL_DONE = "true\nfalse\nfalse\nfalse\nfalse\nfalse\n";

	/** Main menu, Play, then a tap on the level's slot. */
	static GameScreen playLevel(DesktopGame g, float x, float y) {
		g.waitFor(MainMenuScreen.class);
		g.tap(255, 141);
		g.waitFor(LevelScreen.class);
		g.tap(x, y);
		return g.waitFor(GameScreen.class);
	}

	static void run(DesktopGame g, GameScreen game) throws InterruptedException {
		// After 150 ms a tap at the centre must move the screen from ready to running.
		Thread.sleep(150);
		g.tap(240, 160);
		assertEquals(GameScreen.GAME_RUNNING, (int) g.call(() -> game.state));
	}

	@Test
	public void levelTwoOpensOnceLevelOnesBestReaches800() throws Exception {
		// 799 is one short of the 800 that opens level 2.
		DesktopGame g = DesktopGame.start(".doodlerunV1.09_1", "799\n0\n0\n0\n0\n");
		try {
			g.waitFor(MainMenuScreen.class);
			g.tap(255, 141);
			LevelScreen levels = g.waitFor(LevelScreen.class);
			// a locked slot, then empty space: no game starts
			g.tap(324, 181);
			g.tap(100, 300);
			// An empty step waits one whole frame more, so any screen change from the taps would
			// be seen.
			g.run(() -> { });
			assertSame(levels, g.screen());
			g.tap(240, 181);
			g.waitFor(GameScreen.class);
			assertEquals(1, LevelScreen.LEVEL);
		} finally {
			g.close();
		}
		// Exactly 800 opens it, so a best of at least 800 is what counts.
		g = DesktopGame.start(".doodlerunV1.09_1", "800\n0\n0\n0\n0\n");
		try {
			GameScreen game = playLevel(g, 324, 181);
			assertEquals(2, LevelScreen.LEVEL);
			assertEquals(GameScreen.GAME_READY, game.state);
		} finally {
			g.close();
		}
	}

	@Test
	public void firstRunShowsEachTutorialPanelJumpsRollsAndRemembersThePanels() throws Exception {
		// No files at all: the tutorial panels come up.
		DesktopGame g = DesktopGame.start();
		try {
			GameScreen game = playLevel(g, 240, 181);
			World world = game.world;
			assertEquals(62.5f, world.obsticals.get(0).position.x, 0.001f);
			run(g, game);

			// The state and the flag are read in the same frame, so they agree.
			g.waitUntil("the jump panel", 5000, () -> game.state == GameScreen.GAME_TUTE && Level.JUMP_TUTE);
			g.tap(240, 160);
			assertFalse(Level.JUMP_TUTE);
			assertEquals(GameScreen.GAME_RUNNING, game.state);

			// a tap on the right half jumps; held, the jump lasts longer
			long tapAir = airTime(g, world, false);
			long heldAir = airTime(g, world, true);
			// The held jump must land over 60 ms later, e.g. a 500 ms tap jump needs more than 560
			// ms held.
			assertTrue("tap " + tapAir + " ms, held " + heldAir + " ms", heldAir > tapAir + 60);

			// the left half rolls: the runner is 1 high while it rolls
			g.press(100, 160);
			assertEquals(1f, g.call(() -> world.bob.bounds.height), 0f);
			g.release();
			// One empty step lets a frame run with the touch released before the height is read
			// back.
			g.run(() -> { });
			// 1.7 standing against 1 while rolling.
			assertEquals(1.7f, g.call(() -> world.bob.bounds.height), 0.001f);

			g.waitUntil("the roll panel", 12000, () -> game.state == GameScreen.GAME_TUTE && Level.ROLL_TUTE);
			g.tap(240, 160);
			g.waitUntil("the long jump panel", 12000, () -> game.state == GameScreen.GAME_TUTE && Level.LONG_JUMP_TUTE);
			g.tap(240, 160);
			g.waitUntil("the pencil panel", 12000, () -> game.state == GameScreen.GAME_TUTE && Level.PENCIL_TUTE);
			g.tap(240, 160);
			g.waitUntil("the good-to-go panel", 12000, () -> game.state == GameScreen.GAME_TUTE && Level.GOOD_TUTE);
			// The tutorial run lost no heart and scored its pencils.
			assertEquals(3, world.bob.LIFE);
			assertTrue(world.doodleScore > 0);
			g.tap(240, 160);
			assertEquals(GameScreen.GAME_RUNNING, game.state);
			// Closing the last panel saves every tutorial flag as off.
			assertEquals(TUTORIAL_DONE, g.file(".doodlerunsoundV1.09"));
		} finally {
			g.close();
		}
	}

	/** Jumps from the ground and returns the milliseconds until the runner lands. */
	static long airTime(DesktopGame g, World world, boolean hold) {
		// Ground is y 3 exactly; timing starts only once the runner stands.
		g.waitUntil("the runner on the ground", 2000, () -> world.bob.position.y == 3);
		long start = System.currentTimeMillis();
		// (400, 160) is on the right half, which jumps.
		g.press(400, 160);
		if (!hold)
			g.release();
		g.waitUntil("the landing", 3000, () -> world.bob.position.y == 3);
		g.release();
		return System.currentTimeMillis() - start;
	}

	@Test
	public void pencilsScoreObstaclesCostHeartsAndTheFallEndsAndSavesTheGame() throws Exception {
		// Stored bests 300, 200 and 100, and the tutorial already over.
		DesktopGame g = DesktopGame.start(".doodlerunsoundV1.09", TUTORIAL_DONE, ".doodlerunV1.09_1", "300\n200\n100\n0\n0\n");
		try {
			GameScreen game = playLevel(g, 240, 181);
			World world = game.world;
			run(g, game);
			// A pencil two ahead of the runner at pencil height, which the running runner meets.
			g.run(() -> world.pencils.add(0, new Pencil(world.bob.position.x + 2, 3.5f, 0)));
			g.waitUntil("the pencil", 2000, () -> world.doodleScore == 10);

			// No input is given, so the runner runs into obstacles, loses hearts and falls on the
			// last.
			g.waitUntil("a heart lost", 8000, () -> world.bob.LIFE == 2);
			g.waitUntil("another heart lost", 8000, () -> world.bob.LIFE == 1);
			g.waitUntil("the fall", 8000, () -> game.state == GameScreen.GAME_OVER);
			assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
			int score = game.lastScore;
			// Saved score is the whole part of x plus doodleScore, as in WorldTest.
			assertEquals((int) world.bob.position.x + world.doodleScore, score);

			// The run joins the five stored scores and the file keeps the top five, highest first,
			// e.g. a run of 250 gives 300, 250, 200, 100, 0.
			int[] best = { 300, 200, 100, 0, 0, score };
			Arrays.sort(best);
			String expected = "";
			for (int i = 5; i > 0; i--)
				expected += best[i] + "\n";
			assertEquals(expected, g.file(".doodlerunV1.09_1"));
			assertEquals(best[5], Settings.highscores[0][0]);

			// (166, 100) on the game-over screen starts a new game.
			g.tap(166, 100);
			GameScreen again = g.waitFor(GameScreen.class);
			assertNotSame(game, again);
			assertEquals(GameScreen.GAME_READY, again.state);
		} finally {
			g.close();
		}
	}

	@Test
	public void pauseResumesRestartsAndGoesToTheMenu() throws Exception {
		DesktopGame g = DesktopGame.start(".doodlerunsoundV1.09", TUTORIAL_DONE);
		try {
			GameScreen game = playLevel(g, 240, 181);
			run(g, game);
			// (450, 285), top right, pauses.
			g.tap(450, 285);
			assertEquals(GameScreen.GAME_PAUSED, game.state);
			float x = game.world.bob.position.x;
			// A whole frame passes while paused, and x must not move.
			g.run(() -> { });
			assertEquals(x, game.world.bob.position.x, 0f);
			// (131, 123) resumes.
			g.tap(131, 123);
			assertEquals(GameScreen.GAME_RUNNING, game.state);

			g.tap(450, 285);
			// Each SpriteBatch made without its own shader owns a managed default ShaderProgram,
			// so an equal count after the restart means the old screen's batches were disposed.
			int shaders = g.call(() -> ShaderProgram.getNumManagedShaderPrograms());
			// (262, 123) restarts with a new GameScreen.
			g.tap(262, 123);
			GameScreen restarted = g.waitFor(GameScreen.class);
			assertNotSame(game, restarted);
			// the screens left behind release their sprite batches
			assertEquals(shaders, (int) g.call(() -> ShaderProgram.getNumManagedShaderPrograms()));
			run(g, restarted);
			g.tap(450, 285);
			// (389, 122) goes to the main menu.
			g.tap(389, 122);
			g.waitFor(MainMenuScreen.class);
		} finally {
			g.close();
		}
	}
}
