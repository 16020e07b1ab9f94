package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.RunHelper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SuperGiftTest extends RunHelper {

    /**
     * After the tutorial a run offers super mode for a video: a failed video gives nothing, a
     * watched one the super mode.
     */
    @Test
    void theGiftGivesSuperModeForAWatchedVideoOnly() {
        toLevelMap();
        start(3);
        tap(930, 360);
        frames(5);
        assertEquals(0, GameItem.itemTime_super);
        frames(20);
        pay.adWatched = true;
        tap(930, 360);
        assertTrue(GameItem.itemTime_super > 0);
    }
}
