package com.free.running.games1.doodle.run;

/**
 * Calls from game code out to platform services: scores, toasts, analytics, screen changes, player
 * name and closing the activity.
 */
public interface ActionResolver {

	public void refreshGlobalScores(int score);
	public void refreshLocalScores(int score);
	public void showAlertBox(String alertBoxTitle, String alertBoxMesage, String alertBoxButtonText);
	public void showShortToast(CharSequence cs);
	public void showLongToast(CharSequence cs);
	public void showScoreloop();
	public void submitScore(int leaderboardfreerunner, int actualScore);
	public void scoreOfLevelAndTime(int Level, int Score, long timePlayed);
	public void currentScreen(String currentScreen);
	public void openUri();
	public void rateAppScreen(String screen);

	public String getPlayerName();
	public void bootstrap();

	public void mfinish();

}
