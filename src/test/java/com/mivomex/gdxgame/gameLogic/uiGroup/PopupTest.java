package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hdms.Fxb;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The new-year gift (J12), the double-reward tick of the daily offer and the special offer of the
 * event lobby.
 */
class PopupTest extends GameTest {

    private static boolean shows(GUILayer layer, Class<?> type) {
        for (Actor actor : GStage.getUILayer(layer).getChildren()) {
            if (type.isInstance(actor)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void theNewYearGiftFollowsTheSignInAndIsGivenOnce() {
        popupHub();
        tap(430, 430); // takes today's sign-in
        game.create(); // the same day, the game opened again
        popupHub();
        assertTrue(shows(GUILayer.top, XinChunGift.class));
        long gold = MyData.gameData.getGold();
        tap(640, 460); // the gift's claim
        assertEquals(gold + 5000, saved().getGold());
        assertTrue(saved().isGetXinChunGift());
        game.create();
        popupHub();
        assertFalse(shows(GUILayer.top, XinChunGift.class));
    }

    @Test
    void theDoubleTickTurnedOffGivesTheDailyOfferWithoutAnAd() {
        // The configuration whose daily offer carries the tick. Its hub asks for an interstitial
        // with no callback, which the desktop stand-in cannot answer.
        TestPay abThree = new TestPay() {
            @Override
            public int getAB() {
                return 3;
            }

            @Override
            public void showInterstitialAd(ShowAdCallBack callBack) {
            }
        };
        abThree.adWatched = true;
        GMain.payInter = abThree;
        popupHub();
        tap(900, 165);
        frames(15);
        long gold = MyData.gameData.getGold();
        long diamond = MyData.gameData.getDiamond();
        tap(1210, 292); // the daily offer, its tick set
        frames(15);
        tap(640, 700); // the tick, off
        tap(640, 600); // buy, with an ad that would play
        assertEquals(gold + 20000, saved().getGold());
        assertEquals(diamond + 18, saved().getDiamond());
        assertTrue(saved().isLookMRLB());
    }

    @Test
    void theSpecialOfferBoughtUnpaidGrantsNothing() {
        popupHub();
        tap(900, 165);
        frames(15);
        tap(999, 616); // the event lobby
        waitFor(Fxb.class, 5);
        long gold = MyData.gameData.getGold();
        tap(507, 570); // hero 4's head
        tap(516, 430); // its buy button
        frames(15);
        assertTrue(shows(GUILayer.map, Thlb.class));
        tap(737, 463); // buy
        frames(15);
        tap(760, 450); // yes
        frames(2);
        assertEquals(GMessage.PP_THLB, pay.sent);
        assertFalse(MyData.gameData.getRolePurchased()[4]);
        assertEquals(gold, MyData.gameData.getGold());
        assertTrue(shows(GUILayer.map, Thlb.class));
    }
}
