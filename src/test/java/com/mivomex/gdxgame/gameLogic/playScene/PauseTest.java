/*
 * Tests pausing during a run. The pause button freezes the map scroll, and continue keeps the game
 * paused through a countdown before the run moves again. Exit from a second pause ends at the
 * settlement screen. MyUItools.isPause and MyMap.runOverX are the statics read to tell a paused
 * run from a moving one.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PauseTest extends RunHelper {

    /**
     * The pause button stops the run; continue counts 3-2-1 down and resumes it; exit settles.
     */
    @Test
    void pauseStopsTheRunContinueResumesItAfterTheCountdownAndExitSettles() {
        toLevelMap();
        start(3);
        tap(1230, 40);
        frames(15);
        // The scroll position is sampled once the pause has taken hold; it is unchanged 20 frames
        // later, so the scroll has stopped, not slowed.
        float at = MyMap.runOverX;
        frames(20);
        assertTrue(MyUItools.isPause);
        assertEquals(at, MyMap.runOverX);
        tap(640, 410);
        // Checked in the same frame as the tap, before any countdown frame has passed.
        assertTrue(MyUItools.isPause, "the countdown runs first");
        frames(30);
        assertFalse(MyUItools.isPause);
        assertTrue(MyMap.runOverX > at);

        tap(1230, 40);
        frames(15);
        tap(640, 280);
        waitFor(HlwSettlement.class, 5);
    }
}
