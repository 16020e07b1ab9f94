/*
 * Shows a tutorial overlay about how many roles may enter event mode. It is laid out like the
 * event-unlock tip, with a lighter backdrop and one line of text. Building it sets and saves the
 * role-tutorial flag. Releasing a tap on the full-screen catcher removes the overlay. If the ready
 * step is still pending, the release also marks it done and starts the next tutorial step, so that
 * step fires at most once per save.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class FxbTeachRole extends GGroupEx {

    public FxbTeachRole(){
        init();
    }

    public void init(){

            // Set without a guard, unlike the event-unlock tip's flag, so each construction writes
            // the record again.
            MyData.hdmsdata.setTeachFXB(true);

            GGroupEx g = new GGroupEx();

            MyImage bg = new MyImage(625);
            bg.setTouchable(Touchable.disabled);
            // The backdrop fades in to 0.5 alpha over 0.3 seconds, lighter than the event-unlock
            // tip's 0.7.
            bg.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.5f,0.3f)));

            // full-screen area that closes the tip when touched
            Actor outside = new Actor();
            outside.setBounds(0,0, 1280, 720);

            MyImage message = new MyImage(171, 640.f,520.f,4);
            MyImage mouse = new MyImage(225, 1008.f,260.f,4);

            Label t1 = new Label("小蝴蝶:", new Label.LabelStyle(MyAssets.font, new Color(0x507229ff)));
            t1.setPosition(282.f,460.f);

            Label t2 = new Label("在活动模式中最多可以选择4个角色参赛哦~", new Label.LabelStyle(MyAssets.font, new Color(0x42120cff)));
            MyImage trangle = new MyImage(460, 460.f+800, 660.f+40,3);
            // The marker bobs 5 units up and back, one second per leg, until the group is cleared.
            trangle.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0,5,1),Actions.moveBy(0,-5,1))));

            t2.setPosition(380.f,460);
            t1.setFontScale(0.8f,0.8f);
            t2.setFontScale(0.8f,0.8f);

            g.addActor(bg);
            g.addActor(message);
            g.addActor(mouse);
            g.addActor(t1);
            g.addActor(t2);
            g.addActor(outside);
            g.addActor(trangle);

            outside.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Plays the click sound on press. Returning true makes touchUp reach this
                    // listener.
                    GSound.playSound(10);
                    return true;
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // The overlay is detached and emptied first, so it is gone before any next
                    // step begins.
                    g.remove();
                    g.clear();

                    // isTeachFXB was already set true in init, so this in effect checks only that
                    // the ready step is pending. setTeachReady saves and reports before the teach
                    // call runs.
                    if(MyData.hdmsdata.isTeachFXB()&&!MyData.hdmsdata.isTeachReady()){
                        MyData.hdmsdata.setTeachReady(true);
                        MyData.teach.teach(38, State.animation.toString(), 950, 637, 950, 637, 268, 112,2);
                    }
                }
            });

            addActor(g);
        }

}
