/*
 * Shows the reward popup after a box is opened. It shows a hint text, a dimming layer that fades
 * in, and a group that pops from scale 0 to 1. The group holds a box Spine animation, the reward
 * icon with its amount, and a full-screen touch area. The box plays the open animation for its
 * level once, then loops the matching idle animation. Releasing a touch anywhere on the popup
 * detaches and empties the whole group.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.util.GSound;

/**
 * OpenRewardGroup：展示开宝箱获得的奖励，包含宝箱动画、奖励图标和数量。
 * 点击任意位置后移除自身。
 */
public class OpenRewardGroup extends GGroupEx {
    // 构造器，传入宝箱类型、奖励名称和奖励数量
    public OpenRewardGroup(OpenBoxGroup.BoxType bt, String name, int number) {
        // All content is built here, so the group is ready to show as soon as it is constructed.
        init(bt, name, number);
    }

    // 添加奖励图标和数量
    public void addReward(Group group, String name, int reward) {
        // 创建奖励图片和数字
        MyImage img = null;
        // Picks the icon by reward name; both names use the same position and scale, and only the
        // image index differs.
        switch (name) {
            case "金币":
                img = new MyImage(458, 640, 380, 4);
                break;
            case "元宝":
                img = new MyImage(459, 640, 380, 4);
                break;
        }
        img.setScale(0.8f);
        // The amount is drawn from its value turned into text, e.g. 150 becomes "150". It sits at
        // y 424, above the icon at y 380.
        GNumSprite num = new GNumSprite(523, reward + "", ".", 0, 4);
        num.setPosition(640, 424);
        group.addActor(img);
        group.addActor(num);
    }

    // 初始化展示层
    public void init(OpenBoxGroup.BoxType bt, String name, int reward) {
        // The hint joins amount and name, e.g. reward 100 and name 金币 give 获得100金币.
        MyHit.hint("获得" + reward + name, Color.WHITE, 75);
        final MyImage mengban = new MyImage(625);
        mengban.setTouchable(Touchable.disabled);
        // Alpha is forced to 0 first so the 0.3 s fade to 0.8 always starts from invisible.
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.8f, 0.3f)));
        addActor(mengban); // 添加半透明背景

        Group group = new Group();
        // The origin at the screen centre (640, 360) makes the scale-in grow out of the middle
        // rather than the bottom-left corner.
        group.setOrigin(640, 360);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        RewardBoxSpine boxSpine = new RewardBoxSpine();
        boxSpine.begin(bt); // 设置宝箱动画
        boxSpine.setPosition(640, 360);
        group.addActor(boxSpine); // 添加宝箱动画
        addReward(group, name, reward); // 添加奖励图标和数量
        // Added after the box and the reward so it is topmost in the group and catches touches
        // over the whole 1280x720 area.
        Actor backArea = new Actor();
        backArea.setBounds(0, 0, 1280, 720);
        group.addActor(backArea); // 添加点击区域
        backArea.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(8);
                // Returning true claims the touch, which is what lets touchUp be delivered to this
                // listener.
                return true; // 处理点击事件
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mengban.addAction(Actions.alpha(0, 0.3f)); // 隐藏背景
                // Detaching takes the popup off its parent at once; clear then drops its children
                // and pending actions.
                OpenRewardGroup.this.remove(); // 移除自身
                OpenRewardGroup.this.clear(); // 清空子元素和动作
            }
        });
        addActor(group); // 添加到主容器
    }

    // 动态宝箱动画类
    class RewardBoxSpine extends SpineActor {
        /**
         * Holds the name last passed to setAnimation(String, boolean); act compares it against the
         * open animations to decide when to switch to the idle loop.
         */
        private String animationName = ""; // 当前动画名称
        private Boolean isComplete; // 动画是否完成
        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the constructor registers it.
         */
        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true; // 标记动画完成
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true; // 标记动画结束
            }

            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false; // 标记动画开始
            }
        };

        public RewardBoxSpine() {
            super(28);
            addStateListener(stateListener);
            // A mix time of 0 makes the change from the open animation to the idle loop instant.
            setDefaultMix(0);
        }

        // 开箱动画播完后切换到对应的静止动画
        @Override
        public void act(float delta) {
            // Each check fires only while the current name is an open animation that has finished.
            // Setting the idle loop changes animationName, so the switch happens once. Example:
            // lv2 starts open_box3, and after it completes, stay_box3 loops.
            super.act(delta);
            if (animationName.equals(State.open_box1.toString()) && isComplete) {
                setAnimation(State.stay_box1.toString(), true); // 播放静止动画
            }
            if (animationName.equals(State.open_box2.toString()) && isComplete) {
                setAnimation(State.stay_box2.toString(), true);
            }
            if (animationName.equals(State.open_box3.toString()) && isComplete) {
                setAnimation(State.stay_box3.toString(), true);
            }
            if (animationName.equals(State.open_box4.toString()) && isComplete) {
                setAnimation(State.stay_box4.toString(), true);
            }
            if (animationName.equals(State.open_box5.toString()) && isComplete) {
                setAnimation(State.stay_box5.toString(), true);
            }
        }

        // 开始播放开箱动画
        public void begin(OpenBoxGroup.BoxType bt) {
            // Maps levels lv0 to lv4 onto open_box1 to open_box5. Each plays once (loop false), so
            // its completion drives the switch in act.
            switch (bt) {
                case lv0:
                    setAnimation(State.open_box1.toString(), false);
                    break;
                case lv1:
                    setAnimation(State.open_box2.toString(), false);
                    break;
                case lv2:
                    setAnimation(State.open_box3.toString(), false);
                    break;
                case lv3:
                    setAnimation(State.open_box4.toString(), false);
                    break;
                case lv4:
                    setAnimation(State.open_box5.toString(), false);
                    break;
            }
        }

        // 设置动画
        public void setAnimation(String name, boolean loop) {
            // Replaces track 0 and records the name so act can tell which animation is current.
            setAnimation(0, name, loop);
            animationName = name;
        }
    }
}
