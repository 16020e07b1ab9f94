/*
 * Tests the level screen ChuangGuan, reached by levels(), which quiets the hub, sets how many maps
 * are open and taps the level area. The tests cover map selection and scrolling, the unlock
 * animation that blocks the back button, and hero sortie and upgrade. They also cover refusals for
 * short gold and unpaid heroes or pets, and which map start loads. Assertions compare in-memory
 * MyData.gameData with saved(), the stored record, and check pay.sent to tell which purchase was
 * requested.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.AdShiYong;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ChuangGuanTest extends GameTest {

    /**
     * From the hub of a player who has seen the garden and taken today's sign-in and gift (so no
     * pointer or popup covers it) to the level screen, through the hub's level area.
     */
    private static ChuangGuan levels(int rankOpen) {
        toHub();
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        MyData.gameData.setTakeSignInReward(true);
        MyData.gameData.setGetXinChunGift(true);
        // The screen opens on map rankOpen: levels(2) opens map 2 and levels(1) map 1.
        MyData.gameData.setRankOpen(rankOpen);
        frames(30);
        tap(1180, 640);
        return waitFor(ChuangGuan.class, 5);
    }

    @Test
    void onlyOpenMapsAreSelectableAndTheArrowsScroll() {
        ChuangGuan screen = levels(2);
        assertEquals(2, screen.map.getMapID());
        // Each arrow tap moves the strip by 444: -444 to -888 and back.
        assertEquals(-444, screen.map.getX());
        tap(330, 220);
        assertEquals(1, screen.map.getMapID());
        // A tap on a map that is not open under rankOpen 2 leaves map 1 selected.
        tap(1050, 130);
        assertEquals(1, screen.map.getMapID());
        tap(1226, 220);
        frames(10);
        assertEquals(-888, screen.map.getX());
        // The frames let the scroll finish before the opposite arrow is tapped.
        frames(20);
        tap(45, 220);
        frames(10);
        assertEquals(-444, screen.map.getX());
    }

    @Test
    void aNewlyOpenedLevelPlaysItsUnlockBeforeTheScreenAnswers() {
        toHub();
        // Adding the score that OPENSCORE[1] asks for and saving sets isRankOpen, which marks an
        // unlock still to be played.
        MyData.gameData.addScore(MyUItools.OPENSCORE[1]);
        PlayData.saveRankOpen();
        assertTrue(PlayData.isRankOpen);
        ChuangGuan screen = levels(1);
        assertEquals(1, screen.map.getMapID());
        // The first back tap is ignored while the unlock plays; 30 frames later isRankOpen is
        // cleared and the same tap reaches the hub.
        tap(1218, 50);
        assertTrue(screen() == screen);
        frames(30);
        assertFalse(PlayData.isRankOpen);
        tap(1218, 50);
        assertTrue(screen() instanceof HlwMain);
    }

    @Test
    void sortieAndUpgradeAHero() {
        // An upgrade costs 10 fragments and 5000 gold: level 0 to 1, fragments 10 to 0, gold down
        // by 5000.
        MyData.gameData.getRoleFrag()[1] = 10;
        levels(0);
        tap(250, 653);
        tap(590, 543);
        assertEquals(1, saved().getRoleSelectId());
        assertEquals(0, saved().getRoleSecondId());
        long gold = MyData.gameData.getGold();
        tap(1114, 543);
        assertEquals(1, MyData.gameData.getRoleLev()[1]);
        assertEquals(0, MyData.gameData.getRoleFrag()[1]);
        assertEquals(gold - 5000, saved().getGold());
    }

    @Test
    void theFirstHeroCanBeChosenAgainWhenTheScreenOpensOnAnother() {
        // The screen opens on hero 1, so the left arrow scrolls the list back before hero 0 is
        // tapped.
        MyData.gameData.setRoleSelectId(1);
        levels(0);
        tap(45, 656);
        frames(10);
        tap(132, 653);
        tap(590, 543);
        assertEquals(0, saved().getRoleSelectId());
    }

    @Test
    void tooLittleGoldOrAnUnpaidHeroChangesNoHero() {
        MyData.gameData.getRoleFrag()[1] = 10;
        // One gold below the 5000 upgrade cost, so the upgrade must change nothing.
        MyData.gameData.setGold(4999);
        levels(0);
        tap(250, 653);
        tap(1114, 543);
        assertEquals(0, MyData.gameData.getRoleLev()[1]);
        assertEquals(10, MyData.gameData.getRoleFrag()[1]);
        assertEquals(4999, MyData.gameData.getGold());

        // Five right-arrow taps scroll to hero 9. The upgrade tap on that unpaid hero raises a
        // confirm, and its yes sends purchase 4 while the hero stays unbought in memory and on
        // disk.
        for (int i = 0; i < 5; i++) {
            tap(688, 656);
            frames(20);
        }
        tap(604, 653);
        tap(1114, 543);
        frames(15);
        tap(760, 450);
        frames(5);
        assertEquals(4, pay.sent);
        assertFalse(MyData.gameData.getRolePurchased()[9]);
        assertFalse(saved().getRolePurchased()[9]);
    }

    @Test
    void anOwnedPetIsSelectedAndTheUnpaidPetStaysLocked() {
        MyData.gameData.getPetPurchased()[2] = true;
        levels(0);
        tap(70, 460);
        tap(368, 653);
        tap(590, 543);
        assertEquals(2, saved().getPetSelectId());

        // Pet 1 is unpaid, so its confirm sends purchase 5 and the pet stays locked.
        tap(250, 653);
        tap(964, 543);
        frames(15);
        tap(760, 450);
        frames(5);
        assertEquals(5, pay.sent);
        assertFalse(MyData.gameData.getPetPurchased()[1]);
    }

    @Test
    void startLoadsTheChosenMap() {
        levels(2);
        tap(330, 220);
        // Start may raise a trial offer (AdShiYong) on the ui layer; it is declined when present
        // so the run can begin.
        tap(1010, 656);
        frames(45);
        boolean offered = false;
        for (Actor actor : GStage.getUILayer(GUILayer.ui).getChildren()) {
            offered |= actor instanceof AdShiYong;
        }
        if (offered) {
            tap(388, 174);
        }
        waitFor(Rank.class, 300);
        // Map 1 is the one tapped before start, not map 2 the screen opened on.
        assertEquals(1, PlayData.mapObjId);
    }
}
