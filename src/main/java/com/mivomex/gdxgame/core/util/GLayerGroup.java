package com.mivomex.gdxgame.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group of one stage layer. While paused, the layer and everything in it stop acting but
 * still draw.
 */
public class GLayerGroup extends Group {
	private boolean isPause;

	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}

	@Override
	public void act(float delta) {
		if (!isPause) {
			super.act(delta);
		}
	}
}
