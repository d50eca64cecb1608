/*
 * Hosts DoodleRunner in a real desktop window on its own thread and lets tests act on it between
 * frames. Tests queue FutureTasks in steps; render runs them all, puts the mocked Input back into
 * Gdx.input and draws a frame, so a step's changes are seen by that same frame. The touch fields
 * are written by steps and read by the mock's answers, both on the render thread, while frames and
 * failure are read from the test thread, so all are volatile. call waits until the frame that ran
 * its step has ended; everything else builds on it.
 */
package com.free.running.games1.doodle.run.screen;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.free.running.games1.doodle.run.ActionResolver;
import com.free.running.games1.doodle.run.DoodleRunner;
import com.free.running.games1.doodle.run.logic.Level;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.tools.Game;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs the real game from its start in a 480x320 window, as DoodleRunnerDesktop does, with touches
 * scripted through a mocked Input put into Gdx.input before each frame. The test's steps run on the
 * render thread at the start of a frame; touch points are in the game's 480x320 units, y up.
 * Scores and settings go to a temporary user.home.
 */
class DesktopGame implements ApplicationListener {

	static final File HOME;
	static {
		try {
			// One temp directory per JVM, made user.home in this static block, before any
			// DesktopGame exists, so score and sound files are written there.
			HOME = Files.createTempDirectory("doodlerun-home").toFile();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("user.home", HOME.getPath());
	}

	final DoodleRunner game;
	/**
	 * stubOnly keeps Mockito from recording invocations, so a long run that reads input every
	 * frame does not pile them up.
	 */
	final Input input = mock(Input.class, withSettings().stubOnly());
	/**
	 * Added to by the test thread, polled by the render thread, hence a concurrent queue.
	 */
	final ConcurrentLinkedQueue<FutureTask<?>> steps = new ConcurrentLinkedQueue<FutureTask<?>>();
	final Thread thread;
	/**
	 * touched stays on until released; justTouched is cleared after every frame; releaseAfterFrame
	 * makes a tap let go after its one frame.
	 */
	volatile boolean touched, justTouched, releaseAfterFrame;
	volatile int x, y;
	volatile long frames;
	volatile Throwable failure;

	/**
	 * A fresh start: these files in user.home (name, lines) and nothing else.
	 */
	static DesktopGame start(String... files) throws Exception {
		return start(null, files);
	}

	/**
	 * The same, with an ActionResolver as the Android app hands one to the game.
	 */
	static DesktopGame start(ActionResolver resolver, String... files) throws Exception {
		// Removes files left by an earlier game so the given ones are the only files in user.home.
		for (File f : HOME.listFiles())
			f.delete();
		// files alternates names and contents, e.g. start("a", "1\n") writes "1\n" to a; an odd
		// count throws on its last name.
		for (int i = 0; i < files.length; i += 2)
			Files.write(new File(HOME, files[i]).toPath(), files[i + 1].getBytes());
		// These statics outlive a game in this JVM, so each start resets them: no best scores,
		// every flag true, no tutorial flag set, level 1.
		for (int[] level : Settings.highscores)
			Arrays.fill(level, 0);
		Arrays.fill(Settings.soundEnabled, true);
		Level.JUMP_TUTE = Level.ROLL_TUTE = Level.LONG_JUMP_TUTE = Level.PENCIL_TUTE = Level.GOOD_TUTE = false;
		LevelScreen.LEVEL = 1;
		LevelScreen.state = 0;
		return new DesktopGame(resolver);
	}

	/**
	 * Returns at once, before create has run; tests wait for a screen with waitFor.
	 */
	DesktopGame(ActionResolver resolver) {
		game = new DoodleRunner(resolver);
		// The answers read the fields at each call, so later changes reach the game without new
		// stubbing.
		when(input.justTouched()).thenAnswer(a -> justTouched);
		when(input.isTouched()).thenAnswer(a -> touched);
		when(input.isTouched(0)).thenAnswer(a -> touched);
		when(input.getX()).thenAnswer(a -> x);
		when(input.getX(0)).thenAnswer(a -> x);
		when(input.getY()).thenAnswer(a -> y);
		when(input.getY(0)).thenAnswer(a -> y);
		thread = new Thread(() -> {
			try {
				// The constructor runs the LWJGL3 application until it exits, so this thread lives
				// exactly as long as the game.
				new JoglApplication(this, "Doodle Run", 480, 320, false);
			} catch (Throwable t) {
				// Kept so call can fail the test with the cause instead of waiting.
				failure = t;
			}
		});
		thread.start();
	}

	@Override
	public void create() {
		// The backend installs its own Gdx.input, so the mock is put back before create and before
		// every frame.
		Gdx.input = input;
		game.create();
	}

	@Override
	public void render() {
		FutureTask<?> step;
		// Every queued step runs, in the order added, before the frame draws.
		while ((step = steps.poll()) != null)
			step.run();
		Gdx.input = input;
		game.render();
		// a new touch is new for one frame only
		justTouched = false;
		if (releaseAfterFrame)
			touched = releaseAfterFrame = false;
		// Counted only after the frame has drawn, which is what call waits on.
		frames++;
	}

	@Override
	public void resize(int width, int height) {
		game.resize(width, height);
	}

	@Override
	public void pause() {
		game.pause();
	}

	@Override
	public void resume() {
		game.resume();
	}

	@Override
	public void dispose() {
		game.dispose();
	}

	/** Runs on the render thread at the start of the next frame, and returns once that frame is done. */
	<T> T call(Callable<T> callable) {
		// A one-element array so the task can hand out the frame count it started in.
		long[] frame = new long[1];
		FutureTask<T> task = new FutureTask<T>(() -> {
			frame[0] = frames;
			return callable.call();
		});
		steps.add(task);
		while (true) {
			// Checked every 100 ms, so a crashed or closed game fails the test instead of hanging
			// it.
			if (failure != null || !thread.isAlive())
				throw new AssertionError("the game stopped", failure);
			try {
				T result = task.get(100, TimeUnit.MILLISECONDS);
				// frames passes the recorded count only once render has returned, e.g. a step run
				// when frames was 41 returns when it reaches 42.
				while (frames <= frame[0] && thread.isAlive())
					Thread.yield();
				return result;
			} catch (TimeoutException e) {
				// next frame
			} catch (ExecutionException e) {
				// The step's own exception becomes the test failure.
				throw new AssertionError(e.getCause());
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	void run(Runnable runnable) {
		call(() -> {
			runnable.run();
			return null;
		});
	}

	/** Checks the condition once a frame. */
	void waitUntil(String what, long millis, Callable<Boolean> condition) {
		long deadline = System.currentTimeMillis() + millis;
		// Each check costs a whole frame, and the deadline is looked at only after a false answer,
		// so a condition already true never times out.
		while (!call(condition))
			if (System.currentTimeMillis() > deadline)
				fail("timed out waiting for " + what);
	}

	Screen screen() {
		try {
			// Reads Game's declared field screen by reflection; setAccessible allows it whatever
			// its access.
			Field f = Game.class.getDeclaredField("screen");
			f.setAccessible(true);
			return (Screen) f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	<S extends Screen> S waitFor(Class<S> type) {
		// Six seconds, checked once a frame, for the game to reach a screen of this type.
		waitUntil(type.getSimpleName(), 6000, () -> type.isInstance(screen()));
		return (S) screen();
	}

	/** A new touch for the next frame, which stays down until released. */
	void press(float gameX, float gameY) {
		touch(gameX, gameY, false);
	}

	void release() {
		run(() -> touched = false);
	}

	/** A touch for the next frame only. */
	void tap(float gameX, float gameY) {
		touch(gameX, gameY, true);
	}

	void touch(float gameX, float gameY, boolean tap) {
		run(() -> {
			x = (int) gameX;
			// Game units map one to one to pixels in the 480x320 window; y is flipped because
			// touches count from the top, e.g. gameY 285 gives 35.
			y = (int) (320 - gameY);
			touched = justTouched = true;
			releaseAfterFrame = tap;
		});
	}

	String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File(HOME, name).toPath()));
	}

	void close() throws InterruptedException {
		// Exit is asked on the render thread; join then waits up to ten seconds for the window to
		// close.
		if (thread.isAlive())
			run(() -> Gdx.app.exit());
		thread.join(10000);
	}
}
