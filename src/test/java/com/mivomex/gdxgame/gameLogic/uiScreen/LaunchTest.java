package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.GameTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class LaunchTest extends GameTest {

    @Test
    void aFirstLaunchLeavesTheSplashForTheIntro() {
        assertTrue(screen() instanceof ZhongGao);
        frames(205);
        assertTrue(screen() instanceof Cg, screen().getClass().getName());
    }

    @Test
    void theHiddenSkipLeadsThroughLoadingToTheHub() {
        assertTrue(toHub() != null);
        frames(300);
    }
}
