/*
 * Tests the hub screen HlwMain: its buttons to each screen and back, ad rewards, the daily
 * lottery, the ad-box popup and the wandering hero's walk. hub() marks the garden visited before
 * toHub and closes the day's popup. closePopup runs again after each return, since the hub can
 * show that popup again. AbPay swaps in for GMain.payInter to choose getAB() or make ads cancel,
 * and results are read back through saved() and GRecord slot 4.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.action.exAction.MyMoveByAction;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.AdRecord;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.hdms.Fxb;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox2;
import com.mivomex.gdxgame.gameLogic.uiGroup.SettingGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.XinChunGift;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The hub's buttons (J4), its ad rewards (J5), the daily ad lottery (J6) and the ad-box popup (J13).
 */
class HubTest extends GameTest {

    /**
     * The stand-in with the configuration of getAB() chosen by the test, and ads that can end in cancel().
     */
    private static class AbPay extends TestPay {
        /**
         * Returned by getAB(); 3 is the configuration in which the ad-box popup shows.
         */
        int ab;
        boolean adCancelled;

        @Override
        public int getAB() {
            return ab;
        }

        @Override
        public void showViodelAd(ShowAdCallBack callBack, int port) {
            // A cancelled ad calls cancel() instead of the base behaviour, so the test can tell a
            // cancel from a failed ad.
            if (adCancelled) {
                callBack.cancel();
            } else {
                super.showViodelAd(callBack, port);
            }
        }
    }

    /**
     * The hub of a player who has visited the garden once, with the day's sign-in or new-year popup closed.
     */
    private static HlwMain hub() {
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        HlwMain main = toHub();
        closePopup();
        return main;
    }

    /**
     * After 15 frames, taps close once if a sign-in or new-year popup is on the top layer; with
     * none it taps nothing.
     */
    private static void closePopup() {
        frames(15);
        for (Actor a : GStage.getUILayer(GUILayer.top).getChildren()) {
            if (a instanceof SignInGroup || a instanceof XinChunGift) {
                tap(900, 165);
                frames(15);
                return;
            }
        }
    }

    /**
     * True when any top-layer actor is an instance of the type, subclasses included.
     */
    private static boolean onTop(Class<?> type) {
        for (Actor a : GStage.getUILayer(GUILayer.top).getChildren()) {
            if (type.isInstance(a)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void theHubButtonsLeadToTheirScreensAndBack() {
        HlwMain main = hub();
        tap(136, 633);
        waitFor(HlwShop.class, 5);
        tap(1225, 60);
        // assertSame shows that back returns to the same HlwMain instance, not a new one.
        assertSame(main, waitFor(HlwMain.class, 5));
        closePopup();

        tap(217, 633);
        waitFor(HlwRenWu.class, 5);
        tap(1225, 60);
        waitFor(HlwMain.class, 5);
        closePopup();

        tap(1180, 640);
        waitFor(ChuangGuan.class, 5);
        tap(1218, 50);
        waitFor(HlwMain.class, 5);
        closePopup();

        tap(1000, 615);
        waitFor(Fxb.class, 5);
        tap(1218, 50);
        waitFor(HlwMain.class, 5);
        closePopup();

        tap(303, 633);
        frames(15);
        assertTrue(onTop(SettingGroup.class));
        // The settings panel closes at the same point as the popups.
        tap(900, 165);
        frames(15);
        assertFalse(onTop(SettingGroup.class));

        tap(373, 633);
        waitFor(JiaYuanScreen.class, 5);
    }

    @Test
    void aWatchedAdPaysDiamondsOrGoldAndAFailedOneNothing() {
        hub();
        float diamond = MyData.gameData.getDiamond();
        float gold = MyData.gameData.getGold();
        // Without adWatched neither ad button pays.
        tap(860, 55);
        frames(20);
        tap(970, 55);
        frames(20);
        assertEquals(diamond, MyData.gameData.getDiamond());
        assertEquals(gold, MyData.gameData.getGold());

        pay.adWatched = true;
        tap(860, 55);
        frames(20);
        tap(970, 55);
        frames(20);
        MyGameData saved = saved();
        // One watched video on each button pays +20 diamonds and +2000 gold and is counted in slot
        // 4's AdRecord.
        assertEquals(diamond + 20, saved.getDiamond());
        assertEquals(gold + 2000, saved.getGold());
        AdRecord ads = new AdRecord();
        GRecord.readRecord(4, ads);
        assertEquals(1, ads.getAdCoverBox());
        assertEquals(1, ads.getAdHongbao());

        // five videos a day: the box button goes once the fifth is paid
        for (int i = 0; i < 5; i++) {
            tap(860, 55);
            frames(20);
        }
        // Five more taps pay only four: the count goes from 1 to its cap of 5, and 5 × 20 gives
        // +100 diamonds, not +120.
        assertEquals(diamond + 100, MyData.gameData.getDiamond());
        assertEquals(5, MyData.adRecord.getAdCoverBox());
    }

    @Test
    void theDailyLotteryOpensABoxOnceWatched() {
        hub();
        // A cancelled ad shows MyADTools.aDCancel and gives no gift; the tap dismisses it.
        AbPay cancelling = new AbPay();
        cancelling.adCancelled = true;
        GMain.payInter = cancelling;
        tap(1200, 395);
        frames(5);
        assertTrue(MyADTools.aDCancel.hasParent());
        assertFalse(MyData.gameData.isDayGiftGet());
        tap(640, 360);

        // The default stub without adWatched fails the ad, so no gift is given and the hub stays.
        GMain.payInter = pay;
        tap(1200, 395);
        frames(5);
        assertFalse(MyData.gameData.isDayGiftGet());
        assertTrue(screen() instanceof HlwMain);

        pay.adWatched = true;
        tap(1200, 395);
        waitFor(OpenBox.class, 5);
        assertTrue(saved().isDayGiftGet());
    }

    @Test
    void theAdBoxPopupShowsOnlyInConfigurationThreeAndItsVideoOpensABox() {
        MyData.gameData.setSiglnrewardTimes(2);
        hub();
        // With the default stub's configuration the popup does not show; under AbPay with ab 3 it
        // appears on the next return to the hub.
        assertFalse(onTop(AdBox2.class));

        AbPay three = new AbPay();
        three.ab = 3;
        three.adWatched = true;
        GMain.payInter = three;
        tap(1180, 640);
        waitFor(ChuangGuan.class, 5);
        tap(1218, 50);
        waitFor(HlwMain.class, 5);
        closePopup();
        assertTrue(onTop(AdBox2.class));
        // The popup's video, already marked watched, opens a box and saves isPopMainADbox.
        tap(640, 414);
        waitFor(OpenBox.class, 5);
        assertTrue(saved().isPopMainADbox());
    }

    /**
     * A wandering hero's walk, looped as the hub loops it, draws a new length each round.
     */
    @Test
    void aWanderingHerosWalkIsDrawnAnewEachRound() {
        Actor hero = new Actor();
        // After one round x is 100; after the second it lies in (200, 300], so the second round
        // moved more than the first round's 100.
        hero.addAction(Actions.repeat(2, MyMoveByAction.moveBy(1, 1, 100, 200, 0, 0)));
        hero.act(1);
        assertEquals(100, hero.getX(), 0.01f);
        hero.act(1);
        assertTrue(hero.getX() > 200 && hero.getX() <= 300, "x " + hero.getX());
    }
}
