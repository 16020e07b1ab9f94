package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Group that can pause its acting and free itself.
 */
public class GGroupEx extends Group {
	private boolean isPause;

	/**
	 * Takes the group off its parent and drops its children, actions and listeners.
	 */
	public void free() {
		remove();
		clear();
	}

	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}

	public boolean isPause() {
		return isPause;
	}

	@Override
	public void act(float delta) {
		if (!isPause) {
			super.act(delta);
		}
	}
}
