/*
 * Runs one round of the runner game. The constructor lets Level fill the shared obstacle, platform
 * and pencil lists. update, called once per frame, then moves the runner, advances obstacles,
 * checks collisions and prunes passed platforms, in that order. Each scan covers only the first
 * bob.x/25 + 20 entries of a list, capped at its size; at x = 100 that is the first 24 entries.
 * Score is distance plus 10 per pencil. Timed flags such as gotPencil, brokeScore and the
 * brokeLevel flags give short windows for on-screen messages, and state becomes
 * WORLD_STATE_GAME_OVER on a fall.
 */
package com.free.running.games1.doodle.run.logic;

import com.free.running.games1.doodle.run.actor.Bob;
import com.free.running.games1.doodle.run.actor.Obstical;
import com.free.running.games1.doodle.run.actor.Pencil;
import com.free.running.games1.doodle.run.actor.Platform;
import com.free.running.games1.doodle.run.screen.LevelScreen;
import com.free.running.games1.doodle.run.tools.OverlapTester;

import java.util.ArrayList;
import java.util.List;

public class World {
	public interface WorldListener {
		public void jump();

		public void hit();

		public void Obstical();

		public void gift();

		public void vibrate();

	}

	public static final float WORLD_WIDTH = 360000;
	public static final int WORLD_STATE_GAME_OVER = 2;
	public final WorldListener listener;
	public final Bob bob;
	public final List<Platform> plats;
	public final List<Obstical> obsticals;
	public final List<Pencil> pencils;
	public final Level level;

	public int distance;

	public int score,doodleScore;
	public int state;

	/**
	 * gotLifeForEasy allows one extra-life pencil at a time; it is set again by a hit or when a
	 * life pencil scrolls past unused.
	 */
	boolean gotLife = true,gotLifeForEasy=true,gotLifeForEasy1=true;
	public long lastTime,highScoreTime,levelTime;
	boolean gotPencil, brokeScore,brokeLevel2,brokeLevel3,brokeLevel4,brokeLevel5;
	/**
	 * Each counter goes from 0 to 1 the first time its message fires and is never reset in this
	 * World, so each message shows at most once per round.
	 */
	int once,level2once,level3once,level4once,level5once;
	

	/**
	 * While false, further obstacle hits are ignored until 500 ms after hitTime have passed.
	 */
	boolean hitBool = true;
	long hitTime = System.currentTimeMillis();

	public World(WorldListener listener) {

		this.bob = new Bob(1, 3, listener);

		this.obsticals = new ArrayList<Obstical>();
		this.plats = new ArrayList<Platform>();
		this.pencils = new ArrayList<Pencil>();
		this.listener = listener;
		// Level fills these three lists in place, so World and Level work on the same objects.
		level = new Level(obsticals, plats, pencils);
		level.build();
		this.doodleScore=0;
		this.score = 0;
		this.distance = 0;
		this.state = 0;
		// Clears rank text left from an earlier round.
		Settings.scoreRanking="...";
	}

	public void update(float deltaTime) {

		updateBob(deltaTime);

		updateobsticals(deltaTime);

		checkCollisions();

		int j=0;
		
		if(bob.position.x/25f + 20 < plats.size()){
			j =  (int) (bob.position.x / 25f + 20);
		}else{
			j = plats.size();
		}
		
		for (int i = 0; i < j; i++) {
			Platform plat = plats.get(i);

			if (plat.position.x < bob.position.x - 20) {
				// Removing shifts later platforms down one index, so the platform after a removed
				// one is only checked on a later frame, and the scan ends one index sooner.
				plats.remove(plat);
				j--;
			}
		}

	}

	private void updateBob(float deltaTime) {
		bob.update(deltaTime);
		if(score < 500){
			// Below 500 points, a life pencil spawns when the score modulo 100 is 1 to 19 and the
			// runner has under 3 lives; e.g. 215 gives 15. From 500 on the period is 300, so 615
			// qualifies. The insert at index 10 needs at least ten pencils already in the list.
			if (gotLifeForEasy && score%100 > 0 && score%100 < 20 && bob.LIFE< 3) {
				Pencil pen = new Pencil((int) bob.position.x + 25, 4f, 4);
				pencils.add(10, pen);
				gotLifeForEasy = false;
				System.out.println("within 500 and life < 3 added at "+((int) bob.position.x + 25));
			}
		}else{
			if (gotLifeForEasy && score%300 > 0 && score%300 <20 && bob.LIFE< 3) {
				Pencil pen = new Pencil((int) bob.position.x + 50, 4f, 4);
				pencils.add(10, pen);
				gotLifeForEasy = false;
			}
		}
		// soundEnabled[1..5] mark the tutorial steps still to be shown
		if(Settings.soundEnabled[1] && !Level.JUMP_TUTE )
		{for(int i=1;i<10;i++){
			// Each prompt flag turns on once the runner passes its mark while its step is pending:
			// jump past x 17.5, roll 127.5, long jump 227.5, pencil 327.5, last step 432.5; the
			// long-jump and last-step checks only run with at least two obstacles.
			if(bob.position.x+20 > 37.5f)
			{Level.JUMP_TUTE=true;
			}}}
			
		if(Settings.soundEnabled[2] && !Level.ROLL_TUTE )
			{for(int i=1;i<10;i++){
				if(bob.position.x+10 > 137.5f)
				{Level.ROLL_TUTE=true;
				}}}

			
		if(Settings.soundEnabled[3] && !Level.LONG_JUMP_TUTE )
		{for(int i=1;i<obsticals.size();i++){
			if(bob.position.x+10 > 237.5f)
			{Level.LONG_JUMP_TUTE=true;
			break;
			}}}

			
		if(Settings.soundEnabled[4] && !Level.PENCIL_TUTE )
		{for(int i=1;i<10;i++){
			if(bob.position.x+10 > 337.5f)
			{Level.PENCIL_TUTE=true;
			}}}
			

		if(Settings.soundEnabled[5] && !Level.GOOD_TUTE )
		{for(int i=1;i<obsticals.size();i++){
			
			if(bob.position.x+5 > 437.5f)
			{Level.GOOD_TUTE=true;
			break;
			}}}
	
		
			distance = (int) bob.position.x;
			// Recomputed every frame from position, so score grows between pickups as well.
			score = (int) bob.position.x + doodleScore;

		// The pickup flag lasts 500 ms and the new-best flag 2000 ms after being set.
		if (lastTime + 500 < System.currentTimeMillis()) {
			gotPencil = false;
		}
		
		if(highScoreTime + 2000 < System.currentTimeMillis()){
			brokeScore = false;
		}
		// Needs a nonzero stored best, so a level's first recorded game never shows the new-best
		// message.
		if(score > Settings.highscores[LevelScreen.LEVEL-1][0] && Settings.highscores[LevelScreen.LEVEL-1][0] != 0 && once==0){
			highScoreTime = System.currentTimeMillis();
			brokeScore = true;
			once = 1;
		}
		// All level messages clear together 2000 ms after the latest one fired.
		if(levelTime + 2000 < System.currentTimeMillis()){
			if(brokeLevel2 && level2once == 1){
				brokeLevel2 = false;
			}
			if(brokeLevel3 && level3once == 1){
				brokeLevel3 = false;
			}
			if(brokeLevel4 && level4once == 1){
				brokeLevel4 = false;
			}
			
			if(brokeLevel5 && level5once == 1){
				brokeLevel5 = false;
			}

					
		}
		// While playing level N, passing the next limit fires only if level N's stored best is
		// still below that limit.
		if(Settings.highscores[0][0] < LevelScreen.LEVEL2LLIMIT && score > LevelScreen.LEVEL2LLIMIT && level2once == 0 && LevelScreen.LEVEL ==1){
			levelTime = System.currentTimeMillis();
			brokeLevel2 = true;
			level2once = 1;
		}
		if(Settings.highscores[1][0] < LevelScreen.LEVEL3LLIMIT && score > LevelScreen.LEVEL3LLIMIT && level3once == 0 && LevelScreen.LEVEL == 2){
			levelTime = System.currentTimeMillis();
			brokeLevel3 = true;
			level3once = 1;
		}
		if(Settings.highscores[2][0] < LevelScreen.LEVEL4LLIMIT && score > LevelScreen.LEVEL4LLIMIT && level4once == 0 && LevelScreen.LEVEL == 3){
			levelTime = System.currentTimeMillis();
			brokeLevel4 = true;
			level4once = 1;
		}
		
		if(Settings.highscores[3][0] < LevelScreen.LEVEL5LLIMIT && score > LevelScreen.LEVEL5LLIMIT && level5once == 0 && LevelScreen.LEVEL == 4){
			levelTime = System.currentTimeMillis();
			brokeLevel5 = true;
			level5once = 1;
		}
}
	private void updateobsticals(float deltaTime) {
		int j =0;
		
		if(bob.position.x/25f + 20 < obsticals.size()){
			j =  (int) (bob.position.x / 25f + 20);
		}else{
			j = obsticals.size();
		}

		for (int i = 0; i < j; i++) {
			Obstical obstical = obsticals.get(i);

			// Only obstacles less than 20 units ahead are advanced.
			if (obstical.position.x < bob.position.x + 20) {
				obstical.update(deltaTime);
				if (obstical.fire) {
					// The spawned moving obstacle sits 2 left and 1.5 up and is inserted right
					// after its source, so this same pass reaches it next; j is not raised, so the
					// last entry in the window waits a frame.
					Obstical fireObstical = new Obstical(Obstical.OBSTICAL_TYPE_MOVING,
							obstical.position.x - 2, obstical.position.y+1.5f,
							6, false);
					obsticals.add(i + 1, fireObstical);
					obstical.fire = false;
				}
			}


			// While soundEnabled[5] is set no obstacle is removed; otherwise one 10 units behind
			// or below y = 0 is dropped.
			if(!Settings.soundEnabled[5]){ 
				if (obstical.position.x < bob.position.x - 10 || obstical.position.y < 0) {
					obsticals.remove(obstical);
					j--;
				}
			}

		}

	}

	private void checkCollisions() {
		// The hit states skip the obstacle and pencil checks, but the game-over check still runs.
		if (bob.state != Bob.BOB_STATE_HIT && bob.state != Bob.BOB_STATE_HIT_FRONT && bob.state != Bob.BOB_STATE_HIT_BACK) {
		checkItemCollisions();
		checkPencilCollisions();
		}
		checkGameOver();
	}

	private void checkItemCollisions() {
		// Obstacle hits are skipped entirely while soundEnabled[5] is set.
		if(!Settings.soundEnabled[5]){
			if (bob.state != Bob.BOB_STATE_HIT && bob.state != Bob.BOB_STATE_HIT_FRONT
				&& bob.state != Bob.BOB_STATE_HIT_BACK) {
		int j =0;
		
		if(bob.position.x/25f + 20 < obsticals.size()){
			j =  (int) (bob.position.x / 25f + 20);
		}else{
			j = obsticals.size();
		}
		
		for (int i =0; i < j; i++) {
			Obstical obstical = obsticals.get(i);
			
			// Only obstacles from 10 units behind to 20 ahead are tested.
			if ( obstical.position.x > bob.position.x -10 && obstical.position.x < bob.position.x +20) {
				if (OverlapTester
					.overlapRectangles(obstical.bounds, bob.bounds) && hitBool) {
					listener.vibrate();
					// Exactly 4.6 selects the upper hit reaction; any other height uses the lower
					// one.
					if(obstical.position.y == 4.6f)
						bob.hitObsticalUp();
					else
						bob.hitObsticalDown();
					distance = (int) bob.position.x;
					listener.hit();
					hitTime = System.currentTimeMillis();
					hitBool = false;
					gotLifeForEasy = true;
					break;
				} 
			
				// hitBool comes back only while some obstacle is in range and 500 ms have passed.
				if(!hitBool){
					if(hitTime+500 < System.currentTimeMillis()){
						hitBool = true;
					}
				}
			}
			}}
	}	}

	public boolean checkPencilCollisions() {
		int j =0;
		
		if(bob.position.x/25f + 20 < pencils.size()){
			j =  (int) (bob.position.x / 25f + 20);
		}else{
			j = pencils.size();
		}
		for (int i = 0; i < j; i++) {
			Pencil pencil = pencils.get(i);
			// Pencils 10 units behind are dropped; losing a life pencil this way lets another
			// spawn.
			if (pencil.position.x < bob.position.x - 10) {
				pencils.remove(pencil);
				j--;
				if(pencil.getAssetType() == 4){
					gotLifeForEasy = true;
				}
			}

			if (OverlapTester.overlapRectangles(pencil.bounds, bob.bounds)) {
				// Lives cap at 3, but each pickup still adds 10 points and rewrites score at once
				// so this frame includes it.
				if(pencil.getAssetType() ==4 && bob.LIFE < 3){
					bob.LIFE++;
				}
				pencils.remove(pencil);
				listener.gift();
				
				doodleScore +=10;
				score = (int) bob.position.x+doodleScore;
				lastTime = System.currentTimeMillis();
				gotPencil = true;
				break;
			}

		}
		// Stays true for 500 ms after a pickup, until updateBob clears it.
		return gotPencil;
	}

	private void checkGameOver() {
		// Falling below y = 1 ends the game.
		if (bob.position.y < 1)
			state = WORLD_STATE_GAME_OVER;
	}

}
