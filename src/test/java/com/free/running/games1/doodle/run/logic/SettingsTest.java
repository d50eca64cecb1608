/*
 * Checks Settings' score table and flags against real files in a temporary user.home, through the
 * desktop Gdx file backend. Each test sets the static arrays directly. noResolver clears the
 * static resolver afterwards so the mock does not leak into other tests.
 */
package com.free.running.games1.doodle.run.logic;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.free.running.games1.doodle.run.ActionResolver;
import com.free.running.games1.doodle.run.DoodleRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The five best per level and the sound and tutorial flags, in their files in user.home.
 */
public class SettingsTest {

	static File home;

	@BeforeClass
	public static void temporaryHome() throws Exception {
		home = Files.createTempDirectory("doodlerun-settings").toFile();
		System.setProperty("user.home", home.getPath());
		// Settings reads and writes through Gdx.files, so a file backend is installed before any
		// test.
		Gdx.files = new Lwjgl3Files();
	}

	@After
	public void noResolver() {
		DoodleRunner.myActionResolver = null;
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(home, name).toPath()));
	}

	@Test
	public void addScoreKeepsTheFiveBestAndReportsEveryGame() {
		ActionResolver resolver = mock(ActionResolver.class);
		DoodleRunner.myActionResolver = resolver;
		// Level 2 is index 1. The test holds that array itself, so changes made by addScore show
		// through level.
		int[] level = Settings.highscores[1];
		System.arraycopy(new int[] { 900, 700, 500, 0, 0 }, 0, level, 0, 5);
		// 600 falls between 700 and 500, which moves 500 and 0 down one place.
		Settings.addScore(600, 2, 1234);
		assertArrayEquals(new int[] { 900, 700, 600, 500, 0 }, level);
		// A second 700 is kept next to the first, and the trailing 0 drops out.
		Settings.addScore(700, 2, 10);
		assertArrayEquals(new int[] { 900, 700, 700, 600, 500 }, level);
		// 400 is below all five and is not kept. It is still reported with its play time, as the
		// verify calls show.
		Settings.addScore(400, 2, 10);
		assertArrayEquals(new int[] { 900, 700, 700, 600, 500 }, level);
		verify(resolver).scoreOfLevelAndTime(2, 600, 1234);
		verify(resolver).scoreOfLevelAndTime(2, 400, 10);
	}

	@Test
	public void eachLevelSavesAndLoadsItsOwnFile() throws Exception {
		System.arraycopy(new int[] { 5, 4, 3, 2, 1 }, 0, Settings.highscores[2], 0, 5);
		Settings.save(3);
		// The file holds one number per line, best first, and only the level that was saved gets a
		// file.
		assertEquals("5\n4\n3\n2\n1\n", read(".doodlerunV1.09_3"));
		assertFalse(new File(home, ".doodlerunV1.09_1").exists());
		Arrays.fill(Settings.highscores[2], 0);
		Settings.load(3);
		assertArrayEquals(new int[] { 5, 4, 3, 2, 1 }, Settings.highscores[2]);

		// a damaged file keeps what was read before the bad line
		Files.write(new File(home, ".doodlerunV1.09_3").toPath(), "7\nx\n".getBytes());
		Settings.load(3);
		assertArrayEquals(new int[] { 7, 4, 3, 2, 1 }, Settings.highscores[2]);
	}

	@Test
	public void soundFileHoldsTheSoundAndTutorialFlags() throws Exception {
		Files.write(new File(home, ".doodlerunsoundV1.09").toPath(), "false\ntrue\n".getBytes());
		Settings.loadSound();
		// Two lines fill the first two flags, and the flags without a line end up false.
		assertArrayEquals(new boolean[] { false, true, false, false, false, false }, Settings.soundEnabled);

		// while the last tutorial flag is set, saving sets all of them again
		Settings.soundEnabled[5] = true;
		Settings.saveSound();
		assertEquals("false\ntrue\ntrue\ntrue\ntrue\ntrue\n", read(".doodlerunsoundV1.09"));
		// Marking tutorials 5 and 2 clears those flags, leaving only indexes 1, 3 and 4 true.
		Settings.markTutorialShown(5);
		Settings.markTutorialShown(2);
		Settings.saveSound();
		assertEquals("false\ntrue\nfalse\ntrue\ntrue\nfalse\n", read(".doodlerunsoundV1.09"));
	}
}
