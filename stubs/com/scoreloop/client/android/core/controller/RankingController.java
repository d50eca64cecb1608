/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see model.Session).
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.User;

public class RankingController extends RequestController {

	Ranking ranking;

	public RankingController(RequestControllerObserver observer) {
		super(observer);
	}

	/**
	 * The user's rank and best score in the mode; fails when the user has no score there.
	 */
	public void loadRankingForUserInGameMode(User user, int mode) {
		// Answers before returning; Scoreloop's controller answered later, after its server
		// replied.
		for (Score score : session().rankedScores(mode, searchList)) {
			if (score.getUser() == user) {
				ranking = new Ranking(score.getRank(), score);
				answer();
				return;
			}
		}
		fail("no score of the user in mode " + mode);
	}

	public Ranking getRanking() {
		return ranking;
	}
}
