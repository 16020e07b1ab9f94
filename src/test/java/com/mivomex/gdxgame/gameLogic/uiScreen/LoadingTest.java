/*
 * Relaunches the game with chosen tutorial flags set in MyData and checks where Loading leads
 * next: which screen follows, where the tutorial pointer sits on the level map, which tutorial
 * flags are saved once a run starts, and the last animation shown before Loading leaves. The flags
 * must be set before each relaunch. Later blocks in a test add flags on top of earlier ones rather
 * than starting from a clean state.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.Teach;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LoadingTest extends GameTest {

    /**
     * Launches again and waits past the splash through Loading.
     */
    private static void relaunch() {
        // Calling create again stands in for a restart, so state kept in MyData is not reset
        // between launches.
        game.create();
        waitFor(Loading.class, 205);
    }

    private static float pointerX() {
        // Takes the pointer to be the last child added to the tutorial group; if that group has no
        // children, peek throws.
        return MyData.teach.getGroup().getChildren().peek().getX();
    }

    private static Teach savedTeach() {
        Teach teach = new Teach();
        // Reads the saved record with index 1 into a fresh Teach, so the asserts see what was
        // written out rather than the live MyData.teach.
        GRecord.readRecord(1, teach);
        return teach;
    }

    @Test
    void loadingLeadsOnByTheTutorialStep() {
        // After the first run's box: pick the fourth hero on the level map.
        MyData.teach.setPlayGame1(true);
        MyData.teach.setSiwa(true);
        relaunch();
        waitFor(ChuangGuan.class, 300);
        assertEquals(250, pointerX());
        // After the second run: start the level.
        MyData.teach.setSelectSiwa(true);
        MyData.teach.setPlayGame2(true);
        relaunch();
        waitFor(ChuangGuan.class, 300);
        assertEquals(1098.5f, pointerX());
        // With the pet: the hub.
        MyData.teach.setPet(true);
        relaunch();
        waitFor(HlwMain.class, 300);
    }

    @Test
    void theRunsLoadingMarksTheThirdGameThenTheRestartedGame() {
        // The guided steps up to the daily tasks done; today's sign-in and gift taken.
        MyData.teach.setPlayGame1(true);
        MyData.teach.setSiwa(true);
        MyData.teach.setSelectSiwa(true);
        MyData.teach.setPlayGame2(true);
        MyData.teach.setPet(true);
        MyData.teach.setShop(true);
        MyData.teach.setChoiceSanWa(true);
        MyData.teach.setRoleUp(true);
        MyData.teach.setTaskOpen(true);
        MyData.gameData.setTakeSignInReward(true);
        MyData.gameData.setGetXinChunGift(true);
        relaunch();
        waitFor(HlwMain.class, 300);
        frames(30);
        startRun();
        // A second savedTeach call reads the record again rather than reusing the first result.
        assertTrue(savedTeach().isPlayGame3());
        assertFalse(savedTeach().isStartGame());
        // The event mode's intro seen; the next run.
        MyData.hdmsdata.setTeachFXBOpen(true);
        relaunch();
        waitFor(HlwMain.class, 300);
        frames(30);
        startRun();
        assertTrue(savedTeach().isStartGame());
    }

    @Test
    void theLoadingPlaysItsLastAnimationBeforeItLeaves() {
        MyData.teach.setPlayGame1(true);
        relaunch();
        String last = null;
        // Samples once per frame while Loading is the screen, capped at 300 frames, so last ends
        // up holding the animation from Loading's final frame.
        for (int i = 0; i < 300 && screen() instanceof Loading; i++) {
            Group load = (Group) GStage.getUILayer(GUILayer.map).getChildren().first();
            // Relies on the loading group being the first child of the map layer and a SpineActor
            // being its last child; if track 0 holds no entry, getCurrent(0) gives null and this
            // line throws.
            last = ((SpineActor) load.getChildren().peek()).getAnimationState().getCurrent(0).getAnimation().getName();
            frames(1);
        }
        assertEquals("loading3", last);
        assertTrue(screen() instanceof HlwMain);
    }
}
