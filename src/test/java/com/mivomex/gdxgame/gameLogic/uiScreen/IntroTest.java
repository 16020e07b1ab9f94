/*
 * Walks through the intro clips. Each tap at (640, 600) advances the Cg screen's spine track 0
 * from CG1a through CG1b and CG1c to CG2. In CG2 only the hotspot tap at (375, 320) plays CG3 and
 * adds an OpenRole to the ui layer, after which the game loads into the first run. A long press on
 * the intro skips straight to Loading.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRole;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IntroTest extends GameTest {

    private static String clip(Cg cg) {
        // Track 0 must hold a playing clip, since Spine returns null from getCurrent for an empty
        // track.
        return cg.cgSpine.getAnimationState().getCurrent(0).getAnimation().getName();
    }

    private static boolean revealing() {
        for (Actor a : GStage.getUILayer(GUILayer.ui).getChildren()) {
            if (a instanceof OpenRole) {
                return true;
            }
        }
        return false;
    }

    @Test
    void tapsLeadThroughTheClipsAndTheFirstHeroIntoTheFirstRun() {
        // 205 frames cover the splash, as in the launch test.
        Cg cg = waitFor(Cg.class, 205);
        assertEquals("CG1a", clip(cg));
        tap(640, 600);
        assertEquals("CG1b", clip(cg));
        tap(640, 600);
        assertEquals("CG1c", clip(cg));
        tap(640, 600);
        assertEquals("CG2", clip(cg));
        // In the last clip only the hotspot leads on.
        tap(640, 600);
        assertEquals("CG2", clip(cg));
        assertFalse(revealing());
        tap(375, 320);
        assertEquals("CG3", clip(cg));
        assertTrue(revealing());
        frames(100);
        // Only 100 frames have passed, so the reveal still holds the Cg screen.
        assertTrue(screen() instanceof Cg, "the hero shows for 120 frames");
        waitFor(LoadingToRank.class, 60);
        waitFor(Rank.class, 300);
    }

    @Test
    void aLongPressOnTheIntroSkipsToLoading() {
        waitFor(Cg.class, 205);
        screen().gLongPress(640, 360);
        waitFor(Loading.class, 5);
    }
}
