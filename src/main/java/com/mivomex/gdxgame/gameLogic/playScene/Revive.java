/*
 * Builds the modal revive dialog shown over the play scene, and either revives the role or ends
 * the run through `toSettlement`. The constructor adds a fading mengban layer and a revive group.
 * If `PlayData.vipBirth` is set it revives at once; otherwise `refreshGroup` picks the diamond/ad
 * panel (`refreshBirth`) or the VIP panel (`refreshBirthVip`). The close button opens the
 * `refreshSecond` confirmation, whose No leads back to `refreshGroup`. A countdown bar, run by
 * `addReviveAction` and paused through the static `barStopAction`, ends the run when it empties.
 * `act` polls `GMessage.isBuyIDSuccess` to finish purchases started here, and `fuhuo` is the
 * shared revive exit.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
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
import com.mivomex.gdxgame.core.spineActor.Role;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

public abstract class Revive extends GGroupEx {
	/**
	 * Once the VIP panel's close button sets this, later `refreshGroup` calls skip the VIP panel.
	 * Being static, it outlives this dialog.
	 */
	public static boolean isCancelVip;
	/**
	 * Set after a successful rewarded ad. `refreshGroup` and `refreshBirth` then offer the diamond
	 * button instead of the ad button.
	 */
	public static boolean isADFreeBirth;
	/**
	 * Counts diamond revives. It indexes `costNum`, and being static it carries over to later
	 * dialogs.
	 */
	public static int reviveNum = 0;

	/**
	 * Price by `reviveNum`: 0 costs 20, 1 costs 50, 2 costs 100, and `refreshBirth` caps 3 or more
	 * at 100.
	 */
	public int[] costNum = {20, 50, 100};
	private Group revive;
	private MyImage mengban;

	public Revive() {
		// Clears state left by an earlier dialog: the countdown runs again, and a stale purchase
		// result cannot fire in `act`.
		barStopAction = false;
		GMessage.isBuyIDSuccess = -1;
		revive = new Group();
		mengban = new MyImage(625);
		// A touchable mengban swallows touches meant for the scene below; `fuhuo` disables it
		// again.
		mengban.setTouchable(Touchable.enabled);
		mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
		addActor(mengban);
		addActor(revive);

		// `vipBirth` is one-shot and is consumed here. The dialog skips its panels and revives
		// straight away.
		if (!PlayData.vipBirth) {
			refreshGroup();
		} else {
			PlayData.vipBirth = false;
			MyParticleTools.getGAp(69).create(300, 200, this);
			mengban.setVisible(false);
			fuhuo();
		}
	}

	private void refreshBirth() {
		revive.setOrigin(640, 360);
		revive.setScale(0);
		revive.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		MyImage biaogelanzi = new MyImage(611, 640, 360, 4);
		MyImage fuhuo_1 = new MyImage(143, 640, 300, 4);
		MyImage zhuanshikuang = new MyImage(144, 640, 220, 4);
		// The counter re-reads the balance on every `act`, so diamonds bought while the dialog is
		// open show up at once.
		GNumSprite zuanshushuliang = new GNumSprite(295, (int) MyData.gameData.getDiamond(), -3, (byte) 4) {
			@Override
			public void act(float delta) {
				super.act(delta);
				runNum((int) MyData.gameData.getDiamond());
			}
		};
		zuanshushuliang.setPosition(664, 220);
		MyImgButton gbtn_x = new

				MyImgButton(607, 907, 162, "x", 4);
		gbtn_x.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(64);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				refreshSecond();
			}
		});
		int cost;
		// Example: with `reviveNum` 1 the cost is `costNum[1]` = 50; with `reviveNum` 3 the index
		// would overflow, so the cost is 100.
		if (reviveNum >= costNum.length) {
			cost = 100;
		} else {
			cost = costNum[reviveNum];
		}
		GNumSprite needNum = new GNumSprite(295, cost, -3, (byte) 4);
		needNum.setPosition(640, 472);
		MyImgButton gbtn_fuhuo = new MyImgButton(147, 640, 460, "fuhuo", 4);
		gbtn_fuhuo.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Pauses the countdown while the purchase is decided. The no-sdk branch and the
				// dialog's `no()` release it; after a store purchase `act` releases it.
				barStopAction = true;
				boolean isBuy = MyData.gameData.getDiamond() >= cost;
				if (!isBuy) {
					MyHit.hint("钻石不足!", Color.WHITE, 75);
					if (!GameSpecial.isNosdk) {
						GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费5元购买" + 60 + "钻石？") {
							@Override
							public void no() {
								barStopAction = false;
							}

							@Override
							public void yes() {
								// The store result comes back as `isBuyIDSuccess` 1, which `act`
								// handles.
								GMessage.send(1);
							}
						});
					} else {
						barStopAction = false;
					}
					return;
				}
				// Charges first, then advances `reviveNum` so that the next revive uses the next
				// price.
				MyData.gameData.addDiam(-cost);
				reviveNum += 1;
				fuhuo();
				GMain.tkInterface.onPurchase("复活" + cost + "钻石", 1, cost);
			}
		});
		MyImage jinduKuang = new MyImage(146, 640, 360, 4);
		MyImage jindu = new MyImage(145, 640, 358, 4);
		addReviveAction(jindu);
		MyImgButton gbtn_fuhuo_ad = new MyImgButton(170, 640, 460, "fuhuoD", 4);
		gbtn_fuhuo_ad.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Stops the countdown during the ad. Cancel and fail restart it through
				// `addReviveAction`, which refills the bar to full width.
				jindu.clearActions();
				barStopAction = true;
				MyUItools.TD_GuangGao("点击复活广告");
				MyADTools.showViodelAd(new ShowAdCallBack() {
					@Override
					public void success() {
						isADFreeBirth = true;
						fuhuo();
						barStopAction = false;
					}

					@Override
					public void cancel() {
						addReviveAction(jindu);
						barStopAction = false;
					}

					@Override
					public void fail() {
						addReviveAction(jindu);
						barStopAction = false;
					}
				}, 2);
			}
		});
		revive.addActor(biaogelanzi);
		revive.addActor(fuhuo_1);
		revive.addActor(gbtn_x);
		// When `MyADTools.isNoAandBestirAd()` is false, or an ad revive was already used, the full
		// diamond panel with its countdown bar is shown. Otherwise only the ad button is added,
		// and `jindu` stays off the stage, so its countdown never runs.
		if (!MyADTools.isNoAandBestirAd() || isADFreeBirth) {
			revive.addActor(

					gbtn_fuhuo);
			revive.addActor(needNum);
			revive.addActor(zhuanshikuang);
			revive.addActor(zuanshushuliang);
			revive.addActor(jinduKuang);
			revive.addActor(jindu);
		} else {
			revive.addActor(

					gbtn_fuhuo_ad);
		}
	}

	private void refreshBirthVip() {
		revive.setOrigin(640, 360);
		revive.setScale(0);
		revive.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		MyImage biaogelan = new MyImage(150, 630, 350, 4);
		MyImgButton gbtn_x = new MyImgButton(607, 914, 164, "x", 4);
		gbtn_x.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(64);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Set before `refreshGroup` so that its condition now picks `refreshBirth`.
				isCancelVip = true;
				refreshGroup();
			}
		});
		revive.addActor(biaogelan);
		MyImgButton gbtn_chengling = new MyImgButton(151, 760, 450, "fuhuo", 4);
		revive.addActor(gbtn_x);
		gbtn_chengling.standOut(1.1f);
		gbtn_chengling.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(63);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A nonzero `getAB()` sends purchase 6 directly; zero asks for confirmation first.
				// Either way, the result reaches `act` as `isBuyIDSuccess` 6.
				if (GMain.payInter.getAB() != 0) {

					GMessage.send(6);
				} else {
					GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费10元购买七彩葫芦的祝福") {
						@Override
						public void yes() {
							GMessage.send(6);
						}
					});
				}
			}
		});
		revive.addActor(gbtn_chengling);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (GMessage.isBuyIDSuccess == 6) {
			// Reset to -1 before handling so that each result is processed only once.
			GMessage.isBuyIDSuccess = -1;
			PlayData.vipBirth = false;
			MyParticleTools.getGAp(69).create(300, 200, this);
			fuhuo();
		}

		if (GMessage.isBuyIDSuccess == 1) {
			GMessage.isBuyIDSuccess = -1;
			barStopAction = false;
			// Resumes the countdown and sets the remaining bar width to 220.
			length = 220;
		}
	}

	/**
	 * Static, so every dialog and every countdown bar read the same pause flag.
	 */
	public static boolean barStopAction;

	/**
	 * Remaining visible width of the countdown bar, in pixels; each run of the bar action takes
	 * off 1.
	 */
	private float length;

	// Shrinks the countdown bar each frame; when it runs out the game goes to settlement.
	public void addReviveAction(MyImage jindu) {
		// Every call restarts the bar from the image's full width.
		length = jindu.getWidth();
		jindu.addAction(Actions.repeat(RepeatAction.FOREVER, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// Once empty, the bar stays finished and never calls `toSettlement` twice.
				if (length <= 0) {
					return false;
				}
				if (!barStopAction) {
					length -= 1;
					// Clips region 145 to the first `length` pixels. `Math.max` keeps the clip
					// width from going negative.
					jindu.setClipArea(MyAssetsTools.getRegion(145).getRegionX(), MyAssetsTools.getRegion(145).getRegionY() - jindu.getHeight(), Math.max(0, length), jindu.getHeight());
					if (length <= 0) {
						// Same `setALLRun` call that precedes every other exit from the dialog.
						MyUItools.setALLRun();
						toSettlement();
					}
					return true;
				}
				return false;
			}
		})));
	}

	public abstract void toSettlement();

	public void fuhuo() {
		// Unpauses, lets touches through again and fades out mengban alongside the panel.
		MyUItools.setALLRun();
		mengban.setTouchable(Touchable.disabled);
		mengban.addAction(Actions.alpha(0, 0.3f));
		Action jx = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				Role.reBirth();
				revive.setVisible(false);
				return true;
			}
		});
		DelayAction delay = Actions.delay(2);
		Action er = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				free();
				return true;
			}
		});
		ScaleToAction shrink = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
		AlphaAction fade = Actions.alpha(0, 0.3f);
		// The fade runs alongside a sequence: shrink to 0.1 in 0.3 s, then `Role.reBirth` and
		// hide, then wait 2 s, then `free`. The dialog is released about 2.3 s after the revive
		// starts.
		revive.addAction(Actions.parallel(fade, Actions.sequence(shrink, jx, delay, er)));
	}

	public void refreshGroup() {
		revive.clearChildren();
		// The VIP panel shows only when none of these hold: the player has VIP revive, the ad mode
		// applies without an ad revive used, the VIP offer was cancelled, or there is no SDK.
		if (MyData.gameData.isBirthVIP() || (MyADTools.isNoAandBestirAd() && !isADFreeBirth) || isCancelVip || GameSpecial.isNosdk) {
			refreshBirth();
		} else {
			refreshBirthVip();
		}
	}

	public void refreshSecond() {
		// Clearing the children also removes `jindu`, so the countdown stops during the
		// confirmation. Choosing No rebuilds the panel with a fresh, full bar.
		revive.clearChildren();
		MyImage biaogelan = new MyImage(611, 640, 360, 4);
		MyImage queding = new MyImage(149, 640, 285, 4);
		MyImgButton gbtn_Yes = new MyImgButton(609, 760, 450, "yes", 4);
		MyImgButton gbtn_No = new MyImgButton(608, 520, 450, "no", 4);
		gbtn_Yes.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyUItools.setALLRun();
				toSettlement();
			}
		});
		gbtn_No.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				refreshGroup();
			}
		});
		revive.addActor(biaogelan);
		revive.addActor(queding);
		revive.addActor(gbtn_Yes);
		revive.addActor(gbtn_No);
	}
}
