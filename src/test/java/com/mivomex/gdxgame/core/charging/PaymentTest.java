package com.mivomex.gdxgame.core.charging;

import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.playScene.Revive;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Buying the shop's diamond packs through the confirm dialog: refused while billing is unpaid, granted once paid.
 */
class PaymentTest extends GameTest {

    /**
     * The shop opened from the hub's +diamond button, scrolled to the paid packs, by a player who has
     * visited the garden once (else the hub's tutorial pointer holds every touch).
     */
    private static void shop() {
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        toHub();
        frames(15);
        tap(900, 165);
        frames(15);
        tap(218, 114);
        waitFor(HlwShop.class, 5);
        frames(5);
    }

    /**
     * Presses the pack's buy button at x and answers yes in the confirm dialog.
     */
    private static void buy(float x) {
        tap(x, 614);
        frames(15);
        tap(760, 450);
        frames(20);
    }

    @Test
    void anUnpaidPackGrantsNothingAndAPaidOneDoublesOnlyTheFirstTime() {
        shop();
        float diamond = MyData.gameData.getDiamond();
        Revive.barStopAction = true;
        buy(640);
        assertEquals(1, pay.sent);
        assertFalse(Revive.barStopAction);
        buy(257);
        assertEquals(0, pay.sent);
        assertTrue(hinted(GStage.getUILayer(GUILayer.most), "购买失败!"));
        assertEquals(diamond, MyData.gameData.getDiamond());
        assertFalse(MyData.gameData.isScfb1());

        pay.paid = true;
        buy(257);
        assertEquals(-1, GMessage.isBuyIDSuccess);
        assertEquals(diamond + 40, saved().getDiamond());
        assertTrue(saved().isScfb1());
        buy(257);
        assertEquals(diamond + 60, saved().getDiamond());
    }
}
