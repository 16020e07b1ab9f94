/*
 * Runs the second tutorial level's paired jump prompts, checked on every frame against
 * MyMap.runOverX. Each pair is a ground jump and then, 110 units later, a jump in the air. The
 * first prompt appears only if the role's animation is the move type at its threshold. The second
 * appears only if the role is in JUMP_UP; otherwise the run is restored. A shown prompt slows the
 * map to a pause and waits for a release on the right half of the screen, which jumps and resumes.
 * act polls the pairs at 732/842 and 1512/1622.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;
import static com.mivomex.gdxgame.core.spineActor.RoleAnimation.JUMP_UP;
import static com.mivomex.gdxgame.core.spineActor.RoleAnimation.getMoveType;

public class RankTeachPlay2 extends GGroupEx {
    /**
     * One-shot flags, set before the role check, so a prompt skipped because the role was in the
     * wrong state is never retried.
     */
    private boolean isAddTeachJump2,isAddTeachJump3,isAddTeachJump4,isAddTeachJump5,isAddTeachJump6,isAddTeachJump7;

    @Override
    public void act(float delta) {
        super.act(delta);
        addTeachJump2();
        addTeachJump3();
        addTeachJump4();
        addTeachJump5();
    }

    public void addTeachJump2(){
        // No prompt when the role's animation is not the move type at 732, for example when it is
        // already mid-jump.
        if (!isAddTeachJump2 && MyMap.runOverX >= 732){
            isAddTeachJump2 = true;
            if (!isMove()){
                return;
            }
            addTeachJumpAction(495);
        }
    }

    public void addTeachJump3(){
        if (!isAddTeachJump3 && MyMap.runOverX >= 842){
            isAddTeachJump3 = true;
            // Second jump of the pair. If the role is not in JUMP_UP at 842, speed and run state
            // are restored and this group's pending actions are cleared, so no queued stop
            // sequence can still pause the game.
            if (!isJumpUp()){
                MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
                MyUItools.setALLRun();
                clearActions();
                return;
            }
            addTeachJumpAction(495);
        }
    }

    public void addTeachJump4(){
        if (!isAddTeachJump4 && MyMap.runOverX >= 1512){
            isAddTeachJump4 = true;
            if (!isMove()){
                return;
            }
            addTeachJumpAction(495);
        }
    }

    public void addTeachJump5(){
        if (!isAddTeachJump5 && MyMap.runOverX >= 1622){
            isAddTeachJump5 = true;
            // Same check as addTeachJump3, at 1622, 110 units after addTeachJump4.
            if (!isJumpUp()){
                MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
                MyUItools.setALLRun();
                clearActions();
                return;
            }
            addTeachJumpAction(495);
        }
    }

    /**
     * Same pattern as addTeachJump4, at threshold 2209.
     */
    public void addTeachJump6(){
        if (!isAddTeachJump6 && MyMap.runOverX >= 2209){
            isAddTeachJump6 = true;
            if (!isMove()){
                return;
            }
            addTeachJumpAction(495);
        }
    }

    /**
     * Same pattern as addTeachJump5, at threshold 2319.
     */
    public void addTeachJump7(){
        if (!isAddTeachJump7 && MyMap.runOverX >= 2319){
            isAddTeachJump7 = true;
            if (!isJumpUp()){
                MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
                MyUItools.setALLRun();
                clearActions();
                return;
            }
            addTeachJumpAction(495);
        }
    }


    //跳跃教学
    public void addTeachJumpAction(int imageId){
        // Starts the 25-step slowdown and pause; a release before it finishes cancels it through
        // clearActions in touchUp.
        addToStopAction();
        final GGroupEx groupEx = new GGroupEx();
        MyImage image = new MyImage(imageId,640,205,4);
        MyImage image1 = new MyImage(626,640,360,4);
        SpineActor actor = new SpineActor(22);
        actor.setAnimation(0, State.animation.toString(),true);
        actor.setPosition(1164,626);
        actor.setFlipY(true);
        actor.setFlipX(true);
        actor.setRotation(250);
        image1.setTouchable(Touchable.enabled);
        Actor touchMap = new Actor();
        // Hit area x 640–1280, y 120–720, added last so it is topmost.
        touchMap.setBounds(640,120,640,600);
        touchMap.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Claims the touch so that touchUp is delivered to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The outer group's actions are cleared first so the pending pause cannot fire
                // after the run resumes; toJump is called for both the ground prompt and the
                // in-air prompt.
                clearActions();
                addToRunAction(groupEx);
                Rank.role.toJump();
            }
        });
        image1.getColor().a = 0;
        image.getColor().a = 0;
        actor.getColor().a = 0;
        image.addAction(sequence(alpha(0),alpha(1,0.2f)));
        image1.addAction(sequence(alpha(0),alpha(1,0.2f)));
        actor.addAction(sequence(alpha(0),alpha(1,0.2f)));
        // Scale pulses from 0.8 to 0.7 over 1 s and back over 1.5 s, repeated forever.
        SequenceAction sequenceAction1 = sequence();
        actor.setOrigin(getWidth()/2,getHeight()/2);
        actor.setScale(0.8f);
        sequenceAction1.addAction(scaleTo(0.7f,0.7f,1));
        sequenceAction1.addAction(scaleTo(0.8f,0.8f,1.5f));
        actor.addAction(repeat(RepeatAction.FOREVER,sequenceAction1));
        groupEx.addActor(image1);
        groupEx.addActor(image);
        groupEx.addActor(actor);
        groupEx.addActor(touchMap);
        addActor(groupEx);
    }

    /**
     * Speed and run state come back immediately; only the overlay's removal waits for the 0.2 s
     * fade.
     */
    public void addToRunAction(final GGroupEx groupEx){
        Action action = simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor target) {
                groupEx.remove();
                return true;
            }
        });
        MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
        MyUItools.setALLRun();
        groupEx.addAction(sequence(alpha(0,0.2f),action));
    }

    /**
     * Total reduction is 25 × 0.2 = 5, clamped at 0; the pause follows the last step.
     */
    public void addToStopAction(){
        Action action = simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor target) {
                MyRankMap.setMapSpeed(Math.max(0,MyRankMap.getMapSpeed()-0.2f));
                return true;
            }
        });
        Action action1 = simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor target) {
                MyUItools.setPause();
                return true;
            }
        });
        addAction(sequence(repeat(25,action),action1));
    }



    /**
     * Compares the role's current animation name with JUMP_UP by string equality.
     */
    public boolean isJumpUp(){
        if (!Rank.role.getRoleAnimation().getAnimationName().equals(JUMP_UP)){
            return false;
        }
        return true;
    }

    /**
     * True only when the current animation name equals getMoveType().
     */
    public boolean isMove(){
        if (!Rank.role.getRoleAnimation().getAnimationName().equals(getMoveType())){
            return false;
        }
        return true;
    }
}
