/*
 * Shows a short-lived message: a label centred on a panel image at x 640 and the given height,
 * plus a particle effect, both on the "most" UI layer. After three seconds the group fades out
 * step by step and is then removed together with its effect group.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;

public class MyHit {
	public static void hint(String hitContent,Color color,float height){
		// The font is loaded when the asset manager reports it as not loaded, and this happens
		// before the empty-text check.
		if (!GAssetsManager.isLoaded("font.fnt")) MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");
		// Empty text shows nothing, and null text throws a NullPointerException here.
		if (hitContent.equals("")) return;
		final GGroupEx hintGroup = new GGroupEx();
		Label label = new Label(hitContent, new Label.LabelStyle(MyAssets.font, color));
		MyImage img_panel = new MyImage(317, 640, height, 4);
		// Subtracting half the label's measured size centres it on x 640 and on height.
		label.setPosition(640 - label.getWidth()/2, height - label.getHeight()/2);
		hintGroup.addActor(img_panel);
		hintGroup.addActor(label);
		final  GEffectGroup gEffectGroup = new GEffectGroup();
		// Each hint fades with its own value, so hints shown at the same time do not share it.
		final float[] alpha = {1};
		MyParticleTools.getUIp(16).create(640, height, gEffectGroup);

		GStage.addToUILayer(GUILayer.most, hintGroup);
		GStage.addToUILayer(GUILayer.most, gEffectGroup);
		// 停留 3 秒后逐步淡出，然后移除
		hintGroup.addAction(Actions.sequence(
				Actions.delay(3),
				Actions.repeat(11,
						Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
							@Override
							public boolean run(float delta, Actor actor) {
								if (alpha[0]>=1) {
									alpha[0] = 1;
								}
								hintGroup.setColor(1f,1f,1f,alpha[0]);
								alpha[0] -= 0.1;
								return true;
							}
						}),
							Actions.delay(0.04f))
						),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						// Detaches the hint, frees the particle group, and clears the hint's
						// children and actions.
						hintGroup.remove();
						gEffectGroup.free();
						hintGroup.clear();
						return true;
					}
				})
				
				));

	}

}
