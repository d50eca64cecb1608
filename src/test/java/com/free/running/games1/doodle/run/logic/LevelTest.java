/*
 * Builds a level into three shared lists, then inspects positions and obstacle types. generate
 * sets the static level number and fills every soundEnabled flag with the tutorial choice before
 * building, because Level reads both. The lists are reused, so a test that builds twice clears
 * obstacles in between.
 */
package com.free.running.games1.doodle.run.logic;

import static org.junit.Assert.*;

import com.free.running.games1.doodle.run.actor.Obstical;
import com.free.running.games1.doodle.run.actor.Pencil;
import com.free.running.games1.doodle.run.actor.Platform;
import com.free.running.games1.doodle.run.screen.LevelScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The level's generation: level 1's tutorial stretch, its plain start, and the moving and firing
 * obstacles of the later levels.
 */
public class LevelTest {

	List<Obstical> obsticals = new ArrayList<Obstical>();
	List<Platform> plats = new ArrayList<Platform>();
	List<Pencil> pencils = new ArrayList<Pencil>();

	Level generate(int level, boolean tutorial) {
		LevelScreen.LEVEL = level;
		Arrays.fill(Settings.soundEnabled, tutorial);
		Level l = new Level(obsticals, plats, pencils);
		l.build();
		return l;
	}

	@Test
	public void levelOneStartsWithTheTutorialStretchOnTheFirstRun() {
		generate(1, true);
		// Nine obstacles 25 units apart, in three groups: types 0 1 0, then three of type 2, then
		// three of type 3.
		float[] xs = { 62.5f, 87.5f, 112.5f, 162.5f, 187.5f, 212.5f, 262.5f, 287.5f, 312.5f };
		int[] types = { 0, 1, 0, 2, 2, 2, 3, 3, 3 };
		for (int i = 0; i < xs.length; i++) {
			assertEquals(xs[i], obsticals.get(i).position.x, 0.001f);
			assertEquals(types[i], obsticals.get(i).getAssetType());
		}
		// tanks are resized to 2 wide
		assertEquals(2f, obsticals.get(6).bounds.width, 0.001f);
		// Up to x 437.5 the stretch holds 17 platforms and 15 pencils, and the tenth obstacle lies
		// past it.
		assertEquals(17, countBefore(437.5f));
		assertEquals(15, pencils.stream().filter(p -> p.position.x < 437.5f).count());
		assertTrue(obsticals.get(9).position.x > 437.5f);
	}

	int countBefore(float x) {
		int n = 0;
		for (Platform p : plats)
			if (p.position.x <= x)
				n++;
		return n;
	}

	@Test
	public void withoutTheTutorialLevelOneStartsWithStandingObstaclesToTheEnd() {
		generate(1, false);
		// Without the tutorial the first obstacle sits at 32.5, and everything before x 1000 is of
		// type 2 or lower.
		assertEquals(32.5f, obsticals.get(0).position.x, 0.001f);
		for (Obstical o : obsticals) {
			if (o.position.x < 1000)
				assertTrue(o.getAssetType() <= 2);
		}
		// The last platform lies past x 359000.
		assertTrue(plats.get(plats.size() - 1).position.x > 359000);
	}

	@Test
	public void laterLevelsBringMovingObstaclesAndLevelThreeFiringOnes() {
		generate(2, false);
		// Level 2 has obstacles of type 4 or 5 but none that fire. Level 3 adds firing ones.
		assertTrue(obsticals.stream().anyMatch(o -> o.getAssetType() == 4 || o.getAssetType() == 5));
		assertFalse(obsticals.stream().anyMatch(o -> o.fire));
		obsticals.clear();
		generate(3, false);
		assertTrue(obsticals.stream().anyMatch(o -> o.fire));
	}
}
