/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see model.Session).
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

public class ScoreController extends RequestController {

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	/**
	 * Puts the score on the board as the session user's.
	 */
	public void submitScore(Score score) {
		// Answered at once, not later from Scoreloop's server.
		session().submit(score);
		answer();
	}
}
