/*
 * Builds a role-selection panel with three parts: a clipped, scrollable strip of role heads, an
 * animated preview of the chosen role in the center, and a detail panel on the right. The right
 * panel shows level, fragment progress and one main button whose action depends on purchase,
 * fragment, gold and ad state. init creates the three areas and then calls refresh. Tapping a head
 * changes nowID and calls refresh again. The right panel is rebuilt from scratch out of
 * MyData.gameData and MyData.adRecord, so each upgrade, ad reward or selection ends in
 * refreshRight. act checks GMessage.isBuyIDSuccess every frame so completed purchases show up, and
 * subclasses supply toShop for when more fragments are needed.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GClipGroup;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

/**
 * Abstract only because toShop is left to subclasses; everything else in the panel is built here.
 */
public abstract class ChuangguanRole extends GGroupEx{

	private GGroupEx center;
	private Group right;
	/**cEx为角色移动框*****************************/
	private GGroupEx cEx;
	/**
	 * Holds cEx's last x, copied every frame by its act override. When initChoicRole rebuilds the
	 * strip it restores this scroll position instead of jumping to the selected role. A value of
	 * exactly 0 counts as "nothing saved".
	 */
	private float moveX=0;
	private GClipGroup clipGroup;
	/********************************/
	
	public int nowID;//当前选择角色
	
	/**
	 * Four parallel per-role tables of image ids that refreshRight passes to MyImage. Each has ten
	 * entries, so a role id must be 0..9.
	 */
	public int[] roleBase={64,64,64,65,65,65,65,66,66,66};
	public int[] roleHead={92,93,94,95,96,97,98,99,100,101};
	public int[] roleName={106,107,108,109,110,111,112,113,114,115};
	public int[] roleSkill={82,83,84,85,86,87,88,89,90,91};
	
	public ChuangguanRole(int id) {
		super();
		init(id);
	}

	/**
	 * Order matters: center and right must exist before refresh fills them. The arrow listeners
	 * read the field cEx at touch time, so they keep working after initChoicRole swaps in a new
	 * strip.
	 */
	public void init(int id){
		nowID=id;
		initCenter(id);
		initRight(id);
		initChoicRole(id);
		//上下移动按钮
		MyImgButton up=new MyImgButton(50, 45, 656, "up", 4);
		up.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Scrolls the strip right toward x=0 by at most one 118-wide slot. For example, at
				// x=-300 it moves 118 to -182, and at x=-50 it moves 50 to stop at 0.
				if(cEx.getX()>=0) return;
				cEx.addAction(Actions.moveBy(Math.min(Math.abs(cEx.getX()), 120-2), 0, 0.2f, Interpolation.linear));
			}
		});
		MyImgButton down=new MyImgButton(49, 688, 656, "up", 4);
		down.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Scrolls left, with -602 as the limit. At x=-300, |x|-602 is -302, so max gives
				// -118 and the strip goes to -418. At x=-550 the result is -52, so it stops
				// exactly at -602.
				if(cEx.getX()<=-602) return;
				cEx.addAction(Actions.moveBy(Math.max(Math.abs(cEx.getX())-602, -118), 0, 0.2f, Interpolation.linear));
			}
		});
		addActor(up);
		addActor(down);
		refresh(id);
	}
	public void initRight(int id) {
		right=new Group();
		addActor(right);
	}

	/**初始化中央区域*/
	public void initCenter(int id) {
		center=new GGroupEx();
		addActor(center);
	}
	/**
	 * Rebuilds the whole head strip. The old cEx and clipGroup are detached and emptied first, so
	 * repeated calls (for example after a purchase, to turn a gray head white) never stack two
	 * strips.
	 */
	public void initChoicRole(int id){
		if(cEx!=null){
			cEx.remove();
			cEx.clear();
		}
		if(clipGroup!=null){
			clipGroup.remove();
			clipGroup.clear();
		}
		cEx=new GGroupEx(){
			@Override
			public void act(float delta) {
				super.act(delta);
				moveX=getX();
			}
		};
		clipGroup=new GClipGroup();
		Actor dActor=new Actor();
		// An invisible actor spanning ten 118-wide slots. Touches in the gaps between heads still
		// land inside cEx and reach its move listener.
		dActor.setBounds(70, 600, 118*10, 120);
		cEx.addActor(dActor);
		// The highlight frame sits in slot id, at x = 118*id+132. For id 3 that gives x=486, the
		// same x as head 3.
		final MyImage kuang=new MyImage(63, 118*id+132, 653, 4);
		cEx.addActor(kuang);
		for(int i=0;i<MyUItools.roleChoicPAK.length;i++){
			final MyImage roleHeadc=new MyImage(MyUItools.roleChoicPAK[i],118*i+132, 653, 4);
			roleHeadc.setTouchable(Touchable.enabled);
			// Heads of roles not yet purchased are tinted gray. They can still be tapped to view
			// their details.
			if(!MyData.gameData.getRolePurchased()[i]){
				roleHeadc.setColor(Color.GRAY);
			}else{
				roleHeadc.setColor(Color.WHITE);
			}
			// Copy of the loop index so each listener keeps its own role id.
			final int id2=i;
			roleHeadc.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Ignores a touch that ended a drag of the strip, and a tap on the role
					// already shown.
					if(MyUItools.isDragged) return;
					if(nowID==id2) return;
					MyUItools.playRoleSound(id2);
					nowID=id2;
					kuang.setPosition(roleHeadc.getX(), 653);
					refresh(id2);
					MyData.teach.removeTeach();
					// Tutorial step: shows the next hint only while that stage is active and the
					// role has not yet been picked.
					if(MyData.teach.isSiwa()&&!MyData.teach.isSelectSiwa()){
						MyData.teach.teach(48, 590, 543, 0);
					}
				}
			});
			cEx.addActor(roleHeadc);
		}
		// The clip window is 582 wide, so fewer than five 118-wide heads are visible at once. That
		// is why the strip scrolls.
		clipGroup.setClip(70, 600, 582, 120);
		clipGroup.addActor(cEx);
		cEx.addListener(MyUItools.getMoveListener(cEx, 720, 118, 5, true));
		if(moveX!=0){
			cEx.setX(moveX);
		}else{
		// With no saved scroll, puts the selected role's slot at the left edge, clamped to -602.
		// Selected role 3 gives -354; role 7 would give -826, which clamps to -602.
		cEx.setX(Math.max(-602, -MyData.gameData.getRoleSelectId()*118));
		}
		addActor(clipGroup);
	}
	/**刷新*/
	public void refresh(int id){
		refreshCenter(id);
		// An unpurchased role 4 (when isNosdk is false) gets the gift-pack panel instead of the
		// normal details. Every other case gets the normal detail panel without the flip
		// animation.
		if (id == 4 && !MyData.gameData.getRolePurchased()[4] && !GameSpecial.isNosdk){//打开UI时如果未购买直接显示情况
			refreshRightThlb();
		}else{
			refreshRight(id, false);
		}
	}
	/**
	 * Replaces the preview. The role's spine loops "super2" when its super mode entry is non-zero,
	 * otherwise "super_move".
	 */
	private void refreshCenter(int id){
		center.clearChildren();
		SpineActor roleSpine=new SpineActor(MyUItools.roleSpine[id]);
		roleSpine.setPosition(275, 610);
		roleSpine.setScale(MyUItools.roleScale[id]);
		if(MyUItools.roleSuperMode[id]!=0){
			roleSpine.setAnimation(0, "super2", true);
		}else{
			roleSpine.setAnimation(0, "super_move", true);
		}
		// Role 1 also loops "fire" on track 1, layered over the track-0 animation.
		if(id==1){
			roleSpine.addAnimation(1, "fire", true, 0);
		}
		center.addActor(roleSpine);
	}
	/**
	 * Rebuilds every child of the right panel from the current save data. isTf only adds the
	 * flip-in scale animation at the end.
	 */
	private void refreshRight(final int id,boolean isTf){
		right.clearChildren();
		GEffectGroup effectGroup=new GEffectGroup();
		MyImage base=new MyImage(roleBase[id], 953, 440,4);
		MyImage head=new MyImage(roleHead[id], 800, 432,4);
		MyImage name=new MyImage(roleName[id], 766, 306,0);
		MyImage lev=new MyImage(70, 930, 306,0);
		// The stored level starts at 0, so it is shown plus one.
		GNumSprite numSprite=new GNumSprite(71, MyData.gameData.getRoleLev()[id]+1, 0, (byte) 0);
		numSprite.setPosition(1000, 313);
		right.addActor(base);
		right.addActor(head);
		right.addActor(name);
		right.addActor(lev);
		right.addActor(numSprite);
		//显示等级上限的
		for(int i=0;i<MyUItools.roleLevMax[id];i++){
			right.addActor(new MyImage(73, 884+18*i, 395,4));
		}
		//填充的
		for(int i=0;i<MyData.gameData.getRoleLev()[id]+MyUItools.roleLevBase[id];i++){
			right.addActor(new MyImage(72, 884+18*i, 395,4));
		}
		MyImage skill=new MyImage(roleSkill[id], 870, 423,0);
		MyImage fragADown=new MyImage(76, 874, 544,4);
		MyImage fragAUp=new MyImage(77, 874, 544,4);
		//设置裁剪区域用于填充条
		fragAUp.setClipArea(MyAssetsTools.getRegion(77).getRegionX(), MyAssetsTools.getRegion(77).getRegionY()-fragAUp.getHeight(), 
				Math.min(1,MyData.gameData.getRoleFrag()[id]/(float)MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[id]])*fragAUp.getWidth(), 
				fragAUp.getHeight());
		GNumSprite numSprite2=new GNumSprite(601, MyData.gameData.getRoleFrag()[id]+"/"+MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[id]], "/",-3 ,7);
		numSprite2.setPosition(914, 544);
		MyImage fragText=new MyImage(75, 775, 544,4);
		MyImgButton addFrag=new MyImgButton(74, 970, 544,"addFrag",4);
		addFrag.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				toShop();
			}
		});
		GNumSprite numSprite3=new GNumSprite(131, MyUItools.roleLevUpGoldCost[MyData.gameData.getRoleLev()[id]], 0,(byte)1);
		numSprite3.setPosition(1080, 550);
		
		// Ad progress for roles 2 and 8. Role 2 counts getAdSanwa toward 3 and the others count
		// getAdxiaojingang toward 10. These match the unlock thresholds in the ad callback below.
		int shoulebs=(id!=2?10:3);
		int shouyibs=(id!=2?MyData.adRecord.getAdxiaojingang():MyData.adRecord.getAdSanwa());
		GNumSprite bsNum=new GNumSprite(601, shouyibs+"/"+shoulebs, "/",0 ,4);
		bsNum.setPosition(1136, 550);
		
		MyImgButton huobi;
		// Chooses the button image with the same branch order that its touchUp uses, so the two
		// must change together. For an owned role: enough fragments means upgrade, else a fragment
		// ad if ads are allowed and fewer than 3 have been claimed for this role, else a shop
		// image.
		if(MyData.gameData.getRolePurchased()[id]){
			if(MyData.gameData.getRoleFrag()[id]>=MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[id]]){
				huobi=new MyImgButton(78, 1114, 543,"up",4);
			}else if(MyADTools.isNoAandBestirAd()&&MyData.adRecord.getAdRoleFrag()[id]<3){
				huobi=new MyImgButton(81, 1114, 543,"up",4);
			}else{
				huobi=new MyImgButton(80, 1114, 543,"up",4);
			}
		}else{
			// For an unowned role: role 4 (when isNosdk is false) gets the gift-pack image, role 9
			// its own buy image, roles 2 and 8 an ad image when ads are allowed, and the rest a
			// generic image with a particle effect.
			if(id!=4||GameSpecial.isNosdk){
				if(id==9&&!GameSpecial.isNosdk){
					huobi=new MyImgButton(273, 1114, 543,"buy",4);
				}else{
					if(MyADTools.isNoAandBestirAd()&&(id==2||id==8)){//小镜刚和三娃直接显示看广告获得
						huobi=new MyImgButton(130, 1114, 543,"adBuy",4);
					}else{
						huobi=new MyImgButton(125, 1114, 543,"up",4);
						MyParticleTools.getUIp(3).create(1114, 543, effectGroup);
					}
				}
			}else{
				huobi=new MyImgButton(263, 1114, 543,"buy",4);
			}
		}
		huobi.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// State is re-read at tap time, not taken from when the panel was built.
				if(MyData.gameData.getRolePurchased()[id]){
					if(MyData.gameData.getRoleFrag()[id]>=MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[id]]){
						// Gold is checked before the level cap, so a role at max level with too
						// little gold still shows the gold warning.
						if(MyData.gameData.getGold()<MyUItools.roleLevUpGoldCost[MyData.gameData.getRoleLev()[id]]){
							MyADTools.lockOfDG("金币不足！");
							return;
						}
						// Stops silently at the cap. With max 5 and base 1 the stored level can
						// reach 4, which fills all five slots.
						if(MyData.gameData.getRoleLev()[id]>=MyUItools.roleLevMax[id]-MyUItools.roleLevBase[id]) return;
						if(MyData.teach.isChoiceSanWa()&&!MyData.teach.isRoleUp()){
							MyData.teach.setRoleUp(true);
							MyData.teach.removeTeach();
							MyData.teach.teach(69, 1218, 50, 1);
						}
						MyHit.hint("升级成功！", Color.WHITE, 75);
						// The gold and fragment costs are read at the old level, before the
						// increment two lines down. Moving the increment earlier would charge the
						// next level's price.
						MyData.gameData.addGold(-MyUItools.roleLevUpGoldCost[MyData.gameData.getRoleLev()[id]]);
						MyUItools.Td_spendGold("人物升级", MyUItools.roleLevUpGoldCost[MyData.gameData.getRoleLev()[id]]);
						MyData.gameData.getRoleFrag()[id]-=MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[id]];
						MyData.gameData.getRoleLev()[id]=Math.min(MyUItools.roleLevMax[id]-MyUItools.roleLevBase[id], MyData.gameData.getRoleLev()[id]+1);
						refreshRight(id, false);
						MyParticleTools.getUIp(20).create(265+50,475,right);
					}else if(MyADTools.isNoAandBestirAd()&&MyData.adRecord.getAdRoleFrag()[id]<3){
						// Each successful ad adds 3 fragments and one to this role's ad count,
						// which the button logic limits to 3. Both records are saved before the
						// panel refreshes.
						MyADTools.showViodelAd(new ShowAdCallBack() {
							@Override
							public void success() {
								MyData.adRecord.getAdRoleFrag()[id]++;
								GRecord.writeRecord(4, MyData.adRecord);
								MyData.gameData.getRoleFrag()[id]+=3;
								GRecord.writeRecord(0, MyData.gameData);
								MyHit.hint("获得3个"+MyUItools.roleName[id]+"碎片!", Color.WHITE, 75);
								refreshRight(id, false);
							}
							
							@Override
							public void fail() {
								
							}
							@Override
							public void cancel() {
								
							}
						}, 0);
					}else{
						toShop();
					}
				}else if(id!=4||GameSpecial.isNosdk){
					if(id==9&&!GameSpecial.isNosdk){
						// When getAB is non-zero the purchase request is sent directly; otherwise
						// a confirmation dialog sends it on yes.
						if(GMain.payInter.getAB()!=0){
							GMessage.send(4);
						}else{
							GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费15元购买铠甲四娃？") {
								@Override
								public void yes() {
									GMessage.send(4);
								}
							});
						}
					}else if(MyADTools.isNoAandBestirAd()&&(id==2||id==8)){
						MyADTools.showViodelAd(new ShowAdCallBack() {//调用看广告获取角色
							@Override
							public void success() {
								// Role 2 unlocks after 3 watched ads and role 8 after 10. Each ad
								// is saved at once, so partial progress survives, and
								// initChoicRole rebuilds the strip to whiten the new head.
								if(id==2){//三娃
									MyData.adRecord.setAdSanwa(MyData.adRecord.getAdSanwa()+1);
									GRecord.writeRecord(4, MyData.adRecord);
									if(MyData.adRecord.getAdSanwa()>=3){
										MyHit.hint("获得三娃！", Color.WHITE, 75);
										MyData.gameData.getRolePurchased()[2]=true;
										GRecord.writeRecord(0, MyData.gameData);
										initChoicRole(id);
									}
								}
								if(id==8){
									MyData.adRecord.setAdxiaojingang(MyData.adRecord.getAdxiaojingang()+1);
									GRecord.writeRecord(4, MyData.adRecord);
									if(MyData.adRecord.getAdxiaojingang()>=10){
										MyHit.hint("获得小金刚！", Color.WHITE, 75);
										MyData.gameData.getRolePurchased()[8]=true;
										GRecord.writeRecord(0, MyData.gameData);
										initChoicRole(id);
									}
								}
								// Runs after every successful ad, unlocked or not, so the progress
								// counter or new buttons update.
								refreshRight(id, false);
							}
							
							@Override
							public void fail() {
								
							}
							@Override
							public void cancel() {
								
							}
						}, 0);
					}else{
						toShop();
					}
				}else{
					if(GMain.payInter.getAB()!=0){
						GMessage.send(3);
					}else{
						GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费6元购买特惠礼包？") {
							@Override
							public void yes() {
								GMessage.send(3);
							}
						});
					}
				}
			}
		});
		right.addActor(skill);
		right.addActor(fragADown);
		right.addActor(fragAUp);
		right.addActor(fragText);
		right.addActor(numSprite2);
		right.addActor(addFrag);
		right.addActor(huobi);
		right.addActor(effectGroup);
		GEffectGroup effectGroup4=new GEffectGroup();
		right.addActor(effectGroup4);
		// This particle effect is added on every rebuild, whatever the main button turned out to
		// be.
		MyParticleTools.getUIp(19).create(1114, 543, effectGroup4);
		// The gold cost is shown only when an upgrade is actually possible, the same condition as
		// the upgrade image.
		if(MyData.gameData.getRolePurchased()[id]&&MyData.gameData.getRoleFrag()[id]
		>=MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[id]]){
			right.addActor(numSprite3);
		}
		if(!MyData.gameData.getRolePurchased()[id]&&MyADTools.isNoAandBestirAd()&&(id==2||id==8)){
			right.addActor(bsNum);
		}
		
		//出击按钮
		MyImgButton chuji=null;
		// An owned role that isn't deployed gets an active deploy button. The deployed role gets a
		// different image with no listener. An unowned, undeployed role gets no button.
		if(MyData.gameData.getRoleSelectId()!=id){
			if(MyData.gameData.getRolePurchased()[id]){
				chuji=new MyImgButton(48, 1114-524, 543,"chuji",4);
				MyParticleTools.getUIp(2).create(590, 543, effectGroup);
				chuji.addListener(new MyInputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						GSound.playSound(8);
						return true;
					}
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						if(MyData.gameData.getRoleSelectId()!=id){
							// The previously deployed role is kept as the second role before being
							// replaced.
							MyData.gameData.setRoleSecondId(MyData.gameData.getRoleSelectId());
						}
						MyData.gameData.setRoleSelectId(id);
						refreshRight(id,false);
						MyData.teach.removeTeach();
						if(MyData.teach.isSiwa()&&!MyData.teach.isSelectSiwa()){
							MyData.teach.setSelectSiwa(true);
							MyData.teach.teach(291, 1114-15.5f, 543+120, 0);
						}else{
							if(MyData.teach.isShop()&&!MyData.teach.isChoiceSanWa()){
								MyData.teach.setChoiceSanWa(true);
								MyData.teach.removeTeach();
								MyData.teach.teach(79, 1114, 543, 0);
							}
						}
					}
				});
			}
		}else{
			chuji=new MyImgButton(124, 1114-524, 543,"chuji",4);
		}
		if(chuji!=null)
		right.addActor(chuji);
		
		// Flip-in: starts with x-scale 0 around the panel origin, grows past full size, settles
		// with swingOut, then gives a short bounce.
		if(isTf){
			right.setOrigin(953, 440);
			right.setScale(0,1.2f);
			ScaleToAction action1=Actions.scaleTo(1.22f, 1.22f, 0.18f);
			ScaleToAction action2=Actions.scaleTo(1,1, 0.18f,Interpolation.swingOut);
			ScaleToAction action3=Actions.scaleTo(1.2f,1.2f, 0.05f,Interpolation.sineIn);
			ScaleToAction action4=Actions.scaleTo(1,1, 0.05f,Interpolation.sineOut);
			right.addAction(Actions.sequence(action1,action2,action3,action4));
		}
	}
	/**
	 * Gift-pack panel shown in place of role 4's details. Its switch button leads back to the
	 * normal panel.
	 */
	public void refreshRightThlb(){
		right.clearChildren();
		right.setOrigin(953, 440);
		MyImage thlbImg=new MyImage(282, 953, 440,4);
		MyImgButton buyGod=new MyImgButton(263, 1114-64, 543,"buy",4);
		buyGod.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(GMain.payInter.getAB()!=0){
					GMessage.send(3);
				}else{
					GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费6元购买特惠礼包？") {
						@Override
						public void yes() {
							GMessage.send(3);
						}
					});
				}
			}
		});
		MyImgButton switchThlb=new MyImgButton(281, 1190, 318,"change",4);
		switchThlb.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Collapses the panel's x-scale to 0, then rebuilds role 4's details with the
				// flip-in animation. The simple action returns true so the rebuild runs once.
				ScaleToAction action1=Actions.scaleTo(1.22f, 1.22f, 0.18f);
				ScaleToAction action2=Actions.scaleTo(0,1.2f, 0.18f);
				Action action3=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						refreshRight(4, true);
						return true;
					}
				});
				right.addAction(Actions.sequence(action1,action2,action3));
			}
		});
		right.addActor(thlbImg);
		right.addActor(buyGod);
		right.addActor(switchThlb);
	}
	/**
	 * Called when the player needs more fragments, from the add button or the main button.
	 */
	public abstract void toShop();//去商店
	@Override
	public void act(float delta) {
		super.act(delta);
		// Purchase results are polled here each frame. Message 3 shows role 4, message 4 shows
		// role 9, each with the head strip rebuilt so the bought head turns white, and any other
		// value is simply cleared.
		if(GMessage.isBuyIDSuccess!=-1){
			int id=-1;
			if(GMessage.isBuyIDSuccess==3){
				id=4;
			}else if(GMessage.isBuyIDSuccess==4){
				id=9;
			}else{
				GMessage.isBuyIDSuccess=-1;
				return;
			}
			// Cleared before refreshing so each purchase result is handled only once.
			GMessage.isBuyIDSuccess=-1;
			// nowID matches the bought role, so tapping its head afterwards is ignored like any
			// current selection.
			nowID=id;
			refresh(id);
			initChoicRole(id);
		}
	}
}
