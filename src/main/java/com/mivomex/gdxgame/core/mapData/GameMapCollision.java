package com.mivomex.gdxgame.core.mapData;

import com.badlogic.gdx.maps.MapProperties;

/**
 * One object of a map's collision layer.
 */
public class GameMapCollision {
    private MapProperties properties;

    public GameMapCollision(MapProperties properties) {
        this.properties = properties;
    }
}
