package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.mapData.GameMap;
import com.mivomex.gdxgame.core.mapData.MapObj;
import com.mivomex.gdxgame.core.spineActor.Role;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

class RunTest extends RunHelper {

    /**
     * Segment 6 comes first: stars and gold, a low obstacle at 1000, the item that makes the role
     * big at 1500.
     */
    @Test
    void theRoleRunsOnTheFloorSquatsJumpsAndCollects() {
        toLevelMap();
        start(4);
        for (int i = 0; i < 30; i++) {
            frames(1);
            assertEquals(639, Rank.role.getY(), 0.01f);
        }

        // Held on the left half the role squats below a high obstacle of a normal segment.
        float highBottom = 0;
        for (MapObj obj : new GameMap(13).vec) {
            if (obj.getImgIndex() == 331 && obj.getY() < 554) {
                float[] box = MyData.rangeData.get("s101a.png").area;
                highBottom = obj.getY() + box[1] + box[3];
            }
        }
        assertTrue(Rank.role.getRoleCollision().getArea()[1] < highBottom);
        GStage.getStageUI().touchDown(300, 500, 0, 0);
        frames(5);
        assertEquals("squat", Rank.role.getRoleAnimation().getAnimationName());
        assertTrue(Rank.role.getRoleCollision().getArea()[1] > highBottom);
        GStage.getStageUI().touchUp(300, 500, 0, 0);
        frames(3);
        assertEquals("move", Rank.role.getRoleAnimation().getAnimationName());

        runUpTo(36);
        // Two stars of 10, and gold 2 + 2 + 50, lie before the obstacle; Enter jumps it.
        assertEquals(20, PlayData.rankStar);
        assertEquals(54, PlayData.rankGold);
        key(Input.Keys.ENTER);
        frames(40);
        assertEquals(0, PlayData.deathTimes);
        assertEquals(639, Rank.role.getY(), 0.01f);
        assertTrue(PlayData.rankStar >= 520, "the star of 500 above the obstacle");
        for (int i = 0; i < 100 && MyMap.runOverX < 1300; i++) {
            frames(1);
        }
        assertTrue(GameItem.itemTime_big > 0);

        // Enter, then the right half: the second jump climbs above the first one's top.
        key(Input.Keys.ENTER);
        frames(6);
        tap(1000, 400);
        float top = 639;
        for (int i = 0; i < 40; i++) {
            frames(1);
            top = Math.min(top, Rank.role.getY());
        }
        assertTrue(top < 639 + RoleAnimation.JUMPUP_HEIGHT, "top " + top);
        assertEquals(639, Rank.role.getY(), 0.01f);
        assertEquals(0, PlayData.deathTimes);
    }

    /**
     * Before the pet gift (the hidden skip's flags with pet and playGame3 cleared) the second
     * tutorial run has no revive: an obstacle kills the role, the second hero runs on, and its
     * death goes to the settlement.
     */
    @Test
    void beforeTheTutorialEndsAnObstacleHitGoesToTheSecondHeroThenToSettlement() {
        toLevelMap();
        MyData.teach.setPet(false);
        MyData.teach.setPlayGame3(false);
        start(3);
        Role first = Rank.role;
        runUpTo(0);
        frames(2);
        assertTrue(first.isDead());
        frames(40);
        assertNotSame(first, Rank.role);
        assertEquals(MyData.gameData.getRoleSecondId(), PlayData.playingRoleID);
        assertFalse(Rank.role.isDead());
        waitFor(HlwSettlement.class, 900);
        assertEquals(2, PlayData.deathTimes);
    }

    /**
     * A segment's mirrored image goes back to the pool, and its next use is drawn unmirrored.
     */
    @Test
    void aPooledMapImageComesBackUnmirrored() {
        TextureRegion region = MyAssetsTools.getRegion(387);
        MyPoolImage mirrored = MyPoolImage.getInstance(region, 0, 0, 0, MyMap.D_FLOOR, 0);
        mirrored.setFlipXY(true, false);
        mirrored.free();
        MyPoolImage image = MyPoolImage.getInstance(region, 0, 0, 0, MyMap.D_FLOOR, 0);
        Batch batch = mock(Batch.class);
        boolean[] drawnMirrored = {true};
        doAnswer(invocation -> drawnMirrored[0] = ((TextureRegion) invocation.getArgument(0)).isFlipX())
                .when(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
                        anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        image.draw(batch, 1);
        assertFalse(drawnMirrored[0]);
    }
}
