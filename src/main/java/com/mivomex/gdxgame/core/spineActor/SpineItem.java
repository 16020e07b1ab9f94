/*
 * A Spine-animated object placed on the map, carrying an integer kind flag and a check area kept
 * as {minX, minY, width, height}. Each frame the area is rebuilt from the skeleton's bounding box,
 * and debug builds outline it.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GShapeTools;

public class SpineItem extends SpineActor {
	
	
	private int flag;
	private float[] checkArea;

	public SpineItem(int id,int flag) {
		super(id);
		this.flag = flag;
		// Zero-size area until the first `act`, so a new item has nothing to hit until then.
		setCheckArea(0, 0, 0, 0);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Passing true makes the bounds also compute the axis-aligned box that
		// `getMinX`/`getWidth` read below.
		bounds.update(getSkeleton(), true);
		setCheckArea(bounds.getMinX(), bounds.getMinY(), bounds.getWidth(), bounds.getHeight());
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(GMain.isDebug){
			GShapeTools.drawRectangle(batch, Color.DARK_GRAY, 
					getCheckArea()[0], getCheckArea()[1], 
					getCheckArea()[2], getCheckArea()[3], false);
		}
	}


	public float[] getCheckArea() {
		return checkArea;
	}


	public int getFlag() {
		return flag;
	}

	/**
	 * Stores the given array itself; the next `act` replaces it with a fresh one.
	 */
	public void setCheckArea(float[] checkArea) {
		this.checkArea = checkArea;
	}

	public void setCheckArea(float x,float y,float width,float height) {
		this.checkArea = new float[]{x,y,width,height};
	}


	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	
	
	

	
}
