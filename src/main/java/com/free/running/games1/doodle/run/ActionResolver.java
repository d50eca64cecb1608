/*
 * Declares the callbacks that game code uses to reach platform services: score boards and
 * submission, toasts and alerts, analytics events, store links, the current screen, player name,
 * startup and closing.
 */
package com.free.running.games1.doodle.run;

public interface ActionResolver {

	public void refreshGlobalScores(int level);
	public void refreshTodayScores(int level);
	public void showAlertBox(String alertBoxTitle, String alertBoxMessage, String alertBoxButtonText);
	public void showShortToast(CharSequence cs);
	public void showLongToast(CharSequence cs);
	public void showScoreloop();
	/**
	 * level and score are passed as given; implementations decide how to map them.
	 */
	public void submitScore(int level, int score);
	public void scoreOfLevelAndTime(int level, int score, long timePlayed);
	public void currentScreen(String currentScreen);
	public void openUri();
	public void rateAppScreen(String screen);

	public String getPlayerName();
	public void bootstrap();

	public void mfinish();

}
