/*
 * Static state for the current run: the role in play, box, coupon, star and gold counts, the boss
 * and its health, and revive flags. reset clears it between runs. First it adds the run's stars to
 * the saved score and lets saveRankOpen try to unlock the next level. Both methods need
 * MyData.gameData to be loaded.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.transitions.GTransition;
import com.mivomex.gdxgame.core.transitions.GTransitionFade;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.Revive;

public class PlayData {
	/**
	 * Role id constants, with DAWA as 0 and the others numbered 1 to 9.
	 */
	public static final int SIWA = 1,SANWA = 2,ERWA = 3,LIUWA = 4,WUWA = 5,QIWA = 6,DAWA = 0,KAIJIDAWA = 7
			,XIAOJINGANG = 8,KAIJIASIWA = 9;

	public static boolean isPlaying = false ;//是否在游戏内
	public static int playingRoleID = -1;   //角色标识
	public static boolean vipBirth = false;//vip不死
	public static int boxNum = 0 ;//当局宝箱数目
	public static int MAXBOXNUM = 3;//最大宝箱数目
	public static int fXBcoupon = 0;//当局福袋券数目
	public static int deathTimes = 0 ;//当局死亡次数
	public static int rankStar = 0;//游戏内星星数
	public static int rankGold = 0;//游戏内金币数
	public static int mapObjId = 0;//当前地图索引
	public static int bossId = 0,bossHp = 0;//当前boss及其血量
	public static int shiyongTimes = 3;
	public static boolean isRankOpen = false;//解锁新一关
	public static float loadingTime = 0.6f;
	public static boolean isSettlementReBack;
	public static boolean isFXBselementBox;//福袋券使用状态
	public static boolean toRevive;
	public static GTransition transition = GTransitionFade.init(0.2f);

	public static boolean teachDead;//是否新手死亡

	public static boolean isFXB = false;//是否福袋出现
	public static boolean isSky ;//天空

	public static void reset(){

		playingRoleID = -1;
		vipBirth = false;
		Revive.reviveNum = 0;
		// The stars must be added before saveRankOpen and before rankStar is zeroed, so this run
		// counts toward unlocking.
		MyData.gameData.addScore(rankStar);
		saveRankOpen();
		boxNum = 0 ;
		fXBcoupon = 0;
		isSettlementReBack = false;
		toRevive = false;
		deathTimes = 0 ;
		rankStar = 0;
		rankGold = 0;
		mapObjId = 0;
		bossId = 0;
		bossHp = 0;
		MyMap.runOverX = 0f;
		Rank.syRoleID = -1;
		Rank.syPetID = -1;

		Revive.isADFreeBirth = false;
		Revive.isCancelVip = false;
		loadingTime = 0.6f;

		isSky = false;
	}

    public static void saveTask(int openLevel){

    }

	/**
	 * The score needed is OPENSCORE[rankOpen + 1], with the index capped at the last one. Example:
	 * length 5 with rankOpen 4 passes the check (5 <= 5) and reads index 4. With rankOpen 5 the
	 * check fails and nothing unlocks. On unlock the score resets to 0, so any surplus is dropped.
	 * isRankOpen stays true because reset does not clear it.
	 */
	public static void saveRankOpen(){
		if(MyData.gameData.getRankOpen() + 1 <= MyUItools.OPENSCORE.length){
			int needScore = MyUItools.OPENSCORE[Math.min(MyUItools.OPENSCORE.length -1,MyData.gameData.getRankOpen() + 1)];
			if((MyData.gameData.getScore()) >= needScore ){
				MyData.gameData.setRankOpen(MyData.gameData.getRankOpen() + 1);
				MyUItools.TD_RankOpen("解锁第"+ (MyData.gameData.getRankOpen() + 1) +"关");
				MyData.gameData.setScore(0);
				isRankOpen = true;
			}
		}
	}
	
}
