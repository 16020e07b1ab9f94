/*
 * Plays a character reveal: the character's sound, a dimming layer fading in to 0.7, the
 * character's Spine animation, and a second Spine animation chosen by the same index. The
 * character animation plays "open" once. When it has finished and the actor has been updated more
 * than 120 times, toTurn is called a single time, and subclasses decide what follows.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyUItools;

/**
 * OpenRole：展示角色（葫芦娃）的出现动画。
 * 出现动画播完后调用 toTurn()。
 */
public abstract class OpenRole extends GGroupEx {
    // 构造方法，传入角色索引
    public OpenRole(int key) {
        // The sound starts before any actor is built.
        MyUItools.playRoleSound2(key); // 播放角色出现时的声音
        init(key); // 初始化角色展示界面
    }

    // 初始化角色展示
    public void init(int key) {
        final MyImage mengban = new MyImage(625);
        mengban.setTouchable(Touchable.disabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
        // The character's Spine data comes from roleSpine, indexed by key.
        RoleHLSpine spine = new RoleHLSpine(MyUItools.roleSpine[key]);
        spine.setPosition(640, 360);
        SpineActor ziren = new SpineActor(24);
        // The name is built from the index plus one, e.g. key 0 plays hulu1, and it does not loop.
        ziren.setAnimation(0, "hulu" + (key + 1), false);
        ziren.setPosition(640, 360);
        addActor(mengban); // 添加半透明背景
        addActor(spine); // 添加角色动画
        addActor(ziren); // 添加 hulu 动画
    }

    // 角色动画展示到逻辑处理的转折点
    public abstract void toTurn();

    // 葫芦娃呈现类
    class RoleHLSpine extends SpineActor {
        private String animationName = ""; // 当前动画名称

        public RoleHLSpine(int spine) {
            super(spine);
            // stateListener is a field initializer, which runs before this body, so it is already
            // set here.
            addStateListener(stateListener); // 监听动画完成事件
            changeAnimation("open", false); // 播放角色展示动画
            setDefaultMix(0);
        }

        boolean isComplete; // 动画是否完成
        boolean isTurn; // 动画逻辑处理是否已转换
        private int frameCount; // 帧计数

        @Override
        public void act(float delta) {
            super.act(delta);
            // Counts act calls, not time; at one call per frame and 60 frames per second, 121
            // calls take about two seconds.
            frameCount++;
            // isTurn makes toTurn run only once, even though the other conditions stay true on
            // later frames.
            if (animationName.equals("open") && isComplete && !isTurn && frameCount > 120) {
                isTurn = true; // 标记已转换
                toTurn(); // 触发逻辑处理
            }
        }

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

        // 切换动画
        public void changeAnimation(String name, boolean loop) {
            setAnimation(0, name, loop);
            animationName = name;
        }
    }
}
