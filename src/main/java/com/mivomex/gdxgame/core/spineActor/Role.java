/*
 * Controls the player character: spawning, death, in-place rebirth, hand-off to a next role, and
 * input that is passed to RoleAnimation. It reads and writes shared static game state in Rank,
 * PlayData, GameItem and MyRankMap, and installs itself as Rank.role. Each act refreshes the
 * collision rectangle from the skeleton bounds before the normal update. Deaths run as scene2d
 * action sequences; isDead guards each sequence against being started twice.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GShapeTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

/**
 * 功能：主角
 */

public class Role extends SpineActor {
    /**
     * One entry per role id, read by the constructor; only ids 0 to 9 are valid.
     */
    public static int roleSuperMode[] = {0, 1, 0, 1, 1, 1, 0, 0, 1, 1};
    private RoleAnimation roleAnimation;
    private RoleCollision roleCollision;
    private boolean isDead;
    public int superMode;

    public Role(int roleId) {
        super(MyUItools.roleSpine[roleId]);
        this.clearActions();
        this.setDefaultMix(0.0f);
        enter();

        // Taken from the table, so role 1 gets 1 and role 0 gets 0.
        superMode = roleSuperMode[roleId];

        roleAnimation = new RoleAnimation(this);
        roleCollision = new RoleCollision(this);

        // The teach-death check and the fire animation both test this shared id, so it must be set
        // before they run.
        PlayData.playingRoleID = roleId;

        Rank.gameItem.addCaiHong();

        //角色1额外播放火焰动画
        if (PlayData.playingRoleID == 1) {
            // Runs on track 1, so it loops on top of track 0's animations.
            this.addAnimation(1, "fire", true, 0.0f);
        }
    }

    //添加新角色
    public static void addNewRole(int roleId) {
        Role role = new Role(roleId);
        // Collision needs the current map's hit group before the role starts acting.
        role.getRoleCollision().sethitGroup(Rank.rankMap.map);

        GStage.addToGameLayer(GGameLayer.map, role);

        Rank.gameItem.reset();
        // Replaces the global role reference that CoinGroup and other code read from Rank.role.
        Rank.role = role;

        // Gives a fresh role five seconds of invincibility, which toDead honours.
        GameItem.invincibleTime = 5.0f;
        GameItem.itemTime_futi = 5.0f;

        GameItem.isAddInvincibleAction = false;
        Rank.role.setDead(false);

        //播放角色音效
        MyUItools.playRoleSound(roleId);
    }

    //原地复活
    public static void reBirth() {
        Rank.gameItem.reset();
        // Restores the speed saved before enter set the map speed to zero.
        MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
        Rank.rankMap.bg.setPause(false);

        Rank.role.setDead(false);
        Rank.role.enter();
        // enter has already moved the role back to the start point, so the entry animation plays
        // from there.
        Rank.role.getRoleAnimation().changeAnimation(Rank.role, RoleAnimation.MOVE2, false);


        Rank.role.getRoleCollision().sethitGroup(Rank.rankMap.map);
        // The previous collision checks were removed by the clearActions call in toRebirth, so
        // they are added again here.
        Rank.role.getRoleCollision().addCheckAction();

        GameItem.invincibleTime = 5.0f;
        GameItem.itemTime_futi = 5.0f;
        GameItem.isAddInvincibleAction = false;
    }

    @Override
    public void act(float delta) {
        // Bounds come from the live skeleton pose, so the hit box follows animation such as
        // squatting.
        bounds.update(getSkeleton(), true);
        float x = bounds.getMinX();
        float y = bounds.getMinY();

        float width = bounds.getWidth();
        float height = bounds.getHeight();
        // The area array holds x, y, width and height in that order, the order draw reads it back
        // in.
        roleCollision.setArea(new float[]{x, y, width, height});

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (GMain.isDebug) {
            GShapeTools.drawRectangle(batch, Color.GREEN, roleCollision.getArea()[0], roleCollision.getArea()[1], roleCollision.getArea()[2], roleCollision.getArea()[3], false);
        }
    }

    //入场
    public void enter() {
        // Fixed spawn point. Because the map speed is set to zero, the world holds still until
        // something restores it.
        setPosition(320, 630);

        Rank.gameItem.eat_wave();
        MyRankMap.setMapSpeed(0);

    }


    public RoleAnimation getRoleAnimation() {
        return roleAnimation;
    }

    public RoleCollision getRoleCollision() {
        return roleCollision;
    }


    public boolean isDead() {
        return isDead;
    }

    public void setDead(boolean dead) {
        isDead = dead;

        if (dead) {
            GSound.playSound(40);
        }
    }


    //死亡判定（教学时播放教学死亡）
    public void toDead() {
        // The teaching death applies only to role 0 during teaching and without the big item. Any
        // other death is skipped while super, invincible, power or big time remains, or while a
        // shield is up.
        if (PlayData.teachDead && GameItem.itemTime_big <= 0 && PlayData.playingRoleID == 0) {
            roleAnimation.teachDeath();
        } else {
            if (!(GameItem.itemTime_super > 0 || GameItem.invincibleTime > 0 || GameItem.itemTime_power > 0 || GameItem.itemTime_big > 0 || GameItem.isShiled)) {
                toDeath();
            }
        }
    }

    //死亡
    public void toDeath() {

        // A positive roleShiled blocks every death, including free rebirths.
        if (GameItem.roleShiled > 0)
            return;


        if (GameItem.itemFreeBirth > 0 && !isDead()) {
            // Each free rebirth spends one charge and revives in place instead of dying. A hit
            // while a death or rebirth already runs spends none.
            GameItem.itemFreeBirth -= 1;

            toRebirth();
            return;
        }

        // The isDead guard stops repeated hits from stacking a second death sequence.
        if (!isDead()) {
            MyUItools.TD_Dead(MyMap.mapInfo, MyRankMap.getMapSpeed());

            setDead(true);

            clearActions();
            Rank.toShakeScreen(6, -6);

            //死亡
            PlayData.deathTimes++;
            Action death = roleAnimation.changeAnimationAction(RoleAnimation.DEATH, false);

            Action moveToMiddle = Actions.moveBy(110, 0, 0.5f, Interpolation.sineOut);
            // Computed once, from the current y. At y 700 this moves by -61 so the body ends at
            // 639.
            Action fitToGround = Actions.moveBy(0, 639 - getY(), 0.5f, Interpolation.pow3Out);

            //下一个角色
            Action nextRole = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    if (!PlayData.isFXB) {
                        addNewRole(MyData.gameData.getRoleSecondId());
                    } else {
                        // deathTimes was already incremented, so after the first death the entry
                        // at index 1 is used.
                        addNewRole(MyData.hdmsdata.roleGo.get(PlayData.deathTimes));
                    }
                    return true;
                }
            });

            //等待中
            Action waiting = Actions.delay(2);
            //向后跑
            Action runBack = Actions.moveBy(-MyRankMap.getMapSpeed(), 0);

            //停留一会
            Action stopping = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    MyRankMap.setMapSpeed(0);
                    Rank.rankMap.bg.setPause(true);
                    return true;
                }
            });

            Action shengqilai = Actions.moveBy(300, 0, 1.2f, Interpolation.pow2Out);
            Action delay = Actions.delay(0.5f);
            // Waits for the loading time plus two seconds before the body starts drifting.
            Action delay_loadingTime = Actions.delay(PlayData.loadingTime + 2);
            //复活
            Action rebirth = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    // Only sets a flag that other code polls; no revive happens here.
                    PlayData.toRevive = true;
                    return true;
                }
            });


            //设置死亡动画
            if (!PlayData.isFXB) {
                // Without a second role, or from the second death on, the game halts and asks for
                // revive. Otherwise the second role takes over.
                if (PlayData.deathTimes >= 2 || MyData.gameData.getRoleSecondId() == -1) {
                    addAction(Actions.sequence(death, stopping, Actions.parallel(shengqilai, fitToGround), delay, rebirth));
                } else {
                    addAction(Actions.sequence(death, Actions.parallel(moveToMiddle, fitToGround), nextRole, delay_loadingTime, Actions.repeat(RepeatAction.FOREVER, runBack)));
                }
            } else {
                // In this mode the list sets how many hand-offs happen: with three entries, deaths
                // one and two bring in new roles and the third stops the game.
                if (PlayData.deathTimes < MyData.hdmsdata.roleGo.size()) {
                    addAction(Actions.sequence(death, Actions.parallel(moveToMiddle, fitToGround), nextRole, delay_loadingTime, Actions.repeat(RepeatAction.FOREVER, runBack)));
                } else {
                    addAction(Actions.sequence(death, stopping, Actions.parallel(shengqilai, fitToGround), delay, rebirth));
                }
            }
        }
    }


    //飞行居中
    public void toFly_center() {
        roleAnimation.flyCenter();
    }


    //飞行向下
    public void toFly_down() {
        roleAnimation.flyDown();
    }

    //飞行向上
    public void toFly_up() {
        roleAnimation.flyUp();
    }


    //原地复活
    public void toRebirth() {
        if (!isDead()) {
            // Marks dead so the guard also blocks other deaths until reBirth clears the flag;
            // deathTimes is not counted.
            setDead(true);

            clearActions();
            Rank.toShakeScreen(6, -6);

            Action death = roleAnimation.changeAnimationAction(RoleAnimation.DEATH, false);

            Action moveToMiddle = Actions.moveBy(110, 0, 0.5f, Interpolation.sineOut);
            Action fitToGround = Actions.moveBy(0, 639 - getY(), 0.5f, Interpolation.pow3Out);

            //停留一会
            Action stopping = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    MyRankMap.setMapSpeed(0);
                    Rank.rankMap.bg.setPause(true);
                    return true;
                }
            });

            Action delay = Actions.delay(0.5f);

            //复活
            Action rebirth = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    reBirth();
                    return true;
                }
            });

            // Unlike toDeath, the sequence always ends by reviving the same role in place.
            addAction(Actions.sequence(death, Actions.parallel(moveToMiddle, fitToGround), stopping, delay, rebirth));
        }
    }

    public void toJump() {
        roleAnimation.toJump();
    }


    public void toSquat_down() {
        // RoleAnimation reads this value: 1 means the squat button is held and 0 means it has been
        // released.
        roleAnimation.squatPressedIndex = 1;
    }


    public void toSquat_up() {
        roleAnimation.squatPressedIndex = 0;
    }
}
