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
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * The special-offer pack of hero 4 (GMessage.PP_THLB), laid out as the role panel's pack page.
 * Buy confirms first while getAB() is 0, then sends the purchase; only a paid purchase grants it.
 * The popup stays until closed, or until hero 4 is owned, as the role panel's page is then
 * replaced.
 */
public class Thlb extends GGroupEx {

    public Thlb() {
        init();
    }

    public void init() {
        final MyImage mengban = new MyImage(625);
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

        final Group group = new Group();
        // Pops out of the lobby's buy button for hero 4.
        group.setOrigin(516, 430);
        group.setScale(0f);
        group.addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut));

        MyImage bg = new MyImage(282, 640, 360, 4);
        MyImgButton buy = new MyImgButton(263, 737, 463, "buy", 4);
        MyImgButton ex;
        // As the other pay popups: with getAB() 0 a close button beside buy, otherwise a corner
        // close that stays invisible for 1.6 s, then fades in over 0.3 s.
        if (GMain.payInter.getAB() == 0) {
            ex = new MyImgButton(271, 543, 463, "x", 4);
        } else {
            ex = new MyImgButton(607, 877, 238, "x", 4);
            ex.addAction(Actions.sequence(Actions.alpha(0f), Actions.delay(1.6f), Actions.alpha(1, 0.3f)));
        }

        buy.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (GMain.payInter.getAB() != 0) {
                    GMessage.send(GMessage.PP_THLB);
                } else {
                    GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费6元购买特惠礼包？") {
                        @Override
                        public void yes() {
                            GMessage.send(GMessage.PP_THLB);
                        }
                    });
                }
            }
        });
        ex.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mengban.addAction(Actions.alpha(0f, 0.3f));
                Action act = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        Thlb.this.free();
                        return true;
                    }
                });
                ScaleToAction scaleTo = Actions.scaleTo(0.01f, 0.01f, 0.3f, Interpolation.pow3In);
                AlphaAction alpha = Actions.alpha(0, 0.3f);
                group.addAction(Actions.parallel(alpha, Actions.sequence(scaleTo, act)));
            }
        });

        group.addActor(bg);
        group.addActor(buy);
        group.addActor(ex);
        addActor(mengban);
        addActor(group);
    }

    /**
     * Leaves once hero 4 is owned, whichever way the paid purchase arrived.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (MyData.gameData.getRolePurchased()[4]) {
            free();
        }
    }
}
