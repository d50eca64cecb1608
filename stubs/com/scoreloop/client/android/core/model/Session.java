/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see Session).
 */
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The session's user and the leaderboard: every score submitted in this process.
 */
public class Session {

	static Session currentSession;

	final User user = new User();
	final List<Score> scores = new ArrayList<Score>();

	/**
	 * Null until a Client has been made.
	 */
	public static Session getCurrentSession() {
		return currentSession;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Puts the score on the board as the user's, with the time.
	 */
	public synchronized void submit(Score score) {
		score.user = user;
		score.time = System.currentTimeMillis();
		scores.add(score);
	}

	/**
	 * The scores of the mode that the list counts, best first, each a copy carrying its rank; equal
	 * results keep the order they came in.
	 */
	public synchronized List<Score> rankedScores(int mode, SearchList searchList) {
		long now = System.currentTimeMillis();
		List<Score> ranked = new ArrayList<Score>();
		for (Score score : scores) {
			if (score.mode != null && score.mode == mode && now - score.time <= searchList.spanMillis)
				ranked.add(score);
		}
		Collections.sort(ranked, new Comparator<Score>() {
			@Override
			public int compare(Score a, Score b) {
				return Double.compare(b.result, a.result);
			}
		});
		List<Score> copies = new ArrayList<Score>();
		for (Score score : ranked) {
			Score copy = new Score(score.result, null);
			copy.mode = score.mode;
			copy.user = score.user;
			copy.time = score.time;
			copy.rank = copies.size() + 1;
			copies.add(copy);
		}
		return copies;
	}
}
