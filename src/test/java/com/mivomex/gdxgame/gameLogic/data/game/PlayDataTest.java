package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.GameTest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PlayDataTest extends GameTest {

    /**
     * The end of a run adds its stars to the score; once the score reaches the next level's
     * mark (10000 for the second) that level opens and the score starts again from 0.
     */
    @Test
    void theStarsOfRunsOpenTheNextLevelOnceTheyReachItsMark() {
        PlayData.isRankOpen = false;
        PlayData.rankStar = 9999;
        PlayData.reset();
        assertEquals(0, PlayData.rankStar);
        assertFalse(PlayData.isRankOpen);
        MyData.loadGameData();
        assertEquals(0, MyData.gameData.getRankOpen());
        assertEquals(9999, MyData.gameData.getScore());

        PlayData.rankStar = 1;
        PlayData.reset();
        assertTrue(PlayData.isRankOpen);
        assertEquals(0, MyData.gameData.getScore());
        MyData.loadGameData();
        assertEquals(1, MyData.gameData.getRankOpen());
    }

    @AfterEach
    void noUnlockPending() {
        PlayData.isRankOpen = false;
    }
}
