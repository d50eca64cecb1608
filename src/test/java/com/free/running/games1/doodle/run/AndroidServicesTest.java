/*
 * Runs the Android activity under Robolectric and checks what the resolver does for the game. The
 * checks cover analytics session logging, view visibility per screen, leaderboard submission and
 * refresh, the cached fallback lists, the connectivity and terms gates, player naming, rating, and
 * toasts. Work the resolver posts to the main looper runs in idle, and runnables it posts for the
 * game run in drain, so tests flush both after a call. The Settings lists are static and cleared
 * before each test.
 */
package com.free.running.games1.doodle.run;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.utils.Array;
import com.free.running.games1.doodle.run.logic.DoodleScore;
import com.free.running.games1.doodle.run.logic.Settings;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Android app's services, from DoodleApplication and the activity's own start, through the
 * resolver as the game calls it. The Scoreloop board lives for the whole class, so each test
 * plays its own levels.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidServicesTest {

	/**
	 * Set by launch. Each launch builds a new activity, and resolver is read again because the new
	 * game replaces the static resolver.
	 */
	ActivityController<DoodleRunnerActivity> controller;
	DoodleRunnerActivity activity;
	ActionResolverAndroid resolver;

	@Before
	public void clearScoreLists() {
		// Indices 0 to 4 hold levels 1 to 5. Without clearing, lists from an earlier test would
		// satisfy the emptiness and content checks.
		for (int i = 0; i < 5; i++) {
			Settings.globalScores[i].clear();
			Settings.todayHighscores[i].clear();
		}
	}

	void launch() {
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(DoodleRunnerActivity.class).setup();
		activity = controller.get();
		resolver = (ActionResolverAndroid) DoodleRunner.myActionResolver;
	}

	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network the resolver answers with the no-connectivity toast, as
		// offlineAndDeclinedRefreshesOnlyToast checks.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void idle() {
		// Runs everything queued on the main looper, which is where toasts and dialogs are posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs what the game posted, the way the render thread would. */
	void drain() {
		// The queue is copied and cleared while holding its lock, then run outside it. Runnables
		// that post more work therefore never change the list being iterated, and the lock is free
		// while they run.
		Array<Runnable> queue = activity.getRunnables();
		List<Runnable> batch = new ArrayList<Runnable>();
		synchronized (queue) {
			for (Runnable r : queue)
				batch.add(r);
			queue.clear();
		}
		for (Runnable r : batch)
			r.run();
	}

	/**
	 * Collects the exact messages logged under one tag so asserts can match whole lines.
	 */
	static List<String> log(String tag) {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			out.add(item.msg);
		return out;
	}

	/**
	 * Each row is rank, player and score, ending in a semicolon, for example "1 unknown 900;".
	 */
	static String rows(List<DoodleScore> scores) {
		StringBuilder sb = new StringBuilder();
		for (DoodleScore s : scores)
			sb.append(s.rank).append(' ').append(s.player).append(' ').append(s.score).append(';');
		return sb.toString();
	}

	/**
	 * Flushes the main looper and then the game queue, so the submission's follow-up work is done
	 * before the next step.
	 */
	void submit(int level, int score) {
		resolver.submitScore(level, score);
		idle();
		drain();
	}

	@Test
	public void applicationTearsTheScoreloopManagerDownOnTerminate() {
		// The application creates the manager at start-up. After onTerminate, get throws.
		assertNotNull(ScoreloopManagerSingleton.get());
		RuntimeEnvironment.getApplication().onTerminate();
		assertThrows(IllegalStateException.class, ScoreloopManagerSingleton::get);
	}

	@Test
	public void sessionsLogTheGapFlurrySessionAndTheScreenLeft() {
		// The first launch stores LAST and logs a continued session of 120000 ms. With no earlier
		// LAST, no gap event is logged.
		launch();
		assertTrue(prefs().contains("LAST"));
		assertTrue(log("FlurryAgent").contains("continue session millis 120000"));
		assertTrue(log("FlurryAgent").contains("session start DoodleRunnerActivity"));
		assertFalse(String.join("|", log("FlurryAgent")).contains("New Session Time(min)"));
		// The screen reported last is the one named in the exit event logged when the activity
		// stops.
		resolver.currentScreen("Main Menu Screen");
		controller.pause().stop();
		assertTrue(log("FlurryAgent").contains("event Exit from Main Menu Screen"));
		assertTrue(log("FlurryAgent").contains("session end DoodleRunnerActivity"));
		controller.destroy();

		// A LAST of 150000 ms ago is a gap of 2.5 minutes, which the next launch logs as 2 whole
		// minutes.
		prefs().edit().putLong("LAST", System.currentTimeMillis() - 150000).commit();
		launch();
		assertTrue(log("FlurryAgent").contains("event New Session Time(min) {Minutes=2}"));
	}

	@Test
	public void checkInButtonShowsOnlyOnTheMainMenuAndTheAdHidesOnlyInTheGame() {
		launch();
		View button = DoodleRunnerActivity.button, ad = DoodleRunnerActivity.adView;
		// The main menu shows both the check-in button and the ad. The game screen hides both. The
		// level screen hides only the button.
		resolver.currentScreen("Main Menu Screen");
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.VISIBLE, ad.getVisibility());
		resolver.currentScreen("Game Screen");
		assertEquals(View.GONE, button.getVisibility());
		assertEquals(View.GONE, ad.getVisibility());
		resolver.currentScreen("Level Screen");
		assertEquals(View.GONE, button.getVisibility());
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void refreshedListsLandInSettingsRankedAroundTheUser() {
		launch();
		// Three submissions give the level 2 board 900, 700 and 500, all under the default display
		// name "unknown".
		submit(2, 500);
		submit(2, 900);
		submit(2, 700);
		resolver.refreshGlobalScores(2);
		idle();
		assertEquals("Refreshing Global scores", ShadowToast.getTextOfLatestToast());
		// Level 2 is index 1. Its list stays empty until the game queue is drained, because the
		// fetched rows are applied there.
		assertEquals(0, Settings.globalScores[1].size());
		drain();
		assertEquals(2, Settings.currentChangeLevel);
		assertEquals("1 unknown 900;2 unknown 700;3 unknown 500;", rows(Settings.globalScores[1]));

		resolver.refreshTodayScores(2);
		idle();
		assertEquals("Refreshing Local scores", ShadowToast.getTextOfLatestToast());
		drain();
		assertEquals("1 unknown 900;2 unknown 700;3 unknown 500;", rows(Settings.todayHighscores[1]));
	}

	@Test
	public void levelOnesTopFiveIsCachedAndShownWhenAFetchFails() {
		launch();
		// Six scores are submitted out of order, but only five rows reach Settings: 600 down to
		// 200, which drops 100.
		for (int score : new int[] { 100, 600, 300, 200, 500, 400 })
			submit(1, score);
		resolver.refreshGlobalScores(1);
		resolver.refreshTodayScores(1);
		idle();
		drain();
		// the five around the user's best: ranks 1 to 5
		assertEquals("1 unknown 600;2 unknown 500;3 unknown 400;4 unknown 300;5 unknown 200;", rows(Settings.globalScores[0]));
		// The level 1 rows are also stored in preferences under keys numbered by row, best first.
		// Global1 holds 600 and Today5 holds the fifth row, 200.
		assertEquals(600, prefs().getInt("Global1", 0));
		assertEquals(200, prefs().getInt("Today5", 0));

		// next launch: level 4 has no score, so its fetch fails and level 1's cache is shown
		controller.pause().stop().destroy();
		launch();
		resolver.refreshGlobalScores(4);
		resolver.refreshTodayScores(4);
		idle();
		drain();
		// The level is recorded even though this fetch failed.
		assertEquals(4, Settings.currentChangeLevel);
		assertEquals("1 unknown 600;2 unknown 500;3 unknown 400;4 unknown 300;5 unknown 200;", rows(Settings.globalScores[0]));
		assertEquals("1 unknown 600;2 unknown 500;3 unknown 400;4 unknown 300;5 unknown 200;", rows(Settings.todayHighscores[0]));
		// Index 3 is level 4's own list, and it stays empty.
		assertEquals(0, Settings.globalScores[3].size());
	}

	@Test
	public void gameOverSubmitsTheScoreAndReportsRankAndAnalytics() {
		launch();
		// The earlier 2000 remains the user's best on level 3, so saving 1500 afterwards leaves
		// the reported global score at 2000.
		submit(3, 2000);
		DoodleRunner game = (DoodleRunner) activity.getApplicationListener();
		// saveScore takes the level from LevelScreen.LEVEL, not from an argument.
		com.free.running.games1.doodle.run.screen.LevelScreen.LEVEL = 3;
		// A start 4000 ms ago gives a play time of about 4000 ms for the analytics event.
		game.saveScore(1500, System.currentTimeMillis() - 4000);
		assertTrue(String.join("|", log("FlurryAgent")).matches(".*event Level Analysis \\{.*Level=3.*\\}.*"));
		assertTrue(String.join("|", log("FlurryAgent")).matches(".*Score=1500.*"));
		idle();
		drain();
		// The user is alone on the board, so both this score's ranking and the global rank are 1.
		assertEquals("1", Settings.scoreRanking);
		assertEquals("1", Settings.getGlobalRank());
		assertEquals("2000", Settings.userGlobalScore);

		// the handler's own submission goes to the board of the level played
		com.free.running.games1.doodle.run.screen.LevelScreen.LEVEL = 5;
		resolver.handler.submitScore(800);
		resolver.refreshGlobalScores(5);
		idle();
		drain();
		assertEquals("1 unknown 800;", rows(Settings.globalScores[4]));
	}

	@Test
	public void offlineAndDeclinedRefreshesOnlyToast() {
		offline();
		launch();
		resolver.refreshGlobalScores(1);
		resolver.openUri();
		idle();
		assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());
		// Both the refresh and openUri show the connectivity toast, and no market activity starts.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity).getNextStartedActivity());
		resolver.submitScore(1, 999);
		idle();
		// A submission made offline posts nothing for the game.
		assertEquals(0, activity.getRunnables().size);
	}

	@Test
	public void scoreloopButtonAsksForTermsAndOpensTheLeaderboard() throws Exception {
		launch();
		submit(1, 42);
		// Before the terms are accepted, showScoreloop both starts the leaderboard activity in
		// mode 0 and shows the terms dialog.
		resolver.showScoreloop();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getIntExtra("mode", -1));
		AlertDialog terms = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(terms.isShowing());

		// nothing is fetched before the terms are accepted
		resolver.bootstrap();
		idle();
		drain();
		assertEquals(0, Settings.globalScores[0].size());

		terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// the game calls bootstrap() on the GL thread each time it resumes
		controller.pause().resume().pause().resume();
		// Fetching runs on real threads, so the test polls for up to 5 s. Each round flushes both
		// queues, until level 1's global list fills.
		long deadline = System.currentTimeMillis() + 5000;
		while (Settings.globalScores[0].isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			idle();
			drain();
		}
		assertFalse(Settings.globalScores[0].isEmpty());
		assertFalse(Settings.todayHighscores[0].isEmpty());
	}

	@Test
	public void declinedTermsKeepTheLeaderboardClosedOnTheNextLaunch() {
		launch();
		resolver.showScoreloop();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The manager records the refusal, and it outlasts the destroyed activity.
		assertTrue(ScoreloopManagerSingleton.get().userRejectedTermsOfService(null));
		controller.pause().stop().destroy();
		// Consumes the intent started by the first launch, so the null check after the second
		// launch sees only new starts.
		shadowOf(activity).getNextStartedActivity();

		launch();
		resolver.showScoreloop();
		assertNull(shadowOf(activity).getNextStartedActivity());
		resolver.refreshGlobalScores(1);
		idle();
		// With the terms declined, a refresh only shows this toast and posts nothing for the game.
		assertEquals("Enable Scoreloop by Scoreloop button below", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.getRunnables().size);
	}

	@Test
	public void playerNamePrefersScoreloopThenTheSavedNameThenPlayer() {
		launch();
		// A display name of "unknown" is skipped. The name then falls back to the saved NAME, and
		// then to "Player".
		Session.getCurrentSession().getUser().setDisplayName("unknown");
		assertEquals("Player", resolver.getPlayerName());
		prefs().edit().putString("NAME", "Saved").commit();
		assertEquals("Saved", resolver.getPlayerName());
		Session.getCurrentSession().getUser().setDisplayName("Ann");
		assertEquals("Ann", resolver.getPlayerName());
		// A real display name is also written to NAME.
		assertEquals("Ann", prefs().getString("NAME", null));
		// Restores the shared session user so later tests see the default name.
		Session.getCurrentSession().getUser().setDisplayName("unknown");
	}

	@Test
	public void rateOpensTheMarketAndLogsTheButton() {
		launch();
		resolver.openUri();
		resolver.rateAppScreen("Main Menu Screen");
		// The market intent opens this app's details page.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.free.running.games1.doodle.run", market.getDataString());
		assertTrue(log("FlurryAgent").contains("event Rate Button Main Menu Screen"));
	}

	@Test
	public void toastsAlertBoxAndFinish() {
		launch();
		resolver.showShortToast("short");
		idle();
		assertEquals("short", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		resolver.showLongToast("long");
		idle();
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		resolver.showAlertBox("title", "message", "ok");
		// The alert box is posted to the main looper, not shown at once.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		idle();
		// After idle the alert shows up as a toast, which makes two toasts in all.
		assertEquals(2, ShadowToast.shownToastCount());
		resolver.mfinish();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checkInButtonAndHandlerCheckIn() {
		launch();
		DoodleRunnerActivity.button.performClick();
		activity.onCheckinClicked(null);
		// The button click and the direct call each log once under the check-in tag.
		assertEquals(2, log("HeyzapLib").size());
	}
}
