/*
 * Drives a real run on the headless game to check pause resume, boss damage from a picked-up item,
 * the last boss's defeat, the role's collision box and the return of particles to their pool. Each
 * run test first calls toRun, which goes through the quiet hub and the level start into Rank. The
 * tests then read and set Rank's static boss, role and map, and PlayData's boss fields, while
 * stepping frames. The particle test instead reads the system's private pool by reflection to
 * count free effects.
 */
package com.mivomex.gdxgame.core.spine;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSystem;
import com.mivomex.gdxgame.core.spineActor.SpineBoss;
import com.mivomex.gdxgame.core.spineActor.SpineItem;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.GamePause;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpineTest extends GameTest {

    /**
     * From the quiet hub into a run, past its opening wave, when the role may jump and collide.
     */
    private static Rank toRun() {
        // The quiet hub is used so no sign-in or gift popup covers the hub's start button.
        quietHub();
        startRun();
        Rank rank = waitFor(Rank.class, 300);
        // 90 frames at 1/30 s is three seconds of play before any test acts.
        frames(90);
        return rank;
    }

    @Test
    void theCountdownsCompleteResumesThePausedRun() {
        toRun();
        tap(1230, 40);
        frames(15);
        assertTrue(MyUItools.isPause);
        tap(640, 410);
        // Seven frames after the release the run is still paused, and 22 frames after it has
        // resumed, so the countdown ends in between.
        frames(5);
        assertTrue(MyUItools.isPause, "the countdown still runs");
        frames(15);
        assertFalse(MyUItools.isPause);
        // The pause panel must also have left the top layer, not just the pause flag.
        for (Actor a : GStage.getUILayer(GUILayer.top).getChildren()) {
            assertFalse(a instanceof GamePause);
        }
    }

    @Test
    void theHammersHitEventHurtsTheBoss() {
        toRun();
        SpineBoss before = Rank.boss;
        // initBoss is called until Rank.boss is a different object, at most 100 times, so the test
        // acts on a newly made boss.
        for (int i = 0; i < 100 && Rank.boss == before; i++) {
            Rank.initBoss();
        }
        int hp = PlayData.bossHp;
        // The item as the boss drops it, placed in the role's way.
        SpineItem hammer = new SpineItem(16, 3);
        hammer.setName("bossItem1");
        // Adding the map's run-over offset to the role's x puts the item where the role is on the
        // map, 50 px above it, so the role picks it up within a few frames.
        hammer.setPosition(Rank.rankMap.getMap().getRunOverX() + Rank.role.getX(), Rank.role.getY() - 50);
        Rank.rankMap.getMap().getMapSpineEx().addActor(hammer);
        frames(3);
        assertFalse(hammer.hasParent());
        frames(90);
        // The hit event, seen within 90 frames of pick-up, takes 6 off bossHp.
        assertEquals(hp - 6, PlayData.bossHp);
    }

    /**
     * A boss defeated between its warning and its projectile fires nothing more; the last one
     * has no projectile to fire.
     */
    @Test
    void theLastBossDefeatedWhileItsWarningShowsFiresNothingMore() {
        toRun();
        GameItem.invincibleTime = 30;
        PlayData.bossId = 5;
        SpineBoss before = Rank.boss;
        for (int i = 0; i < 100 && Rank.boss == before; i++) {
            Rank.initBoss();
        }
        SpineBoss boss = Rank.boss;
        // Up to 600 frames, 20 s, are stepped until killY turns non-zero, which the test takes as
        // the warning showing.
        for (int i = 0; i < 600 && boss.killY == 0; i++) {
            frames(1);
        }
        assertTrue(boss.killY > 0, "the warning shows");
        // With bossHp at 2, the single toHurt call defeats the boss.
        PlayData.bossHp = 2;
        boss.toHurt();
        assertEquals(6, PlayData.bossId);
        frames(30);
        assertFalse(boss.hasParent());
    }

    @Test
    void theRolesCollisionAreaFollowsItsSkeleton() {
        toRun();
        float[] rest = Rank.role.getRoleCollision().getArea();
        // dy is the collision area's top relative to the role's y at rest.
        float dy = rest[1] - Rank.role.getY();
        tap(800, 600);
        float y = Rank.role.getY();
        frames(1);
        float[] air = Rank.role.getRoleCollision().getArea();
        // The layout is y down, so a smaller top means the role rose more than 50 px.
        assertTrue(air[1] < rest[1] - 50, "the role jumped");
        // The area read after one frame sits at dy from the role's y as it was before that frame.
        assertEquals(y + dy, air[1], 0.01f);
        Rank.gameItem.eat_big();
        frames(20);
        float[] big = Rank.role.getRoleCollision().getArea();
        assertEquals(rest[2] * 2.2f, big[2], 0.1f);
        // The width grows 2.2 times while the centre x stays put; a 40 px box becomes 88 px and
        // its left edge moves 24 px left.
        assertEquals(rest[0] + rest[2] / 2, big[0] + big[2] / 2, 0.1f);
    }

    @Test
    void aParticleGoesBackToItsPool() throws Exception {
        GParticleSystem system = MyParticleTools.getGAp(0);
        GParticleSprite freed = system.create(640, 360, GStage.getUILayer(GUILayer.top));
        // The count is taken after the first create, so each return to the pool shows as +1 from
        // it.
        int free = pool(system).getFree();
        freed.free();
        assertEquals(free + 1, pool(system).getFree(), "freed on free()");
        assertFalse(freed.hasParent());
        // This create takes the effect freed above, and the 60 frames let it end and go back to
        // the pool on its own.
        GParticleSprite ended = system.create(640, 360, GStage.getUILayer(GUILayer.top));
        frames(60);
        assertEquals(free + 1, pool(system).getFree(), "freed when its effect ends");
        assertFalse(ended.hasParent());
    }

    private static ParticleEffectPool pool(GParticleSystem system) throws Exception {
        Field field = GParticleSystem.class.getDeclaredField("pool");
        field.setAccessible(true);
        return (ParticleEffectPool) field.get(system);
    }
}
