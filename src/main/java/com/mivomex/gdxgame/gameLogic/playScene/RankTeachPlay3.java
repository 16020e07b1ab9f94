/*
 * Runs the third tutorial level's jump prompts: every frame act checks MyMap.runOverX against two
 * pairs of thresholds, 790/900 and 1700/1810. In each pair the first prompt needs the role in its
 * move animation. The second prompt, 110 units on, needs it in JUMP_UP for a jump in the air, and
 * a failed check restores the run instead. A shown prompt slows the map to a pause; a release on
 * the right half of the screen cancels that, removes the overlay, resumes the run and jumps.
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

public class RankTeachPlay3 extends GGroupEx {
    /**
     * One-shot flags, each set before its role check, so a prompt missed because of the role's
     * state is not retried.
     */
    private boolean isAddTeachJump2,isAddTeachJump3,isAddTeachJump4,isAddTeachJump5;

    @Override
    public void act(float delta) {
        super.act(delta);
        addTeachJump2();
        addTeachJump3();
        addTeachJump4();
        addTeachJump5();
    }

    public void addTeachJump2(){
        // Prompt only if the role is running at 790.
        if (!isAddTeachJump2 && MyMap.runOverX >= 790){
            isAddTeachJump2 = true;
            if (!isMove()){
                return;
            }
            addTeachJumpAction(495);
        }
    }
    //连续跳跃
    public void addTeachJump3(){
        if (!isAddTeachJump3 && MyMap.runOverX >= 900){
            isAddTeachJump3 = true;
            // When the role is not in JUMP_UP at 900, speed, run state and this group's actions
            // are reset so nothing stays slowed or paused.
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
        // Second pair, same rule as addTeachJump2, at 1700.
        if (!isAddTeachJump4 && MyMap.runOverX >= 1700){
            isAddTeachJump4 = true;
            if (!isMove()){
                return;
            }
            addTeachJumpAction(495);
        }
    }
    //连续跳跃
    public void addTeachJump5(){
        // Same in-air check as addTeachJump3, at 1810.
        if (!isAddTeachJump5 && MyMap.runOverX >= 1810){
            isAddTeachJump5 = true;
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
        // Queues the slowdown and pause before building the overlay; touchUp clears it.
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
        // Hit area x 640–1280, y 120–720, topmost because it is added last.
        touchMap.setBounds(640,120,640,600);
        touchMap.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true is required for touchUp to reach this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Clears the outer group's pending stop sequence before resuming, then jumps.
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
        SequenceAction sequenceAction1 = sequence();
        actor.setOrigin(getWidth()/2,getHeight()/2);
        actor.setScale(0.8f);
        // Pulse cycle: 0.8 to 0.7 over 1 s, back to 0.8 over 1.5 s.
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
     * Resumes immediately; the overlay fades for 0.2 s and then removes itself.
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
     * 25 decrements of 0.2, never below 0, then pause.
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
     * String comparison of the current animation name with JUMP_UP.
     */
    public boolean isJumpUp(){
        if (!Rank.role.getRoleAnimation().getAnimationName().equals(JUMP_UP)){
            return false;
        }
        return true;
    }

    /**
     * String comparison of the current animation name with getMoveType().
     */
    public boolean isMove(){
        if (!Rank.role.getRoleAnimation().getAnimationName().equals(getMoveType())){
            return false;
        }
        return true;
    }
}
