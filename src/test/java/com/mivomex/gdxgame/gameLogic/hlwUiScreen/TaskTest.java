/*
 * Tests the task screen reached from the hub. The saved state is seeded so the hub opens without
 * popups and the box task counts as done. The first test opens the task screen, claims that task's
 * reward and checks the gold both in memory and in record slot 0. It then checks that a second
 * claim adds nothing and that the other button loads into map 3. The second test checks that the
 * screen's number sprites show the live gold and diamond counts.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TaskTest extends GameTest {

    @Test
    void aFinishedTaskPaysItsGoldOnceAndAnUnfinishedOneStartsARun() {
        // A player with three maps open who has seen the garden and today's popups; the box task
        // (slot 1, one box) is done.
        MyData.gameData.setRankOpen(3);
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        MyData.gameData.setTakeSignInReward(true);
        MyData.gameData.setGetXinChunGift(true);
        // Records one box for the box task, whose claimed flag is index 1 of the reward array
        // checked below.
        Task.save(Task.task.box, 1);
        toHub();
        frames(30);
        tap(217, 633);
        waitFor(HlwRenWu.class, 10);
        frames(60);
        // Read after the screen has settled, so the claim is the only change to gold.
        long gold = MyData.gameData.getGold();
        tap(660, 455);
        frames(30);
        assertEquals(gold + 500, MyData.gameData.getGold());
        MyGameData saved = new MyGameData();
        // Reading slot 0 into a fresh MyGameData shows the claim was written to storage, not only
        // kept in MyData.
        GRecord.readRecord(0, saved);
        assertEquals(gold + 500, saved.getGold());
        assertTrue(saved.getIsGetTaskReward()[1]);
        // Slot 0's flag stays false, so only the claimed task is marked.
        assertFalse(saved.getIsGetTaskReward()[0]);
        // The same claim tapped again must leave gold at the first payout.
        tap(660, 455);
        frames(30);
        assertEquals(gold + 500, MyData.gameData.getGold());

        tap(320, 455);
        waitFor(LoadingToRank.class, 10);
        // The run starts on map 3, the same number given to setRankOpen.
        assertEquals(3, PlayData.mapObjId);
        waitFor(Rank.class, 600);
    }

    @Test
    void theTaskScreenShowsTheGoldAndDiamondCounts() {
        quietHub();
        tap(217, 633);
        waitFor(HlwRenWu.class, 10);
        frames(5);
        GNumSprite gold = (GNumSprite) find(GUILayer.bottom, "goldnum");
        GNumSprite diamond = (GNumSprite) find(GUILayer.bottom, "diamnum");
        // Appending "" turns the long into its decimal text, the form getNumStr is compared in.
        assertEquals(MyData.gameData.getGold() + "", gold.getNumStr());
        assertEquals(MyData.gameData.getDiamond() + "", diamond.getNumStr());
    }
}
