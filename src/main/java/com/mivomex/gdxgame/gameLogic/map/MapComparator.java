/*
 * Orders map objects by ascending x, using Float.compare.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.mivomex.gdxgame.core.mapData.MapObj;

import java.util.Comparator;

public class MapComparator implements Comparator<MapObj> {

	@Override
	public int compare(MapObj o1, MapObj o2) {
		return Float.compare(o1.getX(), o2.getX());
	}
	
}
