/*
 * Handles in-app purchases for ten purchase ids (0 to 9). send logs a click event to analytics and
 * hands the id to GMain.payInter. sendSuccess and sendFail handle the outcome for the same ids.
 * sendItem is the shared grant step: it changes MyData.gameData, fills the static hinitStr with
 * the message to show, and saves record slot 0. The static fields carry results between these
 * calls.
 */
package com.mivomex.gdxgame.core.charging;

import com.badlogic.gdx.graphics.Color;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.playScene.Revive;

public class GMessage {
	public final static byte PP_DIAMOND1=0;
	public final static byte PP_DIAMOND2=1;
	public final static byte PP_DIAMOND3=2;
	public final static byte PP_THLB=3;
	public final static byte PP_KAIJIASIWA=4;
	public final static byte PP_XIAOHUDIE=5;
	public final static byte PP_BIRTHVIP=6;
	public final static byte PP_MRXG=7;
	public final static byte PP_XSLB=8;
	public final static byte PP_ZKBX=9;
	/**
	 * Id of the last purchase passed to sendSuccess, or -1 until one has been reported.
	 */
	public static int isBuyIDSuccess= -1;
	/**
	 * Hint text written by sendItem and shown by sendSuccess, so it only holds the current
	 * purchase's text between those two calls.
	 */
	public static String hinitStr;
	public static void send(final int payId){
		// The analytics click event is sent before the payment call. An id outside 0 to 9 skips
		// the event but is still passed to payInter.send.
		switch(payId){
			case PP_DIAMOND1:MyUItools.TD_JFGouMai("点击购买20元宝");break;
			case PP_DIAMOND2:MyUItools.TD_JFGouMai("点击购买60元宝");break;
			case PP_DIAMOND3:MyUItools.TD_JFGouMai("点击购买300元宝");break;
			case PP_THLB:MyUItools.TD_JFGouMai("点击购买特惠礼包");break;
			case PP_KAIJIASIWA:MyUItools.TD_JFGouMai("点击购买铠甲四娃");break;
			case PP_XIAOHUDIE:MyUItools.TD_JFGouMai("点击购买小蝴蝶");break;
			case PP_BIRTHVIP:MyUItools.TD_JFGouMai("点击购买穿山甲的支援");break;
			case PP_MRXG:MyUItools.TD_JFGouMai("点击购买1元每日限购");break;
			case PP_XSLB:MyUItools.TD_JFGouMai("点击购买29元限时礼包");break;
			case PP_ZKBX:MyUItools.TD_JFGouMai("点击购买折扣宝箱");break;
		}
		GMain.payInter.send(payId);
		// 支付接口返回值为4时直接发放道具
		if (GMain.payInter.getValue() == 4) {
				// On this path only sendItem runs, so there is no hint popup or success analytics,
				// and isBuyIDSuccess is left unchanged.
				sendItem(payId);
		}
	}

	/**
	 * 支付失败回调
	 */
	public static void sendFail(int failId){
		switch (failId) {
		// failId 1 has the same value as PP_DIAMOND2, so a failed PP_DIAMOND2 purchase also sets
		// Revive.barStopAction back to false.
		case 1 :{
			Revive.barStopAction=false;
			
		};break;
		default:
			break;
		}
		switch(failId){
			case PP_DIAMOND1:MyUItools.TD_JFFail("购买20元宝失败");break;
			case PP_DIAMOND2:MyUItools.TD_JFFail("购买60元宝失败");break;
			case PP_DIAMOND3:MyUItools.TD_JFFail("购买300元宝失败");break;
			case PP_THLB:MyUItools.TD_JFFail("购买特惠礼包失败");break;
			case PP_KAIJIASIWA:MyUItools.TD_JFFail("购买铠甲四娃失败");break;
			case PP_XIAOHUDIE:MyUItools.TD_JFFail("购买小蝴蝶失败");break;
			case PP_BIRTHVIP:MyUItools.TD_JFFail("购买穿山甲的支援失败");break;
			case PP_MRXG:MyUItools.TD_JFFail("购买1元每日限购失败");break;
			case PP_XSLB:MyUItools.TD_JFFail("购买29元限时礼包失败");break;
			case PP_ZKBX:MyUItools.TD_JFFail("购买折扣宝箱失败");break;
		}
		// The generic failure hint is shown for every failId, including ids with no analytics
		// case.
		MyHit.hint("购买失败!", Color.WHITE, 75);
	}

	public static void sendSuccess(int buyId) {
		// Cleared first so an id that grants nothing does not show the text from an earlier
		// purchase.
		hinitStr="";
		sendItem(buyId);
		isBuyIDSuccess=buyId;
		// Must run after sendItem, because sendItem is what fills hinitStr.
		MyHit.hint(hinitStr, Color.WHITE, 75);
		switch(buyId){
			// Each id also reports its own fixed amount through Td_fufeijine next to the success
			// event.
			case PP_DIAMOND1:MyUItools.TD_JFSuccess("购买20元宝成功");MyUItools.Td_fufeijine(2);break;
			case PP_DIAMOND2:MyUItools.TD_JFSuccess("购买60元宝成功");MyUItools.Td_fufeijine(5);break;
			case PP_DIAMOND3:MyUItools.TD_JFSuccess("购买300元宝成功");MyUItools.Td_fufeijine(20);break;
			case PP_THLB:MyUItools.TD_JFSuccess("购买特惠礼包成功");MyUItools.Td_fufeijine(10);break;
			case PP_KAIJIASIWA:MyUItools.TD_JFSuccess("购买铠甲四娃成功");MyUItools.Td_fufeijine(15);break;
			case PP_XIAOHUDIE:MyUItools.TD_JFSuccess("购买小蝴蝶成功");MyUItools.Td_fufeijine(10);break;
			case PP_BIRTHVIP:MyUItools.TD_JFSuccess("购买穿山甲的支援成功");MyUItools.Td_fufeijine(10);break;
			case PP_MRXG:MyUItools.TD_JFSuccess("购买1元每日限购成功");MyUItools.Td_fufeijine(1);break;
			case PP_XSLB:MyUItools.TD_JFSuccess("购买29元限时礼包成功");MyUItools.Td_fufeijine(29);break;
			case PP_ZKBX:MyUItools.TD_JFSuccess("购买折扣宝箱成功");MyUItools.Td_fufeijine(6);break;
		}
	}

	public static void sendItem(int itemId){
		switch(itemId){
			case PP_DIAMOND1:
				// The first purchase of a pack doubles it. While isScfb1 is false, buying
				// PP_DIAMOND1 adds 40. The flag is then set, so later buys add 20.
				if(MyData.gameData.isScfb1()){
					MyData.gameData.addDiam(20);
					hinitStr="恭喜获得20元宝";
				}else{
					MyData.gameData.addDiam(40);
					hinitStr="恭喜获得40元宝";
				}
				// The flag is set after the branch in both cases, so only the first purchase takes
				// the doubled amount.
				MyData.gameData.setScfb1(true);
				GMain.tkInterface.onReward("计费点2元购买20元宝", 20f);
				MyUItools.Td_zs("计费点2元购买20元宝", 20f);;break;
			case PP_DIAMOND2:
				if(MyData.gameData.isScfb2()){
					MyData.gameData.addDiam(60);
					hinitStr="恭喜获得60元宝";
				}else{
					MyData.gameData.addDiam(120);
					hinitStr="恭喜获得120元宝";
				}
				MyData.gameData.setScfb2(true);
				GMain.tkInterface.onReward("计费点5元购买60元宝", 60f);
				MyUItools.Td_zs("计费点5元购买60元宝", 60f);;break;
			case PP_DIAMOND3:
				if(MyData.gameData.isScfb3()){
					MyData.gameData.addDiam(300);
					hinitStr="恭喜获得300元宝";
				}else{
					MyData.gameData.addDiam(600);
					hinitStr="恭喜获得600元宝";
				}
				MyData.gameData.setScfb3(true);
				GMain.tkInterface.onReward("计费点20元购买300元宝", 300f);
				MyUItools.Td_zs("计费点20元购买300元宝", 300f);;break;
			case PP_THLB:{
				MyData.gameData.getRolePurchased()[4]=true;
				MyData.gameData.addGold(20000);
				MyData.gameData.addDiam(60);
				GMessage.hinitStr="恭喜获得六娃,20000金币,60元宝";
				GMain.tkInterface.onReward("计费点特惠礼包", 60f);
				MyUItools.Td_zs("计费点特惠礼包", 60f);
				MyUItools.Td_getGold("计费点特惠礼包", 20000);
				
			};break;
			case PP_KAIJIASIWA:{
				MyData.gameData.getRolePurchased()[9]=true;
				GMessage.hinitStr="恭喜获得铠甲四娃";
			};break;
			case PP_XIAOHUDIE:{
				MyData.gameData.getPetPurchased()[1]=true;
				GMessage.hinitStr="恭喜获得小蝴蝶";
			};break;
			case PP_BIRTHVIP:{
				MyData.gameData.setBirthVIP(true);
				GMessage.hinitStr="恭喜获得七彩葫芦的祝福";
			};break;
			case PP_MRXG:{
				MyData.gameData.setGetMrxg(true);
				MyData.gameData.addGold(20000);
				MyData.gameData.addDiam(100);
				String str="";
				// If role slot 8 is already owned, the purchase adds 10 fragments instead. For
				// example, 5 fragments become 15. Otherwise the role is unlocked and no fragments
				// are added.
				if(MyData.gameData.getRolePurchased()[8]){
					MyData.gameData.getRoleFrag()[8]+=10;
					str=",10小金刚碎片";
				}else{
					MyData.gameData.getRolePurchased()[8]=true;
					str=",小金刚";
				}
				GMessage.hinitStr="恭喜获得100元宝,20000金币"+str;
				GMain.tkInterface.onReward("计费点每日限购", 100f);
				MyUItools.Td_zs("计费点每日限购", 100f);
				MyUItools.Td_getGold("计费点每日限购", 20000);
			};break;
			case PP_XSLB:{
				// Sets the same role slot 9 and pet slot 1 that PP_KAIJIASIWA and PP_XIAOHUDIE
				// set, so this bundle also unlocks both of them.
				MyData.gameData.getRolePurchased()[9]=true;
				MyData.gameData.getPetPurchased()[1]=true;
				MyData.gameData.addGold(20000);
				MyData.gameData.addDiam(100);
				MyData.gameData.setGetXSLB(true);
				GMessage.hinitStr="恭喜获得小蝴蝶,铠甲四娃,20000金币,100元宝";
				GMain.tkInterface.onReward("计费点限时礼包", 100f);
				MyUItools.Td_zs("计费点限时礼包", 100f);
				MyUItools.Td_getGold("计费点限时礼包", 20000);
			};break;
			case PP_ZKBX:{
				MyData.gameData.setZKBX(true);
				GMessage.hinitStr="恭喜获得折扣宝箱";
				// The reward value reported here is a random number from GTools.getRandom(15, 30),
				// not a fixed amount.
				GMain.tkInterface.onReward("计费点折扣宝箱", GTools.getRandom(15, 30));
			};break;
		}
		// Saves record slot 0 after every call, including ids that matched no case.
		GRecord.writeRecord(0, MyData.gameData);
	}
}
