/*
 * Shows a one-time gift of GOLD gold over a dimming mask and grants it when the player claims it.
 * The constructor runs init once, which builds a fading mask and a panel group that grows in from
 * scale 0. Claiming adds the gold, reports it, shows a hint, sets the saved taken flag and frees
 * the popup at once. Closing grants nothing and leaves the flag unset: the mask and panel fade and
 * shrink, and the popup frees itself when the shrink ends. The two listeners share the local mask
 * and panel through the closures.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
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
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * The new-year gift popup. Claiming grants the gift and marks it taken, so HlwMain stops showing
 * it; close leaves it untaken.
 */
public class XinChunGift extends GGroupEx {
    /**
     * The gift: as much gold as the first sign-in day gives.
     */
    private static final int GOLD = 5000;

    public XinChunGift() {
        init();
    }

    public void init() {
        final MyImage mengban = new MyImage(625);
        // Making the mask touchable lets it take touches inside its bounds, so actors drawn
        // beneath it do not get them while the popup shows.
        mengban.setTouchable(Touchable.enabled);
        // The instant alpha(0) comes first so the mask starts fully clear and then fades up to 0.7
        // over 0.3 s, whatever alpha the image had.
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

        final Group main = new Group();
        MyImage bg = new MyImage(611, 640, 360, 4);
        MyImage gold = new MyImage(458, 640, 320, 4);
        // The origin is set to the centre before scaling, so the 0.8 scale shrinks the image about
        // its middle and not toward its corner.
        gold.setOrigin(gold.getWidth() / 2, gold.getHeight() / 2);
        gold.setScale(0.8f);
        GNumSprite num = new GNumSprite(523, GOLD + "", ".", 0, 4);
        num.setPosition(640, 380);
        MyImgButton get = new MyImgButton(609, 640, 460, "get", 4);
        MyImgButton close = new MyImgButton(607, 900, 165, "x", 4);
        get.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true from touchDown takes the press, so the touchUp below, which does
                // the work, fires only on release.
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Each setter saves slot 0. The popup leaves at once.
                MyData.gameData.addGold(GOLD);
                MyUItools.Td_getGold("新春礼包", GOLD);
                MyHit.hint("恭喜获得" + GOLD + "金币", Color.WHITE, 75);
                // The flag is set after the gold is granted and logged.
                MyData.gameData.setGetXinChunGift(true);
                XinChunGift.this.free();
            }
        });
        close.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The mask fade uses the same 0.3 s as the panel's fade, so both reach alpha 0
                // together.
                mengban.addAction(Actions.alpha(0, 0.3f));
                // This step is placed after the shrink in the sequence below, so it hides the
                // panel and frees the popup only once the shrink has finished.
                Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        main.setVisible(false);
                        XinChunGift.this.free();
                        return true;
                    }
                });
                ScaleToAction scaleTo = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                AlphaAction alpha = Actions.alpha(0, 0.3f);
                // The fade runs in parallel with the shrink-then-free sequence; both last 0.3 s,
                // about 9 frames at 1/30 s, so the popup is freed as the panel turns clear.
                main.addAction(Actions.parallel(alpha, Actions.sequence(scaleTo, action)));
            }
        });

        main.addActor(bg);
        main.addActor(gold);
        main.addActor(num);
        main.addActor(get);
        main.addActor(close);
        // The pivot 640, 360 is the middle of the 1280×720 layout, so the pop-in grows from the
        // screen centre.
        main.setOrigin(640, 360);
        main.setScale(0);
        main.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        // The mask is added before the panel, so the panel draws above it and is hit first.
        addActor(mengban);
        addActor(main);
    }
}
