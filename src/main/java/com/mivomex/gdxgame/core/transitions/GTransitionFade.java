/*
 * init builds a fade transition and stores the given duration in seconds.
 */
package com.mivomex.gdxgame.core.transitions;

/**
 * A fade between two screens.
 */
public class GTransitionFade extends GTransition {

	public static GTransition init(float duration) {
		GTransitionFade transition = new GTransitionFade();
		transition.duration = duration;
		return transition;
	}
}
