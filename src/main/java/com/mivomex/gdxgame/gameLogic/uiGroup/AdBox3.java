/*
 * Presents a modal rewarded-video prompt that records its outcome through
 * MyData.gameData.setPopShopADbox. init builds a touchable overlay and a group holding a panel, a
 * title and two buttons, then fades the overlay in and scales the group up over 0.3 s. Pressing
 * the ad button sets the gameData flag, requests a video whose success sets the static
 * isShopAdBox, and removes the box immediately. Pressing decline sets the same flag, then animates
 * the group out and removes the box when the shrink ends.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class AdBox3 extends Group {
	/**
	 * Static, so it survives the box's removal; only the ad success callback sets it to true.
	 */
	public static boolean isShopAdBox = false;

	public AdBox3() {
		init();
	}

	public void init() {
		MyImage mengban = new MyImage(625);
		// A touchable overlay absorbs the taps that land on it while the prompt is up.
		mengban.setTouchable(Touchable.enabled);
		// It starts transparent and fades to 0.7 alpha over 0.3 s.
		mengban.addAction(sequence(alpha(0), alpha(0.7f, 0.3f)));

		Group group = new Group();
		group.setOrigin(640, 360);
		group.setScale(0);
		// The group scales from 0 to 1 about its (640, 360) origin, overshooting slightly with
		// swingOut.
		group.addAction(scaleTo(1, 1, 0.3f, Interpolation.swingOut));

		MyImage box = new MyImage(611, 640, 360, 4);
		MyImage title = new MyImage(165, 640, 290, 4);

		// This button sits at y 444 and the decline button at 506, lower than in the other ad
		// boxes.
		MyImgButton ad = new MyImgButton(159, 640, 444, "ad", 4);
		ad.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(8);
				// Returning true claims the touch, so the touchUp below is delivered here.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Written before the request, so the flag is set whether the ad succeeds, fails or
				// is cancelled.
				MyData.gameData.setPopShopADbox(true);
				// The callback can fire after the box is gone; it only touches the static flag,
				// and a cancel shows a notice.
				MyADTools.showViodelAd(new ShowAdCallBack() {
					@Override
					public void success() {
						AdBox3.isShopAdBox = true;
					}

					@Override
					public void fail() {
					}

					@Override
					public void cancel() {
						MyADTools.hintADCancel();
					}
				},0);
				// Removed without animation; clear() drops the box's children, actions and
				// listeners.
				AdBox3.this.remove();
				AdBox3.this.clear();
			}
		});

		MyImgButton noAd = new MyImgButton(162, 640, 506, "nothanks", 4);
		noAd.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(8);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Set at once, before the exit animation starts.
				MyData.gameData.setPopShopADbox(true);
				mengban.addAction(alpha(0, 0.3f));
				// Hides the group, then detaches and clears the box, returning true so the action
				// ends.
				Action act = simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						group.setVisible(false);
						remove();
						clear();
						return true;
					}
				});
				ScaleToAction scaleto1 = scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
				AlphaAction alphato = alpha(0, 0.3f);
				// Removal is sequenced after the 0.3 s shrink while the fade runs beside it, so
				// the box disappears once both end.
				group.addAction(parallel(alphato, sequence(scaleto1, act)));
			}
		});

		// the close button is set up but never attached to the group
		MyImgButton close = new MyImgButton(607, 864, 198, "x", 4);
		close.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(8);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyData.gameData.setPopShopADbox(true);
				mengban.addAction(alpha(0, 0.3f));
				Action act = simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						group.setVisible(false);
						remove();
						clear();
						return true;
					}
				});
				ScaleToAction scaleto1 = scaleTo(0.1f, 0.1f, 0.3f,
						Interpolation.swingOut);
				AlphaAction alphato = alpha(0, 0.3f);
				group.addAction(parallel(alphato, sequence(scaleto1, act)));
			}
		});

		group.addActor(box);
		group.addActor(title);
		group.addActor(ad);
		group.addActor(noAd);

		// The overlay is added first so it stays behind the group when drawn and is hit-tested
		// after it.
		addActor(mengban);
		addActor(group);
	}

}
