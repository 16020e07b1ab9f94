package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReviveTest extends RunHelper {

    /**
     * Steps until the role dies into the revive popup, then lets it scale in.
     */
    private static void dieIntoRevive() {
        for (int i = 0; i < 900 && !MyUItools.isPause; i++) {
            frames(1);
        }
        assertTrue(Rank.role.isDead());
        boolean popup = false;
        for (Actor actor : GStage.getUILayer(GUILayer.top).getChildren()) {
            popup |= actor instanceof Revive;
        }
        assertTrue(popup && MyUItools.isPause, "no revive popup");
        frames(15);
    }

    /**
     * After the tutorial a death opens the revive popup. With ads the first revive is a video;
     * after it the VIP offer comes, and closed, the diamond revive with its countdown: 20
     * diamonds revive, too few ask to buy 60 for 5 yuan, unpaid that grants nothing and the
     * countdown runs on into the settlement. The player has one hero and 60 diamonds.
     */
    @Test
    void aDeathAfterTheTutorialCanBeRevivedByVideoThenByDiamondsUntilTheCountdownEnds() {
        toLevelMap();
        MyData.gameData.setRoleSecondId(-1);
        MyData.gameData.setDiamond(60);
        start(3);
        dieIntoRevive();
        pay.adWatched = true;
        tap(640, 460);
        frames(15);
        assertFalse(MyUItools.isPause);
        assertFalse(Rank.role.isDead());

        dieIntoRevive();
        tap(914, 164);
        frames(15);
        tap(640, 460);
        frames(15);
        assertFalse(Rank.role.isDead());
        assertEquals(40, MyData.gameData.getDiamond());

        dieIntoRevive();
        tap(640, 460);
        frames(15);
        assertTrue(Revive.barStopAction);
        tap(760, 450);
        frames(5);
        assertEquals(1, pay.sent);
        assertFalse(Revive.barStopAction);
        waitFor(HlwSettlement.class, 450);
        MyData.loadGameData();
        assertEquals(40, MyData.gameData.getDiamond());
    }

    /**
     * A free rebirth spends one charge and revives in place; a hit while it runs spends none.
     */
    @Test
    void aFreeRebirthSpendsOneChargeAndAHitDuringItNone() {
        toLevelMap();
        start(3);
        GameItem.itemFreeBirth = 2;
        Rank.role.toDeath();
        assertTrue(Rank.role.isDead());
        Rank.role.toDeath();
        assertEquals(1, GameItem.itemFreeBirth);
        frames(90);
        assertFalse(Rank.role.isDead());
        assertEquals(0, PlayData.deathTimes);
        GameItem.itemFreeBirth = 0;
    }
}
