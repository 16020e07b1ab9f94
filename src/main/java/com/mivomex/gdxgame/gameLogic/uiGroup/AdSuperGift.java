/*
 * Shows two ad buttons during play, and each applies eat_super to the current game item after a
 * successful rewarded video. Both buttons start at scale 0, and kan2 also starts transparent. A
 * delayed action calls init 2.1 s after this group starts acting; init gives kan its pop-in,
 * attaches both listeners and adds both buttons, which starts their queued actions. About 3 s
 * later kan fades out and removes itself while kan2 fades in. act hides kan2 whenever
 * PlayData.isSky is true.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class AdSuperGift  extends Group{
	MyImgButton kan =  new  MyImgButton(167, 930, 360, "kan",4);
	MyImgButton kan2 ;
	
	public static boolean isADsuperGift = false;
	
	public AdSuperGift(){
		// A centred origin makes each scale animation grow and shrink the button about its middle.
		kan.setOrigin(kan.getWidth() / 2, kan.getHeight() / 2);
		kan.setScale(0);
		kan2 = new  MyImgButton(498, 1165, 440, "kan",4);
		kan2.setOrigin(kan2.getWidth() / 2, kan2.getHeight() / 2);
		// kan2 starts fully transparent as well as at scale 0, and its queued action restores
		// both.
		kan2.getColor().a = 0;
		kan2.setScale(0);
		kan2.standOut(1.15f);
		
		Action action = simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				init();
				return true;
			}
		});
		Action removeKan = simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				kan.remove();
				kan.clear();
				return true;
			}
		});
		// These actions advance only once kan has been added by init at 2.1 s. The 3 s delay
		// therefore ends about 5.1 s in, and kan is removed after a further 0.3 s fade.
		kan.addAction(sequence(delay(3),alpha(0, 0.3f),removeKan));
		
		// kan2 follows the same timing: it fades in over 0.3 s while popping to full size,
		// starting about 5.1 s in.
		kan2.addAction(sequence(delay(3),parallel(alpha(1,0.3f),scaleTo(1, 1, 0.2f, Interpolation.swingOut))));
		// This delay runs on the group itself, so init waits 2.1 s from the group's first act.
		addAction(sequence(delay(2.1f),action));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Re-evaluated every frame, so kan2 hides and reappears as PlayData.isSky changes; while
		// it is hidden it receives no touches.
		kan2.setVisible(!PlayData.isSky);
	}
	
	public void init(){

		kan.addAction(scaleTo(1, 1, 0.2f, Interpolation.swingOut));
		kan.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(8);
				return true;
			}		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Taps are ignored while the role is dead.
				if(Rank.role.isDead())return;
				// Set as soon as a request starts, before the ad's result is known.
				isADsuperGift = true;
				MyADTools.showViodelAd(new ShowAdCallBack() {
                	
                	@Override
                	public void success() {
                		// On success, kan2 is forced opaque and full size, the reward is applied,
                		// and kan is removed; this can happen before kan's own 3 s timeout.
                		kan2.getColor().a = 1;
                		kan2.addAction(scaleTo(1, 1, 0.2f, Interpolation.swingOut));
                		MyUItools.playRoleSound2(PlayData.playingRoleID);
                		Rank.gameItem.eat_super();
                		kan.remove();
                		kan.clear();
                	}
                	@Override
                	public void fail() {
                	}
                	@Override
                	public void cancel() {
                		MyADTools.hintADCancel();
                	}
                },0);
			}
		});
		
		kan2.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(8);
				return true;
			}		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(Rank.role.isDead())return;
				isADsuperGift = true;
				MyADTools.showViodelAd(new ShowAdCallBack() {
					@Override
					public void success() {
						// The reward from kan2 is skipped if isSky is true at the moment the
						// callback runs.
						if(!PlayData.isSky){
							MyUItools.playRoleSound2(PlayData.playingRoleID);
							Rank.gameItem.eat_super();
						}
					}
					@Override
					public void fail() {
					}
					@Override
					public void cancel() {
						MyADTools.hintADCancel();
					}
				},0);
			}
		});
		
		// Adding the buttons here and not in the constructor is what starts their queued actions
		// and makes them hit-testable.
		this.addActor(kan);
		this.addActor(kan2);
	}
}
