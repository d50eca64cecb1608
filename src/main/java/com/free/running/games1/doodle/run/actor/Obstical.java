/*
 * A hazard that moves only when its type is OBSTICAL_TYPE_MOVING. Each update it then shifts left
 * by velocity.x times deltaTime. assetType 6 always moves at 9 instead of 1.5. The fire flag is
 * stored for callers.
 */
package com.free.running.games1.doodle.run.actor;

import com.free.running.games1.doodle.run.tools.DynamicGameObject;

public class Obstical extends DynamicGameObject {

	public static final float OBSTICAL_WIDTH = 0.80f;
	public static final float OBSTICAL_HEIGHT = 1f;
	public static final int OBSTICAL_TYPE_MOVING = 1;
	public static final float OBSTICAL_VELOCITY = 1.5f;

	int type;
	public boolean fire;
	public int assetType;

	public Obstical(int type, float x, float y, int assetType,
			boolean farFire) {
		super(x, y, OBSTICAL_WIDTH, OBSTICAL_HEIGHT);
		this.type = type;
		this.assetType = assetType;
		if (type == OBSTICAL_TYPE_MOVING) {
			velocity.x = OBSTICAL_VELOCITY;
		}
		this.fire = farFire;
	}
	
	public void mChangeSize(float width, float height){
    	changeSize(width,  height);
    }

	public void update(float deltaTime) {
		if (type == OBSTICAL_TYPE_MOVING) {
			
			if (assetType==6){
				velocity.x=9.0f;
			}
			
			// Multiplying by -deltaTime makes a positive speed move leftward; 9 × 0.02 moves 0.18
			// units.
			position.add(velocity.x * -deltaTime, velocity.y * deltaTime);
			// The bounds use the default constant size, not the current bounds size.
			bounds.x = position.x - OBSTICAL_WIDTH / 2;
			bounds.y = position.y - OBSTICAL_HEIGHT / 2;
		}
	}

	public int getAssetType() {
		return assetType;
	}

}
