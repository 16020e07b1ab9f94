package com.mivomex.gdxgame.core.util;

/**
 * The layers of the game stage, drawn in this order.
 */
public enum GGameLayer {
	bottom, map, ui, top;

	private GLayerGroup group;

	public void init(GLayerGroup group) {
		this.group = group;
	}

	public GLayerGroup getGroup() {
		return group;
	}
}
