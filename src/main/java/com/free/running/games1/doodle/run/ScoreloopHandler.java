/*
 * Loads and refreshes the leaderboards through the Scoreloop client: the global list, the 24-hour
 * list, the player's own global ranking, and score submission. Each request method sets the shared
 * LEVEL field and starts an asynchronous request, and the matching observer later reads LEVEL and
 * writes the results into static Settings lists via mContext.postRunnable. Because every request
 * shares LEVEL, overlapping requests for different levels all use whichever level was set last.
 * The top five entries for level 1 are cached in the default SharedPreferences under the keys
 * Global1..5 and Today1..5. The constructor reads that cache, and the failure callbacks fill slot
 * 0 from it.
 */
package com.free.running.games1.doodle.run;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.free.running.games1.doodle.run.logic.DoodleScore;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.screen.LevelScreen;
import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;

import java.util.List;

public class ScoreloopHandler {
	
	
	
	/**
	 * Used as the Context for the preferences and to post each Settings update through
	 * postRunnable.
	 */
	private DoodleRunnerActivity mContext;
	
	/**
	 * The 1-based level of the most recent request; observers index Settings arrays with LEVEL-1,
	 * so it must be at least 1 when a callback runs.
	 */
	int LEVEL;
		
	/**
	 * Index i holds the cached score for rank i+1; it stays 0 when no cached value exists.
	 */
	int [] global = new int[5];
	int [] today = new int[5];
	/**
	 * Entries stay null for ranks that have no cached score key.
	 */
	String [] globalName = new String[5];
	String [] todayName = new String[5];
	
	SharedPreferences prefs;
	
	public ScoreloopHandler(DoodleRunnerActivity activity){
		
		mContext = activity;
		
		// LEVEL is always 1 here, so the cache below is always loaded at construction.
		LEVEL = 1;
		
		
		prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

		
		
		if (LEVEL == 1){
			
			// A slot is filled only when its score key exists; the fallback letter is used only
			// when the score exists but its name key does not.
			if (prefs.contains("Global1")){ global[0] = prefs.getInt("Global1", 0); globalName[0] = prefs.getString("GlobalName1", "A"); }
			if (prefs.contains("Global2")){ global[1] = prefs.getInt("Global2", 0); globalName[1] = prefs.getString("GlobalName2", "B"); }
			if (prefs.contains("Global3")){ global[2] = prefs.getInt("Global3", 0); globalName[2] = prefs.getString("GlobalName3", "C"); }
			if (prefs.contains("Global4")){ global[3] = prefs.getInt("Global4", 0); globalName[3] = prefs.getString("GlobalName4", "D"); }
			if (prefs.contains("Global5")){ global[4] = prefs.getInt("Global5", 0); globalName[4] = prefs.getString("GlobalName5", "E"); }
			
			// Same caching scheme as the global slots, with "..." as the fallback name.
			if (prefs.contains("Today1")){ today[0] = prefs.getInt("Today1", 0); todayName[0] = prefs.getString("TodayName1", "..."); }
			if (prefs.contains("Today2")){ today[1] = prefs.getInt("Today2", 0); todayName[1] = prefs.getString("TodayName2", "..."); }
			if (prefs.contains("Today3")){ today[2] = prefs.getInt("Today3", 0); todayName[2] = prefs.getString("TodayName3", "..."); }
			if (prefs.contains("Today4")){ today[3] = prefs.getInt("Today4", 0); todayName[3] = prefs.getString("TodayName4", "..."); }
			if (prefs.contains("Today5")){ today[4] = prefs.getInt("Today5", 0); todayName[4] = prefs.getString("TodayName5", "..."); }
		} 
		
	}

	
	/**
	 * Requests the five global scores around the current user, with the game mode one less than
	 * the level (level 3 asks for mode 2); GlobalRankObserver handles the reply.
	 */
	public void getGlobalHighscores(int level) { //this updates the global high scores
	    // Get the global score list
		
		LEVEL = level;
		
	    final ScoresController myScoresController = new ScoresController(new GlobalRankObserver());
	    myScoresController.setSearchList(SearchList.getGlobalScoreSearchList());
	    // Get scores for the game mode
	    myScoresController.setMode(level-1);
	    // Get only 5 scores around the user
	    myScoresController.setRangeLength(5);
	    myScoresController.loadRangeForUser(Session.getCurrentSession().getUser());
	    
	   
	}

	
	/**
	 * Requests the user's global ranking, passing mode to Scoreloop unchanged, whereas the list
	 * requests pass level-1; RankingRequestObserver stores the result in Settings.
	 */
	public void getRankingForScore(int score, int mode){ //this gets the user's global ranking
		
		LEVEL = mode;
		final Score myScore = new Score(Double.valueOf(score), null);
		final RankingController myRankingController = new RankingController(new RankingRequestObserver());
		myRankingController.setSearchList(SearchList.getGlobalScoreSearchList());
		myRankingController.loadRankingForUserInGameMode(Session.getCurrentSession().getUser(), mode);
	    
	}
		
	
	/**
	 * Works the same way as getGlobalHighscores but uses the 24-hour search list, and
	 * DailyRankObserver handles the reply.
	 */
	public void getTodayHighscores(int level) {  //this updates the 24h high scores

	    // Get the score list for current mode
		
		LEVEL = level;
		
	    final ScoresController myScoresController = new ScoresController(new DailyRankObserver());
	    // Get the 24h scores
	    myScoresController.setSearchList(SearchList.getTwentyFourHourScoreSearchList());
	    // Get scores for game mode
	    myScoresController.setMode(level-1);
	    // Get only 5 scores around the user
	    myScoresController.setRangeLength(5);
	    myScoresController.loadRangeForUser(Session.getCurrentSession().getUser());
	    
	   
	}
	
	/**
	 * Takes the mode from LevelScreen.LEVEL, not from the LEVEL field, so leaderboard requests
	 * that change LEVEL don't affect where the score goes.
	 */
	public void submitScore(int score){ //submits the player's score

		// The score goes to the mode of the level being played. ScoreSubmitObserver ignores both
		// outcomes, so nothing reports whether the submission worked.
		Score newScore = new Score(Double.valueOf(score), null);
		newScore.setMode(LevelScreen.LEVEL - 1);
		final ScoreController myScoreController = new ScoreController(new ScoreSubmitObserver());
		myScoreController.submitScore(newScore);
		
		
	}
	
	/**
	 * Receives the reply to getGlobalHighscores and rebuilds Settings.globalScores for the
	 * requested level.
	 */
	private class GlobalRankObserver implements RequestControllerObserver {

	    @Override
	    public void requestControllerDidFail(final RequestController requestController, final Exception exception) {
	    	
	    	// Fall back to the cached level 1 scores
	    	Settings.currentChangeLevel = LEVEL;
	    	// Always fills slot 0, whatever LEVEL holds, through postRunnable like a response.
	    	mContext.postRunnable(new Runnable(){
				// Cached slots that were never stored produce entries with a null name and a score
				// of 0.
				@Override
				public void run() {
	    	Settings.globalScores[0].clear();
	    	for (int j =0; j<5; j++){
				// For example, j=0 adds DoodleScore(1, globalName[0], global[0]).
				Settings.globalScores[0].add(new DoodleScore(j+1, globalName[j], global[j]));
			}
				}
	    	});
	    	
	    }

	    @SuppressWarnings("unchecked")
		@Override
	    public void requestControllerDidReceiveResponse(final RequestController requestController) {
	    	
	    	// Set on the callback thread, before the posted runnable refills the list.
	    	Settings.currentChangeLevel = LEVEL;
	    	
	    	
	        final ScoresController scoresController = (ScoresController)requestController;
	        // The score list is read on the callback thread; only the list reference goes to the
	        // runnable.
	        final List<Score> retrievedScores = scoresController.getScores();
	        
	        mContext.postRunnable(new Runnable(){

				@Override
				public void run() {
					// LEVEL is read when the runnable runs, so a request made after this reply
					// arrived would send the list to that request's level slot.
					Settings.globalScores[LEVEL-1].clear();
					for (final Score score: retrievedScores) {
						// The ranks around the user can be far from the top, for example 40 to 44,
						// and then nothing is cached.
						int rank = score.getRank();
						String name = score.getUser().getDisplayName();
						int result = score.getResult().intValue();
						System.out.println("Global high score rank is "+ rank + " name " + name + " score " + result);
						System.out.println("User Global Rank is " + rank);
						Settings.globalScores[LEVEL-1].add(new DoodleScore(rank, name, result));
						
						
						
						// Only level 1 is cached, which matches what the constructor reads back.
						if (LEVEL ==1){
							
							// Entries without a display name don't overwrite the cache.
							if (name != null){
								
							SharedPreferences.Editor edit = prefs.edit();
							
								
								// For example, rank 3 with result 1200 writes Global3=1200 and
								// GlobalName3 with that name.
								if (rank ==1) 
								{
									
									
									edit.putInt("Global1", result); 
									edit.putString("GlobalName1", name);
								}
								if (rank ==2) 
								{
									
									edit.putInt("Global2", result);
									edit.putString("GlobalName2", name);
								}
								if (rank ==3) 
								{
									
									edit.putInt("Global3", result);
									edit.putString("GlobalName3", name);
								}
								if (rank ==4) 
								{
									
									edit.putInt("Global4", result);
									edit.putString("GlobalName4", name);
								}
								if (rank ==5) 
								{
									
									edit.putInt("Global5", result);
									edit.putString("GlobalName5", name);
								}
								
								
								// Commits once per score, synchronously; the boolean result is not
								// checked.
								edit.commit();
								
							}
							
							
						}
					}
				}
	        });
	      
	    }
	}
	
	/**
	 * Does the same for the 24-hour list, filling Settings.todayHighscores and the Today keys.
	 */
	private class DailyRankObserver implements RequestControllerObserver {

	    @Override
	    public void requestControllerDidFail(final RequestController requestController, final Exception exception) {
	    	
	    	// Fall back to the cached level 1 scores
	    	Settings.currentChangeLevel = LEVEL;
	    	// Like the global fallback, it always fills slot 0 and goes through postRunnable.
	    	mContext.postRunnable(new Runnable(){
				@Override
				public void run() {
	    	Settings.todayHighscores[0].clear();
	    	for (int j =0; j<5; j++){
				Settings.todayHighscores[0].add(new DoodleScore(j+1, todayName[j], today[j]));
			}
				}
	    	});
	    	
	    }

	    @SuppressWarnings("unchecked")
		@Override
	    public void requestControllerDidReceiveResponse(final RequestController requestController) {
	    	
	    	Settings.currentChangeLevel = LEVEL;
	    	
	    	
	        final ScoresController scoresController = (ScoresController)requestController;
	        final List<Score> retrievedScores = scoresController.getScores();
	        
	        mContext.postRunnable(new Runnable(){

				@Override
				public void run() {
					// As in the global observer, LEVEL is read when the runnable runs, not when
					// the reply arrived.
					Settings.todayHighscores[LEVEL-1].clear();
			        for (final Score score : retrievedScores) {
			        	int rank = score.getRank();
						String name = score.getUser().getDisplayName();
						int result = score.getResult().intValue();
						System.out.println("Today high score rank is "+ rank + " name " + name + " score " + result);
						Settings.todayHighscores[LEVEL-1].add(new DoodleScore(rank, name, result));
			            
						// Caches only level 1 entries with a name and a rank from 1 to 5.
						if (LEVEL ==1){
							
							if (name != null){
								
							SharedPreferences.Editor edit = prefs.edit();
							
								
								if (rank ==1) 
								{
									
									
									edit.putInt("Today1", result); 
									edit.putString("TodayName1", name);
								}
								if (rank ==2) 
								{
									
									edit.putInt("Today2", result);
									edit.putString("TodayName2", name);
								}
								if (rank ==3) 
								{
									
									edit.putInt("Today3", result);
									edit.putString("TodayName3", name);
								}
								if (rank ==4) 
								{
									
									edit.putInt("Today4", result);
									edit.putString("TodayName4", name);
								}
								if (rank ==5) 
								{
									
									edit.putInt("Today5", result);
									edit.putString("TodayName5", name);
								}
								
								
								edit.commit();
								
							}
							
							
						}
			        }
				}
	        });
		 
	    }
	}
	
	/**
	 * On failure nothing changes, so Settings keeps its previous rank and score.
	 */
	private class RankingRequestObserver implements RequestControllerObserver {

	    @Override
	    public void requestControllerDidFail(final RequestController requestController, final Exception exception) {
	    	
	    }

	    @Override
	    public void requestControllerDidReceiveResponse(final RequestController requestController) {
	    	RankingController rc = (RankingController)requestController;
	    	Ranking ranking = rc.getRanking();
	    	final int rank = ranking.getRank();
	    	
	    	Score s = ranking.getScore();
	    	// intValue drops the fraction of the server's result, so 1234.9 becomes 1234.
	    	final int userGlobalScore = s.getResult().intValue();
	    	
	    	mContext.postRunnable(new Runnable(){

				@Override
				public void run() {
					
					// The rank is stored both as display text and through the setter.
					Settings.scoreRanking = String.valueOf(rank);
					Settings.setGlobalRank(rank);
			    	Settings.setGlobalScore(userGlobalScore);
			    	
				}
	         });
	      
	    }
	}
	
	private class ScoreSubmitObserver implements RequestControllerObserver {


	    @Override
	    public void requestControllerDidFail(final RequestController requestController, final Exception exception) {

	    }

	    @Override
	    public void requestControllerDidReceiveResponse(final RequestController requestController) {

	    }
	}


}
