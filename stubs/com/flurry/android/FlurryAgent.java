/*
 * Stand-in for the Flurry analytics SDK, which no registry serves. Sessions and events go to the
 * Android log under the tag "FlurryAgent" instead of Flurry's servers.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	static final String TAG = "FlurryAgent";

	public static void setContinueSessionMillis(long millis) {
		Log.i(TAG, "continue session millis " + millis);
	}

	/**
	 * apiKey is unused here; Flurry sends it to identify the app.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "event " + eventId + " " + parameters);
	}
}
