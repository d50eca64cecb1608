/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see model.Session).
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

/**
 * The terms of service and the scores that games end with.
 */
public class ScoreloopManagerSingleton {

	static ScoreloopManagerSingleton manager;

	/**
	 * The last answer to the terms prompt; null until one is given.
	 */
	Boolean termsAccepted;

	/**
	 * Context and gameSecret go unused here, unlike Scoreloop, which uses the secret to identify
	 * the game to its server.
	 */
	public static void init(Context context, String gameSecret) {
		manager = new ScoreloopManagerSingleton();
	}

	public static void destroy() {
		manager = null;
	}

	public static ScoreloopManagerSingleton get() {
		if (manager == null)
			throw new IllegalStateException("ScoreloopManagerSingleton.init has not been called");
		return manager;
	}

	/**
	 * Whether the last answer to the terms prompt was a decline. The answer is known at once, so
	 * the continuation is not needed.
	 */
	public boolean userRejectedTermsOfService(Continuation<Boolean> continuation) {
		return Boolean.FALSE.equals(termsAccepted);
	}

	/**
	 * Asks with an accept / decline dialog; the answer goes to the continuation.
	 */
	public void askUserToAcceptTermsOfService(Activity activity, final Continuation<Boolean> continuation) {
		new AlertDialog.Builder(activity)
				.setTitle("Scoreloop")
				.setMessage("Accept the Scoreloop terms of service?")
				.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						termsAccepted = true;
						continuation.withValue(true, null);
					}
				})
				.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						termsAccepted = false;
						continuation.withValue(false, null);
					}
				})
				.show();
	}

	/**
	 * Puts the score on the board in the mode as the session user's.
	 */
	public void onGamePlayEnded(Double scoreResult, Integer mode) {
		Score score = new Score(scoreResult, null);
		score.setMode(mode);
		Session.getCurrentSession().submit(score);
	}

	/**
	 * Every score reaches the board when its game ends, so none wait here; the continuation, if
	 * given, runs at once.
	 */
	public void submitLocalScores(Runnable continuation) {
		if (continuation != null)
			continuation.run();
	}
}
