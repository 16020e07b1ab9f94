/*
 * Tests launch. The splash gives way to the intro within 205 frames, and the hidden skip reaches
 * the hub. The daily reset done by game.create() is also checked. A record backdated one day with
 * its daily flags set must, after a relaunch, gain one landing day, lose those flags and its box
 * count, take today's date and count one launch. A second relaunch the same day keeps the flags
 * and counts 2.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import org.junit.jupiter.api.Test;

import java.util.Calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LaunchTest extends GameTest {

    @Test
    void aFirstLaunchLeavesTheSplashForTheIntro() {
        assertTrue(screen() instanceof ZhongGao);
        frames(205);
        // The failure message names the screen actually reached.
        assertTrue(screen() instanceof Cg, screen().getClass().getName());
    }

    @Test
    void theHiddenSkipLeadsThroughLoadingToTheHub() {
        assertTrue(toHub() != null);
        // The hub runs 300 frames, and the test fails if any of them throws.
        frames(300);
    }

    @Test
    void aNewDayResetsTheDailyFieldsAndTheSameDayKeepsThem() {
        // Last landed yesterday, signed in, the daily gift and five boxes taken.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        MyGameData data = MyData.gameData;
        data.setFirstlandingYear(yesterday.get(Calendar.YEAR));
        // Calendar months count from 0, and the saved month from 1.
        data.setFirstlandingMounth(yesterday.get(Calendar.MONTH) + 1);
        data.setFirstlandingDay(yesterday.get(Calendar.DAY_OF_MONTH));
        data.setTakeSignInReward(true);
        data.setDayGiftGet(true);
        data.setBoxTimes((byte) 5);
        // Written before game.create() because the launch reads slot 0, not MyData.
        GRecord.writeRecord(0, data);
        // Taken before the relaunch, which adds one to it.
        int days = data.getLandingDays();
        game.create();
        MyGameData saved = new MyGameData();
        GRecord.readRecord(0, saved);
        assertEquals(days + 1, saved.getLandingDays());
        assertEquals(days + 1, SignInGroup.day);
        assertFalse(saved.isTakeSignInReward());
        assertTrue(saved.isNextDay());
        assertFalse(saved.isDayGiftGet());
        assertEquals(0, saved.getBoxTimes());
        // The landing date moves to today's day of the month.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), saved.getFirstlandingDay());
        assertEquals(1, saved.getLandingDayTimes());
        // Signed in and the same taken again today: a relaunch keeps them and counts the launch.
        MyData.gameData.setTakeSignInReward(true);
        MyData.gameData.setDayGiftGet(true);
        MyData.gameData.setBoxTimes((byte) 5);
        // Saved again so the same-day relaunch reads these flags back; the checks below read
        // MyData.gameData, which the launch reloads.
        GRecord.writeRecord(0, MyData.gameData);
        game.create();
        assertEquals(days + 1, MyData.gameData.getLandingDays());
        assertTrue(MyData.gameData.isDayGiftGet());
        assertEquals(5, MyData.gameData.getBoxTimes());
        assertEquals(2, MyData.gameData.getLandingDayTimes());
    }
}
