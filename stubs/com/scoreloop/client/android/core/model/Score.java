/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see Session).
 */
package com.scoreloop.client.android.core.model;

import java.util.Map;

/**
 * One result in one mode. User, time and rank are filled in by the leaderboard.
 */
public class Score {

	final Double result;
	Integer mode = 0;
	User user;
	long time;
	int rank;

	/**
	 * Context is dropped here, while Scoreloop's Score keeps it with the result.
	 */
	public Score(Double result, Map<String, Object> context) {
		this.result = result;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public Double getResult() {
		return result;
	}

	public User getUser() {
		return user;
	}

	/**
	 * The place in the list that answered it, from 1.
	 */
	public int getRank() {
		return rank;
	}
}
