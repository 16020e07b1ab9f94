/*
 * Checks Reward against a fresh MyGameData: how fragments mark heroes and pets owned, and which
 * heroes each box draw can give once given heroes are owned.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Supplier;

import static com.mivomex.gdxgame.gameLogic.data.game.Reward.rewardType.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RewardTest {

    @BeforeEach
    void freshSave() {
        // Reward reads and writes MyData.gameData, so each test starts from an empty save.
        MyData.gameData = new MyGameData();
    }

    @Test
    void fragmentsMarkTheirHeroOwnedAndOnlyTheFirstIsNew() {
        Reward first = new Reward(role6, 4);
        assertTrue(first.isNew());
        assertTrue(MyData.gameData.getRolePurchased()[5]);
        Reward again = new Reward(role6, 1);
        assertFalse(again.isNew());
        // role6 is index 5; the 4 and then 1 fragments sum to 5.
        assertEquals(5, MyData.gameData.getRoleFrag()[5]);
        assertTrue(new Reward(Pet3, 1).isNew());
        assertTrue(MyData.gameData.getPetPurchased()[2]);
    }

    @Test
    void boxDrawsOfferPaidAndAdHeroesOnlyOnceOwned() {
        assertEquals(EnumSet.of(role1, role2, role3), draws(() -> Reward.getRoleReward(-1, -1)));
        assertEquals(EnumSet.of(role3), draws(() -> Reward.getRoleReward(10, 11)));
        assertEquals(EnumSet.of(role6, role8), draws(Reward::getHighRole));
        // A role box with no hero named draws one of the first two heroes.
        assertEquals(EnumSet.of(role1, role2), draws(() -> Reward.getRole(-1)));

        for (int owned : new int[]{3, 4, 6, 8, 9}) {
            // Owned indices 3, 4, 6, 8 and 9 are role4, role5, role7, role9 and role10, and those
            // heroes join the draws below.
            MyData.gameData.getRolePurchased()[owned] = true;
        }
        assertEquals(EnumSet.of(role1, role2, role3, role4, role5), draws(() -> Reward.getRoleReward(-1, -1)));
        assertEquals(EnumSet.of(role6, role7, role8, role9, role10), draws(Reward::getHighRole));
    }

    /**
     * 500 draws collect which kinds appear, not how often, so a kind with a very small chance
     * could be missed.
     */
    private static Set<Reward.rewardType> draws(Supplier<Reward.rewardType> draw) {
        Set<Reward.rewardType> seen = EnumSet.noneOf(Reward.rewardType.class);
        for (int i = 0; i < 500; i++) {
            seen.add(draw.get());
        }
        return seen;
    }
}
