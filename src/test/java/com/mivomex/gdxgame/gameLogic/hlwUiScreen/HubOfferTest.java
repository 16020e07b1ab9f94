package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.Xslb;
import com.mivomex.gdxgame.gameLogic.uiGroup.ZaiXian;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The offers on the hub's right edge (J7 daily offer, J8 limited-time pack, J9 discount box) and
 * the online reward on its left (J10).
 */
class HubOfferTest extends GameTest {

    /**
     * The hub in a fresh process, the garden already visited, with the sign-in panel that pops up
     * closed.
     */
    private static void hub() {
        popupHub();
        tap(900, 165);
        frames(15);
    }

    @Test
    void theDailyOfferPaysForAnAdThenAsksForPayment() {
        hub();
        long gold = MyData.gameData.getGold();
        long diamond = MyData.gameData.getDiamond();
        pay.adWatched = true;
        tap(1210, 292); // the daily offer
        frames(15);
        tap(790, 620); // buy with the ad
        assertEquals(gold + 40000, saved().getGold());
        assertEquals(diamond + 36, saved().getDiamond());
        assertTrue(saved().isLookMRLB());
        tap(1210, 292);
        frames(15);
        tap(460, 620); // now the paid offer's buy
        assertEquals(7, pay.sent);
        assertFalse(saved().isGetMrxg());
        assertFalse(MyData.gameData.getRolePurchased()[8]);
        assertEquals(gold + 40000, MyData.gameData.getGold());
    }

    @Test
    void theDailyOfferCanBeTakenWithoutTheAd() {
        hub();
        long gold = MyData.gameData.getGold();
        long diamond = MyData.gameData.getDiamond();
        tap(1210, 292);
        frames(15);
        tap(490, 620); // take it without the ad
        assertEquals(gold + 20000, saved().getGold());
        assertEquals(diamond + 18, saved().getDiamond());
        assertTrue(saved().isLookMRLB());
    }

    @Test
    void theLimitedPackIsRefusedUnpaidAndRunsOut() {
        hub();
        long gold = MyData.gameData.getGold();
        tap(1210, 60); // the limited-time pack
        frames(15);
        tap(460, 640); // buy
        assertEquals(8, pay.sent);
        assertFalse(MyData.gameData.isGetXSLB());
        assertFalse(MyData.gameData.getRolePurchased()[9]);
        assertEquals(gold, MyData.gameData.getGold());
        // Half an hour later: a second is left.
        MyData.xslbTimes = 1;
        frames(40);
        tap(1210, 60);
        frames(15);
        for (Actor actor : GStage.getUILayer(GUILayer.top).getChildren()) {
            assertFalse(actor instanceof Xslb);
        }
    }

    @Test
    void aPaidDiscountBoxIsConfirmedThenOpensALevelThreeBox() {
        hub();
        tap(1210, 176); // the discount box
        frames(15);
        tap(460, 620); // buy
        frames(15);
        assertEquals(-1, pay.sent);
        pay.paid = true;
        long gold = MyData.gameData.getGold();
        tap(760, 450); // the confirm's yes
        assertEquals(9, pay.sent);
        assertTrue(saved().isZKBX());
        waitFor(OpenBox.class, 5);
        // The lv3 draw: 7000-10000 gold.
        long gain = saved().getGold() - gold;
        assertTrue(gain >= 7000 && gain <= 10000, "gold +" + gain);
    }

    @Test
    void theFirstOnlineRewardComesAfterAMinute() {
        hub();
        // Fifty seconds online.
        ZaiXian.zaixianTime = 50;
        tap(110, 188); // the online-reward panel
        frames(15);
        long gold = MyData.gameData.getGold();
        tap(240, 324); // the first tier, not due
        assertEquals(gold, MyData.gameData.getGold());
        frames(11 * 30);
        tap(240, 324);
        assertEquals(gold + 1000, saved().getGold());
        assertTrue(MyData.gameData.isGetZXJL1());
        frames(20);
        tap(240, 324);
        assertEquals(gold + 1000, MyData.gameData.getGold());
    }
}
