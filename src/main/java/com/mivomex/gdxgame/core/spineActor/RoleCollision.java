/*
 * Runs a per-frame collision pass for one Role. A forever-repeating action on the role checks
 * ground support first, then obstacles, coins and items ahead, then advances the role's animation
 * and tests whether the role has dropped off the screen. Hit boxes come from the role's area array
 * and from each map child's own area, shifted left by the map's run-over distance so both sides
 * are compared in screen space. Results go into shared static game state (PlayData totals, Task
 * counters, GameItem effects) and into the role through land, fall and toDead. Leaving the screen
 * ends the life and queues either a role swap or a revive prompt.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSystem;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class RoleCollision {
    /**
     * The role whose area is tested and whose landing, falling and death this class drives; its
     * action list also hosts the repeating check.
     */
    private Role role;
    /**
     * Map whose child groups supply floors, platforms, obstacles, coins and items; it stays null
     * until sethitGroup is called.
     */
    private MyMap map;

    public RoleCollision(Role role) {
        this.role = role;
        // The check is attached before any map is set, so sethitGroup must run before the role
        // first acts or the first pass dereferences a null map.
        addCheckAction();
    }

    /**
     * Role hit box as {x, y, width, height}. Index 3 is also used as the height in the off-screen
     * test.
     */
    private float[] area;
    /**
     * Fallback returned while no area is set, so every test sees a zero-size box at the origin
     * instead of a null array.
     */
    private float[] areaNull = {0, 0, 0, 0};

    public void setArea(float[] area) {
        // Stores the caller's array reference, so later changes the caller makes to it show up in
        // every following check.
        this.area = area;
    }

    public float[] getArea() {
        if (area != null) {
            return area;
        }
        return areaNull;
    }

    public void sethitGroup(MyMap map) {
        // Supplies the map read by every check pass; call this before the role's first act.
        this.map = map;
    }

    private Action check() {
        // Wrapped in a run action so that Actions.repeat in addCheckAction re-executes it once per
        // act call on the role.
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                // Dead roles get no checks; outScreenDead also clears the role's actions, which
                // removes this loop.
                if (!role.isDead()) {
                    // While itemTime_wave is positive the whole pass is skipped, including the
                    // animation step and the off-screen test.
                    if (GameItem.itemTime_wave > 0) return;
                    // Ground is resolved before side hits, so landing or falling is already
                    // decided before an obstacle can call toDead in the same frame.
                    hitObject_down(map);
                    hitObject_right(map);
                    role.getRoleAnimation().runAnimation();
                    checkScreen();
                }
            }
        });
    }

    private void checkScreen() {
        // Uses role Y minus area height, so the box must fully pass 720. Example: with height 100,
        // Y 800 gives 700 and nothing happens, while Y 830 gives 730 and the life ends.
        if (role.getY() - getArea()[3] >= 720) {
            // Moves the role to 1440, far past the 720 threshold, before the death sequence runs.
            role.setY(720 * 2);
            outScreenDead();
        }
    }

    private void hitObject_down(MyMap map) {
        // In super mode with super time left the method returns before both land and fall, so the
        // role's vertical animation state is left as it was.
        if (Rank.role.superMode == 1 && GameItem.itemTime_super > 0) return;//超级模式不与地面碰撞检测
        //平台检测
        SnapshotArray floors = map.getMapFloorEx().getChildren();//平台数组
        // The first support found wins: each case that lands returns, which skips the remaining
        // floors, the platform pass and the fall call.
        for (int i = 0; i < floors.size; i++) {//平台循环
            if (floors.get(i).getClass() == MyPoolImage.class) {
                float rx = getArea()[0];
                float ry = getArea()[1];
                float rw = getArea()[2];
                float rh = getArea()[3];
                MyPoolImage item = ((MyPoolImage) floors.get(i));
                switch (item.getFlag()) {
                    case MyMap.D_FLOOR:
                        // Item area offsets are added to the item position and the map's run-over
                        // distance is subtracted, putting the floor box in the same screen space
                        // as the role area.
                        float ox0 = item.getX() + item.getArea()[0] - map.getRunOverX();
                        float oy0 = item.getY() + item.getArea()[1];
                        float ow0 = item.getArea()[2];
                        float oh0 = item.getArea()[3];
                        // Only a 30-unit strip at the bottom of the role box (ry + rh - 30 up to
                        // ry + rh) is tested, so touching a floor with the upper body does not
                        // count as standing on it.
                        if (GTools.hit(rx, ry + rh - 30, rw, 30, ox0, oy0, ow0, oh0)) {
                            // Lands 5 units past the floor's top edge, which sinks the role
                            // slightly into the surface so the strip keeps overlapping on the next
                            // frame.
                            role.getRoleAnimation().land(oy0 + 5);
                            return;
                        }
                        break;
                    case MyMap.D_FUTI:
                        float ox7 = item.getX() + item.getArea()[0] - map.getRunOverX();
                        float oy7 = item.getY() + item.getArea()[1];
                        float ow7 = item.getArea()[2];
                        float oh7 = item.getArea()[3];
                        if (item.isVisible()) {//隐形的地面不能碰撞
                            // Unlike the plain floor case, the full role box is tested here, so
                            // any overlap with a visible piece counts as support.
                            if (GTools.hit(rx, ry, rw, rh, ox7, oy7, ow7, oh7)) {
                                role.getRoleAnimation().land(oy7 + 5);
                                return;
                            }
                        }
                        break;
                }
            }
        }
        //小平台检测
        SnapshotArray platforms = map.getMapImgEx().getChildren();//小平台数组
        // Platforms share the image group with obstacles and coins, and the flag switch picks out
        // only the D_XUANFUTI children.
        for (int i = 0; i < platforms.size; i++) {
            if (platforms.get(i).getClass() == MyPoolImage.class) {
                float rx = getArea()[0];
                float ry = getArea()[1];
                float rw = getArea()[2];
                float rh = getArea()[3];
                MyPoolImage item = (MyPoolImage) platforms.get(i);
                switch (item.getFlag()) {
                    case MyMap.D_XUANFUTI:
                        float ox4 = item.getX() + item.getArea()[0] - map.getRunOverX();
                        float oy4 = item.getY() + item.getArea()[1];
                        float ow4 = item.getArea()[2];
                        // The platform is given a fixed 10-unit thickness whatever its area height
                        // is, so only its top band can catch the role.
                        float oh4 = 10;
                        // This equals the role's own Y. The strip tested below spans from Y - 30
                        // to Y, which is based on the actor position rather than on the area's Y.
                        float ry4 = (role.getY() - 15) + 15;
                        if (GTools.hit(rx, ry4 - 30, rw, 30, ox4, oy4, ow4, oh4)) {
                            role.getRoleAnimation().land(oy4 + 5);
                            return;
                        }
                        break;
                }
            }
        }
        // Reached only when no floor or platform matched, so every frame without support keeps the
        // role falling.
        role.getRoleAnimation().fall();
    }


    private void hitObject_right(MyMap map) {
        //zhangai
        SnapshotArray obstacleImages = map.getMapImgEx().getChildren();//障碍物图片数组
        // Coins and obstacles share this group. Children of other classes, or with other flags,
        // are skipped.
        for (int i = 0; i < obstacleImages.size; i++) {
            if (obstacleImages.get(i).getClass() == MyPoolImage.class) {
                float rx = getArea()[0];
                float ry = getArea()[1];
                float rw = getArea()[2];
                float rh = getArea()[3];
                MyPoolImage item = ((MyPoolImage) obstacleImages.get(i));
                switch (item.getFlag()) {
                    case MyMap.D_OBSTACLE:
                        if (hitRightObstacle(rx, ry, rw, rh, item.getX() + item.getArea()[0] - map.getRunOverX(), item.getY() + item.getArea()[1], item.getArea()[2], item.getArea()[3], item, MyMap.D_OBSTACLE)) {
                            // hitRightObstacle returns true only after freeing the item. Stepping
                            // i back means that, if freeing removes the item from this array, the
                            // child that moves into slot i is still checked.
                            i--;
                        }
                        break;
                    case MyMap.D_COIN:
                        float ox2 = item.getX() + item.getArea()[0] - map.getRunOverX();
                        float oy2 = item.getY() + item.getArea()[1];
                        float ow2 = item.getArea()[2];
                        float oh2 = item.getArea()[3];

                        // The role box is copied so that the role-5 super widening below affects
                        // only this coin test and not the obstacle cases.
                        float rx2 = rx;
                        float ry2 = ry;
                        float rw2 = rw;
                        float rh2 = rh;
                        // For role 5 in super time the coin catch box becomes a band starting at x
                        // 0 and 180 units above Rank.role's Y, 720 high.
                        if (PlayData.playingRoleID == 5 && GameItem.itemTime_super > 0) {
                            rx2 = 0;
                            ry2 = Rank.role.getY() - 180;
                            // Width scales with Rank.role's scale, never below 460. Example:
                            // scaleX 2.2 gives 2.2 / 2.2 * 1.3 = 1.3, so the width is 598; scaleX
                            // 1 gives about 0.59, so the floor of 1 keeps it at 460.
                            rw2 = 460 * Math.max(1, Rank.role.getScaleX() / 2.2f * 1.3f);
                            rh2 = 720;
                        }
                        // The box is padded by 30: the top moves up 30 while the bottom stays at
                        // ry2 + rh2, and the width grows by 30 to the right. Example: area {100,
                        // 200, 60, 80} tests {100, 170, 90, 110}.
                        if (GTools.hit(rx2, ry2 - 30, rw2 + 30, rh2 + 30, ox2, oy2, ow2, oh2)) {
                            // Score and effects are applied before free(), while the item still
                            // holds its position and score.
                            hit_Icon(MyMap.D_COIN, item.getScore(), item, ow2, oh2);
                            item.free();
                            i--;
                        }
                        break;
                }
            }
        }
        //zhangai16
        SnapshotArray obstacleSprites = map.getMapSpritEx().getChildren();//障碍物精灵数组
        // Sprite children get the same obstacle and coin handling as the image children above.
        // Only exact MyPoolSprite instances are considered.
        for (int i = 0; i < obstacleSprites.size; i++) {
            if (obstacleSprites.get(i).getClass() == MyPoolSprite.class) {
                float rx = getArea()[0];
                float ry = getArea()[1];
                float rw = getArea()[2];
                float rh = getArea()[3];
                MyPoolSprite item = ((MyPoolSprite) obstacleSprites.get(i));
                switch (item.getFlag()) {
                    case MyMap.D_OBSTACLE:
                        if (hitRightObstacle(rx, ry, rw, rh, item.getX() + item.getArea()[0] - map.getRunOverX(), item.getY() + item.getArea()[1], item.getArea()[2], item.getArea()[3], item, MyMap.D_OBSTACLE)) {
                            i--;
                        }
                        break;
                    case MyMap.D_COIN:
                        float ox2 = item.getX() + item.getArea()[0] - map.getRunOverX();
                        float oy2 = item.getY() + item.getArea()[1];
                        float ow2 = item.getArea()[2];
                        float oh2 = item.getArea()[3];

                        float rx2 = rx;
                        float ry2 = ry;
                        float rw2 = rw;
                        float rh2 = rh;
                        if (PlayData.playingRoleID == 5 && GameItem.itemTime_super > 0) {
                            rx2 = 0;
                            ry2 = Rank.role.getY() - 180;
                            rw2 = 460 * Math.max(1, Rank.role.getScaleX() / 2.2f * 1.3f);
                            rh2 = 720;
                        }
                        // Same 30-unit padding and role-5 widening as in the image coin case, so
                        // coins behave alike whichever group they sit in.
                        if (GTools.hit(rx2, ry2 - 30, rw2 + 30, rh2 + 30, ox2, oy2, ow2, oh2)) {
                            hit_Icon(MyMap.D_COIN, item.getScore(), item, ow2, oh2);
                            item.free();
                            i--;
                        }
                        break;
                }
            }
        }
        //道具
        SnapshotArray items = map.getMapSpineEx().getChildren();//道具数组
        // Items are looked up by exact SpineItem class in the spine group, and only the D_ITEM
        // flag is handled.
        for (int i = 0; i < items.size; i++) {
            if (items.get(i).getClass() == SpineItem.class) {
                float rx = getArea()[0];
                float ry = getArea()[1];
                float rw = getArea()[2];
                float rh = getArea()[3];
                SpineItem item = (SpineItem) items.get(i);

                switch (item.getFlag()) {
                    case MyMap.D_ITEM:
                        // Only the run-over shift is applied to the item's X. The Y, width and
                        // height come straight from its check area, without adding the item's Y.
                        float ox3 = item.getX() - map.getRunOverX();
                        float oy3 = item.getCheckArea()[1];
                        float ow3 = item.getCheckArea()[2];
                        float oh3 = item.getCheckArea()[3];

                        float rx3 = rx;
                        float ry3 = ry;
                        float rw3 = rw;
                        float rh3 = rh;
                        if (PlayData.playingRoleID == 5 && GameItem.itemTime_super > 0) {
                            rx3 = 0;
                            ry3 = Rank.role.getY() - 180;
                            rw3 = 460 * Math.max(1, Rank.role.getScaleX() / 2.2f * 1.3f);
                            rh3 = 720;
                        }
                        // No 30-unit padding here, unlike coins. hit_Item decides per item name
                        // whether it is freed, so the index is never stepped back in this loop.
                        if (GTools.hit(rx3, ry3, rw3, rh3, ox3, oy3, ow3, oh3)) {
                            hit_Item(MyMap.D_ITEM, item);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Static, so other code can apply a coin pickup without an instance. The item's own X and Y,
     * plus half of ow and oh, place the particle at the coin's centre.
     */
    public static void hit_Icon(int flag, int score, Actor item, float ow, float oh) {
        switch (flag) {
            case MyMap.D_COIN:
                if (score == 100) {
                    MyParticleTools.getGAp(10).create(item.getX() + ow / 2, item.getY() + oh / 2, MyRankMap.group_ggroupEx_move);
                } else {
                    MyParticleTools.getGAp(9).create(item.getX() + ow / 2, item.getY() + oh / 2, MyRankMap.group_ggroupEx_move);
                }
                // Scores above 1000 count as gold, with 1000 removed first. Example: 1050 adds 50
                // to rankGold and 1002 adds 2. Other gold values add gold silently.
                if (score > 1000) {
                    PlayData.rankGold += score - 1000;
                    switch (score) {
                        case 1002:
                            // Each sound is stopped before it is played, so quick pickups in a row
                            // restart it rather than layering copies.
                            GSound.stopSound(PAK_ASSETS.SOUND_NAME[44]);
                            GSound.playSound(44);
                            break;
                        case 1050:
                            GSound.stopSound(PAK_ASSETS.SOUND_NAME[45]);
                            GSound.playSound(45);
                            break;
                    }
                } else {
                    // Scores of 1000 or less add to the star total. Only the values 100, 10 and 50
                    // also bump a task counter, one each.
                    PlayData.rankStar += score;
                    GSound.stopSound(PAK_ASSETS.SOUND_NAME[11]);
                    GSound.playSound(11);
                    if (score == 100) {
                        Task.save(Task.task.macaroon, 1);
                    }
                    if (score == 10) {
                        Task.save(Task.task.sweet, 1);
                    }
                    if (score == 50) {
                        Task.save(Task.task.fruits, 1);
                    }
                }
                break;
        }
    }

    private void hit_Item(int flag, SpineItem item) {
        switch (flag) {
            case MyMap.D_ITEM:
                // The pickup sound plays for every D_ITEM contact, including names that match no
                // case below.
                GSound.playSound(43);
                switch (item.getName()) {
                    // Each matched case triggers its GameItem effect, records its task count and
                    // frees the item. s203a is not freed here; the item is handed to eat_box
                    // instead.
                    case "s204a":
                        Rank.gameItem.eat_magnet();
                        Task.save(Task.task.itemmagnet, 1);
                        item.free();
                        break;
                    case "s201a":
                        Rank.gameItem.eat_big();
                        Task.save(Task.task.itembig, 1);
                        item.free();
                        break;
                    case "s205a":
                        Rank.gameItem.eat_double();
                        Task.save(Task.task.itemdouble, 1);
                        item.free();
                        break;
                    case "s206a":
                        Rank.gameItem.eat_power(5);
                        Task.save(Task.task.itempower, 1);
                        item.free();
                        break;
                    case "s202a":
                        // The role voice for the current role ID plays before the super effect
                        // starts.
                        MyUItools.playRoleSound2(PlayData.playingRoleID);
                        Rank.gameItem.eat_super();
                        Task.save(Task.task.itemsuper, 1);
                        item.free();
                        break;
                    case "s203a":
                        Rank.gameItem.eat_box(item);
                        Task.save(Task.task.box, 1);
                        break;
                    case "bossItem1":
                        Rank.gameItem.eatBossKillchuizi();
                        item.free();
                        break;
                    case "bossItem2":
                        Rank.gameItem.eatBossKilldianqiu();
                        item.free();
                        break;
                    // This item is fatal: its particle is created at the item's spot, the item is
                    // freed, and the role dies through toDead.
                    case "bosskill":
                        MyParticleTools.getGAp(68).create(item.getX(), item.getY(), MyRankMap.group_ggroupEx_move);
                        item.free();
                        role.toDead();
                        break;
                }
                break;
        }
    }

    private void hit_obstacle(int flag, Actor actor) {
        switch (flag) {
            case MyMap.D_OBSTACLE:
                // The obstacle task is counted before the particle lookup, so it is recorded even
                // when no particle exists for this name.
                Task.save(Task.task.obstacle, 1);
                // The particle name is the actor name minus its last four characters, plus ".px".
                // Example: "rock.png" becomes "rock.px".
                GParticleSystem particle = MyParticleTools.getGAp(actor.getName().substring(0, actor.getName().length() - 4) + ".px");
                // With no matching particle, the burst and the sound below are skipped as well.
                if (particle != null) {
                    particle.create(actor.getX(), actor.getY(), MyRankMap.group_ggroupEx_move);
                    // During super time, roles 0, 1, 2, 4 and 8 add a role-specific burst at the
                    // obstacle centre in the effect group. Any other role, and every non-super
                    // hit, uses the generic burst in the moving group.
                    if (GameItem.itemTime_super > 0) {
                        switch (PlayData.playingRoleID) {
                            case 0:
                                MyParticleTools.getGAp(16).create(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, MyRankMap.group_effect_move);
                                break;
                            case 1:
                                MyParticleTools.getGAp(18).create(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, MyRankMap.group_effect_move);
                                break;
                            case 2:
                                MyParticleTools.getGAp(19).create(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, MyRankMap.group_effect_move);
                                break;
                            case 4:
                                MyParticleTools.getGAp(23).create(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, MyRankMap.group_effect_move);
                                break;
                            case 8:
                                MyParticleTools.getGAp(27).create(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, MyRankMap.group_effect_move);
                                break;
                            default:
                                MyParticleTools.getGAp(68).create(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, MyRankMap.group_ggroupEx_move);
                        }
                    } else {
                        MyParticleTools.getGAp(68).create(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, MyRankMap.group_ggroupEx_move);
                    }
                    GSound.playSound(32);
                }
                break;
        }
    }

    public void addCheckAction() {
        // Each call adds one more repeating check, so calling this while a check is still attached
        // makes the pass run twice per act call.
        role.addAction(Actions.repeat(RepeatAction.FOREVER, check()));
    }


    /**
     * Returns true only when the obstacle was freed, which tells
     * the caller to step its index back; the roles 3, 7 and 9 branches only call changeObstacle
     * and return false.
     */
    public boolean hitRightObstacle(float rx, float ry, float rw, float rh, float ox, float oy, float ow, float oh, Actor item, int flag) {
        // In super time nothing here kills the role. Depending on the role ID, obstacles are
        // smashed within a wide zone, converted through changeObstacle, or smashed on ordinary
        // contact.
        if (GameItem.itemTime_super > 0) {
            if (PlayData.playingRoleID == 1 || PlayData.playingRoleID == 4 || PlayData.playingRoleID == 8) {
                // Zone from x 0 to 680 times Rank.role's scale, 720 high. Example: scaleX 1.5
                // covers 1020 units.
                if (GTools.hit(0, 0, 680 * Rank.role.getScaleX(), 720, ox, oy, ow, oh)) {
                    hit_obstacle(flag, item);
                    if (item instanceof MyPoolImage) {
                        ((MyPoolImage) item).free();
                    }
                    if (item instanceof MyPoolSprite) {
                        ((MyPoolSprite) item).free();
                    }
                    return true;
                }
            } else if (PlayData.playingRoleID == 5) {
                // Same band as the role-5 coin catch box, so this role smashes obstacles and
                // collects coins over one shared area.
                if (GTools.hit(0, Rank.role.getY() - 180, 460 * Math.max(1, Rank.role.getScaleX() / 2.2f * 1.3f), 720, ox, oy, ow, oh)) {
                    hit_obstacle(flag, item);
                    if (item instanceof MyPoolImage) {
                        ((MyPoolImage) item).free();
                    }
                    if (item instanceof MyPoolSprite) {
                        ((MyPoolSprite) item).free();
                    }
                    return true;
                }
            } else if (PlayData.playingRoleID == 3) {
                // Fixed 1000-wide zone. changeObstacle receives the obstacle, and the method falls
                // through to return false because nothing is freed here.
                if (GTools.hit(0, 0, 1000, 720, ox, oy, ow, oh)) {
                    Rank.gameItem.changeObstacle(item);
                }
            } else if (PlayData.playingRoleID == 7 || PlayData.playingRoleID == 9) {
                // Same as role 3 but with a 1180-wide zone.
                if (GTools.hit(0, 0, 1180, 720, ox, oy, ow, oh)) {
                    Rank.gameItem.changeObstacle(item);
                }
            } else if (GTools.hit(rx, ry, rw, rh, ox, oy, ow, oh)) {
                hit_obstacle(flag, item);
                if (item instanceof MyPoolImage) {
                    ((MyPoolImage) item).free();
                }
                if (item instanceof MyPoolSprite) {
                    ((MyPoolSprite) item).free();
                }
                return true;
            }
        } else {
            if (GTools.hit(rx, ry, rw, rh, ox, oy, ow, oh)) {
                // Invincibility or a shield ignores the contact without freeing the obstacle, and
                // returns false so the caller keeps its index.
                if (GameItem.invincibleTime > 0 || GameItem.isShiled) {
                    return false;
                }
                hit_obstacle(flag, item);
                if (item instanceof MyPoolImage) {
                    ((MyPoolImage) item).free();
                }
                if (item instanceof MyPoolSprite) {
                    ((MyPoolSprite) item).free();
                }
                // The obstacle is freed and its effects run before the role dies, so the burst
                // still shows at the point of impact.
                role.toDead();
                return true;
            }
        }
        return false;
    }


    public void outScreenDead() {
        // The isDead guard makes the method run at most once per life. A second call returns
        // before reporting, shaking the screen or counting another death.
        if (!role.isDead()) {
            MyUItools.TD_Dead(MyMap.mapInfo, MyRankMap.getMapSpeed());
        } else {
            return;
        }
        role.setDead(true);
        // Clearing actions removes the repeating check and anything else queued on the role before
        // the follow-up sequence is added.
        role.clearActions();
        Rank.toShakeScreen(6, -6);
        //判断是继续复活还是游戏结束
        PlayData.deathTimes++;
        // Two delays: 0.5 s before the revive flag is set and 0.1 s before a role swap.
        DelayAction delay = Actions.delay(0.5f);
        DelayAction delay1 = Actions.delay(0.1f);
        Action nextRole = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // In the normal mode the replacement is always the stored second role. In the
                // other mode it is the roleGo entry indexed by the updated death count.
                if (!PlayData.isFXB) {
                    Role.addNewRole(MyData.gameData.getRoleSecondId());
                } else {
                    Role.addNewRole(MyData.hdmsdata.roleGo.get(PlayData.deathTimes));
                }
                return true;
            }
        });


        Action stopping = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // Stops the map scroll and pauses the background so the scene holds still while
                // the revive decision is pending.
                MyRankMap.setMapSpeed(0);
                Rank.rankMap.bg.setPause(true);
                return true;
            }
        });
        Action rebirth = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // Sets the shared flag; each of these actions returns true, so it runs once and
                // then finishes.
                PlayData.toRevive = true;
                return true;
            }
        });
        if (!PlayData.isFXB) {
            // The revive path is taken on the second death, or at once when no second role is set
            // (-1). Example: the first death with a second role gives deathTimes 1 and a swap; the
            // next death gives 2 and the revive prompt.
            if (PlayData.deathTimes >= 2 || MyData.gameData.getRoleSecondId() == -1) {
                role.addAction(Actions.sequence(stopping, delay, rebirth));
            } else {
                role.addAction(Actions.sequence(delay1, nextRole));
            }
        } else {
            // In this mode, roleGo holds one entry per allowed revive. deathTimes has already been
            // incremented, so get(deathTimes) in nextRole runs only while it is below roleGo.size().
            if (PlayData.deathTimes >= MyData.hdmsdata.roleGo.size()) {
                // Past the last roleGo entry the map stops and the revive flag follows, the same
                // as the normal mode's final death.
                role.addAction(Actions.sequence(stopping, delay, rebirth));
            } else {
                // Otherwise the next listed role is added after 0.1 s without stopping the map.
                role.addAction(Actions.sequence(delay1, nextRole));
            }
        }
    }


}
