/*
 * Shows a pause dialog over play: a fading dark mask that catches touches, and a panel that pops
 * in from the centre with quit and continue buttons. Quit resumes everything, clears the banner
 * and hands off to the subclass's toSettlement. Continue swaps the panel contents for a one-shot
 * spine countdown; when that animation finishes, toGoon removes the whole dialog and resumes play.
 * Construction is gated on MyUItools.isPause, so only a request made while not already paused
 * builds anything.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;

public abstract class GamePause extends Group {
    private MyImage mengban;

    public GamePause() {
        // When the game is already paused the constructor returns early, leaving an empty group
        // with no mask or buttons.
        if (!MyUItools.isPause) {
            MyUItools.setPause();
        } else {
            return;
        }
        init();
        if (GMain.payInter.getAB() != 0 || GameSpecial.kbz1) {
            MyADTools.isNoAandAD();
        }
    }

    public void init() {
        if (GameSpecial.ishaveZP) {
            // The callbacks are empty, so the ad's outcome has no effect on the pause flow.
            MyADTools.showViodelAd(new ShowAdCallBack() {
                @Override
                public void success() {
                }

                @Override
                public void cancel() {
                }

                @Override
                public void fail() {
                }
            }, 0);
        }
        mengban = new MyImage(625);
        // An enabled mask absorbs touches, so input does not reach actors beneath the dialog.
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(0.7f, 0.3f)));
        final Group group = new Group();
        // With the origin at the dialog centre, the scale-from-0 swingOut animation grows outward
        // from the middle.
        group.setOrigin(640f, 360f);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

        MyImage bg = new MyImage(611, 640f, 360f, 4);
        MyImgButton bt_esc = new MyImgButton(612, 640f, 280f, "out", 4);
        bt_esc.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyUItools.setALLRun();
                GMain.payInter.clearBanner();
                toSettlement();
            }
        });

        MyImgButton bt_goon = new MyImgButton(613, 640f, 410f, "goon", 4);
        bt_goon.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the panel's children are cleared; the mask stays up until the countdown
                // ends and toGoon removes this whole group.
                group.clearChildren();
                // This condition is the exact opposite of the one in the constructor, so the
                // banner is cleared here only when isNoAandAD was skipped.
                if (GMain.payInter.getAB() == 0 && !GameSpecial.kbz1)
                    GMain.payInter.clearBanner();
                Countdown countdown = new Countdown(15);
                countdown.setPosition(640f, 360f);
                group.addActor(countdown);
            }

        });

        addActor(mengban);
        group.addActor(bg);
        group.addActor(bt_esc);
        group.addActor(bt_goon);
        addActor(group);
    }

    public abstract void toSettlement();

    class Countdown extends SpineActor {

        /**
         * Set by the state listener when a track ends or completes, and reset when a track starts.
         */
        boolean isComplete;

        /**
         * Field initializers run after the SpineActor constructor returns but before this
         * constructor's body, so the listener already exists when addStateListener is called.
         */
        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }
        };

        public Countdown(int skeletonJsonId) {
            super(skeletonJsonId);
            addStateListener(stateListener);
            // Played without looping, so complete fires and act can trigger toGoon.
            changeAnimation(State.animation.toString(), false);
            setDefaultMix(0);
        }

        private String animationName = "";

        @Override
        public void act(float delta) {
            super.act(delta);
            // The name check means only the State.animation track finishing resumes the game.
            if (animationName.equals(State.animation.toString())) {
                if (isComplete) {
                    toGoon();
                }
            }
        }

        public void changeAnimation(String animationName, boolean loop) {
            setAnimation(0, animationName, loop);
            this.animationName = animationName;
        }
    }

    public void toGoon() {
        // Detaches from the stage, then clear drops the children, actions and listeners before
        // play resumes.
        this.remove();
        clear();
        MyUItools.setALLRun();
    }
}
