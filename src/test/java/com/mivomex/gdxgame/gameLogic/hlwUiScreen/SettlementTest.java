package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwSettlementGroup;
import com.mivomex.gdxgame.gameLogic.playScene.RunHelper;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SettlementTest extends RunHelper {

    /**
     * A run left after its first coins (20 in stars, 54 in gold) through the pause menu: the
     * stars are the high score, the rank bar grows to the 20 stars the player will have of the
     * next rank's target, a failed x2 video changes nothing, collecting x1 banks the gold and the
     * stars and goes on to the level map.
     */
    @Test
    void collectingOnceBanksTheRunsGoldAndStarsAndReturnsToTheLevelMap() throws Exception {
        toLevelMap();
        start(3);
        runUpTo(36);
        tap(1230, 40);
        frames(15);
        tap(640, 280);
        waitFor(HlwSettlement.class, 5);
        assertEquals(20, MyData.gameData.getHighSocre());
        frames(45);
        Field clip = MyImage.class.getDeclaredField("clipArea");
        clip.setAccessible(true);
        MyImage bar = null;
        for (Actor group : GStage.getUILayer(GUILayer.map).getChildren()) {
            if (group instanceof HlwSettlementGroup) {
                for (Actor a : ((Group) group).getChildren()) {
                    if (a instanceof MyImage && a.getY() == 670 && clip.get(a) != null) {
                        bar = (MyImage) a;
                    }
                }
            }
        }
        int next = MyUItools.OPENSCORE[MyData.gameData.getRankOpen() + 1];
        assertEquals(20f / next * bar.getWidth(), ((float[]) clip.get(bar))[2], 0.0001f);
        tap(640, 520);
        frames(5);
        assertTrue(screen() instanceof HlwSettlement);
        assertEquals(10000, MyData.gameData.getGold());
        frames(20);
        tap(640, 610);
        frames(15);
        tap(640, 605);
        waitFor(ChuangGuan.class, 30);
        MyData.loadGameData();
        assertEquals(10054, MyData.gameData.getGold());
        assertEquals(20, MyData.gameData.getScore());
        assertEquals(20, MyData.gameData.getHighSocre());
    }
}
