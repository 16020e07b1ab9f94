/*
 * Shows the task panel on the bottom UI layer and routes its callbacks. go loads a rank for the
 * highest opened map, capped at 9; toMain returns to HlwMain; and toOpenBox opens a lv2 box that
 * returns to this screen.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwRenWuGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class HlwRenWu extends GScreen {
	
	
	@Override
	public void init() {
		
		// The task hand flag is set on every entry, before the panel is built.
		MyData.gameData.setTaskHand(true);
		
		GStage.addToUILayer(GUILayer.bottom, new HlwRenWuGroup() {
			
			@Override
			public void go() {
				PlayData.mapObjId = Math.min(9, MyData.gameData.getRankOpen());
				setScreen(new LoadingToRank());
			}
			
			@Override
			public void toMain() {
				setScreen(new HlwMain());
			}

			@Override
			public void toOpenBox() {
				setScreen(new OpenBox(OpenBoxGroup.BoxType.lv2, 1,HlwRenWu.this));
			}

			
		});
		
		// The interstitial is requested after the panel is added, and only when isNoAandAD holds.
		if (MyADTools.isNoAandAD()){
			MyADTools.showInterstitialAd_Dbao(null);
		}
		
	}

	@Override
	public void run() {
		
	}

	@Override
	public void dispose() {
		
	}

}
