/*
 * Static helpers for a scene2d game. They cover per-role lookup tables, analytics wrappers that
 * build a string-keyed map and pass it to GMain.tkInterface.event, and a drag-and-fling listener
 * that scrolls a group between fixed bounds. They also pause and resume stage layers, do time
 * arithmetic, pick role sounds, and check tasks and daily sign-in against MyData.gameData. Every
 * listener from getMoveListener shares the static mapX, mapOX, mapChoiceX and isDragged, so only
 * one drag is tracked at a time. judgeWhatDay relies on checkDay and TD_SignIn, and writes the
 * landing-day count back to game data and SignInGroup.day.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class MyUItools implements PAK_ASSETS {
	
	/**拖动地图判定*/
	public static boolean isDragged;
	/**滑动地图时用**/
	private static float mapX,mapOX,mapChoiceX;
	/**是否暂停**/
	public static boolean isPause;
	/**人物播放的时间**/
	public static float rolePlayTime;
	
	/**解锁气球图片**/
	public static  int[] roleTileName; 
	/**头像图片**/
	public static  int[] headPAK;
	/**角色spine**/
	public static  int[] roleSpine;
	/**
	 * Has four entries, the same count of pets that getPetNoPerID scans.
	 */
	public static  int[] petSpine;
	/**角色解锁分数**/
	public static  int[] OPENSCORE;
	/**角色等级上限**/
	public static  int[] roleLevMax;
	/**角色名字**/
	public static  String[] roleName;
	/**角色基础等级**/
	public static  int[] roleLevBase;
	/**角色升级碎片消耗**/
	public static  int[] roleLevUpFragCost;
	/**角色升级金币消耗**/
	public static  int[] roleLevUpGoldCost;
	/**玩家回血图片**/
	public static  int[] hdxz;
	
	public static int[] petChoicPAK;//道具界面角色选择宠物
	
	public static int[] roleChoicPAK;//道具界面角色选择人物
	public static int[] roleSuperMode;
	public static float[] roleScale;//角色详情界面缩放比
	
	
	static{
		// Arrays with ten entries line up by index with roleName, so index 0 is the first role
		// throughout. roleLevMax and roleLevBase have eleven entries, and the two upgrade cost
		// tables have fourteen, so those don't share that index range.
		roleTileName = new int[]{106,107,108,109,110,111,112,113,114,115};
		headPAK = new int[]{483,484,485,486,487,488,489,490,491,492};
		roleSpine = new int[]{18,56,51,21,29,61,39,19,63,57};
		petSpine = new int[]{34,36,35,37};
		// Scores ascend, and the first role needs 0, so it is open from the start.
		OPENSCORE = new int[]{0,10000,20000,50000,80000,100000,200000,300000,500000,800000};
		roleLevMax = new int[]{7,8,9,10,11,12,13,14,15,15,15};
		roleName = new String[]{"大娃","四娃","三娃","二娃","六娃","五娃","七娃","铠甲大娃","小金刚","铠甲四娃"};
		roleLevBase = new int[]{3,3,3,4,4,4,5,5,5,6,6};
		roleLevUpFragCost = new int[]{10,25,35,65,80,150,200,250,300,300,300,300,300,300};
		roleLevUpGoldCost = new int[]{5000,10000,20000,50000,100000,150000,200000,200000,200000,200000,200000,300000,300000,300000};
		hdxz = new int[]{234,236,235,237};
		
		petChoicPAK = new int[]{120,122,121,123};
		
		roleChoicPAK = new int[]{51,52,53,54,55,56,57,58,59,60};
		roleSuperMode = new int[]{0,1,0,1,1,1,0,0,1,1};
		roleScale = new float[]{0.7f,2.11f,1.35f,1.8f,1.22f,1.8f,1.22f,0.66f,1.66f,1.18f};
	}
	/**
	 * 死亡地点
	 * @param mapNo 地图编号
	 * @param speed 地图速度
	 */
	public static void TD_Dead(String mapNo,float speed){
		// The speed is turned into a string by concatenation, so 3.5f is sent as "3.5".
		Map<String, Object> map=new HashMap<>();
		map.put("地图编号", mapNo);
		map.put("地图速度", speed+"");
		GMain.tkInterface.event("死亡地点", map);
	}
	
	/**
	 * 飞侠杯
	 * @param score 得分
	 * @param time 时间
	 */
	public static void TD_FXB(int score,float time){
		// Nothing is sent unless PlayData.isFXB is set. The time gets a 秒 suffix, so 12.5f becomes
		// "12.5秒".
		if(PlayData.isFXB){
			Map<String, Object> map=new HashMap<>();
			map.put("得分", score+"");
			map.put("时间", time+"秒");
			GMain.tkInterface.event("飞侠杯", map);
		}
	}
	
	/**
	 * 广告点击
	 * 
	 * @param ggGuangGao
	 *            广告名称
	 */
	public static void TD_GuangGao(String ggGuangGao) {
		// The ad name itself is the map key with value "1", so each event carries exactly one
		// entry. The four methods that follow use the same shape.
		Map<String, Object> map = new HashMap<>();
		map.put(ggGuangGao, "1");
		GMain.tkInterface.event("广告点击", map);
	}
	
	
	/**
	 * 计费点购买失败
	 * @param jifeiName
	 */
	public static void TD_JFFail(String jifeiName) {
		Map<String, Object> map = new HashMap<>();
		map.put(jifeiName, "1");
		GMain.tkInterface.event("计费点购买失败", map);
	}
	/**
	 * 点击计费点购买
	 * @param jifeiName
	 */
	public static void TD_JFGouMai(String jifeiName) {
		Map<String, Object> map = new HashMap<>();
		map.put(jifeiName, "1");
		GMain.tkInterface.event("点击计费点购买", map);
	}
	/**
	 * 计费点购买成功
	 * @param jifeiName
	 */
	public static void TD_JFSuccess(String jifeiName) {
		Map<String, Object> map = new HashMap<>();
		map.put(jifeiName, "1");
		GMain.tkInterface.event("计费点购买成功", map);
	}
	
	
	/**
	 * 解锁关卡
	 * @param guankaName 关卡名称
	 */
	public static void TD_RankOpen(String guankaName) {
		Map<String, Object> map = new HashMap<>();
		map.put(guankaName, "1");
		GMain.tkInterface.event("解锁关卡", map);
	}
	
	/**
	 * 登陆回数统计
	 * @param dayIndex
	 */
	public static void TD_SignIn(int dayIndex) {
		Map<String, Object> map = new HashMap<>();
		// The key embeds the day, so dayIndex 3 gives "第3天".
		map.put("第" + dayIndex + "天", "1");
		GMain.tkInterface.event("登录", map);
	}
	
	
	
	public static void Td_fufeijine(float fufeijine){
		Map<String, Object> map = new HashMap<>();
		// The amount goes in as a boxed Float, not as a string as in the TD_ methods.
		map.put("付费金额", fufeijine);
		GMain.tkInterface.event("付费金额", map);
	}
	
	
	/**
	 * 获得金币点数
	 * @param tip
	 * @param jinbi
	 */
	public static void Td_getGold(String tip,float jinbi){
			Map<String, Object> map = new HashMap<>();
			map.put(tip,jinbi);
			GMain.tkInterface.event("获得金币", map);
	}
	/**
	 * 获得钻石点数
	 * @param tip
	 * @param zs
	 */
	public static void Td_zs(String tip,float zs){
		Map<String, Object> map = new HashMap<>();
		map.put(tip, zs);
		GMain.tkInterface.event("获得元宝", map);
	}
	/**
	 * 消耗金币点数
	 * @param tip
	 * @param jinbi
	 */
	public static void Td_spendGold(String tip,float jinbi){
		Map<String, Object> map = new HashMap<>();
		map.put(tip, jinbi);
		GMain.tkInterface.event("消耗金币", map);
	}
	/**
	 * 过场动画
	 */
	public static void addHuluLoading(){
		// Builds a group holding a track of three head images plus a top image, with both origins
		// at (640,350) so that scaling and rotation pivot there. Over 0.8s (2.4/3) the track fades
		// out. The whole group waits 0.6s, then scales to 14x while turning -270 degrees over
		// 1.2s, then runs removeGroup, about 1.8s in all.
		Group group=new Group();
		Group track=new Group();
		track.setOrigin(640f,350f);
		group.setOrigin(640, 350);
		MyImage head01=new MyImage(642, 640,310, 4);
		MyImage head02=new MyImage(642, 479,310, 4);
		MyImage head03=new MyImage(642, 801,310, 4);
		MyImage top=new MyImage(641, 640,352, 4);
		track.addActor(head01);
		track.addActor(head02);
		track.addActor(head03);
		group.addActor(track);
		group.addActor(top);
		// Once the sequence reaches this step, it detaches the group from the UI layer and clears
		// its children and actions.
		Action removeGroup=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				group.remove();
				group.clear();
				
				return false;
			}
		});
		track.addAction(Actions.alpha(0f,2.4f/3));
		group.addAction(Actions.sequence(Actions.delay(0.6f),Actions.parallel(Actions.scaleTo(14, 14, 1.2f),Actions.rotateBy(-270f, 1.2f)),removeGroup));
		GStage.addToUILayer(GUILayer.select, group);
	}
	
	/**
	 * 
	 * @param nowTime
	 *            now
	 * @param firstYear
	 *            first year
	 * @param firstMonth
	 *            first Month
	 * @param firstDay
	 *            first day
	 * @return 间隔天数，月份相差2个月及以上时返回100
	 */
	@SuppressWarnings("deprecation")
	public static final int checkDay(Calendar nowTime,int firstYear,int firstMonth,int firstDay){
		// Calendar.MONTH counts from 0, so one is added to match firstMonth, which runs 1 to 12.
		int nowYear=nowTime.get(Calendar.YEAR);
		int nowMonth=nowTime.get(Calendar.MONTH)+1;
		int nowDate=nowTime.get(Calendar.DATE);
		// 100 is a sentinel meaning "many days". Callers such as judgeWhatDay only test it against
		// 1 and 2.
		if(nowYear-firstYear>=2)//距离年份大于等于2,直接返回天数足够多的时间
			return 100;
		else if ((nowYear - firstYear) * 12 + nowMonth - firstMonth >= 2)
			return 100;
		else if(firstMonth==1||firstMonth==3||firstMonth==5||firstMonth==7||firstMonth==8||firstMonth==10||firstMonth==12)//大月
			return ((nowYear-firstYear)*12+nowMonth-firstMonth)*31+nowDate-firstDay;
		else if(firstMonth==4||firstMonth==6||firstMonth==8||firstMonth==9||firstMonth==11)//小月
			return ((nowYear-firstYear)*12+nowMonth-firstMonth)*30+nowDate-firstDay;
		else//二月份
			return ((nowYear-firstYear)*12+nowMonth-firstMonth)*28+nowDate-firstDay;
	}
	/**
	 * 获取两个时间隔的秒值
	 * @param date1
	 * @param date2
	 * @return
	 * 返回值为：秒数
	 */
	public static int getDistanceTimes(String date1, String date2) {
	    // Both strings must match this pattern exactly. A parse failure is printed and treated as
	    // a zero difference.
	    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    long diff;
	    
	    try {
	        Date d1 = df.parse(date1);
	        Date d2 = df.parse(date2);
	        diff = d2.getTime() - d1.getTime();
	    } catch (ParseException e) {
	        e.printStackTrace();
	        diff = 0;
	    }
	    
	    // Milliseconds become whole seconds, and a negative gap is clamped to 0. For example,
	    // 10:00:00 to 10:01:30 on the same day gives 90000ms, which returns 90.
	    return (int) Math.max(0, diff / 1000);
	}
	
	/**
	 * 获取地图移动位置的事件监听器
	 * @param group 被拖动的组
	 * @param width 内容总长度
	 * @param offWidth 可视区域长度
	 * @param power 松手后惯性滑动的倍数
	 * @param isX true为横向滑动，false为纵向滑动
	 * @return
	 */
	public static InputListener getMoveListener(final Group group,final float width,final float offWidth,final float power,final boolean isX){
		// The group's position on the active axis is kept within [-(width-offWidth), 0], and the
		// other axis is forced to 0.
		return new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// When the content is shorter than the view, the press is declined, so no drag or
				// up events follow.
				if(width<offWidth)return false;
				// Records the press coordinate and the group's position at press time. Both are
				// static and shared.
				mapX=isX?x:y;
				mapChoiceX=isX?group.getX():group.getY();
				return true;
			}
			
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				
				// isDragged depends on how far the group itself has moved from its press position,
				// more than 15 units either way, not on pointer travel.
				if((isX?group.getX():group.getY())-mapChoiceX>15)isDragged=true;
				else if((isX?group.getX():group.getY())-mapChoiceX<-15)isDragged=true;
				// mapOX is the pointer's offset from the press point, and it is added to the
				// group's position on each drag event.
				mapOX=(isX?x:y)-mapX;
				
				// Once the group sits exactly on an edge, further pushing toward that edge is
				// ignored.
				if((isX?group.getX():group.getY())==-(width-offWidth)&&mapOX<0)return;//向左滑动,向下滑动
				if((isX?group.getX():group.getY())==0&&mapOX>0)return;//向右滑动,向上滑动
				// The first else pairs with if(isX) and the second with the outer bound test. An
				// overshoot past the far edge therefore clamps to it on the active axis, and an
				// overshoot past 0 clamps to the origin.
				if((isX?group.getX():group.getY())+mapOX<-(width-offWidth))if(isX)group.setPosition(-(width-offWidth), 0);
				else group.setPosition(0, -(width-offWidth));
				else if((isX?group.getX():group.getY())+mapOX>0)group.setPosition(0, 0);
				else if(isX)group.setPosition(group.getX()+mapOX,0);
				else group.setPosition(0, group.getY()+mapOX);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Releasing while pinned on an edge clears isDragged and returns before mapX and
				// mapOX are reset below.
				if((isX?group.getX():group.getY())==-(width-offWidth)&&mapOX<0){isDragged=false;return;}//向左滑动,向下滑动，超出界限
				if((isX?group.getX():group.getY())==0&&mapOX>0){isDragged=false;return;}//向右滑动，向上滑动，超出界限
				if((isX?group.getX():group.getY())<-(width-offWidth))if(isX)group.setPosition(-(width-offWidth), 0);
				else group.setPosition(0, -(width-offWidth));
				else if((isX?group.getX():group.getY())>0)group.setPosition(0,0);
				else{
					// The last drag offset is applied once more. The inertia target is then
					// position + mapOX + mapOX*power: fling moves by it when it lies strictly inside
					// the range, and toStart or toEnd stop at the nearest edge otherwise.
					if(isX)group.setPosition(group.getX()+mapOX,0);
					else group.setPosition(0, group.getY()+mapOX);
					// Example: width 2000 and offWidth 1280 give the range [-720,0]. With position
					// -300, mapOX -20 and power 10, the group is set to -320 and the target is
					// -320-20-200 = -540, which lies inside, so fling moves by -200 to -520. With
					// mapOX -50 the target is -900, so toEnd stops at -720.
					TemporalAction fling=!isX?Actions.moveBy(0,mapOX*power,0.5f,Interpolation.pow5Out):Actions.moveBy(mapOX*power,0,0.5f,Interpolation.pow5Out);
					TemporalAction toEnd=!isX?Actions.moveTo(0,-(width-offWidth),0.5f,Interpolation.pow5Out):Actions.moveTo(-(width-offWidth),0,0.5f,Interpolation.pow5Out);
					TemporalAction toStart=!isX?Actions.moveTo(0,0,0.5f,Interpolation.pow5Out):Actions.moveTo(0,0,0.5f,Interpolation.pow5Out);
					TemporalAction settle=((isX?group.getX():group.getY())+mapOX+mapOX*power<0&&(isX?group.getX():group.getY())+mapOX+mapOX*power>-(width-offWidth))?fling	//偏移量在相应区间(0,-(width-offWidth))范围内
							:((isX?group.getX():group.getY())+mapOX+mapOX*power>=0?toStart:toEnd);//超出范围时停在边界
					// The settle animation starts only when the group actually moved past the
					// 15-unit threshold. A tap adds no action.
					if(isDragged)group.addAction(settle);
					
				}
				// Resets the shared drag state so the next press starts fresh.
				mapX=0;
				mapOX=0;
				isDragged=false;
				
			}

			
		};
	}
	
	
	/**
	 * 切换其他界面时的暂停
	 */
	public static void setPause(){
		// Pauses the bottom, map, ui and top game layers. setALLRun undoes this by looping over
		// every GGameLayer value.
		GStage.getGameLayer(GGameLayer.bottom).setPause(true);
		GStage.getGameLayer(GGameLayer.map).setPause(true);
		GStage.getGameLayer(GGameLayer.ui).setPause(true);
		GStage.getGameLayer(GGameLayer.top).setPause(true);
		isPause=true;
	}

	/**
	 * 切换回主界面时的解除暂停
	 */
	public static void setALLRun(){
		isPause=false;
		for(int i=0;i<GGameLayer.values().length;i++)
			GStage.getGameLayer(GGameLayer.values()[i]).setPause(false);
	}
	
	
	
	/**
	 * 界面暂停方法
	 */
	public static void setUIPause(){
		// Pauses five UI layers. GUILayer.select, where addHuluLoading puts its transition, is not
		// among them.
		GStage.getUILayer(GUILayer.bottom).setPause(true);
		GStage.getUILayer(GUILayer.map).setPause(true);
		GStage.getUILayer(GUILayer.sprite).setPause(true);
		GStage.getUILayer(GUILayer.ui).setPause(true);
		GStage.getUILayer(GUILayer.top).setPause(true);
		isPause=true;
	}

	/**
	 * 界面解除暂停方法
	 */
	public static void setUIALLRun(){
		// Clears isPause first, then resumes the UI layers in the loop.
		isPause=false;
		for(int i=0;i<GGameLayer.values().length;i++)
			GStage.getUILayer(GUILayer.values()[i]).setPause(false);
	}
	
	
	
	
	
	
	
	
	
/**
 * 
 * 将秒换成 小时:分钟:秒的格式	
 */
	public static String secondToTime(long seconds){
		// Example: 3725 gives h = 1, min = 2, sec = 5, returned as "01:02:05". Hours of 100 or
		// more print all their digits.
		long h=seconds/3600;
		long min=(seconds%3600)/60;
		long sec=seconds%60;
		String str;
		str=h>=10?""+h:"0"+h;
		str+=":"+(min>=10?""+min:"0"+min);
		str+=":"+(sec>=10?""+sec:"0"+sec);
		return str;
	}
	/**
	 * 设置游戏镜头缩放，以(px,py)为缩放中心
	 */
	public static void setGameZoom(float approximate, float px, float py) {
		// zoom is the reciprocal of approximate, so 2 gives 0.5. The position equals (640,360) at
		// zoom 1 and moves toward (px,py) as zoom shrinks. With px = 200 and zoom 0.5, x =
		// 200+440*0.5 = 420.
		GStage.getCamera().zoom=1/approximate;
		GStage.getCamera().position.x=px+(640-px)*GStage.getCamera().zoom;
		GStage.getCamera().position.y=py+(360-py)*GStage.getCamera().zoom;
	}

	
	
	/**
	 * 获取第一个未购买的角色编号，全部已购买时返回-1
	 */
	public static int getRoleNoPerID(){
		// Scans the first ten purchase flags in role order and returns the first index that is
		// false.
		for(int i=0;i<10;i++)
			if(!MyData.gameData.getRolePurchased()[i])
				return i;
		return -1;
	}
	
	/**
	 * Same scan as getRoleNoPerID, over four pet purchase flags. Returns -1 when all four are
	 * bought.
	 */
	public static int getPetNoPerID(){
		for(int i=0;i<4;i++)
			if(!MyData.gameData.getPetPurchased()[i])
				return i;
		return -1;
	}
	
	/**
	 * 角色音效
	 */
	public static void playRoleSound(int level){
		// Stops any playing sound first, so levels outside 0 to 9 end in silence. Cases follow
		// roleName order, and cases 1 and 8 each pick one of two sounds with equal odds.
		GSound.stopSound();
		switch(level){
		case 0:GSound.playSound(16);break;//大娃
		case 1:if(Math.random()>0.5)GSound.playSound(54); else GSound.playSound(61);break;//四娃
		case 2:GSound.playSound(56);break;//三娃
		case 3:GSound.playSound(19);break;//二娃
		case 4:GSound.playSound(29);break;//六娃
		case 5:GSound.playSound(67);break;//五娃
		case 6:GSound.playSound(37);break;//七娃
		case 7:GSound.playSound(24);break;//铠甲大娃
		case 8:if(Math.random()>0.5)GSound.playSound(69); else GSound.playSound(26);break;//小金刚
		case 9:GSound.playSound(59);break;//铠甲四娃
		}
		
	}
	
	

	/**
	 * 角色攻击音效
	 */
	public static void playRoleSound2(int level){
		// Same layout as playRoleSound, but with attack sounds, and more roles pick randomly
		// between a pair.
		GSound.stopSound();
		switch(level){
		case 0:GSound.playSound(15);break;//大娃
		case 1:if(Math.random()>0.5)GSound.playSound(57); else GSound.playSound(59);break;//四娃
		case 2:if(Math.random()>0.5)GSound.playSound(54); else GSound.playSound(55);break;//三娃
		case 3:GSound.playSound(18);break;//二娃
		case 4:if(Math.random()>0.5)GSound.playSound(27); else GSound.playSound(28);break;//六娃
		case 5:if(Math.random()>0.5)GSound.playSound(65); else GSound.playSound(66);break;//五娃
		case 6:if(Math.random()>0.5)GSound.playSound(35); else GSound.playSound(36);break;//七娃
		case 7:GSound.playSound(23);break;//铠甲大娃
		case 8:if(Math.random()>0.5)GSound.playSound(68); else GSound.playSound(25);break;//小金刚
		case 9:GSound.playSound(58);break;//铠甲四娃
		}
		
	}
	
	/**
	 * 角色游戏死亡音效
	 */
	public static void playRoleGameSound(int level){
	}
	
	
	/**
	 * 是否有任务可以提交
	 */
	public static int isTsakCanGet(){
		// Task objects are built fresh from index 0 to 2. Each task that reached its target
		// without its reward taken overwrites the result, so the highest such index is returned,
		// or -1 if there is none.
		int isCnaTask=-1;
		Task[] task=new Task[3];
		
		for(int i=0;i<3;i++){
			task[i]=new Task(i);
			int nowNum=task[i].getNowNum();
			int taskNum=task[i].getTargetNum();
			if(task[i].isGetReward()){
			}else{
				if(nowNum>=taskNum){//判断任务可以提交
					isCnaTask=i;
				}
			}
		}
		
		return isCnaTask;
	}
	
	/**
	 * 判断所有任务是否可提交
	 */
	public static boolean isCanTaskAllGet(){
		// Returns true only when all three tasks reached their targets and at least one reward is
		// still untaken. If all reached and tasks 0 and 1 were claimed, the result is true; if all
		// three were claimed, it is false.
		boolean[] isCanTaskAllGet=new boolean[3];
		boolean[] rewardTaken=new boolean[3];
		Task[] task=new Task[3];
		
		for(int i=0;i<3;i++){
			task[i]=new Task(i);
			int nowNum=task[i].getNowNum();
			int taskNum=task[i].getTargetNum();
			rewardTaken[i]=task[i].isGetReward();
			if(nowNum<taskNum){//是否可以提交
				isCanTaskAllGet[i]=false;
			}else{
				isCanTaskAllGet[i]=true;
			}
		}
		
		boolean result=true;
		for(int i=0;i<isCanTaskAllGet.length;i++){
			if(!isCanTaskAllGet[i]){
				result=false;
				break;
			}
		}
		if(result){
			result=false;
			for(int i=0;i<rewardTaken.length;i++){
				if(!rewardTaken[i]){
					result=true;
					break;
				}
			}
		}
		
		
		return result;
	}
	
	
	/**
	 * 判断是不是每日第一次登陆
	 */
	public static final boolean judgeWhatDay(){
		
		// The day gap is measured from the stored first landing date via checkDay. It is counted
		// only when isTakeSignInReward is true.
		int landingDays=MyData.gameData.getLandingDays();
		int FirstLandingDate_year=MyData.gameData.getFirstlandingYear();
		int FirstLandingDate_month=MyData.gameData.getFirstlandingMounth();
		int FirstLandingDate_day=MyData.gameData.getFirstlandingDay();
		Calendar now=Calendar.getInstance();
		int days=checkDay(now,FirstLandingDate_year,FirstLandingDate_month,FirstLandingDate_day);
		// Gaps of 2 or more, including the 100 sentinel, are handled the same as a gap of 1. A gap
		// of 0 or less leaves the count and flags unchanged.
		if(days>=2){//间隔2天及以上
			if(MyData.gameData.isTakeSignInReward()){
				// Incrementing and clearing the flag together means a second call on the same day
				// skips this branch.
				landingDays++;
				MyData.gameData.setTakeSignInReward(false);
				MyData.gameData.setNextDay(true);
				TD_SignIn(landingDays);
			}
		}else if(days==1){//隔天登录
			if(MyData.gameData.isTakeSignInReward()){
				landingDays++;
				MyData.gameData.setTakeSignInReward(false);
				MyData.gameData.setNextDay(true);
				TD_SignIn(landingDays);
			}
		}
		
		// The count is written back and mirrored to SignInGroup.day. The return value is the flag
		// as read after this update.
		MyData.gameData.setLandingDays(landingDays);
		SignInGroup.day=MyData.gameData.getLandingDays();
		return MyData.gameData.isTakeSignInReward();
	}
	
	/**
	 * 宝箱奖励统计
	 */
	public static void td_box(OpenBoxGroup.BoxType boxType,String tip){
		// Each box tier reports a gold amount and a diamond amount drawn from its own range, and
		// the ranges grow with the tier. Any other BoxType reports nothing.
		switch (boxType) {
		case lv0:
			Td_getGold(tip, GTools.getRandom(100, 250));
			Td_zs(tip,GTools.getRandom(1, 4));
			break;
		case lv1:
			Td_getGold(tip, GTools.getRandom(100, 900));
			Td_zs(tip,GTools.getRandom(1, 10));
			break;
		case lv2:
			Td_getGold(tip, GTools.getRandom(3000, 6000));
			Td_zs(tip,GTools.getRandom(5, 15));
			break;
		case lv3:
			Td_getGold(tip, GTools.getRandom(7000, 10000));
			Td_zs(tip,GTools.getRandom(15, 30));
			break;
		case lv4:
			Td_getGold(tip, GTools.getRandom(20000, 35000));
			Td_zs(tip,GTools.getRandom(25, 50));
			break;

		default:
			break;
		}
	}
}
