/*
 * Tests the seven-day sign-in claims. Day 0's claim adds 5000 gold, counts one claim and sets the
 * taken flag, all saved, and claiming again from the reopened panel adds nothing. Day 2 is reached
 * by backdating the first landing two days and relaunching. Its claim opens the box screen and
 * saves a gold gain of 3000 to 6000 and at least 5 diamonds.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;
import org.junit.jupiter.api.Test;

import java.util.Calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * J11, the seven-day sign-in: the panel pops up on the hub, today's cell sits at x 640 + (day - 3) × 70.
 */
class SignInGroupTest extends GameTest {

    @Test
    void aClaimOnDayZeroAddsItsGoldOnce() {
        popupHub();
        long gold = MyData.gameData.getGold();
        // Day 0's cell is at 640 + (0 − 3) × 70 = 430.
        tap(430, 430); // day 0's claim
        assertEquals(gold + 5000, saved().getGold());
        assertEquals(1, saved().getSiglnrewardTimes());
        assertTrue(saved().isTakeSignInReward());
        frames(15);
        tap(640, 360); // leaves the reward display
        tap(80, 380); // the hub's sign-in button
        frames(15);
        // peek() returns the last child added, so the sign-in panel must be the topmost actor.
        assertTrue(GStage.getUILayer(GUILayer.top).getChildren().peek() instanceof SignInGroup);
        tap(430, 430);
        assertEquals(gold + 5000, MyData.gameData.getGold());
        assertEquals(1, MyData.gameData.getSiglnrewardTimes());
    }

    @Test
    void aClaimOnDayTwoOpensTheSignInBox() {
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, -2);
        // One landing day before the launch; the new-day reset adds one, giving day 2.
        MyData.gameData.setLandingDays(1);
        MyData.gameData.setSiglnrewardTimes(2);
        MyData.gameData.setFirstlandingYear(last.get(Calendar.YEAR));
        // Calendar months count from 0, and the saved month from 1.
        MyData.gameData.setFirstlandingMounth(last.get(Calendar.MONTH) + 1);
        MyData.gameData.setFirstlandingDay(last.get(Calendar.DAY_OF_MONTH));
        // Set as already taken, so the claim below works only if the new-day reset clears it.
        MyData.gameData.setTakeSignInReward(true);
        game.create(); // the next launch is day 2
        popupHub();
        long gold = MyData.gameData.getGold();
        long diamond = MyData.gameData.getDiamond();
        // Day 2's cell is at 640 + (2 − 3) × 70 = 570.
        tap(570, 430); // day 2's claim
        waitFor(OpenBox.class, 5);
        assertEquals(3, saved().getSiglnrewardTimes());
        assertTrue(saved().isTakeSignInReward());
        // The lv2 draw: 3000-6000 gold and 5-15 diamonds.
        long gain = saved().getGold() - gold;
        assertTrue(gain >= 3000 && gain <= 6000, "gold +" + gain);
        assertTrue(saved().getDiamond() - diamond >= 5);
    }
}
