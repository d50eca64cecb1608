/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see Session).
 */
package com.scoreloop.client.android.core.model;

/**
 * Which scores a list counts: all of them, or those of the last 24 hours.
 */
public class SearchList {

	static final SearchList GLOBAL = new SearchList(Long.MAX_VALUE);
	static final SearchList TWENTY_FOUR_HOURS = new SearchList(24L * 60 * 60 * 1000);

	final long spanMillis;

	SearchList(long spanMillis) {
		this.spanMillis = spanMillis;
	}

	public static SearchList getGlobalScoreSearchList() {
		return GLOBAL;
	}

	public static SearchList getTwentyFourHourScoreSearchList() {
		return TWENTY_FOUR_HOURS;
	}
}
