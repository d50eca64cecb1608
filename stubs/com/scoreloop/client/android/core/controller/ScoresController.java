/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see model.Session).
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

public class ScoresController extends RequestController {

	int mode;
	int rangeLength = 25;
	List<Score> scores = new ArrayList<Score>();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public void setRangeLength(int rangeLength) {
		this.rangeLength = rangeLength;
	}

	/**
	 * Up to rangeLength scores of the mode around the user's best, ranked best first; the top of
	 * the list when the user has none there. Fails when the mode has no score at all.
	 */
	public void loadRangeForUser(User user) {
		List<Score> ranked = session().rankedScores(mode, searchList);
		if (ranked.isEmpty()) {
			fail("no scores in mode " + mode);
			return;
		}
		int at = 0;
		while (at < ranked.size() && ranked.get(at).getUser() != user)
			at++;
		if (at == ranked.size())
			at = 0;
		int from = Math.max(0, Math.min(at - rangeLength / 2, ranked.size() - rangeLength));
		scores = new ArrayList<Score>(ranked.subList(from, Math.min(ranked.size(), from + rangeLength)));
		answer();
	}

	public List<Score> getScores() {
		return scores;
	}
}
