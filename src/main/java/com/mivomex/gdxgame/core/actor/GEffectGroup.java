package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;

/**
 * Group that holds particle effects.
 */
public class GEffectGroup extends Group {

	/**
	 * Returns every particle to its pool, then takes the group off its parent.
	 */
	public void free() {
		SnapshotArray<Actor> actors = getChildren();
		Object[] a = actors.begin();
		for (int i = 0, n = actors.size; i < n; i++) {
			if (a[i] instanceof GParticleSprite) {
				((GParticleSprite) a[i]).free();
			}
		}
		actors.end();
		remove();
		clear();
	}
}
