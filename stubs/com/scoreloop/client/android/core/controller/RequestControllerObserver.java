/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see model.Session).
 */
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {

	void requestControllerDidFail(RequestController requestController, Exception exception);

	void requestControllerDidReceiveResponse(RequestController requestController);
}
