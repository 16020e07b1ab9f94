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
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * The seven-day sign-in panel: a row of the seven daily rewards, claimed ones stamped, with the
 * claim button on today's cell while today's reward is untaken. Callers supply where a claim
 * leads; close leaves without claiming.
 */
public abstract class SignInGroup extends GGroupEx {
    /**
     * Today's cell, 0 to 6: the landing-day count set by MyUItools.judgeWhatDay. It equals the
     * claim count while today's reward is untaken.
     */
    public static int day;

    /**
     * Gold of days 0, 3 and 5, which the panel grants itself. 0 marks a box day, granted by the
     * draw of the sign-in box.
     */
    private static final int[] GOLD = {5000, 0, 0, 15000, 0, 20000, 0};
    /**
     * Box look of the box days, the tier OpenBoxGroup draws for them: day 1 lv1, 2 lv2, 4 lv3, 6 lv4.
     */
    private static final State[] BOX = {null, State.stay_box2, State.stay_box3, null, State.stay_box4, null, State.stay_box5};
    private static final String[] DAY_NAME = {"一", "二", "三", "四", "五", "六", "七"};

    public SignInGroup() {
        init();
    }

    public void init() {
        final MyImage mengban = new MyImage(625);
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

        final Group main = new Group();
        main.addActor(new MyImage(611, 640, 360, 4));
        // Days before the claim count are stamped claimed; today's claim shows only while untaken.
        int times = MyData.gameData.getSiglnrewardTimes();
        for (int i = 0; i < GOLD.length; i++) {
            float x = 640 + (i - 3) * 70;
            if (GOLD[i] > 0) {
                MyImage gold = new MyImage(458, x, 320, 4);
                gold.setOrigin(gold.getWidth() / 2, gold.getHeight() / 2);
                gold.setScale(0.4f);
                GNumSprite num = new GNumSprite(523, GOLD[i] + "", ".", 0, 4);
                num.setPosition(x, 370);
                main.addActor(gold);
                main.addActor(num);
            } else {
                SpineActor box = new SpineActor(28);
                box.setAnimation(0, BOX[i].toString(), true);
                box.setPosition(x, 360);
                box.setScale(0.3f);
                main.addActor(box);
            }
            if (i < times) {
                main.addActor(new MyImage(315, x, 430, 4));
            } else if (i == day && !MyData.gameData.isTakeSignInReward()) {
                MyImgButton get = new MyImgButton(314, x, 430, "get", 4);
                get.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(63);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        claim();
                    }
                });
                main.addActor(get);
            }
        }

        MyImgButton close = new MyImgButton(607, 900, 165, "x", 4);
        close.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mengban.addAction(Actions.alpha(0, 0.3f));
                Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        main.setVisible(false);
                        SignInGroup.this.free();
                        return true;
                    }
                });
                ScaleToAction scaleTo = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                AlphaAction alpha = Actions.alpha(0, 0.3f);
                main.addAction(Actions.parallel(alpha, Actions.sequence(scaleTo, action)));
            }
        });
        main.addActor(close);

        main.setOrigin(640, 360);
        main.setScale(0);
        main.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        addActor(mengban);
        addActor(main);
    }

    /**
     * Today's claim: marks it taken and counts it (each setter saves slot 0), then leaves the panel
     * at once. A gold day adds its gold before toOpenSignInReward shows it; a box day goes to
     * toOpenSignInBox.
     */
    private void claim() {
        MyData.gameData.setTakeSignInReward(true);
        MyData.gameData.setSiglnrewardTimes(MyData.gameData.getSiglnrewardTimes() + 1);
        free();
        if (GOLD[day] > 0) {
            MyData.gameData.addGold(GOLD[day]);
            MyUItools.Td_getGold("签到第" + DAY_NAME[day] + "天", GOLD[day]);
            toOpenSignInReward();
        } else {
            toOpenSignInBox();
        }
    }

    /**
     * Opens the sign-in box, whose draw grants the reward of day.
     */
    public abstract void toOpenSignInBox();

    /**
     * Shows the gold of day, already granted.
     */
    public abstract void toOpenSignInReward();
}
