/*
 * Plays the opening cutscene as a chain of Spine animations and then hands off to the next
 * screens. init starts the music, places a CgSpine at the screen centre, and adds a full-screen
 * touch catcher whose release calls changeNextAnimation, so each tap skips ahead one step.
 * CgSpine.act also steps forward on its own whenever the current animation reports completion.
 * Both paths run CG1a, CG1b and CG1c, then the looping CG2, when songDaWa adds a tap area that
 * switches to looping CG3 and shows an OpenRole panel leading to LoadingToRank. If the tutorial
 * reports the first game as played, act instead leaves for Loading once.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRole;

public class Cg extends GScreen {

    CgSpine cgSpine;

    @Override
    public void dispose() {

    }

    @Override
    public boolean gLongPress(float x, float y) {
        if (x > 540 && x < 740 && y > 260 && y < 460) {
            MyData.teach.setTeachOver();
        }
        return super.gLongPress(x, y);
    }

    @Override
    public void init() {
        GSound.initMusic("bg1.ogg");
        GSound.playMusic(true);
        if (!MyData.gameData.isMusic()) {
            GSound.pauseMusic();
        }

        cgSpine = new CgSpine(12);
        cgSpine.setPosition(640, 360);

        GStage.addToUILayer(GUILayer.map, cgSpine);

        // Invisible catcher covering 1280 by 720; touchDown must return true, otherwise scene2d
        // would not deliver touchUp to this listener.
        Actor quDing = new Actor();
        quDing.setBounds(0,0,1280,720);
        GStage.addToUILayer(GUILayer.map, quDing);
        quDing.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(9);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                cgSpine.changeNextAnimation();
            }
        });
    }

    @Override
    public void run() {

    }

    public void songDaWa(){
        // Tap area of 100 by 150 with its lower-left corner at (325, 245); it removes itself on
        // release, so the CG3 switch and the OpenRole panel happen once.
        Actor chufa = new Actor();
        chufa.setBounds(325,245,100,150);

        chufa.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //触发了
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                chufa.remove();
                cgSpine.changeAnimation(State.CG3.toString(),true);
                // OpenRole's toTurn callback is the point where this screen leaves for
                // LoadingToRank.
                GStage.addToUILayer(GUILayer.ui, new OpenRole(0) {
                    @Override
                    public void toTurn() {
                        Cg.this.setScreen(new LoadingToRank());
                    }
                });
            }
        });

        GStage.addToUILayer(GUILayer.map,chufa);
    }

    class CgSpine extends SpineActor {

        /**
         * Set by complete or end on the track and cleared by start; nextAnimation reads it to
         * decide when to move on.
         */
        boolean isComplete;
        /**
         * Guards the switch to Loading so it is requested once; after that, act goes back to
         * stepping animations.
         */
        private boolean isTurn;

        public CgSpine(int skeletonID) {
            super(skeletonID);

            addStateListener(animationListener);
            changeAnimation(State.CG1a.toString(), false);
            setDefaultMix(0);

        }

        @Override
        public void act(float delta) {
            super.act(delta);

            if (!MyData.teach.isPlayGame1() || isTurn) {
                nextAnimation();
            } else {
                isTurn = true;
                Cg.this.setScreen(new Loading());
            }
        }

        /**
         * Name last set through changeAnimation; both step methods compare against it, and recyle
         * is passed on as the loop flag.
         */
        private String animationName = "";

        public void changeAnimation(String name, boolean recyle) {
            setAnimation(0, name, recyle);
            animationName = name;
        }

        /**
         * Tap-driven step: CG1a goes to CG1b, CG1b to CG1c, and CG1c to CG2 plus the tap area; in
         * CG2 or CG3 a tap does nothing, so songDaWa is not added twice this way.
         */
        public void changeNextAnimation() {
            if (!animationName.equals(State.CG1a.toString())) {
                if (!animationName.equals(State.CG1b.toString())) {
                    if (animationName.equals(State.CG1c.toString())) {
                        changeAnimation(State.CG2.toString(), true);
                        songDaWa();
                    }
                } else {
                    changeAnimation(State.CG1c.toString(), false);
                }
            } else {
                changeAnimation(State.CG1b.toString(), false);
            }
        }

        /**
         * Keeps isComplete in step with the Spine track: a finished or ended entry marks it done,
         * and a newly started entry clears it.
         */
        AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }
        };

        /**
         * The checks are sequential rather than else-linked, so each one compares the name as it
         * stands after the previous check may have changed it.
         */
        public void nextAnimation() {
            if (animationName.equals(State.CG1a.toString())) {
                if (isComplete){
                    changeAnimation(State.CG1b.toString(), false);
                }
            }
            if (animationName.equals(State.CG1b.toString())) {
                if (isComplete){
                    changeAnimation(State.CG1c.toString(), false);
                }
            }
            if (animationName.equals(State.CG1c.toString())) {
                if (isComplete) {
                    changeAnimation(State.CG2.toString(), true);
                    songDaWa();
                }
            }
        }
    }
}
