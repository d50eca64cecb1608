/*
 * Drives World directly, without a window: each test builds a level-1 world, puts obstacles,
 * pencils or a position where the runner is, calls update with tiny time steps, then checks
 * hearts, runner state, scores and the listener's calls. World reads the static Settings arrays
 * and LevelScreen.LEVEL, which outlive a test in this JVM, so the setup resets them before each
 * one. The listener is a Mockito mock whose calls are verified.
 */
package com.free.running.games1.doodle.run.logic;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.free.running.games1.doodle.run.actor.Bob;
import com.free.running.games1.doodle.run.actor.Obstical;
import com.free.running.games1.doodle.run.actor.Pencil;
import com.free.running.games1.doodle.run.actor.Platform;
import com.free.running.games1.doodle.run.screen.LevelScreen;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The world's rules: collisions cost hearts, the last one falls, pencils score and give hearts
 * back, the tutorial run cannot be hurt, and the new-best and unlock notices.
 */
public class WorldTest {

	World.WorldListener listener = mock(World.WorldListener.class);
	World world;

	@Before
	public void levelOneWithTheTutorialDone() {
		LevelScreen.LEVEL = 1;
		// Every flag off except index 0, the sound toggle the menu test flips; index 5 on makes
		// the run unhurtable (see theTutorialRunCannotBeHurt), so it must start off here.
		Arrays.fill(Settings.soundEnabled, false);
		Settings.soundEnabled[0] = true;
		// No stored best at the start, which the notice test depends on.
		for (int[] level : Settings.highscores)
			Arrays.fill(level, 0);
		world = new World(listener);
	}

	/**
	 * Puts an obstacle at the runner's x and the given y at the front of the list, resized with
	 * mChangeSize, and returns it.
	 */
	Obstical obstacleOnBob(float y) {
		Obstical o = new Obstical(0, world.bob.position.x, y, 0, false);
		o.mChangeSize(1.1f, 1.15f);
		world.obsticals.add(0, o);
		return o;
	}

	@Test
	public void obstaclesCostAHeartEachWithGraceAndTheLastOneFalls() {
		// y 3 is the runner's ground height (PlayTest waits for position.y == 3), so the obstacle
		// sits on the runner.
		obstacleOnBob(3f);
		// A tiny step barely moves the runner, so only the collision changes anything.
		world.update(0.001f);
		assertEquals(2, world.bob.LIFE);
		assertEquals(Bob.BOB_STATE_BLINK, world.bob.state);
		verify(listener).hit();
		verify(listener).vibrate();

		// the same obstacle costs nothing more for half a second
		world.update(0.001f);
		assertEquals(2, world.bob.LIFE);
		// Moving hitTime back 600 makes the last hit older than the half-second grace, so the same
		// obstacle can hit again without real waiting.
		world.hitTime -= 600;
		world.update(0.001f);
		world.update(0.001f);
		assertEquals(1, world.bob.LIFE);

		world.hitTime -= 600;
		world.update(0.001f);
		world.update(0.001f);
		// On the last heart a hit takes no heart: LIFE stays 1 and the runner turns to HIT_FRONT
		// before it falls.
		assertEquals(1, world.bob.LIFE);
		assertEquals(Bob.BOB_STATE_HIT_FRONT, world.bob.state);
		// At most 200 steps of 16 ms, about 3.2 s, for the fall to end the game; the loop stops as
		// soon as it does.
		for (int i = 0; i < 200 && world.state != World.WORLD_STATE_GAME_OVER; i++)
			world.update(0.016f);
		assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
		assertTrue(world.bob.position.y < 1);
	}

	@Test
	public void aHighObstacleOnTheLastHeartKnocksTheRunnerBackwards() {
		world.bob.LIFE = 1;
		// At 4.6 instead of the ground's 3, the last-heart hit gives HIT_BACK rather than the
		// HIT_FRONT seen at ground height.
		world.bob.position.y = 4.6f;
		obstacleOnBob(4.6f);
		world.update(0.001f);
		assertEquals(Bob.BOB_STATE_HIT_BACK, world.bob.state);
		assertTrue(world.bob.velocity.x < 0);
	}

	@Test
	public void pencilsScoreTenAndALifePencilGivesAHeartBackUpToThree() {
		// With third argument 1 the pencil only scores; with 4, as below, it also gives a heart
		// back.
		world.pencils.add(0, new Pencil(world.bob.position.x, 3.5f, 1));
		world.update(0.001f);
		assertEquals(10, world.doodleScore);
		// score is the whole part of x plus doodleScore, e.g. x 12.7 gives 12 + 10 = 22.
		assertEquals((int) world.bob.position.x + 10, world.score);
		verify(listener).gift();

		world.bob.LIFE = 2;
		world.pencils.add(0, new Pencil(world.bob.position.x, 3.5f, 4));
		world.update(0.001f);
		assertEquals(3, world.bob.LIFE);
		// A second heart pencil at three hearts still scores, making 10 + 10 + 10 = 30, but LIFE
		// stays capped at 3.
		world.pencils.add(0, new Pencil(world.bob.position.x, 3.5f, 4));
		world.update(0.001f);
		assertEquals(3, world.bob.LIFE);
		assertEquals(30, world.doodleScore);
	}

	@Test
	public void passedItemsGoEvenWhenTheScanReachesTheEndOfTheList() {
		world.plats.clear();
		world.obsticals.clear();
		world.pencils.clear();
		// The runner is far past the items at x 10 and 20, which are the last entries of each
		// list; after two updates every list must be empty.
		world.bob.position.x = 100;
		for (float x : new float[] { 10, 20 }) {
			world.plats.add(new Platform(x, 3f));
			world.obsticals.add(new Obstical(0, x, 3f, 0, false));
			world.pencils.add(new Pencil(x, 3.5f, 0));
		}
		world.update(0.001f);
		world.update(0.001f);
		assertEquals(0, world.plats.size());
		assertEquals(0, world.obsticals.size());
		assertEquals(0, world.pencils.size());
	}

	@Test
	public void theTutorialRunCannotBeHurt() {
		// Index 5 on marks the tutorial run: the hit costs no heart and the listener hears
		// nothing.
		Settings.soundEnabled[5] = true;
		obstacleOnBob(3f);
		world.update(0.001f);
		assertEquals(3, world.bob.LIFE);
		verify(listener, never()).hit();
	}

	@Test
	public void newBestAndUnlockNoticesNeedAStoredBestBelowTheRun() {
		// A run of 150 over a stored best of 0 gives no new-best notice: an all-zero table counts
		// as having no best.
		world.bob.position.x = 150;
		world.update(0.001f);
		assertFalse(world.brokeScore);

		// A stored best of 100 below the run of 150 turns the notice on, but 150 unlocks nothing.
		Settings.highscores[0][0] = 100;
		world.update(0.001f);
		assertTrue(world.brokeScore);
		assertFalse(world.brokeLevel2);

		// 801 passes the 800 a best needs to open level 2, so the unlock notice shows.
		world.bob.position.x = 801;
		world.update(0.001f);
		assertTrue(world.brokeLevel2);

		// On level 2, a run of 1100 over a stored level-2 best of 1000 still gives no level-3
		// notice.
		LevelScreen.LEVEL = 2;
		Settings.highscores[1][0] = 1000;
		World second = new World(listener);
		second.bob.position.x = 1100;
		second.update(0.001f);
		assertFalse(second.brokeLevel3);
	}
}
