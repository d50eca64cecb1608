/*
 * Stand-in for the Scoreloop client SDK, whose service is gone and which no registry serves: a plain
 * in-memory leaderboard for this process (see Session).
 */
package com.scoreloop.client.android.core.model;

import android.content.Context;

/**
 * The game's connection to Scoreloop: the first client opens the session that holds the user and
 * the leaderboard.
 */
public class Client {

	static Client client;

	/**
	 * gameSecret and observer go unused, unlike Scoreloop's client.
	 */
	public Client(Context context, String gameSecret, Object observer) {
		if (Session.currentSession == null)
			Session.currentSession = new Session();
	}

	/**
	 * Makes a client only when there is none yet.
	 */
	public static void init(Context context, String gameSecret, Object observer) {
		if (client == null)
			client = new Client(context, gameSecret, observer);
	}
}
