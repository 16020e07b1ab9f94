/*
 * Builds a horizontally scrolling strip of ten stage images spaced 444 apart. A frame and a
 * particle mark the selected stage, and looping Spine markers sit on each stage past the highest
 * open one. Tapping an open stage moves the marker and sets mapID, which callers read through
 * getMapID(). When PlayData.isRankOpen is set, the newly opened stage first plays a one-time
 * animation under a touch-blocking overlay; dragging is enabled, the flag cleared and tutorial
 * hints triggered only after it completes. leftAction and rightAction step the strip one stage
 * within its scroll limits.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

public class ChuangGuanMap extends GGroupEx {
    public int mapID;

    /**
     * Image ids for the ten stages in display order; init reads indices 0 to 9.
     */
    public int[] mapPAK = {615,617,618,619,620,621,622,623,624,616};
    public int getMapID() {
        return mapID;
    }
    MyImage mengban;

    public ChuangGuanMap() {
        init();
        // Scrolls so the stage before the highest open one sits at the left edge, clamped between
        // 0 and -3108 (seven widths). For rankOpen 3 this gives -888. For rankOpen 0 the +444 is
        // clamped to 0, and for rankOpen 9 the -3552 is clamped to -3108.
        setX(Math.max(-3108,Math.min(0, -(MyData.gameData.getRankOpen()-1)*444)));
    }

    public void init() {
        final MyImage choiceMap = new MyImage(68,MyData.gameData.getRankOpen()*444,2,0);
        GEffectGroup selectEffect = new GEffectGroup();

        // Adding 222, half the spacing, centres the particle in its slot. It lives in
        // selectEffect, which is added after the frame, so it draws on top.
        final GParticleSprite lzi= MyParticleTools.getUIp(9).create(MyData.gameData.getRankOpen()*444+222,127.5f,selectEffect);

        for (int i = 0; i < 10; i++) {
            MyImage mapImg = new MyImage(mapPAK[i]);
            mapImg.setTouchable(Touchable.enabled);
            mapImg.setPosition(i*444-50,0);
            final int key=i;
            mapImg.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                	GSound.playSound(22);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // isDragged tells a tap apart from the end of a drag, so scrolling does not
                    // also change the selection; only stages up to getRankOpen() can be chosen.
                    if(!MyUItools.isDragged){
                        if(MyData.gameData.getRankOpen()>=key) {
                            mapID = key;
                            choiceMap.setX(key*444);
                            lzi.setX(key*444+222);
                        }
                    }
                }
            });
            addActor(mapImg);
        }
        addActor(choiceMap);
        addActor(selectEffect);
        // Each stage after the highest open one gets a looping breath marker, 272 into its slot.
        for(int i = MyData.gameData.getRankOpen()+1;i<10;i++) {
            SpineActor wu = new SpineActor(13);
            wu.setAnimation(0, State.breath.toString(), true);
            wu.setPosition(i*444-50+272,129);
            addActor(wu);
        }

        if(!PlayData.isRankOpen) {
        	// With no stage-opening animation, dragging is enabled right away; otherwise it waits
        	// until WuSpine finishes.
        	addListener(MyUItools.getMoveListener(this, 444*8, 444, 5, true));
        }else{
        	WuSpine wuspine=new WuSpine(13);
            wuspine.changeAnimation(State.over.toString(), false);
            wuspine.setPosition(MyData.gameData.getRankOpen()*444-50+272,129);

            mengban = new MyImage(625);
            mengban.setScale(4);
            mengban.setTouchable(Touchable.enabled);
            // The overlay starts at 80 percent opacity, holds for 0.8 seconds and fades out over
            // 0.8 seconds. It still stays attached and touchable until autoChangeAnimation removes
            // it.
            mengban.addAction(Actions.sequence(Actions.alpha(0.8f),Actions.delay(0.8f),Actions.alpha(0f,0.8f)));
            addActor(mengban);
            
            
            addActor(wuspine);
        }
        // mapID starts at the highest open stage, where the frame and the particle were placed.
        mapID = MyData.gameData.getRankOpen();

    }
    public void leftAction() {
        if(getX()>=0) return;
        // Moves right by one stage width or by whatever remains up to 0: from x -200 it moves 200,
        // and from x -1000 it moves 444.
        addAction(Actions.moveBy(Math.min(Math.abs(getX()), 444) , 0, 0.2f, Interpolation.linear));
    }

    public void rightAction() {
        if(getX()<=-3108) return;
        // Moves left by one stage width or by whatever remains down to -3108: from x 0 it moves
        // -444, and from x -3000 it moves max(-108, -444) = -108.
        addAction(Actions.moveBy(Math.max(Math.abs(getX()) - 3108, -444), 0, 0.2f, Interpolation.linear));
    }
    class WuSpine extends SpineActor {
        public WuSpine(int value) {
			super(value);
			this.addStateListener(animationListener);
		}      

        /**
         * As a field initializer this runs before the constructor body, so the listener already
         * exists when the constructor registers it.
         */
        AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                animationComplete = true;
            };

            @Override
            public void start(AnimationState.TrackEntry entry) {
                animationComplete = false;
            };
			@Override
			public void end(AnimationState.TrackEntry entry) {
				animationComplete = true;
			}

            
        };
        private String animationName;
        private boolean animationComplete;
        private boolean isLoseWu;
        /**
         * Checked every frame. After the over animation completes, isLoseWu makes the unlock steps
         * run once: clear PlayData.isRankOpen, remove the overlay, enable dragging and show any
         * pending tutorial hint. mengban is set in the same branch that creates this actor, so it
         * exists here.
         */
        private void autoChangeAnimation(){
            String originalName = getAnimationName();
            if(originalName.equals(State.over.toString())) {
                if(animationComplete&&!isLoseWu){
                	isLoseWu=true;
                	PlayData.isRankOpen=false;
                	mengban.remove();
                	mengban.clear();
                	ChuangGuanMap.this.addListener(MyUItools.getMoveListener(ChuangGuanMap.this, 444*8, 444, 5, true));
                	if (MyData.teach.isSiwa() && !MyData.teach.isSelectSiwa()) {
            			MyData.teach.teach(52,250,653,0);
                    }
                    if (MyData.teach.isShop() && !MyData.teach.isChoiceSanWa()) {
            			MyData.teach.teach(48,590,543,0);
                    }
                }
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            autoChangeAnimation();
        }


        public void changeAnimation(String anim, boolean isLoop) {
            // Both the track and the stored name are set, because autoChangeAnimation compares
            // against the stored name.
            setAnimation(0, anim, isLoop);
            setAnimationName(anim);
        }

        public String getAnimationName() {
            return animationName;
        }

        public void setAnimationName(String animationName) {
            this.animationName = animationName;
        }

    }
}
