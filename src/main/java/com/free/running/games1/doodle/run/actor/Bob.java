/*
 * The player runner. Each update applies a level-based run speed, gravity of -85 and a floor
 * clamp, and advances stateTime. Each of the three collision methods costs a life and sets BLINK
 * while more than one life remains. On the last life it instead sets a hit state with its own
 * velocity and a gravity of -50, and resets stateTime.
 */
package com.free.running.games1.doodle.run.actor;

import com.free.running.games1.doodle.run.logic.World;
import com.free.running.games1.doodle.run.screen.LevelScreen;
import com.free.running.games1.doodle.run.tools.DynamicGameObject;

public class Bob extends DynamicGameObject {
    /**
     * World units: 225/200 = 1.125 wide and 340/200 = 1.7 tall.
     */
    public static float BOB_WIDTH = 225f/200f;
    public static float BOB_HEIGHT = 340/200f;
    
    /**
     * Lives left; the hit methods decrement it only above 1, so it never falls below 1.
     */
    public int LIFE = 3;

    
    public static final int BOB_STATE_JUMP = 0;
    public static final int BOB_STATE_RUN = 1;
    public static final int BOB_STATE_HIT = 2;
    public static final int BOB_STATE_HIT_FRONT = 3;
    public static final int BOB_STATE_HIT_BACK = 4;
    public static final int BOB_STATE_ROLL = 5;
    public static final int BOB_STATE_BLINK = 6;
   
    public static final float BOB_JUMP_VELOCITY = 20f;

    public int state;
    public float stateTime;
    /**
     * Stored and exposed to callers; this class never calls it.
     */
    public final World.WorldListener listener;

    public Bob(float x, float y, World.WorldListener listener) {
        super(x, y, BOB_WIDTH, BOB_HEIGHT);
        state = BOB_STATE_RUN;
        stateTime = 0;
        this.listener = listener;
        // Replaced by the level speed on the first update in RUN.
        velocity.x = 2f;
        accel.set(0, -85f);
    }
    
    public void mChangeSize(float width, float height){
    	changeSize(width, height);
    }

    public void update(float deltaTime) {
    	
    	// Speed is reset only while running; other states keep their current velocity, and levels
    	// outside 1..5 leave velocity.x unchanged.
    	if (state==BOB_STATE_RUN){
    		
    		switch (LevelScreen.LEVEL){
    		case 1: velocity.x = 12.0f; break;
    		case 2: velocity.x = 12.5f; break;
    		case 3: velocity.x = 13.0f; break;
    		case 4: velocity.x = 13.5f; break;
    		case 5: velocity.x = 14.0f; break;
    		
    		}
    	}
    	
        // With accel.x at 0, only the vertical speed changes; at deltaTime 0.016 and -85 gravity,
        // velocity.y drops by 1.36.
        velocity.add(accel.x * deltaTime, accel.y * deltaTime);
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;

        // Hit states skip the floor clamp, so after the last hit the runner can fall below it.
        if (state != BOB_STATE_HIT && state != BOB_STATE_HIT_FRONT && state != BOB_STATE_HIT_BACK) {
           
        
            // The bounds are derived before this clamp, so at position.y 2.9 and height 1.7,
            // bounds.y = 2.05 is raised to 2.75 instead of being recentred.
            if(position.y < 3) position.y = 3;
            if(bounds.y < 2.75f) bounds.y = 2.75f;
        }
        stateTime += deltaTime;
    }

    /**
     * On the last life the runner is thrown forward and up (2, 10) in HIT_FRONT.
     */
    public void hitObsticalDown() {
    	
    	if (LIFE==1){
    		velocity.set(2f, 10f);
            accel.set(0, -50f);
            state = BOB_STATE_HIT_FRONT;
            stateTime = 0;
             
    	} else {
    		LIFE--;
    		state = BOB_STATE_BLINK;
    	}
    	
    }
    
    /**
     * Same as hitObsticalDown, but thrown backward (-2, 10) in HIT_BACK.
     */
    public void hitObsticalUp() {
    	
    	if (LIFE==1){
    		velocity.set(-2f, 10f);
            accel.set(0, -50f);
            state = BOB_STATE_HIT_BACK;
            stateTime = 0;
             
    	} else {
    		LIFE--;
    		state = BOB_STATE_BLINK;
    	}
    	
    }

    /**
     * On the last life horizontal motion stops and the runner drops under -50 gravity in HIT.
     */
    public void notHitPlat(){
    	
    	if (LIFE==1){
    	velocity.set(0, 0);
        accel.set(0, -50f);
        state = BOB_STATE_HIT;
        stateTime = 0;
    	} else {
        LIFE--;
   		state = BOB_STATE_BLINK;
        }
    }
    
}
