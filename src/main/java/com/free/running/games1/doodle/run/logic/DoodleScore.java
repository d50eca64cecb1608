/*
 * Holds one leaderboard row as display text: the rank, a player name cut to 10 characters plus
 * "..", and a score shown as "..." when it is zero.
 */
package com.free.running.games1.doodle.run.logic;

public class DoodleScore {

	public String score = "...";
	String userName = "Player";
	public String player = null;
	public int rank = 0;
	
	public DoodleScore(int rank, String player, int score) {
		this.rank = rank;
		
		if(player == null) {
			this.player = "...";
		}
		else if(player.length() > 10) {
			player = player.substring(0, 10);
			player += "..";
			
			this.player = player;
		}
		else {
			this.player = player;
		}
		
		if(score == 0) {
			this.score = "...";
		}
		else { 
			this.score = score + "";
		}
	}
}
