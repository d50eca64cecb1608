/*
 * Application subclass that, at process start, creates one shared Scoreloop Client and initializes
 * the Scoreloop UI manager, then destroys that manager in onTerminate.
 */
package com.free.running.games1.doodle.run;

import android.app.Application;
import android.content.Context;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class DoodleApplication extends Application{

	private static Client client;
	static void init(final Context android_game_context){
	// The null check keeps repeated init calls from replacing the existing client.
	if (client== null){
	client = new Client(android_game_context, "YOUR_SCORELOOP_GAME_SECRET", null);
}
}
	@Override
	public void onCreate() {
		super.onCreate();
		init(this);
		ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
		
		ScoreloopManagerSingleton.destroy();
	}
}
