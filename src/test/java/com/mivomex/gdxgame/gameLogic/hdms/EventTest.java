package com.mivomex.gdxgame.gameLogic.hdms;

import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EventTest extends GameTest {

    /**
     * The event flag is static and outlives the next test's relaunch in this JVM, where a fresh
     * process would start without it.
     */
    @AfterEach
    void leaveEventMode() {
        PlayData.isFXB = false;
    }

    @Test
    void aSessionIsMatchedWithBotsAndItsRunEndsOnTheRankingTable() {
        // A player who has seen the garden and today's popups, so the hub shows none.
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        MyData.gameData.setTakeSignInReward(true);
        MyData.gameData.setGetXinChunGift(true);
        toHub();
        frames(30);
        tap(1000, 616);
        waitFor(Fxb.class, 10);
        frames(30);
        // The chest refuses a player without 10 coupons.
        tap(500, 630);
        frames(10);
        assertEquals(0, MyData.hdmsdata.getTodayBox());
        assertTrue(screen() instanceof Fxb);

        tap(950, 640);
        frames(300);
        assertEquals(300, MyData.fxbTimes, 10);
        HdmsData saved = new HdmsData();
        GRecord.readRecord(2, saved);
        assertEquals(10, saved.getFxbRanking());
        tap(950, 640);
        frames(10);
        // Declines the trial offer that comes at random.
        tap(388, 174);
        waitFor(Rank.class, 600);
        waitFor(HlwSettlement.class, 3000);
        frames(60);
        tap(640, 610);
        frames(20);
        tap(640, 605);
        waitFor(FxbRanking.class, 30);
        assertEquals(0, MyData.fxbTimes);
        frames(20);
        tap(640, 672);
        waitFor(Fxb.class, 10);
    }

    @Test
    void theTablePaysThePlayersRowAndTenCouponsOpenTheChest() {
        // What a session run that ended third leaves: the matched heads, the score, the rank and
        // the run's gold; the player had 8 coupons.
        toHub();
        MyData.hdmsdata.setCoupon(8);
        MyData.hdmsdata.setFxbScore(20000);
        MyData.hdmsdata.setFxbRanking(3);
        PlayData.rankGold = 700;
        FxbSerch.headId.clear();
        FxbSerch.headId.addAll(Collections.nCopies(10, 0));
        long gold = MyData.gameData.getGold();
        screen().setScreen(new FxbRanking());
        HdmsData saved = new HdmsData();
        GRecord.readRecord(2, saved);
        assertEquals(10, saved.getCoupon());
        assertEquals(3, saved.getLastRanking());
        assertEquals(gold + 700, MyData.gameData.getGold());

        frames(20);
        tap(640, 672);
        waitFor(Fxb.class, 10);
        frames(30);
        tap(500, 630);
        waitFor(OpenBox.class, 10);
        GRecord.readRecord(2, saved);
        assertEquals(0, saved.getCoupon());
        assertEquals(1, saved.getTodayBox());
    }
}
