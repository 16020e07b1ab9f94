/*
 * Tests purchases in HlwShop from a quiet hub: a gold pack bought with diamonds, the hourly ad
 * box, a gold-priced box, and the same box refused when gold falls short. Results are read from
 * saved() so they reflect stored data.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ShopTest extends GameTest {

    /**
     * The hub of a player who has seen the garden and taken today's sign-in and gift, so no
     * tutorial pointer or popup covers it.
     */
    private static void hub() {
        quietHub();
        // Static, so its value would otherwise carry over from an earlier test in the same JVM.
        OpenBoxGroup.buyFirstBox = false;
    }

    @Test
    void goldPackGoldBoxAndTheHourlyAdBox() {
        hub();
        MyData.gameData.setGold(20000);
        MyData.gameData.setDiamond(60);
        tap(218, 42);
        waitFor(HlwShop.class, 5);
        // The pack trades 60 diamonds for 5000 gold: 20000 to 25000, diamonds 60 to 0.
        tap(257, 640);
        assertEquals(25000, saved().getGold());
        assertEquals(0, saved().getDiamond());

        tap(1225, 60);
        waitFor(HlwMain.class, 5);
        tap(136, 633);
        HlwShop shop = waitFor(HlwShop.class, 5);
        pay.adWatched = true;
        tap(257, 575);
        waitFor(OpenBox.class, 5);
        // The ad box starts a 3600 wait and does not count toward boxTimes.
        assertEquals(3600, saved().getShopLastAdTime());
        assertEquals(0, saved().getBoxTimes());
        tap(640, 360);
        frames(150);
        tap(640, 360);
        assertTrue(screen() == shop);
        // Inside that wait the ad box tap does nothing and the shop stays.
        tap(257, 575);
        assertTrue(screen() == shop, "the ad box waits an hour");

        long gold = MyData.gameData.getGold();
        tap(640, 575);
        waitFor(OpenBox.class, 5);
        assertEquals(1, saved().getBoxTimes());
        // The box costs 20000, so the box's gold is the saved gold minus (gold before − 20000).
        // For example, 25000 before and 5400 after leaves 400.
        long left = saved().getGold() - (gold - 20000);
        assertTrue(left >= 100 && left <= 900, "lv1 box gold " + left);
    }

    @Test
    void tooLittleGoldBuysNoBox() {
        hub();
        MyData.gameData.setGold(19999);
        tap(136, 633);
        waitFor(HlwShop.class, 5);
        // 19999 is one gold below the 20000 box price, so nothing may change.
        tap(640, 575);
        frames(30);
        assertTrue(screen() instanceof HlwShop);
        assertEquals(19999, MyData.gameData.getGold());
        assertEquals(0, MyData.gameData.getBoxTimes());
    }
}
