/*
 * Modal popup offering a video ad for a fixed reward: 100 diamonds when isGold is false, 20000
 * gold when it is true, each with a hint. A touchable backdrop fades to 0.7 alpha under an inner
 * group holding the title, the watch button and a back button. Watching removes and clears the
 * popup right after requesting the ad. Back first shrinks the inner group to zero around its
 * origin, then removes it.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class LockGD extends Group {

    public LockGD(final boolean isGold) {
        //---------------------------------设置背景
        MyImage mIBG = new MyImage(625);
        // A touchable backdrop takes hits aimed at actors behind the popup, so they can't be
        // touched while it is open.
        mIBG.setTouchable(Touchable.enabled);
        mIBG.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
        addActor(mIBG);
        //---------------------------------内容层
        final Group innerGroup = new Group();//分层
        // The origin is the point the back button's swingIn scale-down shrinks toward.
        innerGroup.setOrigin(640, 360);
        // 标题
        MyImage title;
        if (!isGold) {
            title = new MyImage(643, 640, 300, 4);
        } else {
            title = new MyImage(644, 640, 300, 4);
        }
        // 观看广告按钮
        MyImgButton watch = new MyImgButton(168, 640, 596, "yes", 4);
        watch.standOut(1.1f);
        watch.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(8);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                //广告领取奖励
                MyADTools.showViodelAd(new ShowAdCallBack() {

                    @Override
                    public void success() {
                        // isGold is captured from the constructor, so the reward still lands after
                        // the popup has been removed.
                        if(!isGold) {
                            MyData.gameData.addDiam(100);
                            MyHit.hint("获得100元宝！", Color.WHITE, 75);
                        }
                        else {
                            MyData.gameData.addGold(20000);
                            MyHit.hint("获得20000金币！", Color.WHITE, 75);
                        }

                    }

                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {

                    }
                }, 3);
                // Runs as soon as the ad is requested, without waiting for success, fail or
                // cancel.
                remove();
                clear();
            }
        });
        // 返回
        MyImgButton back = new MyImgButton(302, 980, 80, "x", 4);
        // Hidden for the first second, then fades in over half a second.
        back.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.delay(1),
                Actions.alpha(1, 0.5f)
        ));
        back.addListener(new MyInputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(8);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Queued after the 0.3 s scale-down, so the popup is removed and cleared only once
                // the shrink has finished.
                Action closeAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    public boolean run(float delta, Actor child) {
                        remove();
                        clear();
                        return true;
                    }
                });
                innerGroup.addAction(Actions.sequence(
                        Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn),
                        closeAction
                ));
            }

        });
        innerGroup.addActor(title);
        innerGroup.addActor(watch);
        innerGroup.addActor(back);
        addActor(innerGroup);
    }
}
