/*
 * Plays a new player's first session through GameTest's tap, frames and waitFor helpers. It passes
 * the opening screen and starts the teaching run, then answers each lesson hint with a jump or a
 * held squat chosen by MyMap.runOverX. Next it goes through the settlement and box screens and
 * reads GRecord slot 1 (Teach) and slot 0 (MyGameData) to check the saved tutorial flags and role
 * 1's purchase and selection. A second test measures the teaching arrow's on-screen direction.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.RankTeachPlay1;
import com.mivomex.gdxgame.gameLogic.uiScreen.Cg;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TutorialTest extends GameTest {

    @Test
    void theFirstSessionTeachesARunGivesTheFourthHeroAndSendsItOut() {
        waitFor(Cg.class, 300);
        frames(30);
        for (int i = 0; i < 3; i++) {
            tap(900, 600);
            frames(30);
        }
        tap(375, 320);
        waitFor(Rank.class, 1500);
        RankTeachPlay1 lessons = lessons(GStage.getUILayer(GUILayer.bottom));
        assertNotNull(lessons);
        // Each lesson pauses the run: a jump is a tap on the right half, a squat a press on the left
        // held through the low stretch.
        int shown = 0;
        Actor handled = null;
        // Runs until the screen leaves Rank, capped at 6000 frames so a stuck run fails the count
        // instead of hanging.
        for (int i = 0; i < 6000 && screen() instanceof Rank; i++) {
            frames(1);
            // A new hint is the group's last child, compared by identity; an empty group yields
            // the previous hint, so it never counts as a new lesson.
            Actor hint = lessons.hasChildren() ? lessons.getChildren().peek() : handled;
            if (hint != handled) {
                handled = hint;
                shown++;
                frames(10);
                // Hints before x 5600 are jumps; later ones are squats.
                if (MyMap.runOverX < 5600) {
                    tap(960, 400);
                } else {
                    // The press is held until the run passes the low stretch's end, at most 600
                    // frames. A hint at x 5650 holds until 5750, and one at 6800 holds until 7150.
                    float end = MyMap.runOverX < 6000 ? 5750 : 7150;
                    GStage.getStageUI().touchDown(320, 400, 0, 0);
                    for (int k = 0; k < 600 && MyMap.runOverX < end; k++) {
                        frames(1);
                    }
                    GStage.getStageUI().touchUp(320, 400, 0, 0);
                }
            }
        }
        assertEquals(5, shown);
        waitFor(HlwSettlement.class, 10);
        frames(60);
        tap(640, 610);
        frames(20);
        tap(640, 605);
        waitFor(OpenBox.class, 60);
        Teach teach = new Teach();
        // Reading from slots checks what was saved, not only the in-memory state.
        GRecord.readRecord(1, teach);
        assertTrue(teach.isPlayGame1());
        assertTrue(teach.isSiwa());
        assertFalse(teach.isSelectSiwa());
        MyGameData data = new MyGameData();
        GRecord.readRecord(0, data);
        assertTrue(data.getRolePurchased()[1]);

        // Taps the box screen up to 20 times, 60 frames apart, until it gives way.
        for (int i = 0; i < 20 && screen() instanceof OpenBox; i++) {
            tap(640, 360);
            frames(60);
        }
        waitFor(ChuangGuan.class, 10);
        frames(30);
        tap(250, 653);
        frames(30);
        tap(590, 543);
        frames(10);
        // Rereading into the same objects replaces their fields with the state saved after the
        // hero was chosen on the level screen.
        GRecord.readRecord(1, teach);
        assertTrue(teach.isSelectSiwa());
        GRecord.readRecord(0, data);
        assertEquals(1, data.getRoleSelectId());
    }

    /**
     * Direction 1 points the arrow down: its right-pointing pose turns a quarter clockwise on the
     * y-down screen, on the picture overlay and on the dialog overlay alike.
     */
    @Test
    void aDownArrowPointsDown() {
        toHub();
        MyData.teach.teach(69, 1225, 60, 1);
        assertEquals(90, arrowHeading(), 0.01f);
        MyData.teach.teach(33, "stay", 1080, 630, 993, 605, 173, 90, 1);
        assertEquals(90, arrowHeading(), 0.01f);
    }

    /**
     * Maps local (0,0) and (1,0) to stage coordinates and returns the angle of their difference,
     * so rotations of the arrow and all its parents are counted.
     */
    private static float arrowHeading() {
        Actor arrow = MyData.teach.getGroup().getChildren().peek();
        return arrow.localToStageCoordinates(new Vector2(1, 0)).sub(arrow.localToStageCoordinates(new Vector2())).angleDeg();
    }

    /**
     * Depth-first search that returns the first RankTeachPlay1, with an earlier child's subtree
     * searched before later siblings, or null when there is none.
     */
    private static RankTeachPlay1 lessons(Group group) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof RankTeachPlay1) {
                return (RankTeachPlay1) actor;
            }
            RankTeachPlay1 found = actor instanceof Group ? lessons((Group) actor) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
