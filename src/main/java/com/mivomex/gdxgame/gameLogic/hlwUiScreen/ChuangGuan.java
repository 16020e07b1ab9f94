/*
 * Runs a map-selection screen that stacks a lower panel, the map and a top bar of gold and diamond
 * counters and buttons on the map UI layer. The left and right buttons page the map. The gold,
 * diamond and shop buttons open HlwShop with this screen, and back returns to HlwMain unless a
 * rank is open. Starting happens in two steps: the lower panel's toRank only sets isStart, and
 * run() later consumes it, caps the chosen map id and loads LoadingToRank.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.ChuangGuanBelow;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.ChuangGuanMap;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;

public class ChuangGuan extends GScreen {
	public ChuangGuanMap map;
	/**
	 * This is set from touch handlers and ad callbacks and is read and cleared in run(), so the
	 * screen switch always happens from run(), whichever path set it.
	 */
	public boolean isStart;

	@Override
	public void init() {
		if (MyADTools.isNoAandAD()){
            MyADTools.showInterstitialAd_Dbao(null);
        }
		map = new ChuangGuanMap();
		GStage.addToUILayer(GUILayer.map, new ChuangGuanBelow() {
			@Override
			public void toRank() {
				// 无广告版
				if (!MyADTools.isNoAandAD()){
					isStart = true;
				}else {
					// Outside GameSpecial.inGame, no ad is shown before starting.
					if (!GameSpecial.inGame){
						isStart = true;
					}else {
						// Cancel, fail and success all set isStart, so the level starts whatever
						// the ad outcome.
						MyADTools.showInterstitialAdStartGame(new ShowAdCallBack() {
							@Override
							public void cancel() {
								isStart = true;
							}

							@Override
							public void fail() {
								isStart = true;
							}

							@Override
							public void success() {

								isStart = true;
							}
						});
					}
				}
			}

			@Override
			public void toShop() {

				// The shop gets this screen plus a per-button value: 0f here, OFFGOLDY from the
				// gold button and OFFDIMDY from the diamond button.
				setScreen(new HlwShop(ChuangGuan.this, 0f));

			}
		});

		GStage.addToUILayer(GUILayer.map, map);

		addTop();
		
		// The teaching prompt appears only when the siwa step is done, its selection step is not,
		// and no rank is open.
		if (MyData.teach.isSiwa() && !MyData.teach.isSelectSiwa() && !PlayData.isRankOpen ) {
			MyData.teach.teach(52, 250, 653, 0);
		}
	}

	@Override
	public void run() {
		if (isStart) {
			// Clearing the flag first makes each start request load exactly once.
			isStart = false;
			// Map ids above 9 are capped; for example, 12 becomes 9.
			PlayData.mapObjId = Math.min(9, map.getMapID());
			setScreen(new LoadingToRank());
		}
	}

	@Override
	public void dispose() {

	}

	public void addTop() {
		GGroupEx group = new GGroupEx();

		MyImage goldIcon = new MyImage(288, 10, 16, 0);
		
		// Every frame, runNum is fed the current gold cast to int, so the counter follows changes
		// made elsewhere, such as in the shop.
		GNumSprite goldNum = new GNumSprite(295, (int) MyData.gameData.getGold(), 0,(byte)4) {
			@Override
			public void act(float delta) {
				super.act(delta);
				runNum((int) MyData.gameData.getGold());
			}
		};

		goldNum.setPosition(130, 40);

		MyImgButton addGoldButton = new MyImgButton(286, 218, 42, "addGold", 4);

		addGoldButton.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(10);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setScreen(new HlwShop(ChuangGuan.this, HlwShop.OFFGOLDY));
			}
		});

		MyImgButton addDiamButton = new MyImgButton(286, 218, 114, "addDiam", 4);

		addDiamButton.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(10);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setScreen(new HlwShop(ChuangGuan.this, HlwShop.OFFDIMDY));
			}
		});

		MyImage diamIcon = new MyImage(289, 10, 92, 0);
		GNumSprite diamnum = new GNumSprite(295, (int) MyData.gameData.getDiamond(), 0,(byte)4) {
			@Override
			public void act(float delta) {
				super.act(delta);
				// This is the same per-frame refresh as the gold counter, applied to diamonds.
				runNum((int) MyData.gameData.getDiamond());
			}
		};

		diamnum.setPosition(130, 114);

		MyImgButton outGameButton = new MyImgButton(69, 1218, 50, "fanhui", 4);
		
		outGameButton.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(64);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The back button does nothing while PlayData.isRankOpen is set.
				if (!PlayData.isRankOpen) {
					setScreen(new HlwMain());
				}
			}
		});

		MyImgButton rightButton = new MyImgButton(61, 1226, 220, "right", 4);
		
		rightButton.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(10);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				 // Paging is delegated to the map, and its getMapID() result is what run() later
				 // uses.
				 map.rightAction();
			}
		});
		
		
		MyImgButton leftButton = new MyImgButton(62, 45, 220, "left", 4);
		
		leftButton.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(10);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				 map.leftAction();
			}
		});
		

		group.addActor(goldIcon);
		group.addActor(goldNum);
		group.addActor(addGoldButton);
		group.addActor(diamIcon);
		group.addActor(diamnum);
		group.addActor(addDiamButton);
		group.addActor(outGameButton);
		group.addActor(rightButton);
		group.addActor(leftButton);

		GStage.addToUILayer(GUILayer.map, group);

	}
}
