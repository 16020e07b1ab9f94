/*
 * Reaches the box-opening screen in two ways: buying the first rare box in the shop, or setting a
 * sign-in box straight onto the hub. It checks the saved rewards and that two taps lead back to
 * the screen the box was opened from.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OpenBoxTest extends GameTest {

    @Test
    void theFirstRareBoxGrantsItsFixedRewardAndATapReturnsToTheShop() {
        quietHub();
        // The fixed amounts asserted below depend on this static flag being false before the
        // purchase; because it is static, its value carries over between tests.
        OpenBoxGroup.buyFirstBox = false;
        long gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond();
        int frag1 = MyData.gameData.getRoleFrag()[1], frag3 = MyData.gameData.getRoleFrag()[3];
        tap(136, 633);
        HlwShop shop = waitFor(HlwShop.class, 5);
        frames(20);
        tap(1022, 575);
        waitFor(OpenBox.class, 5);

        MyGameData saved = saved();
        assertTrue(saved.isGetFirstBox());
        assertEquals(gold + 3888, saved.getGold());
        assertEquals(diamond + 15, saved.getDiamond());
        assertEquals(frag1 + 2, saved.getRoleFrag()[1]);
        assertEquals(frag3 + 20, saved.getRoleFrag()[3]);
        assertEquals(1, saved.getBoxTimes());

        // One tap is not enough to leave: after it and 150 frames, OpenBox is still shown, and
        // only the second tap returns to the same shop instance.
        tap(640, 360);
        frames(150);
        assertTrue(screen() instanceof OpenBox);
        tap(640, 360);
        assertSame(shop, screen());
    }

    @Test
    void aSignInBoxOnAGoldDayOpensAndATapReturnsToTheHub() {
        HlwMain main = quietHub();
        // The test name takes day 0 to be a gold day; it is set before OpenBox is built.
        SignInGroup.day = 0;
        screen().setScreen(new OpenBox(OpenBoxGroup.BoxType.signin, -1, main));
        frames(5);
        tap(640, 360);
        frames(150);
        assertTrue(screen() instanceof OpenBox);
        tap(640, 360);
        assertSame(main, screen());
    }
}
