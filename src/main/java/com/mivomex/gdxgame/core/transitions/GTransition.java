package com.mivomex.gdxgame.core.transitions;

/**
 * A screen transition lasting duration seconds.
 */
public abstract class GTransition {
	protected float duration;
}
