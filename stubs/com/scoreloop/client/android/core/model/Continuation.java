/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see Session).
 */
package com.scoreloop.client.android.core.model;

/**
 * Receives an answer that comes later, or the error that kept it from coming.
 */
public interface Continuation<T> {
	void withValue(T value, Exception error);
}
