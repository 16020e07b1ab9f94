package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdSuperGift;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import org.junit.jupiter.api.AfterEach;

/**
 * The way into a run that the run, revive, pause, gift and settlement tests share.
 */
public abstract class RunHelper extends GameTest {

    /**
     * Hub after the hidden skip, then the level map. The garden visit the hub asks for first is
     * marked done, and today's sign-in popup is closed.
     */
    protected static ChuangGuan toLevelMap() {
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        toHub();
        frames(30);
        tap(900, 165);
        frames(20);
        tap(1180, 640);
        return waitFor(ChuangGuan.class, 30);
    }

    /**
     * Start on the level map, declining the trial offer if it comes, until the role runs. The
     * seed fixes the segments the run draws: 3 puts segment 8 first, 4 segment 6; both hold stars
     * and gold before low obstacles at 1000 and 1800.
     */
    protected static Rank start(long seed) {
        frames(30);
        tap(1010, 656);
        frames(30);
        if (screen() instanceof ChuangGuan) {
            tap(388, 174);
        }
        waitFor(LoadingToRank.class, 30);
        MathUtils.random.setSeed(seed);
        Rank rank = waitFor(Rank.class, 300);
        for (int i = 0; i < 120 && MyRankMap.getMapSpeed() == 0; i++) {
            frames(1);
        }
        return rank;
    }

    /**
     * Steps until the nearest obstacle is less than that far ahead of the role.
     */
    protected static void runUpTo(float distance) {
        for (int i = 0; i < 400 && gap() >= distance; i++) {
            frames(1);
        }
    }

    /**
     * From the role's front edge to the nearest obstacle not yet passed.
     */
    protected static float gap() {
        float[] role = Rank.role.getRoleCollision().getArea();
        float gap = Float.MAX_VALUE;
        for (Actor actor : Rank.rankMap.getMap().getMapImgEx().getChildren()) {
            if (actor instanceof MyPoolImage && ((MyPoolImage) actor).getFlag() == MyMap.D_OBSTACLE) {
                float[] box = ((MyPoolImage) actor).getArea();
                float left = actor.getX() + box[0] - MyMap.runOverX;
                if (left + box[2] > role[0]) {
                    gap = Math.min(gap, left - role[0] - role[2]);
                }
            }
        }
        return gap;
    }

    /**
     * A run left half-way leaves its state in statics; the settlement would have reset it.
     */
    @AfterEach
    void endRun() {
        MyUItools.setALLRun();
        PlayData.reset();
        AdSuperGift.isADsuperGift = false;
    }
}
