package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.JiaYuanRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GardenTest extends GameTest {

    @Test
    void aRipeGourdOpensItsBoxStonesUpgradeTheGardenAndWaterRipensTheGourds() {
        // The hub's pointer shows the home button to a player who has not seen the garden.
        toHub();
        frames(30);
        tap(373, 633);
        waitFor(JiaYuanScreen.class, 10);
        frames(30);
        // Collects the ripe gourd the hand points at; its box returns to the garden.
        tap(393, 345);
        waitFor(OpenBox.class, 10);
        assertTrue(JiaYuanEx.huluCD[0] > 86000);
        for (int i = 0; i < 20 && screen() instanceof OpenBox; i++) {
            tap(640, 360);
            frames(60);
        }
        waitFor(JiaYuanScreen.class, 10);
        frames(20);
        // Closes the intro, opens the upgrade panel (its intro gives 100 stones), closes that intro.
        tap(640, 360);
        frames(20);
        tap(640, 650);
        frames(20);
        assertEquals(100, MyData.jiaYuanRecord.getStoneNum());
        tap(640, 360);
        frames(20);
        tap(654, 488);
        frames(200);
        JiaYuanRecord saved = new JiaYuanRecord();
        GRecord.readRecord(3, saved);
        assertEquals(1, saved.getLev());
        assertEquals(0, saved.getStoneNum());
        assertTrue(saved.isGetHulu());

        // Closes the watering intro and waters.
        tap(640, 360);
        frames(20);
        tap(1080, 450);
        frames(40);
        assertEquals(86400, JiaYuanEx.waterTime, 60);
        assertTrue(JiaYuanEx.huluCD[0] <= 0);

        // Level 2 costs 300 stones; with none the upgrade asks for a video, which fails here.
        tap(640, 650);
        frames(20);
        tap(654, 488);
        frames(20);
        assertEquals(1, MyData.jiaYuanRecord.getLev());
        assertEquals(0, MyData.jiaYuanRecord.getStoneNum());
        assertTrue(screen() instanceof JiaYuanScreen);
    }
}
