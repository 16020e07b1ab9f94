/*
 * Runs the timed power-ups of a play run: magnet, super, big, double, power, wave, invincibility
 * and a recovery timer named futi, plus boss-hitting hammers and electric balls. Each eat_ method
 * starts an effect by setting a public static timer in seconds, spawning particles into Rank's
 * groups and often changing map speed. runItem, called with the frame delta, counts every timer
 * down, runs the expiry steps and per-frame coin attraction, then moves the role-attached
 * particles to the role's bone. Because the timers are static, all instances and outside code
 * share one set, and clearItem or resetSky is what zeroes them between runs.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.MyBossAttack;
import com.mivomex.gdxgame.core.action.exAction.MyDegreeAction;
import com.mivomex.gdxgame.core.action.exAction.MyMagetAction;
import com.mivomex.gdxgame.core.action.exAction.MyMagetActionPet;
import com.mivomex.gdxgame.core.action.exAction.MyTrackAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.spineActor.SpineItem;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;

/**
 * Holds the timed power-up state for the current run, with static timers plus instance references
 * to live particle effects that are freed when their timer ends.
 */
public class GameItem {
	
	//定义无敌时间
	public static float invincibleTime = 0;
	//变大道具时间
	public static float itemTime_big = 0;
	//力量道具时间
	public static float itemTime_power = 0;
	/**
	 * Seconds of super state left, set by initItemSuperTime and counted down in run_super, whose
	 * expiry starts the invincibility and recovery phase.
	 */
	public static float itemTime_super = 0;
	//复体时间
	public static float itemTime_futi = 0;
	//磁铁道具时间
	public static float itemTime_magnet = 0;
	//吃双倍道具后的时间
	public static float itemTime_double = 0;
	//波的持续时间
	public static float itemTime_wave = 0;
	public static float itemFreeBirth = 0;
	//护盾状态
	public static boolean isShiled = false;
	//当前护盾
	public static int roleShiled = 0;
	
	/**
	 * Calling clearItem here zeroes the shared static timers, so creating a GameItem also wipes
	 * timers left over from an earlier instance.
	 */
	public GameItem() {
		clearItem();
	}
	
//===========================================
	
	/**道具类型:磁铁*/
	private GParticleSprite magnet;
	/**
	 * The magnet always restarts at a fixed 5 seconds. Any previous magnet effect is freed first,
	 * so repeated pickups never stack particles. With no pet, runRoleParticle makes the effect
	 * follow the role's bone; with a pet it sits at 0,0 inside the pet's effect group.
	 */
	public void eat_magnet() {
		itemTime_magnet = 5;
		if(magnet != null){ magnet.free(); magnet = null; }
		
		if(Rank.pet == null){
			magnet = MyParticleTools.getGAp(12).create(rolePX, rolePY, Rank.group_effect_role);
		}else{
			magnet = MyParticleTools.getGAp(12).create(0, 0, Rank.pet.getgEffectGroup());
		}
	}
	/**磁铁*/
	public void run_magnet(float delta){
		//道具时间
		if(itemTime_magnet > 0){
			// Clamping at zero lets the <= 0 check free the effect on the frame the timer runs
			// out; later frames skip this block because of the > 0 guard.
			itemTime_magnet = Math.max(0, itemTime_magnet - delta);
			if(itemTime_magnet <= 0 && magnet != null){ magnet.free(); magnet = null;}
		}
		//磁铁效果 
		if(itemTime_magnet <= 0){return;}
		SnapshotArray<Actor> array; 
		array = Rank.rankMap.getMap().getMapImgEx().getChildren(); 
		for(int i= 0;i<array.size;i++){
			// The exact class comparison skips any other actor type and also any subclass of
			// MyPoolImage.
			if(array.get(i).getClass() != MyPoolImage.class) continue;
			MyPoolImage img = (MyPoolImage)array.get(i);
			switch (img.getFlag()) {
			case MyMap.D_COIN:
				// Gives the coin's area left edge in screen space: world x plus the area offset
				// minus the distance scrolled. Example: x 2000, area[0] 10, runOverX 1200 gives
				// 810, which is below 850, so the coin is pulled; coins already behind the screen
				// edge give negative values and qualify too.
				boolean zidong_x = (img.getX() + img.getArea()[0] - Rank.rankMap.getMap().getRunOverX() < 850);
				// The flag gives each coin only one magnet action. clearActions first drops any
				// pending action, such as the pop-in, so the pull runs alone.
				if(zidong_x && !img.isAddMagnetAction()){
					img.clearActions();
					Action action 
					= Rank.pet == null ? new MyMagetAction() : new MyMagetActionPet();
					img.setAddMagnetAction(true);
					img.addAction(action);
				}
				break;
			}
		}
		// Same pass over the sprite layer, whose coins are MyPoolSprite and need their own cast.
		array
		= Rank.rankMap.getMap().getMapSpritEx().getChildren(); 
		for(int i= 0;i<array.size;i++){
			if(array.get(i).getClass() != MyPoolSprite.class) continue;
			MyPoolSprite img = (MyPoolSprite)array.get(i);
			switch (img.getFlag()) {
			case MyMap.D_COIN:
				boolean zidong_x = (img.getX() + img.getArea()[0] - Rank.rankMap.getMap().getRunOverX() < 850);
				if(zidong_x && !img.isAddMagnetAction()){
					img.clearActions();
					Action action 
					= Rank.pet == null ? new MyMagetAction() : new MyMagetActionPet();
					img.setAddMagnetAction(true);
					img.addAction(action);
				}
				break;
			}
		}
	}
	/**超级状态特效*/
	private GParticleSprite superS;
	/**
	 * Only role ids 1, 4 and 8 get a super aura. For other roles superS stays null, and the null
	 * checks in eat_big, run_big, runRoleParticle and run_super skip it.
	 */
	public void addSuperParticle(){
		if(superS != null){
			superS.free();	superS = null;
		}
		switch (PlayData.playingRoleID) {
		case 1:
			superS = MyParticleTools.getGAp(17).create(rolePX, rolePY, Rank.group_ex_role);
			break;
		case 4:
			superS = MyParticleTools.getGAp(22).create(rolePX, rolePY, Rank.group_ex_role);
			break;
		case 8:
			superS = MyParticleTools.getGAp(26).create(rolePX, rolePY, Rank.group_ex_role);
			break;
		}
	}
	public void eat_super(){
		// A second super pickup during super only refreshes the duration. Fly direction, map tint,
		// aura, animation and the speed boost are not applied again.
		if(itemTime_super > 0){
			initItemSuperTime();
			return;
		}
        //根据按键状态决定飞行方向
        if(RankUI.uIbutton.isTouchDown){
        	RoleAnimation.flyIndex = 1;
        }else if(RankUI.uIbutton.isTouchUp){
        	RoleAnimation.flyIndex = -1;
        }else{
        	RoleAnimation.flyIndex = 0;
        }
        //时间初始化
        initItemSuperTime();
        //超人地图变色
        Rank.rankMap.getMap().toAN();
        //超级状态特效
        Rank.gameItem.addSuperParticle();
       
        // With superMode 1 the role switches straight to "superfly". Otherwise a one-shot "super1"
        // plays on track 1, while track 0 swaps to the super variant of the current animation and
        // keeps its loop flag.
        if(Rank.role.superMode == 1){
        	Rank.role.getRoleAnimation().removeAction();
        	Rank.role.getRoleAnimation().changeAnimation(Rank.role, "superfly", false);
        }else{
        	Rank.role.addAnimation(1, "super1", false, 0);
        	Rank.role.setAnimation(0, Rank.role.getRoleAnimation().getSuperAnimation(
        			Rank.role.getRoleAnimation().getAnimationName()), 
        			Rank.role.getRoleAnimation().isLoop());
        }
        //加速
        MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed() + 2);
        
        //屏幕特效
        MyParticleTools.getGAp(11).create(
        		640, 360, Rank.group_effect_ui);
        
        //刷新uI按钮
        RankUI.refreshSkill = true;
        
        // May pause the game for a one-time tutorial, so it comes after all state changes.
        teachRoleSkill();
	}
	public void initItemSuperTime(){
		// Duration is the role's base value plus the player's level for that role; example: base 5
		// and level 3 give 8 seconds. Invincibility is cleared so the super timer alone protects
		// the role.
		itemTime_super = MyUItools.roleLevBase[PlayData.playingRoleID]
				+ MyData.gameData.getRoleLev()[PlayData.playingRoleID];
		invincibleTime = 0;
		if(PlayData.playingRoleID == 0 || PlayData.playingRoleID == 2 || PlayData.playingRoleID == 6
				|| PlayData.playingRoleID == 7){
			// For these roles the recovery timer outlasts super by one second, giving a grace
			// period after expiry.
			itemTime_futi = itemTime_super + 1;
		}
		if(PlayData.playingRoleID == 6){
			itemTime_magnet = Math.max(itemTime_magnet, itemTime_super);
		}
		if(PlayData.playingRoleID == 4){
			// eat_power also sets itemTime_futi to a thousand times this duration and sets the map
			// speed to 11, overriding the speed boost eat_super applies after this call.
			eat_power(itemTime_super);
		}
	}
	public void eat_big(){
		
		// The timer is set even on the early return below. For the listed roles during super no
		// scale-up happens, yet run_big still scales to 1 and grants 2 seconds of invincibility
		// when it expires.
		itemTime_big = 5;
		//超级状态
		if(itemTime_super > 0){
			if(PlayData.playingRoleID == 1 || PlayData.playingRoleID == 4 || PlayData.playingRoleID == 7
					|| PlayData.playingRoleID == 8 || PlayData.playingRoleID == 9) return;
		}
		Rank.role.addAction(Actions.scaleTo(2.2f, 2.2f, 0.4f, Interpolation.pow2In));
		// The aura is scaled with the role so it keeps matching the role's size.
		if(superS != null)
			superS.addAction(Actions.scaleTo(2.2f, 2.2f, 0.4f, Interpolation.pow2In));
	}
	public void eat_double(){
		itemTime_double = 5;
	}
	public void eat_wave(){
		// The wave lasts the accumulated loadingTime plus 2 seconds. loadingTime is then reset, so
		// that charge is spent once.
		itemTime_wave = PlayData.loadingTime + 2;
		PlayData.loadingTime = 0;
	}
	
	/**
	 * Subtracting MyMap.runOverX turns the box's map x into a position offset by the scrolled
	 * distance before the item moves to the top UI layer; the pickup particle is created earlier,
	 * at the unshifted map position.
	 */
	public void eat_box(SpineItem item){
		item.setAnimation(0, "getbox", false);
		PlayData.boxNum++;
		MyParticleTools.getGAp(5).create(
				item.getX(), item.getY(), MyRankMap.group_effect_move);
		item.setPosition(item.getX() - MyMap.runOverX, item.getY());
		GStage.addToUILayer(GUILayer.top, item);
	}
	
	/**
	 * Power sets a fixed speed of 11 rather than one relative to temp speed. The recovery timer
	 * becomes a thousand times the duration, so it lasts until run_power overwrites it with 2 at
	 * expiry.
	 */
	public void eat_power(float time){
		itemTime_power = time;
		itemTime_futi = itemTime_power * 1000;
        MyRankMap.setMapSpeed(11);
        if(power != null){ power.free(); power = null;}
        power = MyParticleTools.getGAp(67)
        		.create(640, 360, MyRankMap.group_effect_stop);
	}
	
	/**
	 * Undoes eat_SkyIn. resetSky clears all timers and effects, superMode gets back the value
	 * eat_SkyIn saved, and the map background returns to the current map. It expects eat_SkyIn to
	 * have run first, since tempSuperMode is only set there.
	 */
	public void eat_SkyOut(){
		resetSky();
		PlayData.isSky = false;
		Rank.role.superMode = tempSuperMode;
		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
		Rank.rankMap.bg.refreshMapBg(PlayData.mapObjId);
		
		Rank.role.getRoleAnimation().removeAction();
		Rank.role.getRoleAnimation().changeAnimation(Rank.role, 
				RoleAnimation.getMoveType(), true);
		itemTime_futi = 4;
		RankUI.uIbutton.removeJSFex();
		RankUI.uIbutton.addSquat();
		RankUI.uIbutton.addJump();
	}
	
	/**
	 * squatLup and resetSky run before superMode is saved, so the value stored in tempSuperMode is
	 * the role's normal mode. eat_power(300) then keeps a 300-second power state for the sky
	 * stage.
	 */
	public void eat_SkyIn(){
		RankUI.uIbutton.squatLup();
		resetSky();
		PlayData.isSky = true;
		tempSuperMode = Rank.role.superMode;
		Rank.role.superMode = 1;
		
		Rank.role.getRoleAnimation().removeAction();
		Rank.role.getRoleAnimation().changeAnimation(Rank.role, 
				"superfly", false);
		Rank.rankMap.bg.refreshMapBg(10);
		RankUI.uIbutton.addFly();
		Rank.role.addAction(Actions.moveTo(Rank.role.getX(), 480, 0.3f, Interpolation.pow3Out));
		this.eat_power(300);
		
		//首次进入天空时的教学
		if(!MyData.teach.isSkyTeach()){
			// The tutorial waits 1.2 seconds and runs as an action on group_effect_ui_role, so it
			// advances only while that group's actions are updated.
			DelayAction da = Actions.delay(1.2f);
			Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					// The check is repeated because the delay may pass after the flag changed;
					// teach is still called either way.
					if(!MyData.teach.isSkyTeach()){
						MyUItools.setPause();
					}
					MyData.teach.teach(58, "stay", 910, 360);
					return true;
				}
			});
			Rank.group_effect_ui_role.addAction(Actions.sequence(da, action));
		}
	}
	
//===========================================
	private boolean isChuiziFinish;
	private int chuiziNum;
	private SpineActor chuizispine;
	/**
	 * Arms three hammer strikes. Setting the finish flag lets runBossKillChuizi start the first
	 * one on the next frame.
	 */
	public void eatBossKillchuizi() {
		chuiziNum = 3;
		isChuiziFinish = true;
	}
	/**运行锤子,砸boss*/
	public void runBossKillChuizi() {
		// Runs every frame from runItem. The flag allows one hammer at a time: it is cleared when
		// a hammer starts and set again by the complete listener.
		if(!isChuiziFinish) return;
		if(null != chuizispine && chuizispine.getParent() != null){
			chuizispine.remove();
			chuizispine.clear();
		}
		// Once the count reaches zero the flag stays true, so the last hammer is removed on the
		// next frame and no new one starts.
		if(chuiziNum > 0){
			chuiziNum--;
			isChuiziFinish = false;
			chuizispine = new SpineActor(0);
			chuizispine.setAnimation(0, State.animation.name(), false);
			chuizispine.setPosition(880, 640);
			
			AnimationState.AnimationStateAdapter asa = new AnimationState.AnimationStateAdapter() {
				@Override
				public void event(AnimationState.TrackEntry entry, Event event) {
					// Only the animation's "hit" event hurts the boss and shakes the screen. With
					// no boss the strike plays out harmlessly.
					if(event.getData().getName().equals("hit")){
						if(Rank.boss != null){
							Rank.boss.toHurt();
							Rank.toShakeScreen(6, -6);
						}
					}
				}
				@Override
				public void complete(AnimationState.TrackEntry entry) {
					isChuiziFinish = true;
				}
			};
			chuizispine.addStateListener(asa);
			GStage.addToGameLayer(GGameLayer.map, chuizispine);
		}
	}
	/**电球砸boss*/
	public void eatBossKilldianqiu() {
		// Three balls start at the role's bone position. Each runs MyBossAttack with its own
		// argument (20, 10, 15), then hurts the boss once and hides, waits 0.2 seconds, and is
		// made visible again right before being freed.
		final GParticleSprite dianqiu = MyParticleTools.getGAp(7)
				.create(Rank.role.getX() + rolePX, Rank.role.getY() + rolePY, Rank.group_effect_ui);
		final GParticleSprite dianqiu1 = MyParticleTools.getGAp(7)
				.create(Rank.role.getX() + rolePX, Rank.role.getY() + rolePY, Rank.group_effect_ui);
		final GParticleSprite dianqiu2 = MyParticleTools.getGAp(7)
				.create(Rank.role.getX() + rolePX, Rank.role.getY() + rolePY, Rank.group_effect_ui);
		DelayAction 
					da = Actions.delay(0.2f), da1 = Actions.delay(0.2f), da2 = Actions.delay(0.2f);
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				dianqiu.setVisible(true);
				dianqiu.free();
				return true;
			}
		});
		Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				dianqiu1.setVisible(true);
				dianqiu1.free();
				return true;
			}
		});
		Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				dianqiu2.setVisible(true);
				dianqiu2.free();
				return true;
			}
		});
		Action ba = new MyBossAttack(10);
		Action ba1 = new MyBossAttack(15);
		Action ba2 = new MyBossAttack(20);
		Action action3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if(Rank.boss != null){
					Rank.boss.toHurt();
				}
				dianqiu.setVisible(false);
				return true;
			}
		});
		Action action4 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if(Rank.boss != null){
					Rank.boss.toHurt();
				}
				dianqiu1.setVisible(false);
				return true;
			}
		});
		Action action5 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if(Rank.boss != null){
					Rank.boss.toHurt();
				}
				dianqiu2.setVisible(false);
				return true;
			}
		});
		dianqiu.addAction(Actions.sequence(ba2, action3, da, action));
		dianqiu1.addAction(Actions.sequence(ba, action4, da1, action1));
		dianqiu2.addAction(Actions.sequence(ba1, action5, da2, action2));
	}
	
//===========================================
	//定义动作是否已添加
	public static boolean isAddInvincibleAction = false;
	/**
	 * On expiry the role gets 2 seconds each of recovery and invincibility, the map speed returns
	 * to the temp speed, and the power effect is freed.
	 */
	public void run_power(float delta){
		//力量道具
		if(itemTime_power <= 0){return;}
		itemTime_power = Math.max(0, itemTime_power - delta);
		if(itemTime_power <= 0){
			itemTime_futi = 2;
			invincibleTime = 2;
			isAddInvincibleAction = false;
			MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
			if(power != null){ power.free();power = null;}
		}
	}
	
	/**
	 * Texture ids for the coins made by changeToCion; each coin picks one index at random.
	 */
	int[] random1PAK = {
			428,429,430,431,407,408	
	};
	int[] random2PAK = {
			410,411,412,413,414,414,415,416	
	};
	private GParticleSprite power;
	/**
	 * The per-actor flag blocks a second conversion of the same obstacle. A role-specific particle
	 * travels to or appears at the obstacle, and the change action then replaces the obstacle with
	 * coins, frees it and counts one obstacle for the task.
	 */
	public void changeObstacle(Actor img){
		if(img instanceof MyPoolImage){
			if(((MyPoolImage)img).isAddZhuanHuan()){return;}
			((MyPoolImage)img).setAddZhuanHuan(true);
		}
		if(img instanceof MyPoolSprite){
			if(((MyPoolSprite)img).isAddZhuanHuan()){return;}
			((MyPoolSprite)img).setAddZhuanHuan(true);
		}
		GParticleSprite p = null; Action action = null;
		switch (PlayData.playingRoleID) {
		// For role 3 a particle starts at the role and is aimed at the obstacle's center, and a
		// burst appears at the obstacle.
		case 3:
			p = MyParticleTools.getGAp(20)
			.create(Rank.role.getX() + MyMap.runOverX, Rank.role.getY() + rolePY, MyRankMap.group_effect_move);
			MyParticleTools.getGAp(21)
					.create(img.getX() + img.getWidth()/2, 
							img.getY() + img.getHeight()/2, 
							MyRankMap.group_effect_move);
			p.setTransform(true);
				action = MyDegreeAction
					.absorb(img.getX() + img.getWidth()/2,img.getY() + img.getHeight()/2);
			break;
		// Roles 7 and 9 place the particle in the top quarter of the obstacle at a random height,
		// and the change follows after 0.4 seconds.
		case 7:
			p = MyParticleTools.getGAp(24)
			.create(img.getX() + img.getWidth()/2, 
					(float)(img.getY() + img.getHeight()*3/4 + Math.random()*img.getHeight()/4), 
					MyRankMap.group_ggroupEx_move);
			action = Actions.delay(0.4f);
			break;
		case 9:
			p = MyParticleTools.getGAp(14)
			.create(img.getX() + img.getWidth()/2, 
					(float)(img.getY() + img.getHeight()*3/4 + Math.random()*img.getHeight()/4), 
					MyRankMap.group_ggroupEx_move);
			action = Actions.delay(0.4f);
			break;
		default:
			// Other roles send a particle from the role that tracks the obstacle, and the change
			// runs once the tracking action finishes.
			p = MyParticleTools.getGAp(20)
			.create(Rank.role.getX() + MyMap.runOverX, Rank.role.getY() + rolePY, MyRankMap.group_effect_move);
			action = MyTrackAction.absorb(img, 1400);
		}
		p.setAttached(false);
		Action change = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// Images use their actor bounds, sprites their collision area offset and
						// size, so the coin grid covers what the player could collide with.
						if(img instanceof MyPoolImage){
							changeToCion(((MyPoolImage)img).getX(), 
									((MyPoolImage)img).getY(), 
									((MyPoolImage)img).getWidth(), 
									((MyPoolImage)img).getHeight(), 
									((MyPoolImage)img).getName());
									((MyPoolImage)img).free();
						}
									
						if(img instanceof MyPoolSprite){
									changeToCion(
											((MyPoolSprite)img).getX() + ((MyPoolSprite)img).getArea()[0], 
											((MyPoolSprite)img).getY() + ((MyPoolSprite)img).getArea()[1], 
											((MyPoolSprite)img).getArea()[2], 
											((MyPoolSprite)img).getArea()[3], 
											((MyPoolSprite)img).getName());
									((MyPoolSprite)img).free();
						}
						Task.save(Task.task.obstacle, 1);
						return true;
					}
				});
		switch (PlayData.playingRoleID) {
		// For role 3 the change runs in parallel, 0.1 seconds after start, without waiting for the
		// aim action to finish.
		case 3:p.addAction(action);
			p.addAction(Actions.sequence(Actions.delay(0.1f), change));
			break;
		case 7:
		case 9:
		default:
			p.addAction(Actions.sequence(action, change));
			break;
		}
	}
	//将障碍物转换为奖励物品
	public void changeToCion(float x,float y,float w,float h,String name){
		// Only role 3 gets coins; for other roles the obstacle is freed with nothing in its place.
		// Grid cells are 60 px: w 130 and h 70 give 3 columns and 2 rows, so 6 coins at x, x+60,
		// x+120 on rows y and y+60.
		if(PlayData.playingRoleID == 3){
			int total = ((int)(h/60)+1)*((int)(w/60)+1);
			int col = (int)(w/60+1);
			int i = 0;
			while (i<total) {
				final int xi = i;
				final MyPoolImage img = MyPoolImage.getInstance();
				int random = GTools.getRandom(0,random1PAK.length - 1);
				img.setTextureRegion(MyAssetsTools.getRegion(random1PAK[random]));
				// i % col gives the column and i / col the row, both scaled by the 60 px cell.
				img.init(xi%col*60+x, xi/col*60+y, 0, MyMap.D_COIN);
				img.setCheckArea(null);
				//刷出去,播放动画
				img.setOrigin(img.getWidth()/2, img.getHeight());
				Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						MyParticleTools.getGAp(8).create(
								img.getX() + img.getWidth()/2, 
								img.getY() + img.getHeight()/2, 
								MyRankMap.group_effect_move);
						return true;
					}
				});
				//弹出动作
				img.addAction(Actions.sequence(
						Actions.scaleTo(0, 0), 
						Actions.scaleTo(1, 1, 0.1f, Interpolation.swingOut),  
						action));
				// Name and score come from the same id as the texture, so the coin scores what it
				// shows.
				img.setName(MyAssetsTools.getImageName(random1PAK[random]));
				img.setScore(MyMap.getScore(random1PAK[random]));
				Rank.rankMap.getMap().getMapImgEx().addActor(img);
				i++;
			}
		}
	}
	public void run_invincible(float delta){
		if(invincibleTime <= 0) {return;}
		// The countdown runs before the blink is set up, so the repeat count uses the already
		// reduced time.
		invincibleTime = Math.max(0, invincibleTime - delta);
		//道具动作特效
		if(invincibleTime > 0 && !isAddInvincibleAction){
			isAddInvincibleAction = true;
			// Cycles of 0.2 seconds, minus four, end the blink about 0.8 seconds before
			// invincibility ends. Example: 2 seconds with a 1/60 frame leaves 1.983, which
			// truncates to 9 and gives 5 cycles, or 1.0 second of blinking.
			Rank.role.addAction(Actions.repeat((int)(invincibleTime / 0.2f) - 4, 
					Actions.sequence(
					Actions.alpha(0.5f,0.1f),
					Actions.alpha(1,0.1f)
					)));
		}
	}
	public void run_big(float delta){
		if(itemTime_big <= 0) return;
		itemTime_big = Math.max(0, itemTime_big - delta);
		// On expiry the role and aura shrink back to 1, and 2 seconds of invincibility start with
		// a fresh blink.
		if(itemTime_big <= 0){
			invincibleTime = 2;
			isAddInvincibleAction = false;
			Rank.role.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2In));
			if(superS != null)
				superS.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2In));
		}
	}
	public void run_double(float delta){
		//双倍
		itemTime_double = Math.max(0, itemTime_double - delta);
		if(itemTime_double <= 0) {return;}
		SnapshotArray<Actor> array 
		= Rank.rankMap.getMap().getMapImgEx().getChildren();
		for(int i=0;i<array.size;i++){
			if(array.get(i).getClass() != MyPoolImage.class){continue;}
			final MyPoolImage img = (MyPoolImage)array.get(i);
			int flag = img.getFlag();
			float img_x = img.getX() - Rank.rankMap.getMap().getRunOverX();
			if(flag == MyMap.D_COIN){
				// Each coin whose screen x is under 850 gets one copy, half a width right and half
				// a height below. Both are flagged so neither is copied again; the copy takes only
				// the texture and name of the original.
				if(img_x < 850 && !img.isAddDouble()){					
					img.setAddDouble(true);
					final MyPoolImage imgm = MyPoolImage.getInstance();
					imgm.setAddDouble(true);
					imgm.setTextureRegion(img.getTextureRegion());
					imgm.init(
							img.getX() + img.getWidth()/2, 
							img.getY() - img.getHeight()/2, 0, MyMap.D_COIN);
					imgm.setCheckArea(null);
					//刷出去,播放动画
					imgm.setOrigin(imgm.getWidth()/2, imgm.getHeight());
					Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							MyParticleTools.getGAp(8).create(
									imgm.getX() + imgm.getWidth()*2/3, 
									imgm.getY() + imgm.getHeight()*2/3, 
									MyRankMap.group_effect_move);
							return true;
						}
					});
					//弹出动作
					imgm.addAction(Actions.sequence(
							Actions.scaleTo(0, 0), 
							Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut),  
							action
					));
					imgm.setName(img.getName());
					Rank.rankMap.getMap().getMapImgEx().addActor(imgm);
				}
			}
		}
	}
	public int tempSuperMode;
	
	/**
	 * A one-time tutorial shown only for role 1, which marks itself done first. The full-screen
	 * 1280x720 actor catches touches, and its touchDown must return true for touchUp to be
	 * delivered; on release everything resumes and the overlay is removed.
	 */
	public void teachRoleSkill(){
		
		if(MyData.gameData.isTeachSkill()){return;}
		if(PlayData.playingRoleID == 1){
			MyData.gameData.setTeachSkill(true);
			MyUItools.setPause();
			final Group group = new Group();
			MyImage img1 = new MyImage(625);
			img1.setTouchable(Touchable.enabled);
			img1.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f,0.3f)));
			SpineActor img2 = new SpineActor(22);
			img2.setAnimation(0, State.animation.toString(), true);
			img2.setPosition(104, 620);
			SpineActor img3 = new SpineActor(22);
			img3.setAnimation(0, State.animation.toString(), true);
			img3.setPosition(1164, 620);
			Actor actor = new Actor();
			actor.setBounds(0, 0, 1280, 720);
			actor.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					MyUItools.setALLRun();
					group.remove();
					group.clear();
				}});
			group.addActor(img1);
			group.addActor(img2);
			group.addActor(img3);
			group.addActor(actor);
			GStage.addToUILayer(GUILayer.top, group);
		}
	}
	
	/**
	 * World position of the role's "x" bone, refreshed each frame by runRoleParticle; effects
	 * created before the first refresh use 0,0.
	 */
	public float rolePX;
	public float rolePY;
	private GParticleSprite shiled;
	public GParticleSprite caihong;
	public void addCaiHong(){
		// The old rainbow is always freed, and a new one is made only for role 6 once isGetCaiHong
		// is set.
		if(caihong != null) {caihong.free(); caihong = null;}
		if(PlayData.playingRoleID != 6 || !MyData.gameData.isGetCaiHong()){
			return;
		}
		caihong = MyParticleTools.getGAp(31).create(
    			rolePX, 
    			rolePY, 
    			Rank.group_effect_roleDown);
		caihong.setAttached(false);
	}
	/**
	 * Runs at the end of runItem, after the timers, so effects freed this frame are already null
	 * and are skipped.
	 */
	public void runRoleParticle(){
		rolePX = Rank.role.getSkeleton().findBone("x").getWorldX();
		rolePY = Rank.role.getSkeleton().findBone("x").getWorldY();
		if(caihong != null)
			caihong.setPosition(rolePX, rolePY);
		if(shiled != null)
			shiled.setPosition(rolePX, rolePY);
		if(magnet != null){
			if(Rank.pet == null)
				magnet.setPosition(rolePX, rolePY);
			else
				magnet.setPosition(0,0);
		}
		if(superS != null){
			superS.setPosition(rolePX, rolePY);
			superS.setOrigin(rolePX, rolePY);
		}
	}
	public void outSky() {
		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
		GParticleSprite p = MyParticleTools.getGAp(66)
		.create(rolePX, rolePY, Rank.group_effect_ui_role);
		p.setAttached(false);
	}
	public void toSky() {
		// The 1.3 factor is applied to the temp speed without storing it, for example 10 becomes
		// 13, so outSky can restore the temp speed directly.
		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed()* 1.3f);
		GParticleSprite p = MyParticleTools.getGAp(65)
		.create(rolePX,rolePY, Rank.group_effect_ui_role);
		p.setAttached(false);
		if(Rank.boss != null)Rank.boss.addBossPao();
	}
	
	public void run_futi(float delta){
		//复体
		if(itemTime_futi <= 0) return;
		itemTime_futi = Math.max(0, itemTime_futi - delta);
	}
	
	public void run_super(float delta){
		if(itemTime_super <= 0){
			return;
		}
		//超级状态
		if(itemTime_super > 0){
			// On expiry the map tint ends, the UI effect group is cleared, the speed is restored
			// and the aura is freed. Coin attraction below still runs during this last frame.
			itemTime_super = Math.max(0, itemTime_super - delta);
			if(itemTime_super <= 0){
				Rank.rankMap.getMap().over();
				Rank.group_effect_ui.clearChildren();
				MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
				if(superS != null){
					superS.free();
					superS = null;
				}
			}
		}
		SnapshotArray<Actor> array; 
			array = Rank.rankMap.getMap().getMapImgEx().getChildren(); 
			for(int i= 0;i<array.size;i++){
				if(array.get(i).getClass() != MyPoolImage.class) continue;
				MyPoolImage img = (MyPoolImage)array.get(i);
				switch (img.getFlag()) {
				case MyMap.D_COIN:
					//超级磁铁需要转换参数
					float role_x = Rank.role.getRoleCollision().getArea()[0];
					float role_y = Rank.role.getRoleCollision().getArea()[1];
					float role_wi= Rank.role.getRoleCollision().getArea()[2];
					float role_hi= Rank.role.getRoleCollision().getArea()[3];
					float img_x = img.getX() + img.getArea()[0] - Rank.rankMap.getMap().getRunOverX();
					float img_y = img.getY() + img.getArea()[1];
					float img_wi= img.getArea()[2];
					float img_hi= img.getArea()[3];
					boolean zidong_x = 
							PlayData.playingRoleID != 4 ?  
									GTools.hit(
											role_x - role_wi/2, 
											role_y - role_hi/2, 
											role_wi*2, 
											role_hi*2,
											img_x, 
											img_y, 
											img_wi, 
											img_hi)
									:img_x < 1000;
					if(zidong_x && !img.isAddMagnetAction()){
						img.clearActions();
						MyMagetAction action = new MyMagetAction();
						img.setAddMagnetAction(true);
						img.addAction(action);
					}
					break;
				}
			}
			array 
			= Rank.rankMap.getMap().getMapSpritEx().getChildren(); 
			for(int i= 0;i<array.size;i++){
				if(array.get(i).getClass() != MyPoolSprite.class) continue;
				MyPoolSprite img = (MyPoolSprite)array.get(i);
				switch (img.getFlag()) {
				case MyMap.D_COIN:
					//超级磁铁需要转换参数
					float role_x = Rank.role.getRoleCollision().getArea()[0];
					float role_y = Rank.role.getRoleCollision().getArea()[1];
					float role_wi= Rank.role.getRoleCollision().getArea()[2];
					float role_hi= Rank.role.getRoleCollision().getArea()[3];
					float img_x = img.getX() + img.getArea()[0] - Rank.rankMap.getMap().getRunOverX();
					float img_y = img.getY() + img.getArea()[1];
					float img_wi= img.getArea()[2];
					float img_hi= img.getArea()[3];
					boolean zidong_x = 
							PlayData.playingRoleID != 4 ?  
									GTools.hit(
											role_x - role_wi/2, 
											role_y - role_hi/2, 
											role_wi*2, 
											role_hi*2,
											img_x, 
											img_y, 
											img_wi, 
											img_hi)
									:img_x < 1000;
					if(zidong_x && !img.isAddMagnetAction()){
						img.clearActions();
						MyMagetAction action = new MyMagetAction();
						img.setAddMagnetAction(true);
						img.addAction(action);
					}
					break;
				}
			}
		// Expiry tail: 4 seconds of invincibility with a fresh blink. superMode 1 returns to the
		// move animation with 4 seconds of recovery; other modes play "super_over" on track 1.
		if(itemTime_super <= 0){
			invincibleTime = 4;
			isAddInvincibleAction = false;
			//复体动作表现
			if(Rank.role.superMode!= 1)
				Rank.role.addAnimation(1, "super_over", false, 0);
			else{
	        	Rank.role.getRoleAnimation().changeAnimation(Rank.role, 
	        			RoleAnimation.getMoveType(), true);
	        	itemTime_futi = 4;
			}
		}
	}
//=================================
	
	public void run_wave(float delta){
		itemTime_wave = Math.max(0, itemTime_wave - delta);
	}

	/**
	 * Zeroes every timer except itemFreeBirth, and also roleShiled, and frees the magnet, power,
	 * super and shield effects; the rainbow effect is left alone.
	 */
	public void clearItem(){
		itemTime_wave = 0;
		itemTime_magnet = 0;
		itemTime_double = 0;
		invincibleTime = 0;
		itemTime_big = 0;
		itemTime_power = 0;
		itemTime_super = 0;
		itemTime_futi = 0;
		isShiled = false;
		if(magnet != null)magnet.free();
		if(power != null)power.free();
		if(superS!= null)superS.free();
		if(shiled!= null)shiled.free();
	}
	/**
	 * Order matters: run_big and run_super run after run_invincible, so invincibility they start
	 * this frame begins blinking on the next frame.
	 */
	public void runItem(float delta){
		run_double(delta);
		run_wave(delta);
		run_magnet(delta);
		run_invincible(delta);
		run_big(delta);
		run_power(delta);
		run_super(delta);
		run_futi(delta);
		
		runRoleParticle();
		
		runBossKillChuizi();
	}
	public void reset() {
		// Ends super at once with only the map tint reset. No invincibility, speed restore or aura
		// cleanup happens here, unlike the expiry in run_super.
		if(itemTime_super> 0){
			itemTime_super = 0;
			Rank.rankMap.getMap().over();
		}
	}
	/**
	 * Used by both sky transitions. It ends super, wipes timers and effects, restores the temp
	 * speed, snaps the role's scale back to 1 with no animation, and clears the UI effects.
	 */
	public void resetSky() {
		reset();
		clearItem();
		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
		Rank.role.addAction(Actions.scaleTo(1, 1));
		Rank.group_effect_ui.clearChildren();
	}
}
