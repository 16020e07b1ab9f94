/*
 * Builds a timed offer popup in which a dimming mask fades in behind a content group that springs
 * up from zero scale. The content group holds spine animations, a buy button, a close button and a
 * three-part countdown. Each countdown sprite keeps its own copy of MyData.xslbTimes, subtracts
 * GStage.getDelta() on every act, and shows one element of the array that secondToTime returns.
 * Close animates the popup away before removing it, while buy sends a message and removes it at
 * once.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class Xslb extends Group {

	public Xslb() {

		init();
	}

	/**
	 * Splits seconds into zero-padded minutes, zero-padded seconds and ":" plus hundredths; for
	 * example, 125.374 gives "02", "05" and ":37".
	 */
	private String[] secondToTime(double num) {
	    // The hundredths come from the rounded two-decimal text, not from arithmetic. 59.999
	    // formats as "60.00" and yields ":00", and negative time as ":00".
	    String s = String.format("%.2f", Math.max(0, num));
	    s = s.substring(s.length()-2,s.length());
	    long total = (long) num;
        long hour = 0;
        long second = 0;
        long minute = 0;
        hour = total / 3600;
        second = total % 3600;
        // Minutes are not wrapped at the hour, so 3725 s shows as "62".
        minute = total / 60;
        second = total % 60;

        String mins = minute >= 10 ? "" : "0";
        String secs = second >= 10 ? "" : "0";

        // The padding is chosen before this clamp, so any negative time ends as "00". For example,
        // -3 gets the prefix "0" and is then clamped to 0.
        minute = minute > 0 ? minute : 0;
        second = second > 0 ? second : 0;

        return  new String[] {mins + minute , secs + second, ":" +s};

    }

	public void init() {
		MyImage mengban = new MyImage(625);
		// Enabling touch on the mask means touches that land on it hit the mask rather than the
		// actors beneath the popup.
		mengban.setTouchable(Touchable.enabled);
		mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
		Group group = new Group();
		GEffectGroup effectGroup = new GEffectGroup();
		// Scaling happens around this origin, so the group grows out from that point from 0 to 1
		// over 0.3 s with a swingOut overshoot.
		group.setOrigin(1210, 60);
		group.setScale(0f);
		group.addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut));
		SpineActor bg = new SpineActor(62);
		bg.setAnimation(0, State.animation.toString(), true);
		bg.setPosition(612, 330);

		MyImage m1 = new MyImage(280, 380, 505, 4);
		MyImgButton buy = new MyImgButton(264, 460, 640, "buy", 4);
		MyImgButton ex;

		// An AB value of 0 puts close beside buy. Any other value moves close to (1036, 110),
		// shifts buy to x 640, and keeps close invisible for 1.6 s before fading it in.
		if (GMain.payInter.getAB() == 0) {
			ex = new MyImgButton(271, 820, 640, "x", 4);
			buy.setPosition(460, 640);
		} else {
			ex = new MyImgButton(560, 1036, 110, "x", 4);
			buy.setPosition(640, 640);
			ex.addAction(Actions.sequence(Actions.alpha(0f), Actions.delay(1.6f), Actions.alpha(1, 0.3f)));
		}

		// 分钟
		GNumSprite minute = new GNumSprite(277, "0", ":", -2, 4) {
			// This is read once at construction, so the countdown starts from the value
			// MyData.xslbTimes held when the popup was built.
			double remainTime = MyData.xslbTimes;

			@Override
			public void act(float delta) {
				super.act(delta);
				remainTime -= GStage.getDelta();
				// Comparing the shown text with the new text makes the 1.3x pulse play only on
				// frames where the minute value changes.
				if (!getNumStr().equals( secondToTime(remainTime)[0] ) ){
					addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f, Interpolation.pow3Out),Actions.scaleTo(1f, 1f, 0.2f, Interpolation.pow3In)) );
				}
				setNum(secondToTime(remainTime)[0]);

			}
		};
		minute.setPosition(710, 476);

		SpineActor nn = new SpineActor(36);
		nn.setTimeScale(0.6f);
		nn.setPosition(710, 190);
		nn.setAnimation(0, State.move.toString(), true);
		nn.setScale(2f);

		SpineActor you = new SpineActor(57);
		you.setPosition(510, 400);
		you.setAnimation(0, "super2", true);

		// 冒号
		GNumSprite leftmaohao = new GNumSprite(277, ":", ":", -2, 4);
		leftmaohao.setPosition(810, 476);

		// 秒
		GNumSprite second = new GNumSprite(277, "0", ":", -2, 4) {
			double remainTime = MyData.xslbTimes;

			@Override
			public void act(float delta) {
				super.act(delta);
				remainTime -= GStage.getDelta();
				// This uses the same change check as the minutes, so the seconds pulse about once
				// per second while the countdown runs.
				if (!getNumStr().equals( secondToTime(remainTime)[1] ) ){
					addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f, Interpolation.pow3Out),Actions.scaleTo(1f, 1f, 0.2f, Interpolation.pow3In)) );
				}
				setNum(secondToTime(remainTime)[1]);

			}
		};
		second.setPosition(890, 476);

		// 秒的小数部分
		GNumSprite millisecond = new GNumSprite(277, "0", ":", -2, 4) {
			double remainTime = MyData.xslbTimes;

			@Override
			public void act(float delta) {
				super.act(delta);

				remainTime -= GStage.getDelta();
				setNum(secondToTime(remainTime)[2]);

			}
		};
		millisecond.setPosition(1050, 476);

		group.addActor(bg);
		group.addActor(nn);
		group.addActor(you);
		group.addActor(m1);
		group.addActor(buy);
		group.addActor(ex);
		group.addActor(minute);
		group.addActor(leftmaohao);
		group.addActor(second);
		group.addActor(millisecond);

		// scene2d draws children in insertion order, so the mask lies beneath the content and the
		// effect group lies on top.
		addActor(mengban);
		addActor(group);
		addActor(effectGroup);

		ex.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(64);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The mask fades while the content fades and shrinks to 0.01 in parallel. Removal
				// sits after the shrink in a sequence, so it runs only once the 0.3 s shrink ends.
				mengban.addAction(Actions.alpha(0f, 0.3f));
				Action act = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						Xslb.this.remove();
						Xslb.this.clear();
						return true;
					}
				});
				ScaleToAction scaletoAction = Actions.scaleTo(0.01f, 0.01f, 0.3f, Interpolation.pow3In);
				AlphaAction alpha = Actions.alpha(0, 0.3f);
				group.addAction(Actions.parallel(alpha, Actions.sequence(scaletoAction, act)));
			}
		});

		buy.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(10);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Buying skips the exit animation: the message is sent, and the popup is detached
				// and cleared in the same touch-up.
				GMessage.send(8);
				Xslb.this.remove();
				Xslb.this.clear();
			}
		});
	}
}
