/*
 * A boss actor that waits a random `startTime`, then rises from below to rest at (`FOUCEX`,
 * `FOUCEY`) with a screen shake and effect. From `startTime` + 2 s, two endless action loops run:
 * one flashes a warning at a random height and then sends an attack item along that row, the other
 * sends one of two pickup items. `toHurt` lowers the shared `PlayData.bossHp` and, at zero, moves
 * `PlayData.bossId` on and starts the dispose sequence. The state listener and `act` return the
 * boss from "hurt" to the looping move animation once the hit animation finishes.
 */
package com.mivomex.gdxgame.core.spineActor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction.GActInterface;
import com.mivomex.gdxgame.core.action.exAction.MyDelayAction;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MapActionAI;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class SpineBoss extends SpineActor{
	
	public final String MOVE="move";
	
	/**
	 * Resting point the entry move ends on; the landing and death effects also play here.
	 */
	public final float FOUCEX = 880;
	public final float FOUCEY = 640;
	
	public float startTime;
	
	private String animationName;
	/**
	 * Written by the warning step of the attack loop and read 0.7 s later by `addKill`, so the
	 * attack item comes along the row the warning showed.
	 */
	public float killY;
	
	private boolean animationComplete;
	
	/**
	 * Skeleton-space position of the bone "x", refreshed each frame by `resetX`; `toHurt` adds the
	 * actor position to it to place the hit effect.
	 */
	public float pX;
	public float pY;
	
	/**
	 * Keeps `animationComplete` in step with track 0: false when an entry starts, true when it
	 * completes or ends, which is what lets `act` leave the one-shot "hurt".
	 */
	AnimationState.AnimationStateAdapter el =new AnimationState.AnimationStateAdapter() {
		
		@Override
		public void start(AnimationState.TrackEntry entry) {
			setAnimationComplete(false);
		}

		@Override
		public void end(AnimationState.TrackEntry entry) {
			setAnimationComplete(true);
		}

		@Override
		public void complete(AnimationState.TrackEntry entry) {
			setAnimationComplete(true);
		}


	};
	
	
	
	

	public SpineBoss(int id) {
		super(id);
		setDefaultMix(0);
		addStateListener(el);
		
		// `enter` must run before the two loops are built, because it sets `startTime` and their
		// first delays copy `startTime` + 2 at build time; the other order would start them after
		// only 2 s.
		changeAnimation(MOVE, true);
		enter();
		addBossKillAction();
		addBossItemAction();
		
		// Hit points grow with the boss index, e.g. `bossId` 0 gives 18 (9 hits of 2) and `bossId`
		// 2 gives 30 (15 hits).
		PlayData.bossHp = PlayData.bossId * 6 + 18;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The bone is read after `super.act` so the position matches this frame's pose.
		resetX();
		if(getAnimationName().equals("hurt") &&
				getAnimationComplete()){
			changeAnimation(MOVE,true);
		}
	}

	public void addBossDispose(){
		// The repeating attack and item actions stop at once, so a defeated boss fires nothing more;
		// then the effect, a 0.5 s shrink to zero, and removal.
		clearActions();
		addAction(sequence(delay(0.3f), simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				MyParticleTools.getGAp(1).create(FOUCEX, FOUCEY, MyRankMap.group_effect_stop);
				return true;
			}
		}),Actions.scaleTo(0, 0,0.5f,Interpolation.pow3Out),simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				
				remove();
				clear();
				
				return true;
			}
		})));
		
	}
	
	public void addBossItem(){
		int id=0;
		String name="";
		// Even odds between the two pickups, id 16 or 17, each with its own name.
		if(Math.random()>0.5){
			id=16;
			name = "bossItem1";
		}else{
			id=17;
			name="bossItem2";
		}
		
		SpineItem item =new SpineItem(id, MyMap.D_ITEM);
		// Placed 1280 beyond the map's scroll offset `runOverX`, at a random height between 300
		// and 510.
		item.setPosition(MyMap.runOverX + 1280, GTools.getRandom(300, 510));
		item.setAnimation(0, "animation", true);
		item.setName(name);
		
		Rank.rankMap.getMap().getMapSpineEx().addActor(item);
		MapActionAI.AddAIaction(item,
				MapActionAI.AI_XMOVE, -1480,8000, 1280);
		MapActionAI.AddAIaction(item,
				MapActionAI.AI_UDLOOP, 60,300, 1280);
	}
	
	public void addBossItemAction(){
		addAction(sequence(delay(startTime+2),
				Actions.repeat(RepeatAction.FOREVER, sequence(MyDelayAction.delay(2,3,8), simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				
				addBossItem();
					
				return true;
			}
		}))))) ;
	}
	
	public void addBossKillAction(){
		// The first delay is fixed to the `startTime` known at this call.
		DelayAction first = Actions.delay(startTime+2);
		MyDelayAction delay = MyDelayAction.delay(2, 1, 3);
		DelayAction second = Actions.delay(0.7f);
		
		addAction(sequence(first,
				Actions.repeat(RepeatAction.FOREVER, sequence(delay, simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				
				// A new row for each round, between 100 and 610.
				killY = GTools.getRandom(100, 610);
				
				MyParticleTools.getGAp(13).create(
						640, killY, MyRankMap.group_effect_stop);
				GSound.playSound(39);
					
				return true;
			}
		}),second,simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				
				addKill();
				
				return true;
			}
		}))))) ;
	}
	
	public void addBossPao(){
		// Drops the entry and both endless loops, so a leaving boss spawns nothing more; unlike
		// `addBossDispose` it leaves `bossHp` and `bossId` as they are.
		this.clearActions();
		changeAnimation("jump_up",true);
		addAction(sequence(Actions.moveBy(1280, -500, 3,Interpolation.pow3Out)
			,simpleAction(new GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				
				remove();
				clear();
				
				return true;
			}
		})));
		
	}
	
	public int[] bossKillPAK={
			2,
			3,
			4,
			5,
			6,
			7};
	public void addKill(){
		
		// Indexed by the boss number, so `PlayData.bossId` must lie in 0..5 for the six entries.
		int id = bossKillPAK[PlayData.bossId];
		
		SpineItem item =new SpineItem(id, MyMap.D_ITEM);
		item.setPosition(MyMap.runOverX + 1280,killY);
		item.setAnimation(0, "animation", true);
		item.setName("bosskill");
		
		Rank.rankMap.getMap().getMapSpineEx().addActor(item);
		MapActionAI.AddAIaction(item,
				MapActionAI.AI_XMOVE, -1480,800, 1280);
		
	}
	
	
	/**
	 * The name is stored next to the track so `act` and `toHurt` can compare the current animation
	 * without asking the skeleton.
	 */
	public void changeAnimation(String name,boolean loop){
		setAnimation(0,name,loop);
		setAnimationName(name);
	}
	


	public void enter(){
		// Starts below the visible area at the resting x, so the move is a straight rise.
		setPosition(FOUCEX, -100);
		startTime =  GTools.getRandom(3, 10);
		MoveToAction toCenter = moveTo(FOUCEX, FOUCEY, 0.8f,Interpolation.pow4In);
		Action shakeBoss = simpleAction(new GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				Rank.toShakeScreen(6, -6);
				
				MyParticleTools.getGAp(2).create(
						FOUCEX,FOUCEY-75, MyRankMap.group_effect_stop);
				return true;
			}
		});
		addAction(sequence(delay(startTime), toCenter,shakeBoss));
	}
	
	public void toHurt(){
		// Hits after `bossHp` reaches zero do nothing, so the dispose sequence and the `bossId`
		// step happen once per boss.
		if(PlayData.bossHp>0){
			changeAnimation("hurt", false);
			PlayData.bossHp-=2;
			if(PlayData.bossHp<=0){
				// Raised before disposal, so the next boss built reads the higher index for its
				// hit points and attack item.
				PlayData.bossId+=1;
				addBossDispose();
			}
			float x  = getpX()+ getX();
			float y  = getpY()+ getY();
			MyParticleTools.getGAp(0).create(
					x, y, MyRankMap.group_effect_stop);
		}
	}
	
	public void setAnimationComplete(boolean animationComplete) {
		this.animationComplete = animationComplete;
	}
	public String getAnimationName() {
		return animationName;
	}

	public void setAnimationName(String animationName) {
		this.animationName = animationName;
	}

	public boolean getAnimationComplete() {
		return animationComplete;
	}
	public void resetX(){
		// The skeleton must have a bone named "x".
		pX = getSkeleton().findBone("x").getWorldX();
		pY = getSkeleton().findBone("x").getWorldY();
	}

	public float getpX() {
		return pX;
	}

	public float getpY() {
		return pY;
	}

	
	
	
}
