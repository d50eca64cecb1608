/*
 * Implements the game callbacks on Android by routing leaderboard work to ScoreloopHandler and the
 * Scoreloop manager, showing toasts, logging FlurryAgent events and switching the Heyzap button
 * and ad view on or off by screen name. Connectivity is captured once in the constructor into
 * connected. Terms-of-service state lives in rejected and enabled, which the Scoreloop terms
 * callback can update. Most UI work is posted through the uiThread Handler or runOnUiThread, not
 * done inline. The static mContext must be set by a constructor before checkInternetConnection or
 * any other member can use it.
 */
package com.free.running.games1.doodle.run;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinOptinView;
import com.flurry.android.FlurryAgent;
import com.heyzap.sdk.HeyzapButton;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.HashMap;
import java.util.Map;

public class ActionResolverAndroid implements ActionResolver {

	/**
	 * Static, so every instance shares the activity assigned by the most recent constructor.
	 */
	static DoodleRunnerActivity mContext;
	HeyzapButton button;
	ScoreloopHandler handler;
	/**
	 * Becomes true only when the user accepts the terms in enabledScoreloop; bootstrap does
	 * nothing until then.
	 */
	boolean enabled;
	/**
	 * While true, the refresh methods show a hint toast instead of fetching, and showScoreloop
	 * does not open the leaderboard.
	 */
	boolean rejected;
	/**
	 * Assigned only in the constructor, so later network changes do not reach any method here.
	 */
	boolean connected;
	/**
	 * Reused across calls; each scoreOfLevelAndTime call overwrites the same three keys before
	 * logging.
	 */
	Map<String, String> strMapSLT = new HashMap<String, String>();
	/**
	 * Created without a Looper argument, so posted tasks run on the looper of the thread that
	 * built this object.
	 */
	Handler uiThread = new Handler();
	String currentScreen;
	AppLovinAdView adView;
	AppLovinOptinView formView;

	public ActionResolverAndroid(DoodleRunnerActivity activityContext, HeyzapButton button, AppLovinOptinView formView, AppLovinAdView adView) {
		super();
		mContext = activityContext;
		handler = new ScoreloopHandler(activityContext);
		this.button = button;
		this.formView = formView;
		this.adView = adView;
		rejected = ScoreloopManagerSingleton.get().userRejectedTermsOfService(null);
		// Must follow the mContext assignment, because the static check reads mContext.
		connected = checkInternetConnection();
	}	

	// Uses the connectivity state captured at construction time.
	public void checkInternet(){
		
		if(!connected){
			uiThread.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(mContext, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	public static boolean checkInternetConnection(){
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE); 
		// A null active network short-circuits to false; otherwise the network must report both
		// available and connected.
		return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
	}
	
	
	public void enabledScoreloop(){
		ScoreloopManagerSingleton.get().askUserToAcceptTermsOfService(mContext, 
				new Continuation<Boolean>() {
					
					@Override
					public void withValue(Boolean value, Exception e) {
						// A null or false result leaves enabled and rejected unchanged.
						if(value != null && value){
							enabled = value;
							rejected = ScoreloopManagerSingleton.get().userRejectedTermsOfService(null);
							System.out.println("setting rejevcted false ");
						}
					}
				});
		
	}
	
	@Override
	public void bootstrap(){
			// Once enabled, loads the level 1 global and today tables, then submits any locally
			// stored scores.
			if(enabled){
				uiThread.post(new Runnable() {
					
					@Override
					public void run() {
						handler.getGlobalHighscores(1);
						handler.getTodayHighscores(1);
						ScoreloopManagerSingleton.get().submitLocalScores(null);
					}
				});
				
			}
		}
	
	public void openUri(){
		
		checkInternet();
		// When offline, checkInternet has already queued the toast and no store page is opened.
		if(connected){
			Uri localUri = Uri.parse("market://details?id=com.free.running.games1.doodle.run");
	        Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
	        mContext.startActivity(localIntent);
		}
        
	}
	    	
	@Override
	public void refreshGlobalScores(final int level) {
		checkInternet();
		if(connected){

			if(!rejected)
			{
				uiThread.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(mContext, "Refreshing Global scores", Toast.LENGTH_SHORT).show();
						handler.getGlobalHighscores(level);
					}
				});
				
			}
			else{
				showShortToast("Enable Scoreloop by Scoreloop button below");
			}
		}
	}

	
	@Override
	public void refreshTodayScores(final int level) {
		
		checkInternet();
		if(connected){
			if(!rejected){
				uiThread.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(mContext, "Refreshing Local scores", Toast.LENGTH_SHORT).show();
						handler.getTodayHighscores(level);
					}
				});
			}
			else{
				showShortToast("Enable Scoreloop by Scoreloop button below");
			}
		}
	}

	@Override
	public void showAlertBox(String alertBoxTitle, String alertBoxMessage,
			String alertBoxButtonText) {
		// Posts an empty task; no alert is shown.
		uiThread.post(new Runnable() {
			
			@Override
			public void run() {
			}
		});
	}
	
	@Override
	public void showLongToast(final CharSequence cs) {
		uiThread.post(new Runnable() {
			public void run() {
				Toast.makeText(mContext, cs, Toast.LENGTH_LONG).show();
			}
		});
	}	

	@Override
	public void showScoreloop() {
		
		checkInternet();
		if(connected){
			
			// The terms result arrives later through the callback in enabledScoreloop, so the
			// check below uses whatever rejected holds when it runs.
			mContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					enabledScoreloop();
				}
			});
			System.out.println("Rejected " + rejected);
			
			if(!rejected){
				Intent intent = new Intent(mContext, LeaderboardsScreenActivity.class);
				intent.putExtra("mode", 0);
				mContext.startActivity(intent);
				System.out.println("Rejected " + rejected + " showing scoreloop");
			}
		}
		
	}
	
	
	@Override
	public void showShortToast(final CharSequence cs) {
		uiThread.post(new Runnable() {
			public void run() {
				Toast.makeText(mContext, cs, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void submitScore(final int level, final int score) {
		// checkInternet is not called here, so offline scores are dropped without a toast.
		if(connected){
			uiThread.post(new Runnable() {
				
				@Override
				public void run() {
					// Level is shifted down by one for both calls, so level 1 reaches Scoreloop
					// and the ranking request as 0.
					ScoreloopManagerSingleton.get().onGamePlayEnded(Double.valueOf(score), Integer.valueOf(level-1));
					handler.getRankingForScore(score, level-1);
				}
			});
		}
	}

	@Override
	public void mfinish() {
		mContext.finish();
	}


	@Override
	public void rateAppScreen(String str) {
		FlurryAgent.logEvent("Rate Button " + str);

	}

	@Override
	public void scoreOfLevelAndTime(int level, int score, long timePlayed) {
		// Numbers become strings by concatenation, e.g. level 3, score 120 and 45000 give "3",
		// "120" and "45000".
		strMapSLT.put("Level", "" + level);
		strMapSLT.put("Score", "" + score);
		strMapSLT.put("Time Played", "" + timePlayed);
		FlurryAgent.logEvent("Level Analysis", strMapSLT);
		
	}

	@Override
	public void currentScreen(String currentScreen) {
		this.currentScreen = currentScreen;
		// Exact, case-sensitive match; the Heyzap button shows only on the main menu and is hidden
		// on every other screen.
		if(currentScreen.equals("Main Menu Screen")){
			mContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					button.setVisibility(View.VISIBLE);
				}
			});
		}
		else{
			mContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					button.setVisibility(View.GONE);
				}
			});
		}
		
		// The ad view is hidden only on the game screen and shown on all others.
		if(currentScreen.equals("Game Screen")){
			mContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adView.setVisibility(View.GONE);
				}
			});
		}
		else{
			mContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					adView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	
	@Override
	public String getPlayerName() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Starts from the stored NAME if one exists, otherwise from "Player".
		String name = "Player";
		if(prefs.contains("NAME"))
			name = prefs.getString("NAME", "Player");


		String slname = Session.getCurrentSession().getUser().getDisplayName();

		// Prefer the Scoreloop display name and remember it locally.
		if(!slname.equalsIgnoreCase("unknown")){
			name = slname;
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("NAME", name);
			edit.commit();
		}

		return name;
	}

}
