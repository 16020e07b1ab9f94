/*
 * Shows a quit confirmation dialog over a dim layer that catches touches. A static flag lets only
 * one dialog build its content at a time, so a constructor call while the flag is set returns with
 * an empty group. The yes button saves the timers and ends the process. The no button fades the
 * dim layer, shrinks and fades the dialog, then removes the group. The flag is cleared on no and
 * again in remove.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * QuitGame：退出游戏的确认界面。
 * 同一时间只显示一个。
 */
public class QuitGame extends GGroupEx {
    /**
     * Shared by all instances; set in the constructor and cleared by the no button and by remove.
     */
    public static boolean isQuit; // 控制是否已经显示退出界面

    public QuitGame() {
        // When a dialog is already showing, this instance returns here and adds no actors.
        if (isQuit) return;
        isQuit = true;
        init();
    }

    public void init() {
        // 创建背景遮罩
        final MyImage mengban = new MyImage(625);
        // Touchable, so touches outside the dialog land on this layer instead of reaching actors
        // underneath.
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

        // 初始化退出界面
        Group main = new Group();
        final MyImage mainBg = new MyImage(611, 640, 360, 4);
        final MyImage textA = new MyImage(610, 640, 285, 4);
        MyImgButton yes = new MyImgButton(609, 760, 450, "yes", 4);
        final MyImgButton no = new MyImgButton(608, 520, 450, "no", 4);
        yes.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true is needed for touchUp to be delivered to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Saves the timers as GMain.dispose does, then ends the process directly, without
                // the closing animation.
                MyData.saveTime();
                System.exit(0); // 退出游戏
            }
        });
        no.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Cleared before the close animation starts, so a new dialog can be built while
                // this one is still shrinking.
                isQuit = false;
                mengban.addAction(Actions.alpha(0, 0.3f)); // 隐藏背景
                // Runs after the 0.3 s shrink ends; it hides the dialog, then detaches and empties
                // this group.
                Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float dt, Actor actor) {
                        // 隐藏退出对话框
                        main.setVisible(false);
                        QuitGame.this.remove();
                        QuitGame.this.clear();
                        return true;
                    }
                });

                // 设置缩放效果
                ScaleToAction scaleTo = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                AlphaAction alphaToAction = Actions.alpha(0, 0.3f);
                // The fade and the shrink run together for 0.3 s. The removal is sequenced after
                // the shrink, not after the fade.
                main.addAction(Actions.parallel(alphaToAction, Actions.sequence(scaleTo, action)));
            }
        });

        // 添加界面元素
        main.addActor(mainBg);
        main.addActor(textA);
        main.addActor(yes);
        main.addActor(no);

        // 对话框弹出动画
        main.setOrigin(640, 360);
        main.setScale(0);
        main.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        addActor(mengban);
        addActor(main);
    }

    @Override
    public boolean remove() {
        // Clears the flag on every removal, including the one triggered by the no button.
        isQuit = false;
        return super.remove();
    }
}
