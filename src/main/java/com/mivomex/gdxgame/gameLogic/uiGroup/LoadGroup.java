/*
 * Runs a loading screen in three phases, driven by a spine actor. It plays loading1 once, then
 * loops loading2 while a group of scrolling wave images shifts downward with loading progress.
 * Once progress reaches 100 it plays loading3 once and calls the subclass's toTurn. LoadGroup.act
 * moves the waves, and LoadSpine.act advances the phases from completion flags set by its
 * listener. The two share frameCount and isTurn through the inner class. Subclasses must supply
 * toTurn and may override getBolang.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;

/**
 * 加载界面：spine动画加上随加载进度移动的波浪条
 */
public abstract class  LoadGroup extends GGroupEx {
    GGroupEx bolangGroup;
    private LoadSpine loadSpine;
    public LoadGroup() {
        init();
    }
    int frameCount  = 0;
    boolean isTurn;
    private boolean isChangeTO3;

    @Override
    public void act(float delta) {
        super.act(delta);
        frameCount++;
        // Capping by frames since refreshBolang limits progress to one unit per frame. For
        // example, assets that are fully loaded by frame 40 still show 40, and reach 100 only at
        // frame 100.
        float progress = Math.min(frameCount,  GAssetsManager.getProgress());
        bolangGroup.setY(-progress/100f*300);
        // The isChangeTO3 flag switches only once, and only from loading2, so reaching 100 during
        // loading1 waits for the loop to begin.
        if (progress>=100&&!isChangeTO3&&loadSpine.animationName.equals(State.loading2.toString())){
            bolangGroup.remove();
            isChangeTO3 = true;
            loadSpine.changeAnimation(State.loading3.toString(),false);
        }

    }

    /**
     * The default is an empty group; subclasses may override it to supply their own wave
     * container.
     */
    public GGroupEx getBolang (){
        return new GGroupEx();
    }
    public void init() {
        loadSpine = new  LoadSpine(30);
        loadSpine.setPosition(640,360);
        bolangGroup=getBolang();
        addActor(bolangGroup);
        addActor( loadSpine);
    }
    public void refreshBolang(){
        // Resets the cap so the waves start at the top when the loading2 loop begins.
        frameCount = 0;
        for (int i=1;i<4;i++){
            TextureRegion region = MyAssetsTools.getRegion(642);
            MyImage image = new MyImage(region, (i *161+300),455,0,true);
            // Three images start at x 461, 622 and 783. Each slides 161 left over one second, then
            // snaps back instantly, forever.
            image.addAction(Actions.repeat(RepeatAction.FOREVER,Actions.sequence(Actions.moveBy(-161,0,1),Actions.moveBy(161,0))));
            bolangGroup.addActor(image);
        }
    }


    class LoadSpine  extends SpineActor {
        public LoadSpine(int path) {
            super(path);
            addStateListener(animationListener);
            changeAnimation(State.loading1.toString(),false);
            setDefaultMix(0);
        }

        AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Both complete and end set the flag, and start clears it, so the flag tracks the
                // current track entry.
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

        private String animationName = "";
        boolean isComplete ;
        @Override
        public void act(float delta) {
            super.act(delta);
            // Renaming to loading2 inside changeAnimation stops this from firing again on later
            // frames.
            if (animationName.equals(State.loading1.toString())&&isComplete){
                changeAnimation(State.loading2.toString(),true);
                refreshBolang();
            }
            // The isTurn flag keeps toTurn from being called on every frame after loading3
            // completes.
            if (animationName.equals(State.loading3.toString())&&isComplete&&!isTurn){
                isTurn= true;
                toTurn();
            }
        }

        /**
         * The name is stored because act and LoadGroup.act choose the next phase by comparing it.
         */
        public void changeAnimation(String animationName,boolean loop) {
            setAnimation(0, animationName, loop);
            this.animationName=animationName;
        }
    }
    public abstract void toTurn () ;
}
