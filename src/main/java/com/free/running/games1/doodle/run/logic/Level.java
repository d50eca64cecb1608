/*
 * Builds a level's course by appending platforms, obstacles and pencils to three lists that the
 * caller supplies. The constructor places a start platform. build then reads the level number from
 * LevelScreen.LEVEL, runs generateLevel and resizes every obstacle. generateLevel walks a position
 * cursor from 12.5 toward World.WORLD_WIDTH and picks a pattern on each pass; generateObsticals
 * adds that pattern's obstacles and pencils and returns how far to advance, and generateLevel lays
 * one platform for each step covered. REDUCING_PLAT is shared state that patterns and pencils read
 * at the moment they are called.
 */
package com.free.running.games1.doodle.run.logic;

import com.free.running.games1.doodle.run.actor.Obstical;
import com.free.running.games1.doodle.run.actor.Pencil;
import com.free.running.games1.doodle.run.actor.Platform;
import com.free.running.games1.doodle.run.screen.LevelScreen;

import java.util.List;
import java.util.Random;

public class Level {

	/**
	 * Scales the 25-unit step between platforms, obstacles and pencils; levels 1 and 2 set it from
	 * the cursor position, while levels 3 to 5 use whatever value it holds (0.6 on a new
	 * instance).
	 */
	public float REDUCING_PLAT = .6f;
	public final Random rand = new Random();
	public final List<Obstical> obsticals;
	public final List<Platform> plats;
	public final List<Pencil> pencils;
	/**
	 * Static, so they are shared by every Level instance; nothing in this class reads or writes
	 * them.
	 */
	public static boolean ROLL_TUTE=false, JUMP_TUTE=false, LONG_JUMP_TUTE=false, GOOD_TUTE=false, PENCIL_TUTE=false;
	public int levelNumber = 1;

	/**
	 * The lists are kept rather than copied, so everything added later is visible to the caller.
	 */
	public Level(List<Obstical> obsticals, List<Platform> plats, List<Pencil> pencils) {
		this.obsticals = obsticals;
		this.plats = plats;
		this.pencils = pencils;
		generatePlateforms();
	}


	private void generatePlateforms() {

		// Start platform at x 12.5, which is also where each level's cursor begins.
		Platform plat = new Platform(12.5f, 3f);
		plats.add(plat);
	}

	public void build(){
		// Only levels 1 to 5 generate anything; any other level leaves just the start platform.
		levelNumber = LevelScreen.LEVEL;
		generateLevel();
		// Runs over every obstacle in the shared list, not only those added by this build; asset
		// types outside 0 to 6 keep their size.
		for (Obstical o : obsticals) {
			switch(o.getAssetType()) {
			case 0: o.mChangeSize(1.1f, 1.15f);
			break;	
			case 1: o.mChangeSize(1.375f, 1.375f);
			break;
			case 2: o.mChangeSize(1f, 1.325f);
			break;
			case 3: o.mChangeSize(2f, 1.55f);
			break;
			case 4: o.mChangeSize(0.9f, 0.9f);
			break;
			case 5: o.mChangeSize(1.425f, 1.25f);
			break;
			case 6: o.mChangeSize(0.4f, 0.65f);
			break;
			default: break;
			}
		}
	}

	private void generateLevel() {

		// dist[0] is the number of 25-unit steps a pattern covers, and dist[1] is an extra integer
		// gap added after them.
		int[] dist = null;
		float initialPos = 0f;

		switch (levelNumber) {
		case 1:
			initialPos = 12.5f;
			// When all three of these flags are set, a fixed opening is laid first: 16 platforms
			// from 37.5 to 412.5, obstacles at 62.5, 87.5 and 112.5, raised ones at 162.5 to
			// 212.5, then 262.5 to 312.5, and groups of five pencils at 362.5, 387.5 and 412.5.
			if(Settings.soundEnabled[1] && Settings.soundEnabled[2] && Settings.soundEnabled[3]){
				for (int i = 1; i <= 16; i++) {
					Platform plat = new Platform(initialPos+(25*i), 3f);
					plats.add(plat);
				}
				int i=1;

				Obstical o = new Obstical(0, initialPos+(25*i)*2, 3f, 0, false);
				obsticals.add(o);

				o = new Obstical(0, initialPos+(25*i)*3, 3f, 1, false);		
				obsticals.add(o);

				o = new Obstical(0, initialPos+(25*i)*4, 3f, 0, false);		
				obsticals.add(o);

				o = new Obstical(0, initialPos+(25*i)*6, 4.6f, 2, false);		
				obsticals.add(o);	

				o = new Obstical(0, initialPos+(25*i)*7, 4.6f, 2, false);		
				obsticals.add(o);

				o = new Obstical(0, initialPos+(25*i)*8, 4.6f, 2, false);		
				obsticals.add(o);

				o = new Obstical(0, initialPos+(25*i)*10, 3f, 3, false);		
				obsticals.add(o);

				o = new Obstical(0, initialPos+(25*i)*11, 3f, 3, false);		
				obsticals.add(o);

				o = new Obstical(0, initialPos+(25*i)*12, 3f, 3, false);		
				obsticals.add(o);

				generatePencils(initialPos+(25*i)*14, 5);
				generatePencils(initialPos+(25*i)*15, 5);
				generatePencils(initialPos+(25*i)*16, 5);

				// The cursor resumes at 12.5 + 425 = 437.5, one step past the last opening
				// platform.
				initialPos = initialPos+(25*i)*17;
			}

			// Each pass picks a pattern, lets it add obstacles and pencils, lays its platforms and
			// then advances the cursor; a pass that starts just below WORLD_WIDTH can run past it.
			while (initialPos < World.WORLD_WIDTH) {
				if(initialPos < 1000) {
					REDUCING_PLAT = .8f;
				}
				else if(initialPos < 2000) {
					REDUCING_PLAT = .7f;
				}
				else {
					REDUCING_PLAT = .6f;
				}

				// nextInt(1) always returns 0, so before 1000 only pattern 0 is used; from 1000 up
				// to 3000 it picks 0 or 1, and past 3000 it picks 0 to 3.
				int k;
				if(initialPos < 1000){
					k = rand.nextInt(1);
				}
				else if(initialPos > 3000){
					k = rand.nextInt(4);
				}
				else
					k = rand.nextInt(2);

				dist = generateObsticals(k, initialPos);

				// Example: pattern 2 at cursor 1200 with factor 0.7 returns {3, 0}; platforms go
				// at 1217.5, 1235 and 1252.5, and the cursor moves to 1200 + 75*0.7 + 0 = 1252.5,
				// the last platform.
				for (int i = 1; i <= dist[0]; i++) {
					Platform plat = new Platform(initialPos+(25*i)*REDUCING_PLAT, 3f);
					plats.add(plat);
				}
				initialPos += (25*dist[0])*REDUCING_PLAT+dist[1];
			}
			break;

		case 2:
			initialPos = 12.5f;
			while (initialPos < World.WORLD_WIDTH) {
				if(initialPos < 1000){
					REDUCING_PLAT = .8f;
				}
				else if(initialPos < 2000){
					REDUCING_PLAT = .7f;
				}
				else{
					REDUCING_PLAT = .6f;
				}

				int k;
				if(initialPos < 800){
					k = rand.nextInt(1);
				}
				else if(initialPos > 2000){
					k = rand.nextInt(4);
					if (k < 4) {
						k += 3;
					}
				}
				else {
					k = rand.nextInt(2);
				}	

				dist = generateObsticals(k, initialPos);

				for (int i = 1; i <= dist[0]; i++) {
					Platform plat = new Platform(initialPos+(25*i)*REDUCING_PLAT, 3f);
					plats.add(plat);
				}
				initialPos += (25*dist[0])*REDUCING_PLAT+dist[1];
			}
			break;

		case 3:
			initialPos = 12.5f;
			// nextPattern holds a pattern queued for the next pass; -1 means none, and any value
			// set here is 4 to 6.
			int nextPattern = -1;
			int interval = 300;
			while (initialPos < World.WORLD_WIDTH) {

				int k;

				// Near the start the bound grows with the cursor: at 12.5 nextInt(1) gives 0, at
				// 150 nextInt(2) gives 0 or 1, and at 300 nextInt(4) gives 0 to 3; beyond 300, k
				// is 4 to 7.
				if(initialPos <= 300){
					k = rand.nextInt((int)initialPos/100+1);
				}			
				else {
					k = rand.nextInt(4);
					if(k < 4) {
						k += 4;
					}
				}

				// A queued pattern takes precedence over k and is cleared once it has been used.
				if(nextPattern > 0) {
					dist = generateObsticals(nextPattern, initialPos);
					System.out.println("case imp "+nextPattern);
					nextPattern = -1;
				}
				else if(k == 7 ) { // for fire
					// Within 60 units after each multiple of 300 the fire pattern is swapped for a
					// random pattern from 3 to 5; for example, cursor 610 gives 610 % 300 = 10.
					if((initialPos%interval)<=60){
						dist = generateObsticals(rand.nextInt(3)+3, initialPos);
						System.out.println("case k7 interval lt 3000% "+(rand.nextInt(3)+3));
					}
					else {
						dist = generateObsticals(k, initialPos);
						System.out.println("case k7 interval gr 3000 "+k);
					}
				}
				else {
					dist = generateObsticals(k, initialPos);
					System.out.println("case not k7 "+k);
				}

				// A drawn 7 queues a moving pattern for the next pass, even when this pass used a
				// queued pattern or the swap.
				if(k == 7) {
					nextPattern = rand.nextInt(3)+4;
				}

				for (int i = 1; i <= dist[0]; i++) {
					Platform plat = new Platform(initialPos+(25*i)*REDUCING_PLAT, 3f);
					plats.add(plat);
				}
				initialPos += (25*dist[0])*REDUCING_PLAT+dist[1];
			}
			break;

		case 4:
			initialPos = 12.5f;
			// Works like level 3 without the interval swap: a drawn 7 places the fire pattern, and
			// the next pass uses a queued pattern from 4 to 6.
			nextPattern = -1;
			while (initialPos < World.WORLD_WIDTH) {

				int k;

				if(initialPos <= 300) {
					k = rand.nextInt((int)initialPos/100+1);
				}
				else {
					k = rand.nextInt(4);
					if(k < 4) {
						k += 4;
					}
				}	

				if(nextPattern > 0) {
					dist = generateObsticals(nextPattern, initialPos);
					nextPattern = -1;
				}
				else {
					dist = generateObsticals(k, initialPos);
				}

				if(k == 7) {
					nextPattern = rand.nextInt(3)+4;
				}

				for (int i = 1; i <= dist[0]; i++) {
					Platform plat = new Platform(initialPos+(25*i)*REDUCING_PLAT, 3f);
					plats.add(plat);
				}
				initialPos += (25*dist[0])*REDUCING_PLAT+dist[1];
			}
			break;

		case 5:
			initialPos = 12.5f;
			nextPattern = -1;
			while (initialPos < World.WORLD_WIDTH) {

				int k;
				// Beyond 300, k is 5 to 8, and both 7 and 8 queue a pattern from 4 to 6 for the
				// next pass.
				if(initialPos <= 300)
					k = rand.nextInt((int)initialPos/100+1);
				else {
					k = rand.nextInt(4);
					if(k < 4) {
						k += 5;
					}
				}	

				if(nextPattern > 0) {
					// Patterns here are placed 12.5 units past the cursor while platforms stay at
					// the cursor, so obstacles and pencils sit half a 25-unit step further along
					// than in levels 3 and 4.
					dist = generateObsticals(nextPattern, 12.5f+initialPos);
					nextPattern = -1;
				}
				else {
					dist = generateObsticals(k, 12.5f+initialPos);
				}

				if(k == 7 || k == 8) {
					nextPattern = rand.nextInt(3)+4;
				}

				for (int i = 1; i <= dist[0]; i++) {
					Platform plat = new Platform(initialPos+(25*i)*REDUCING_PLAT, 3f);
					plats.add(plat);
				}
				initialPos += (25*dist[0])*REDUCING_PLAT+dist[1];
			}
			break;
		}
	}

	/**
	 * Adds one pattern's obstacles and pencils from initialPos and returns {steps covered, extra
	 * gap}. Obstacles sit whole steps of 25*REDUCING_PLAT ahead, lined up with the dist[0]
	 * platforms the caller lays. k1 and k2 are each 0 or 1 and nudge positions and types. A
	 * pattern with no case adds nothing and returns {0, 0}.
	 */
	private int[] generateObsticals(int pattern, float initialPos) {
		
		int[] dist = new int[2];
		int k1 = rand.nextInt(2);
		int k2 = rand.nextInt(2);
		Obstical o;
		switch (pattern) {
		case 0:
				// Two variants: three ground obstacles then a raised one at 4.6 over four steps,
				// or four then a raised one over five steps. After a k1 obstacle comes the other
				// of types 0 and 1, and positions shift by k1 or k2 units, which dist[1] adds to
				// the cursor.
				if(rand.nextFloat()>0.5) {
					o = new Obstical(0, initialPos+(25)*REDUCING_PLAT, 3f, k1, false);
					obsticals.add(o);
					this.generatePencils(initialPos, rand.nextInt(3));
					o = new Obstical(0, initialPos+(50)*REDUCING_PLAT+k1, 3f, k1==1?0:1, false);
					obsticals.add(o);
					this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
		
					o = new Obstical(0, initialPos+(75)*REDUCING_PLAT, 3f, k2, false);
					obsticals.add(o);
					this.generatePencils(initialPos+(50)*REDUCING_PLAT, rand.nextInt(3));
							
					o = new Obstical(0, initialPos+(100)*REDUCING_PLAT+k2, 4.6f, 2, false);
					obsticals.add(o);
					this.generatePencils(initialPos+(75)*REDUCING_PLAT, rand.nextInt(3));
					
					dist[0] = 4;
					dist[1] = k1+k2;
				}
				else {
					o = new Obstical(0, initialPos+(25)*REDUCING_PLAT, 3f, k1, false);
					obsticals.add(o);
					o = new Obstical(0, initialPos+(50)*REDUCING_PLAT+k1, 3f, k1==1?0:1, false);
					obsticals.add(o);
					o = new Obstical(0, initialPos+(75)*REDUCING_PLAT, 3f, k2, false);
					obsticals.add(o);
					o = new Obstical(0, initialPos+(100)*REDUCING_PLAT+k1, 3f, k2==1?0:1, false);
					obsticals.add(o);						
					o = new Obstical(0, initialPos+(125)*REDUCING_PLAT+k2, 4.6f, 2, false);
					obsticals.add(o);
					
					dist[0] = 5;
					// Example: k1 = 1 and k2 = 0 give {5, 2}, so the cursor advances 125*factor +
					// 2.
					dist[1] = k1*2+k2;
					
					this.generatePencils(initialPos, rand.nextInt(3));
					this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
					this.generatePencils(initialPos+(50)*REDUCING_PLAT, rand.nextInt(3));
					this.generatePencils(initialPos+(75)*REDUCING_PLAT, rand.nextInt(3));
					this.generatePencils(initialPos+(100)*REDUCING_PLAT, rand.nextInt(3));
				}
			break;
		case 1:
			// The first and third types are drawn afresh, independent of k1; k1 and k2 only shift
			// the third and fourth positions.
			o = new Obstical(0, ((initialPos+(25)*REDUCING_PLAT)), 3f, rand.nextInt(2), false);
			obsticals.add(o);				
			o = new Obstical(0, ((initialPos+(50)*REDUCING_PLAT)), 3f, 3, false);
			obsticals.add(o);				
			o = new Obstical(0, ((initialPos+(75)*REDUCING_PLAT )+ k1), 3f, rand.nextInt(2), false);
			obsticals.add(o);						
			o = new Obstical(0, ((initialPos+(100)*REDUCING_PLAT)+ k2), 4.6f, 2, false);
			obsticals.add(o);	
			
			dist[0] = 4;
			dist[1] = k1+k2;
			
			this.generatePencils(initialPos, rand.nextInt(3));
			this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
			this.generatePencils(initialPos+(50)*REDUCING_PLAT, rand.nextInt(3));
			this.generatePencils(initialPos+(75)*REDUCING_PLAT, rand.nextInt(3));
			
			break;
		case 2:
			o = new Obstical(0, ((initialPos+(25)*REDUCING_PLAT)), 3f, rand.nextInt(2), false);
			obsticals.add(o);		
			o = new Obstical(0, ((initialPos+(50)*REDUCING_PLAT )), 3f, 3, false);
			obsticals.add(o);	
			o = new Obstical(0, ((initialPos+(75)*REDUCING_PLAT)), 4.6f, 2, false);
			obsticals.add(o);
			dist[0] = 3;
			dist[1] = 0;
			
			this.generatePencils(initialPos, rand.nextInt(3));
			this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
			this.generatePencils(initialPos+(50)*REDUCING_PLAT, rand.nextInt(3));
			break;
		case 3:
			o = new Obstical(0, ((initialPos+(25)*REDUCING_PLAT)), 3f, 3, false);
			obsticals.add(o);		
			o = new Obstical(0, ((initialPos+(50)*REDUCING_PLAT)), 3f, 3, false);
			obsticals.add(o);
			dist[0] = 2;
			dist[1] = 0;
			
			this.generatePencils(initialPos, rand.nextInt(3));
			this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
			
			break;
		case 4:
			if(rand.nextFloat()>0.5){
				// Moving-obstacle patterns 4 to 6 leave dist[1] at 0, so the cursor advances
				// exactly dist[0] steps.
				o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(25)*REDUCING_PLAT)), 3f, 4, false);
				obsticals.add(o);
			}
			else {
				o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(25)*REDUCING_PLAT)), 3f, 5, false);
				obsticals.add(o);
			}

			o = new Obstical(0, ((initialPos+(50)*REDUCING_PLAT) ), 3f, k1, false);
			obsticals.add(o);

			o = new Obstical(0, ((initialPos+(75)*REDUCING_PLAT)), 3f, k1==1?0:1, false);
			obsticals.add(o);
			o = new Obstical(0, ((initialPos+(100)*REDUCING_PLAT) ), 4.6f, 2, false);
			obsticals.add(o);

			dist[0] = 4;
			dist[1] = 0;
			this.generatePencils(initialPos, rand.nextInt(3));
			this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
			this.generatePencils(initialPos+(50)*REDUCING_PLAT, rand.nextInt(3));
			this.generatePencils(initialPos+(75)*REDUCING_PLAT, rand.nextInt(3));
			
			break;
		case 5:
			if(rand.nextFloat()>0.5){
				Obstical o1;
				o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(25)*REDUCING_PLAT)), 3f, 4, false);
				obsticals.add(o);
				o1 = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(50)*REDUCING_PLAT) ), 3f, 5, false);
				obsticals.add(o1);
			}
			else {
				o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(25)*REDUCING_PLAT)), 3f, 5, false);
				obsticals.add(o);
				o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(50)*REDUCING_PLAT)), 3f, 4, false);
				obsticals.add(o);
			}
			o = new Obstical(0, ((initialPos+(75)*REDUCING_PLAT) ), 4.6f, 2, false);
			obsticals.add(o);
			dist[0] = 3;
			dist[1] = 0;
			this.generatePencils(initialPos, rand.nextInt(3));
			this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
			this.generatePencils(initialPos+(50)*REDUCING_PLAT, rand.nextInt(3));
			
			break;
		case 6:
			if(rand.nextFloat()>0.5){
				o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(25)*REDUCING_PLAT)), 3f, 4, false);
				obsticals.add(o);
				Obstical o1 = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(75)*REDUCING_PLAT) ), 3f, 5, false);
				obsticals.add(o1);
			}
			else {
				o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(25)*REDUCING_PLAT)), 3f, 5, false);
				obsticals.add(o);
				o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(75)*REDUCING_PLAT)), 3f, 4, false);
				obsticals.add(o);
			}
			o = new Obstical(0, ((initialPos+(50)*REDUCING_PLAT) ), 4.6f, 2, false);
			obsticals.add(o);
			dist[0] = 3;
			dist[1] = 0;
			this.generatePencils(initialPos, rand.nextInt(3));
			this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
			this.generatePencils(initialPos+(50)*REDUCING_PLAT, rand.nextInt(3));
			break;
		case 7:	// for fire
			System.out.println(" fire true in case 7");
			// A single moving obstacle with the last flag true sits at step 3, and the pattern
			// covers three steps.
			o = new Obstical(Obstical.OBSTICAL_TYPE_MOVING, ((initialPos+(75)*REDUCING_PLAT)), 3f, 3, true);
			obsticals.add(o);
			dist[0] = 3;
			dist[1] = 0;
			this.generatePencils(initialPos, rand.nextInt(3));
			this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
			break;
		case 8:
			o = new Obstical(0, (initialPos+(25)*REDUCING_PLAT), 3f, k1, false);
			obsticals.add(o);
			// When k1 is 1 the second obstacle moves back 2 units, and dist[1] = -2 pulls the
			// cursor back by the same amount; with factor 0.6 the cursor advances 30 - 2 = 28.
			o = new Obstical(0, (initialPos+(50)*REDUCING_PLAT-k1*2), 3f, k1==1?0:1, false);
			obsticals.add(o);
			dist[0] = 2;
			dist[1] = -k1*2;
			this.generatePencils(initialPos, rand.nextInt(3));
			this.generatePencils(initialPos+(25)*REDUCING_PLAT, rand.nextInt(3));
			break;
		default:
			break;
		}
		return dist;
	}

	/**
	 * Adds count pencils (0 to 2 when callers pass nextInt(3)), spaced 25/3.8 ≈ 6.58 units times
	 * the factor. At 0.8 the first sits about 10.5 past initialPos, at heights 3.5 to 5.5, with a
	 * type from 0 to 3.
	 */
	private void generatePencils(float initialPos, int count){
		// A position of 20 or less gets no pencils, so a pattern starting at cursor 12.5 skips its
		// first pencil group.
		if(initialPos > 20) {
			for (int i = 1; i <= count; i++) {
				// last argument picks the pencil type
				Pencil pen = new Pencil((25/3.8f)*REDUCING_PLAT*(i+1)+initialPos, (3.5f+rand.nextInt(3)), rand.nextInt(4));
				pencils.add(pen);
			}
		}
		else
			return;
	}
		
}
