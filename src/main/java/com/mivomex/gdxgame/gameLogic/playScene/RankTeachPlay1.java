/*
 * Runs the first tutorial level's timed prompts: on every frame act checks the map's scrolled
 * distance MyMap.runOverX against fixed thresholds, and each prompt fires once, guarded by its own
 * flag. A jump prompt slows the map to a pause, then shows an overlay whose right-half touch area
 * makes the role jump and resumes the run. A squat prompt stops the same way but listens on the
 * left half: pressing squats and resumes, and releasing stands up only once runOverX has left the
 * obstacle range, otherwise it pauses again and shows the prompt again.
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
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;
import static com.mivomex.gdxgame.gameLogic.map.MyRankMap.BEGINSPEED;

public class RankTeachPlay1 extends GGroupEx{
    /**
     * One-shot flags: each is set before its prompt is built, so later frames past the same
     * threshold never add it twice.
     */
    private boolean isAddTeachJump,isAddTeachJump2,isAddTeachJump3;
    private boolean isAddTeachSquat1,isAddTeachSquat2;

    @Override
    public void act(float delta) {
        // Children's actions run first, then every threshold check; if runOverX passes several
        // thresholds in one frame, all of those prompts are added in that frame.
        super.act(delta);
        addTeachJump();
        addTeachJump2();
        addTeachJump3();
        addTeachSquat1();
        addTeachSquat2();
    }

    //教学关卡
    public void addTeachJump(){
        if (!isAddTeachJump && MyMap.runOverX >= 2320){
            isAddTeachJump = true;
            RankUI.uIbutton.addJump();
            addTeachJumpAction(494);
        }
    }

    //教学第二点跳跃
    public void addTeachJump2(){
        if (!isAddTeachJump2 && MyMap.runOverX >= 4280){
            isAddTeachJump2 = true;
            addTeachJumpAction(495);
        }
    }

    //障碍教学连续跳跃
    public void addTeachJump3(){
        if (!isAddTeachJump3 && MyMap.runOverX >= 4390){
            isAddTeachJump3 = true;
            addTeachJumpAction(495);
        }
    }

    //跳跃教学
    public void addTeachJumpAction(int imageId){
        // The gradual stop is queued on this group before the overlay exists; touchUp clears it,
        // so a quick tap cancels the slowdown and the pause part-way.
        addToStopAction();
        final GGroupEx groupEx = new GGroupEx();
        // Prompt image plus the shared background image 626; both start transparent and fade in
        // over 0.2 s below.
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
        // Invisible hit area covering x 640–1280, y 120–720; it is added to the group last, so it
        // is topmost and receives touches before the images.
        touchMap.setBounds(640,120,640,600);
        touchMap.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch; scene2d only sends touchUp to a listener whose
                // touchDown returned true.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // clearActions resolves to the enclosing RankTeachPlay1, cancelling any unfinished
                // stop sequence so it cannot pause the game after the run resumes.
                clearActions();
                addToRunAction(groupEx);
                Rank.role.toJump();
            }
        });
        // Alpha is zeroed at once so nothing shows at full opacity before the fade actions first
        // run.
        image1.getColor().a = 0;
        image.getColor().a = 0;
        actor.getColor().a = 0;
        image.addAction(sequence(alpha(0),alpha(1,0.2f)));
        image1.addAction(sequence(alpha(0),alpha(1,0.2f)));
        actor.addAction(sequence(alpha(0),alpha(1,0.2f)));
        // Pulse loop: scale 0.8 to 0.7 over 1 s, then back to 0.8 over 1.5 s, a 2.5 s cycle
        // repeated until the group is removed.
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
     * Builds the squat overlay; begin and end bound the runOverX range in which standing up is
     * refused. It queues no slowdown itself; its callers decide whether to slow down or pause at
     * once.
     */
    public void addTeachSquat(final float begin,final float end){
        final GGroupEx groupEx = new GGroupEx();
        MyImage image = new MyImage(496,640,205,4);
        MyImage image1 = new MyImage(626,640,360,4);
        SpineActor actor = new SpineActor(22);
        actor.setAnimation(0, State.animation.toString(),true);
        actor.setPosition(102,622);
        image1.setTouchable(Touchable.enabled);
        Actor touchMap = new Actor();
        // Hit area on the left half, x 0–640, y 120–720.
        touchMap.setBounds(0,120,640,600);
        touchMap.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Acts on press rather than release: the pending stop is cleared, the overlay
                // fades out in 0.05 s and the role squats while the finger stays down.
                clearActions();
                addToRunActionFAST(groupEx);
                Rank.role.toSquat_down();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Example with 5630–5730: releasing at runOverX 5700 is refused, pausing and
                // rebuilding the overlay; releasing at 5730 or beyond plays the sound and stands
                // up.
                if (isCanSquatUp(begin,end)){
                    GSound.playSound(62);
                    Rank.role.toSquat_up();
                }
                else {
                    addTeachSquatGoonAction(begin,end);
                }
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
        sequenceAction1.addAction(scaleTo(0.7f,0.7f,1));
        sequenceAction1.addAction(scaleTo(0.8f,0.8f,1.5f));
        actor.addAction(repeat(RepeatAction.FOREVER,sequenceAction1));
        groupEx.addActor(image1);
        groupEx.addActor(image);
        groupEx.addActor(actor);
        groupEx.addActor(touchMap);
        addActor(groupEx);
    }

    //蹲下教学
    public void addTeachSquat1(){
        if (!isAddTeachSquat1 && MyMap.runOverX >= 5630){
            isAddTeachSquat1 = true;
            RankUI.uIbutton.addSquat();
            addTeachSquatAction(5630,5730);
        }
    }

    //第二蹲下教学
    public void addTeachSquat2(){
        // Longer obstacle range, 6600–7125, so the squat must be held for 525 units of travel.
        if (!isAddTeachSquat2 && MyMap.runOverX >= 6600){
            isAddTeachSquat2 = true;
            addTeachSquatAction(6600,7125);
        }
    }

    //下蹲教学
    public void addTeachSquatAction(float begin,float end){
        addToStopAction();
        addTeachSquat(begin,end);
    }

    //下蹲未成功
    public void addTeachSquatGoonAction(float begin,float end){
        addToStopFastAction();
        addTeachSquat(begin,end);
    }

    /**
     * Speed and run state are restored at once, before the 0.2 s fade; the overlay group removes
     * itself only when the fade ends.
     */
    public void addToRunAction(final GGroupEx groupEx){
        Action action = simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor target) {
                groupEx.remove();
                return true;
            }
        });
        MyRankMap.setMapSpeed(BEGINSPEED);
        MyUItools.setALLRun();
        groupEx.addAction(sequence(alpha(0,0.2f),action));
    }

    /**
     * Same as addToRunAction but with a 0.05 s fade, used when pressing to squat.
     */
    public void addToRunActionFAST(final GGroupEx groupEx){
        Action action = simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor target) {
                groupEx.remove();
                return true;
            }
        });
        MyRankMap.setMapSpeed(BEGINSPEED);
        MyUItools.setALLRun();
        groupEx.addAction(sequence(alpha(0,0.05f),action));
    }

    /**
     * Queues 25 steps, each lowering map speed by 0.2 clamped at 0, then a pause. Total reduction
     * is 5: a speed of 3 reaches 0 after 15 steps and stays there, while a speed above 5 is still
     * positive when the pause runs.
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

    public void addToStopFastAction(){
        MyUItools.setPause();
    }

    //仍在障碍区间内时不能起身
    public boolean isCanSquatUp(float begin,float end){
        if (MyMap.runOverX > begin && MyMap.runOverX < end){
            return false;
        }
        else {
            return true;
        }
    }
}
