/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see Session).
 */
package com.scoreloop.client.android.core.model;

public class Ranking {

	final int rank;
	final Score score;

	public Ranking(int rank, Score score) {
		this.rank = rank;
		this.score = score;
	}

	public int getRank() {
		return rank;
	}

	public Score getScore() {
		return score;
	}
}
