package com.mivomex.gdxgame.core.mapData;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.gameLogic.map.MapActionAI;
import com.mivomex.gdxgame.gameLogic.map.MapComparator;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GameMapTest extends GameTest {

    /**
     * Segment 25: six floor tiles, low obstacles at 1000 and 1800, stars and gold. Each object
     * gets its image index and its top edge (Tiled gives the bottom one), in order of x.
     */
    @Test
    void aSegmentIsReadIntoItsObjectsInOrderOfX() {
        GameMap map = new GameMap(25);
        assertEquals(2400, map.getMapWidth());
        List<String> objects = new ArrayList<String>();
        float lastX = 0;
        for (MapObj obj : map.vec) {
            assertTrue(obj.getX() >= lastX);
            lastX = obj.getX();
            objects.add(obj.getImgIndex() + "@" + (int) obj.getX() + "," + (int) obj.getY());
        }
        for (int x = 0; x < 2400; x += 400) {
            assertTrue(objects.contains("387@" + x + ",634"), objects.toString());
        }
        for (String obj : new String[]{"331@1000,554", "331@1800,554", "407@400,584", "424@640,584", "420@760,584"}) {
            assertTrue(objects.contains(obj), objects.toString());
        }
        // Objects at the same x, as the floor and the star at 400, compare equal either way round.
        MapComparator order = new MapComparator();
        for (MapObj a : map.vec) {
            for (MapObj b : map.vec) {
                assertEquals(-Integer.signum(order.compare(b, a)), Integer.signum(order.compare(a, b)));
            }
        }
    }

    /**
     * An object whose behaviour is the stop id gets no action, and the segment's setup goes on.
     */
    @Test
    void anObjectThatStandsStillGetsNoAction() {
        Actor still = new Actor();
        MapActionAI.AddAIaction(still, MapActionAI.AI_STOP, 0, 500, 0);
        assertEquals(0, still.getActions().size);
    }
}
