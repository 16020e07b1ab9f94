/*
 * Plays a search animation that fills a 10-slot grid of heads and records the chosen head ids in
 * the static headId list, which FxbRankingEx later reads for its leaderboard rows. init resets the
 * list to the player's role at slot 0, pops in the panel with nine placeholders and starts
 * addPeoPle. addPeoPle fills slots 1 to 9 one at a time, then fades the close button, waits, calls
 * the subclass's refresh and closes the panel. close fades and shrinks the panel, then detaches
 * and clears this group.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.MyDelayAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

import java.util.ArrayList;

public abstract class FxbSerch extends Group {
    /**
     * Shared by every instance and read by FxbRankingEx. The index is the grid slot, and slot 0 is
     * the player.
     */
    public static ArrayList<Integer> headId = new ArrayList<>();

    /**
     * Next grid slot to fill. It starts at 1 because slot 0 holds the player, so it matches the
     * index where the next headId append lands.
     */
    public int num = 1;

    public FxbSerch() {
        init();
    }
    public void addPeoPle(final MyImage mengban,final Group group,final MyImgButton cancel){
        MyDelayAction myDelayAction = MyDelayAction.delay(2f, 0.1f, 0.9f);
        Action cancelAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                cancel.addAction(Actions.alpha(0,0.3f));
                return true;
            }
        });

        DelayAction closeDelay = Actions.delay(1f);

        Action finishAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                refresh();
                close(mengban,group);
                return true;
            }
        });

        // Nine rounds, one per remaining slot, so headId ends with 10 entries. Each round waits,
        // then places a random head at slot num on the 5-column grid.
        group.addAction(Actions.sequence(Actions.repeat(9, Actions.sequence(myDelayAction,
                GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        int id = GTools.getRandom(0, MyUItools.headPAK.length-1);
                        // Grid position from the slot: slot 7 lands at x 423 + 2*109 = 641 and y
                        // 368 + 1*100 = 468.
                        MyImage image = new MyImage(MyUItools.headPAK[id],423 + num % 5 * 109, 368 + num / 5 * 100, 4);
                        group.addActor(image);
                        headId.add(id);

                        // About 30% of rounds also overwrite slot num - 1 or slot num with another
                        // random head, updating both the image and the id. max(1, ...) keeps the
                        // player's slot 0 unchanged, and m never exceeds num, which was just
                        // appended.
                        if(Math.random()>0.7f){
                            int m=Math.max(1, GTools.getRandom(num-1, num));
                            int id0 = GTools.getRandom(0, MyUItools.headPAK.length-1);
                            MyImage image0 = new MyImage(MyUItools.headPAK[id0],423 + m % 5 * 109, 368 + m / 5 * 100, 4);
                            group.addActor(image0);
                            headId.set(m,id0);
                        }
                        num++;
                        return true;
                    }
                })
        )),cancelAction,closeDelay,finishAction
        ));
    }
    public void close(final MyImage mengceng,final Group g){
        mengceng.addAction(Actions.alpha(0,0.3f));
        Action removeAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                g.setVisible(false);
                // Hides the panel, then detaches this group and removes its children and actions.
                remove();
                clear();
                return true;
            }
        });
        // Shrinking and fading run in parallel. Removal follows the 0.3 s shrink.
        ScaleToAction scaleTo=Actions.scaleTo(0.1f,0.1f,0.3f, Interpolation.swingOut);
        g.addAction(Actions.parallel(Actions.alpha(0,0.3f),Actions.sequence(scaleTo,removeAction)));
    }
    public abstract void refresh();
    public void init(){
        // Cleared so each search starts from the player alone, with the player's role in slot 0.
        headId.clear();
        headId.add(MyData.gameData.getRoleSelectId());

        final MyImage mengceng=new MyImage(625);
        // The dimming overlay takes touches so the screen behind can't be tapped.
        mengceng.setTouchable(Touchable.enabled);
        mengceng.addAction(Actions.sequence(Actions.alpha(0f),Actions.alpha(0.7f,0.3f)));
        final Group g=new Group();
        g.setOrigin(640,360);
        g.setScale(0);
        g.addAction(Actions.scaleTo(1,1,0.3f, Interpolation.swingOut)); //检索面板开始播放

        MyImage bgImage = new MyImage(182, 640, 326, 4); //检索面板灰色框

        MyImage head0=new MyImage(MyUItools.headPAK[MyData.gameData.getRoleSelectId()],423,368,4);

        MyImage light=new MyImage(178,423,366,4);

        MyImage lightImage = new MyImage(180, 660, 545, 4);//炸出光的效果

        MyImage rotImage = new MyImage(181, 540, 545, 4); //渐变
        rotImage.setOrigin(rotImage.getWidth() / 2, rotImage.getHeight() / 2);
        rotImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360, 5)));

        MyImgButton x = new MyImgButton(179,640,650,"x",4);
        x.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                close(mengceng,g);
            }
        });
        g.addActor(bgImage);
        g.addActor(head0);
        g.addActor(light);
        g.addActor(x);
        g.addActor(lightImage);
        g.addActor(rotImage);



        // Placeholders for slots 1 to 9; slot 0 already shows the player's head.
        for (int i = 1; i < 10; i++) {//第一行第二列，第一行第三列
            MyImage image = new MyImage(177, 423 + i % 5 * 109, 368 + i / 5 * 100, 4);
            g.addActor(image);
        }
        addActor(mengceng);
        addActor(g);
        addPeoPle(mengceng,g,x);
    }

}
