/*
 * A fixed pickup-sized object that only records which asset type it uses.
 */
package com.free.running.games1.doodle.run.actor;

import com.free.running.games1.doodle.run.tools.GameObject;

public class Pencil extends GameObject {

	 public static final float PENCIL_WIDTH = 0.425f;
	 public static final float PENCIL_HEIGHT = 0.925f;
	 int assetType;
	
	public Pencil(float x, float y, int type) {
		super(x, y, PENCIL_WIDTH, PENCIL_HEIGHT);
		assetType = type;
		
	}

	public int getAssetType() {
		return assetType;
	}
	

}
