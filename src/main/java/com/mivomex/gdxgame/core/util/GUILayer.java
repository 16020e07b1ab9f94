package com.mivomex.gdxgame.core.util;

import java.util.Comparator;

/**
 * The layers of the UI stage, drawn in this order, so most is on top of everything.
 */
public enum GUILayer {
	bottom, map, sprite, ui, top, select, most;

	private GLayerGroup group;

	public void init(GLayerGroup group) {
		this.group = group;
	}

	public GLayerGroup getGroup() {
		return group;
	}

	/**
	 * No UI layer sorts its children, so every layer gives null.
	 */
	public Comparator getComparator() {
		return null;
	}
}
