/*
 * Plays and switches the Spine animations of the player role and moves it up and down with scene2d
 * actions for single jump, double jump, falling and the squat drop. Callers drive it each frame
 * through runAnimation, which swaps the run, roll, squat and fly animations, and through the event
 * methods toJump, fall, land and the fly methods. Transitions are chosen by comparing the stored
 * animation name with the name constants, while the Spine listener keeps animationComplete up to
 * date. GameItem item timers pick the run and super variants, and MyRankMap speed shortens every
 * move duration through getSpeedT.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class RoleAnimation {
    public static int JUMPUP_HEIGHT;// 跳1高度
    public static int SQUATDOWN_HEIGHT;// 下蹲-高度
    public static int JUMPUP2_HEIGHT;// 跳2高度
    public static int JUMPDOWN_HEIGHT;// 下落高度
    /**
     * Base durations of the matching heights; every move action divides them by getSpeedT, so a
     * faster map gives shorter jumps.
     */
    public static float JUMPUP_TIME;
    public static float SQUATDOWN_TIME;
    public static float JUMPUP2_TIME;
    public static float JUMPDOWN_TIME;
    /**
     * runRoleSquat treats any value above zero as squat held and zero or below as released.
     */
    public int squatPressedIndex;// 下蹲时候的按键数
    public static float ROLESPEED;//角色随着速度加快跳跃时间也加快的比值
    // 主角的动画名字常量
    public static final String DEATH = "death";
    public static final String DEATH2 = "death2";
    /**
     * Lets fall start only one squat drop until removeAction clears it; land also counts it as a
     * real landing when deciding on screen shake.
     */
    private boolean onlyOneSquatDownAction;
    public static final String MOVE = "move";
    public static final String MOVE2 = "move2";
    public static final String MOVE3 = "move3";
    public static final String MOVE4 = "move4";
    public static final String ROLL = "roll";
    public static final String SQUAT = "squat";
    /**
     * These four names are not final because land reassigns them to a random pairing after every
     * landing.
     */
    public static String JUMP2_DOWN = "jump2_down";
    public static String JUMP2_UP = "jump2_up";
    public static String JUMP_DOWN = "jump_down";
    public static String JUMP_UP = "jump_up";
    public static final String SUPER = "super_";
    public static final String SUPER1 = "super1";
    public static final String SUPER2 = "super2";
    public static final String SUPER_OVER = "super_over";
    public static final String SUPER_UP = "super_up";
    public static final String SUPERFLY = "superfly";
    public static final String SUPER_DOWN = "super_down";
    /**
     * runRoleFly multiplies this by 10 and adds it to the role's y on each call.
     */
    public static int flyIndex;// 0 居中，1 往下飞，-1 往上飞
    private Action jumpAction;
    private Action jump2Action;
    private Action squatAction;
    private Action downAction;
    private Role role;
    private String animationName;
    private boolean isLoop;
    private boolean animationComplete;
    /**
     * Jumps since the last landing: 1 blocks another first jump, 2 blocks another double jump.
     */
    private int jumpIndex;
    /**
     * Set when a jump starts and cleared by a step inside the jump sequence; while it is true,
     * fall skips one call and land does nothing.
     */
    boolean isJump;
    AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            setAnimationComplete(true);
        }

        @Override
        public void end(AnimationState.TrackEntry entry) {
            // Only track 1 ends are checked; when the ending entry is SUPER_OVER, the role returns
            // to the run loop, or to the squat loop if it was squatting, and any other animation
            // is left as it is.
            if (entry.getTrackIndex() == 1) {
                if (role.getAnimationState().getCurrent(1).toString().equals(SUPER_OVER)) {//判斷是不是SUPER_OVER 是就切換回移動動畫
                    if (!getAnimationName().equals(getMoveType())) {
                        if (getAnimationName().equals(SQUAT)) {
                            changeAnimation(role, SQUAT, true);
                        }
                    } else {
                        changeAnimation(role, getMoveType(), true);
                    }
                }
            }
            setAnimationComplete(true);
        }

        @Override
        public void start(AnimationState.TrackEntry entry) {
            setAnimationComplete(false);
        }
    };

    /**
     * Starts in MOVE2 without looping; autoChangeAnimation replaces it with the current move type
     * once the wave timer has run out.
     */
    public RoleAnimation(Role role) {
        this.role = role;
        this.role.addStateListener(stateListener);
        changeAnimation(role, MOVE2, false);
    }

    private void addDownAction() {
        // Older movement sequences are removed first so that two moveBy actions never move the
        // role at the same time.
        removeAction();
        downAction = Actions.sequence(changeAnimationAction(JUMP_DOWN, false), downAction());
        role.addAction(downAction);
    }

    private void addJump2Action() {
        // Allows a second jump only while exactly one has been made since landing.
        if (jumpIndex < 2) {
            removeAction();
            jumpIndex++;
            isJump = true;
            // Order: show JUMP2_UP, rise, clear isJump, show JUMP2_DOWN, then fall.
            jump2Action = Actions.sequence(changeAnimationAction(JUMP2_UP, false), jump2Action(), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    isJump = false;
                    return true;
                }
            }), changeAnimationAction(JUMP2_DOWN, false), downAction());
            role.addAction(jump2Action);
        }
    }

    private void addJumpAction() {
        if (jumpIndex < 1) {
            removeAction();
            jumpIndex++;
            isJump = true;
            Action action = changeAnimationAction(JUMP_UP, false);
            Action action2 = jumpAction();
            // Unlike the double jump, isJump is cleared right after JUMP_UP is shown, before the
            // rise, so a fall call during the rise is not skipped.
            jumpAction = Actions.sequence(action, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    isJump = false;
                    return true;
                }
            }), action2, changeAnimationAction(JUMP_DOWN, false), downAction());
            role.addAction(jumpAction);
        }
    }

    private void addSquatDownAction() {
        removeAction();
        squatAction = Actions.sequence(changeAnimationAction(SQUAT, true), Actions.moveBy(0, SQUATDOWN_HEIGHT, SQUATDOWN_TIME / getSpeedT(),
                Interpolation.linear));
        role.addAction(squatAction);
    }

    private void autoChangeAnimation() {
        // Roll and death2 play once; when they finish, the role goes back to the run animation
        // that fits the current items.
        if ((getAnimationName().equals(ROLL) || getAnimationName().equals(DEATH2)) && getAnimationComplete()) {
            changeAnimation(role, getMoveType(), true);
        }
        if (getAnimationName().equals(SUPERFLY) && getAnimationComplete()) {
            if (role.superMode == 1) {
                changeAnimation(role, SUPER2, true);
            }
        }
        // MOVE2 is the wave run; when the wave timer reaches zero, the normal run returns and the
        // map speed is restored from getTempMapSpeed.
        if (getAnimationName().equals(MOVE2)) {
            if (GameItem.itemTime_wave <= 0) {
                changeAnimation(role, getMoveType(), true);
                MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
            }
        }
        // Keeps MOVE and MOVE3 in step with the item timers as they start and expire.
        if (getAnimationName().equals(MOVE) || getAnimationName().equals(MOVE3)) {//自动修改跑步动画
            if (!getAnimationName().equals(getMoveType())) {
                changeAnimation(role, getMoveType(), true);
            }
        }
    }

    /**
     * 根据道具返回不同的跑步动画名字
     *
     * @return
     */
    public static String getMoveType() {
        // The wave timer wins over all other items; magnet, big, double or power give MOVE3, and
        // no active item gives MOVE.
        if (GameItem.itemTime_wave > 0) {
            return MOVE2;
        }
        if (GameItem.itemTime_magnet > 0 || GameItem.itemTime_big > 0 || GameItem.itemTime_double > 0 || GameItem.itemTime_power > 0) {
            return MOVE3;
        }
        return MOVE;
    }

    /**
     * 跳跃动画根据速度加快（因为跳一段时间地图就走一段距离了），给跑步动画确定正确的时间
     *
     * @return
     */
    public static float getSpeedT() {
        // At BEGINSPEED the result is 1; at twice BEGINSPEED with ROLESPEED 0.5 it is 1 + 1 * 0.5
        // = 1.5, so each move lasts two thirds of its base time.
        return 1 + (MyRankMap.getMapSpeed() / MyRankMap.BEGINSPEED - 1) * ROLESPEED;// 角色随着速度加快动画的速度也跟着加快
    }

    /**
     * 根据下蹲按键切换下蹲和跑步动画
     */
    private void runRoleSquat() {
        // In super mode 1 the role flies, so squat input is ignored.
        if (GameItem.itemTime_super > 0 && role.superMode == 1) {
            return;
        }
        if (role.isDead()) {
            return;
        }
        if (squatPressedIndex <= 0) {
            if (getAnimationName().equals(SQUAT)) {
                changeAnimation(role, getMoveType(), true);
            }
        } else if (!getAnimationName().equals(SQUAT)) {
            changeAnimation(role, SQUAT, true);
        }
    }

    /**
     * 切換角色的动画名字,切換角色基本动画
     *
     * @param role
     * @param animationName
     * @param isLoop
     */
    public void changeAnimation(Role role, String animationName, boolean isLoop) {
        // Track 0 plays the super variant, but the plain name is stored, so every name check in
        // this class compares base names.
        role.setAnimation(0, getSuperAnimation(animationName), isLoop);
        setAnimationName(animationName);
        setLoop(isLoop);
    }

    /**
     * 切換角色动画的动作
     *
     * @param animatoinName
     * @param isLoop
     */
    public Action changeAnimationAction(final String animatoinName, final boolean isLoop) {
        // Wrapped in an action so the switch happens when the sequence reaches this step, not when
        // the sequence is built.
        return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Role role = (Role) actor;
                changeAnimation(role, animatoinName, isLoop);
                return true;
            }
        });
    }

    /**
     * 下落的动作
     *
     * @return
     */

    public Action downAction() {
        // sineIn starts slowly and speeds up, so the fall accelerates.
        return Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME / getSpeedT(), Interpolation.sineIn);
    }

    /**
     * 角色自动下落
     */
    public void fall() {
        // From the run animation the role makes a full fall; from squat it makes one squat drop;
        // any other animation, such as roll or a jump, starts nothing.
        if (!isJump) {//跳跃起跳的时候角色会掉落一帧这一帧就不能让角色动画替换成掉落（或者rol），所以需要加上这一个
            if (getAnimationName().equals(getMoveType())) {
                addDownAction();
            } else if (getAnimationName().equals(SQUAT)) {
                if (onlyOneSquatDownAction) {
                    return;
                }
                addSquatDownAction();
                onlyOneSquatDownAction = true;
            }
        } else {
            // Uses up the single skipped fall call that follows the start of a jump.
            isJump = false;
        }
    }

    /**
     * 角色飞行在画面中间
     */
    public void flyCenter() {
        flyIndex = 0;
        changeAnimation(role, SUPER2, true);
    }

    /**
     * 角色飞行向下飞
     */
    public void flyDown() {
        flyIndex = 1;
        changeAnimation(role, SUPER_DOWN, true);
    }

    /**
     * 角色飞行向上飞
     */
    public void flyUp() {
        flyIndex = -1;
        changeAnimation(role, SUPER_UP, true);
    }

    /**
     * 动画是否播放完毕
     *
     * @return
     */
    public boolean getAnimationComplete() {
        return this.animationComplete;
    }

    /**
     * 获得角色动画名字
     *
     * @return
     */
    public String getAnimationName() {
        return this.animationName;
    }

    public String getDownRandom(double rand) {
        return rand > 0.5 ? "jump_down" : "jump2_down";
    }

    /**
     * 根據道具獲取不同的角色動畫名字
     *
     * @param animationName
     * @return
     */
    public String getSuperAnimation(String animationName) {
        // Variants apply only in super mode 0, e.g. "jump_up" becomes "super_jump_up" and the
        // current move type becomes "super_move"; in super mode 1 or without super the name is
        // kept.
        if (GameItem.itemTime_super > 0 && role.superMode == 0) {
            if (animationName.equals(JUMP2_DOWN) || animationName.equals(JUMP2_UP) || animationName.equals(JUMP_DOWN) || animationName.equals(JUMP_UP)
                    || animationName.equals(RoleAnimation.SQUAT) || animationName.equals(RoleAnimation.ROLL)) {
                animationName = SUPER + animationName;
            } else if (animationName.equals(RoleAnimation.getMoveType())) {
                animationName = "super_move";
            }
        }
        return animationName;
    }

    public String getUpRandom(double rand) {
        return rand > 0.5 ? "jump_up" : "jump2_up";
    }

    /**
     * 是否循环播放动画
     *
     * @return
     */
    public boolean isLoop() {
        return this.isLoop;
    }

    /**
     * 二段跳上跳的动画
     *
     * @return
     */
    public Action jump2Action() {
        return Actions.moveBy(0, JUMPUP2_HEIGHT, JUMPUP2_TIME / getSpeedT(), Interpolation.pow2Out);
    }

    /**
     * 一段跳上跳的动画
     *
     * @return
     */
    public Action jumpAction() {
        return Actions.moveBy(0, JUMPUP_HEIGHT, JUMPUP_TIME / getSpeedT(), Interpolation.pow2Out);
    }

    /**
     * 角色降落在地面
     */
    public void land(float height) {
        // While flying in super mode 1, landings are ignored.
        if (GameItem.itemTime_super > 0 && role.superMode == 1) {//超级终极模式不着地
            return;
        }
        if (!isJump) {

            //回到起跳位置
            if (getAnimationName().equals(SQUAT)) {
                role.setY(height);
            }
            // While the role is still rising, the landing is skipped so it is not snapped to the
            // ground in mid-air.
            if (getAnimationName().equals(JUMP_UP) || getAnimationName().equals(JUMP2_UP)) {//防止着陆动画但是角色还是在空中
                return;
            }
            //落下，角色屏幕震动
            role.setY(height);
            // Shake only on a real landing: always with the big item, otherwise only for role 0
            // while the super timer runs.
            if (getAnimationName().equals(JUMP_DOWN) || getAnimationName().equals(JUMP2_DOWN) || onlyOneSquatDownAction) {
                if (GameItem.itemTime_big > 0) {
                    Rank.toShakeScreen(6, -6);
                } else {
                    if (PlayData.playingRoleID == 0) {
                        if (GameItem.itemTime_super > 0) {
                            Rank.toShakeScreen(6, -6);
                        }
                    }
                }
            }
            // Landing resets the jump count and stops all movement sequences, which also clears
            // the squat-drop and isJump flags.
            jumpIndex = 0;
            removeAction();
            // Landing from a jump plays a single roll, which autoChangeAnimation later turns back
            // into the run.
            if (getAnimationName().equals(JUMP_DOWN) || getAnimationName().equals(JUMP2_DOWN)) {
                changeAnimation(role, ROLL, false);
                GSound.playSound(52);
            }
            // With rand 0.7 the pair stays jump_up/jump_down and jump2_up/jump2_down; with rand
            // 0.3 the two are swapped; at exactly 0.5 neither side is above 0.5, so both names
            // become the jump2 set.
            double rand = Math.random();
            JUMP_UP = getUpRandom(rand);
            JUMP2_UP = getUpRandom(1 - rand);
            JUMP_DOWN = getDownRandom(rand);
            JUMP2_DOWN = getDownRandom(1 - rand);
        }
    }

    /**
     * 删除角色所有动作
     */
    public void removeAction() {
        role.removeAction(jumpAction);
        role.removeAction(jump2Action);
        role.removeAction(downAction);
        role.removeAction(squatAction);
        // Resets the flags that belong to the removed sequences, so the next fall from squat can
        // start a new drop.
        onlyOneSquatDownAction = false;
        isJump = false;
    }

    /**
     * 更新角色的动画状态
     */
    public void runAnimation() {
        // Automatic switches run first, so squat and fly checks see the name they leave behind.
        autoChangeAnimation();
        runRoleSquat();
        runRoleFly();
    }

    /**
     * 角色的fly动画，通过flyIndex来确保角色的位置，
     */
    public void runRoleFly() {
        if (GameItem.itemTime_super <= 0) {
            return;
        }
        if (role.superMode == 0) {
            return;
        }
        if (role.isDead()) {
            return;
        }
        if (getAnimationName().equals(SUPERFLY)) {
            return;
        }
        // Moves 10 units per call, with y kept at most 630 and at least (1 - zoom) * 720 plus
        // area[3]; at zoom 1 the floor is just area[3].
        float toY = role.getY() + flyIndex * 10;
        if (toY > 630) {
            toY = 630;
        } else if (toY < (1 - GStage.getCamera().zoom) * 720 + Rank.role.getRoleCollision().getArea()[3]) {//防止角色掉出地图
            toY = (1 - GStage.getCamera().zoom) * 720 + Rank.role.getRoleCollision().getArea()[3];
        }
        role.setY(toY);
    }

    public void setAnimationComplete(boolean animationComplete) {
        this.animationComplete = animationComplete;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Shakes the screen and plays death2 once; autoChangeAnimation then returns to the run when it
     * finishes.
     */
    public void teachDeath() {
        Rank.toShakeScreen(6, -6);
        changeAnimation(role, DEATH2, false);
    }

    /**
     * 角色跳跃
     */
    public void toJump() {
        if (role.isDead()) {
            return;
        }
        // A first jump starts from the run or a roll; a double jump only from the first jump's up
        // or down animation, so a double jump cannot chain.
        if (getAnimationName().equals(getMoveType()) || getAnimationName().equals(ROLL)) {
            GSound.playSound(51);
            addJumpAction();
        } else if (getAnimationName().equals(JUMP_UP) || getAnimationName().equals(JUMP_DOWN)) {
            GSound.playSound(53);
            addJump2Action();
        }

    }

}
