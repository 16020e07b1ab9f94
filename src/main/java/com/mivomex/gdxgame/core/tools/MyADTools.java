/*
 * Sends ad requests to GMain.payInter, and when GameSpecial.isTest is set it calls testShowInter
 * instead of the real interstitial or video ad. hintADCancel builds a dimmed overlay with a panel,
 * keeps it in the shared aDCancel field, and hides it on a tap or after five seconds. lockOfDG
 * shows a text hint and may also add a LockGD popup, depending on getAB and isAD.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.LockGD;

public class MyADTools {

	public static final  int	AD_GUOGUAN = 0;
	public static final  int	AD_SHOP = 1;
	public static final  int	AD_FUHUO = 2;
	public static final  int	AD_LUCKY = 3;

	public static void autoShowAdOrGift(GUILayer guiLayerer,final ShowAdCallBack callBack){
		// When isPopAd is false, only getAB runs and its result is unused, so callBack is not
		// passed on and no ad shows on this branch.
		if (!GMain.payInter.isPopAd()) {		//正常
			GMain.payInter.getAB();
		} else {
			GMain.payInter.showInterstitialAd(callBack);	//打开广告
		}
	}

	/**
	 * Holds the overlay group from the latest hintADCancel call; it is null until the first call.
	 */
	public static GGroupEx aDCancel;

	public static void freeAdCancel() {
		if (aDCancel!=null) {
			aDCancel.free();
		}
	}

	public static void hintADCancel(){
		// Releases the group from any earlier call before the field is replaced.
		freeAdCancel();
		aDCancel = new GGroupEx();
		final MyImage image_panel = new MyImage(156, 640,360, 4);
		final MyImage mengban = new MyImage(625);
		// The mask fades from fully transparent to 0.7 alpha over 0.3 seconds.
		mengban.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));
		mengban.setTouchable(Touchable.enabled);
		mengban.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true makes this listener receive the matching touchUp.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A tap on the mask detaches both actors and clears their actions and listeners,
				// but the aDCancel group itself stays on the layer until it is freed.
				image_panel.remove();
				mengban.remove();
				image_panel.clear();
				mengban.clear();
			}
		});

		// 5 秒后自动关闭
		image_panel.addAction(Actions.sequence(Actions.delay(5),GSimpleAction.simpleAction(new GSimpleAction.GActInterface(){
			@Override
			public boolean run(float delta, Actor actor) {
				// If a tap already removed the actors, these remove calls find no parent and do
				// nothing.
				mengban.remove();
				image_panel.remove();
				return true;
			}
		})));
		aDCancel.addActor(mengban);
		aDCancel.addActor(image_panel);
		GStage.addToUILayer(GUILayer.most,aDCancel);

	}

	public static boolean isNoAandAD() {
		return GMain.payInter.isAD();
	}

	public static boolean isNoAandBestirAd() {
		return GMain.payInter.isAD();
	}

	public static void lockOfDG(String hit) {
		MyHit.hint(hit,Color.WHITE,75);
		// The LockGD popup is added only when getAB is nonzero and isAD is true. Its flag is true
		// only when hit equals the literal checked below.
		if (GMain.payInter.getAB()!=0) {
			if (MyADTools.isNoAandBestirAd()){
				if (!"金币不足！".equals(hit)) {
					GStage.addToUILayer(GUILayer.top,new LockGD(false));
				}else {
					GStage.addToUILayer(GUILayer.top,new LockGD(true));
				}
			}
		}
	}


	//全屏广告插屏
	public static void showInterstitialAd(final ShowAdCallBack callBack) {
		System.out.println("插屏广告");
		if (!GameSpecial.isTest) {	//正常版本
			GMain.payInter.showInterstitialAd(callBack);
		}else {//测试版本
			// Test builds pass byte 0 for interstitials, while showViodelAd passes 1 for video.
			GMain.payInter.testShowInter(callBack,(byte) 0);
		}
	}

	//游戏开始时候全屏广告插屏
	public static void showInterstitialAdStartGame(final ShowAdCallBack callBack) {
		if (!GameSpecial.isTest) {	//正常版本
			GMain.payInter.showInterstitialAd(callBack);
		}else {//测试版本
			GMain.payInter.testShowInter(callBack,(byte) 0);
		}
	}

	//死亡界面广告
	public static void showInterstitialAd_Dbao(final ShowAdCallBack callBack) {
		if (!GameSpecial.isTest) {
			// In normal builds the death-screen ad shows only when getAB is nonzero; otherwise
			// callBack is not called.
			if (GMain.payInter.getAB()!=0) {
				GMain.payInter.showInterstitialAd(callBack);
			}
		}else {
			//测试版本
			GMain.payInter.testShowInter(callBack,(byte) 0);
		}
	}

	public static void showViodelAd(final ShowAdCallBack callBack,int adType) {
		System.out.println(" 视频广告 ");
		if (!GameSpecial.isTest) {
			GMain.payInter.showViodelAd(callBack,adType);
		}else {
			GMain.payInter.testShowInter(callBack,(byte) 1);
		}
	}
}
