/*
 * Checks the task rules on a fresh save: progress goes only to slots of the matching kind, a slot
 * counts as done once its progress reaches its level's target, and each reward comes from the
 * task's level.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class TaskRuleTest {

    @Test
    void progressCountsForItsKindOnlyAndATaskIsDoneAtItsLevelsTarget() {
        MyData.gameData = new MyGameData();
        // Slots 0 and 2 are box tasks (targets 1 and 2 at levels 0 and 1), slot 1 a sweets task.
        System.arraycopy(new int[]{5, 9, 5}, 0, MyData.gameData.getTaskID(), 0, 3);
        System.arraycopy(new int[]{0, 0, 1}, 0, MyData.gameData.getTasklv(), 0, 3);
        Task.save(Task.task.box, 1);
        Task.save(Task.task.run, 1);
        // Box progress goes to slots 0 and 2, and the run progress matches none of the three
        // slots.
        assertArrayEquals(new int[]{1, 0, 1}, MyData.gameData.getTaskProgress());
        assertEquals(2, new Task(2).getTargetNum());
        // Slot 0 has 1 of target 1, while slot 2 has 1 of 2, so only slot 0 is done and unclaimed.
        assertEquals(0, MyUItools.isTsakCanGet());

        Task.save(Task.task.box, 1);
        // With slots 0 and 2 both done and unclaimed the answer is 2; a claimed slot is passed
        // over, and −1 means none is left to claim.
        assertEquals(2, MyUItools.isTsakCanGet());
        MyData.gameData.getIsGetTaskReward()[2] = true;
        assertEquals(0, MyUItools.isTsakCanGet());
        MyData.gameData.getIsGetTaskReward()[0] = true;
        assertEquals(-1, MyUItools.isTsakCanGet());

        // Reward type 0 (slots 0, 1) pays gold, any other (slot 2) diamonds, by the task's level.
        assertEquals(Reward.rewardType.Gold, new Task(0).getReward().getReTp());
        // Level 0 of this task pays 500 gold; slot 2 at level 1 pays 10 diamonds.
        assertEquals(500, new Task(0).getReward().getNum());
        assertEquals(Reward.rewardType.Diamond, new Task(2).getReward().getReTp());
        assertEquals(10, new Task(2).getReward().getNum());
    }
}
