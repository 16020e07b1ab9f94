/*
 * Shows a one-time tutorial overlay announcing the unlocked event mode: a fading backdrop, a
 * message box with two labels, two images and a bobbing marker, all held in an inner group.
 * Building it marks the event-unlock tutorial as seen and saves that. A tap anywhere on the
 * 1280x720 catcher plays a sound. On release it hands control to the next tutorial step through
 * MyData.teach and discards the inner group.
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
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class FxbTeachOpen extends GGroupEx {

    public FxbTeachOpen(){
        init();
    }

    public void init(){

        // The guard lets the setter, which also saves the record and reports tutorial events, run
        // only on the first construction.
        if(!MyData.hdmsdata.isTeachFXBOpen())
            MyData.hdmsdata.setTeachFXBOpen(true);

        GGroupEx g = new GGroupEx();

        MyImage bg = new MyImage(625);
        bg.setTouchable(Touchable.disabled);
        // Fades from fully transparent to 0.7 alpha over 0.3 seconds. With touch disabled, taps
        // pass through it to the catcher.
        bg.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f,0.3f)));

        // full-screen area that closes the tip when touched
        Actor outside = new Actor();
        outside.setBounds(0,0, 1280, 720);

        MyImage message = new MyImage(171, 640.f,520.f,4);
        MyImage mouse = new MyImage(225, 1008.f,260.f,4);

        Label t1 = new Label("小蝴蝶:", new Label.LabelStyle(MyAssets.font, new Color(0x507229ff)));
        t1.setPosition(282.f,460.f);

        Label t2 = new Label("恭喜您解锁活动模式，快来和其他小伙伴一起较量\n一下吧！可以获得更多的金币和宝箱奖励哦！", new Label.LabelStyle(MyAssets.font, new Color(0x42120cff)));
        MyImage trangle = new MyImage(460, 460.f+800, 660.f+40,3);
        // Bobs 5 units up and back down, one second each way, forever.
        trangle.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0,5,1),Actions.moveBy(0,-5,1))));

        t2.setPosition(380.f,457);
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
                GSound.playSound(10);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The next tutorial step starts before the overlay is removed.
                MyData.teach.teach(33, "stay", 1080, 630, 993, 605, 173, 90,2);

                // Only the inner group is detached and emptied; this FxbTeachOpen group stays in
                // its parent with no children.
                g.remove();
                g.clear();
            }
        });

        addActor(g);
    }


}
