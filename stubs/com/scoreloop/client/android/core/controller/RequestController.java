/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see model.Session).
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;

/**
 * Answers its observer once a request is done, or tells it why it failed.
 */
public abstract class RequestController {

	final RequestControllerObserver observer;
	SearchList searchList = SearchList.getGlobalScoreSearchList();

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	public void setSearchList(SearchList searchList) {
		this.searchList = searchList;
	}

	Session session() {
		return Session.getCurrentSession();
	}

	void answer() {
		if (observer != null)
			observer.requestControllerDidReceiveResponse(this);
	}

	void fail(String reason) {
		if (observer != null)
			observer.requestControllerDidFail(this, new IllegalStateException(reason));
	}
}
