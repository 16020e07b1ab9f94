/*
 * Builds the scrolling background for the current map from MyData.bgData, and can swap it in place
 * for another map's data. Each background element gets loopNum copies of its image, placed
 * loopLength apart going left; every copy slides loopLength to the right over loopTime and then
 * snaps back, so together the copies cover the band without a gap. Pausing skips act, which
 * freezes every slide.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

public class MapBackground extends GGroupEx{
	private boolean isPause;

	public MapBackground(){
		initMap();
	}
	private Action getLoopAction(float xStart,float xEnd,float y,float speed){
		// The last argument is the duration of one slide; for x 0, length 1280 and two copies,
		// copy 0 slides from 0 to 1280 and copy 1 from -1280 to 0, then both jump back.
		return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveTo(xStart, y, speed), Actions.moveTo(xEnd, y, 0)));
	}
	@Override
	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}
	@Override
	public boolean isPause() {
		return isPause;
	}
	@Override
	public void act(float delta) {
		if (!isPause) {
			super.act(delta);
		}
	}

	public void initMap() {
		MyData.BGData bgData = MyData.bgData.get(PlayData.mapObjId);
		for (int i = 0; i < bgData.bgElement.length; i++) {
			int loopLength = bgData.bgElement[i].loopLength;
			int loopNum = bgData.bgElement[i].loopNum;
			float loopTime = bgData.bgElement[i].loopTime;
			float x = bgData.bgElement[i].x;
			float y = bgData.bgElement[i].y;
			String imageName = bgData.bgElement[i].imageName;
			for (int j = 0; j < loopNum; j++) {
				TextureRegion tr = MyAssetsTools.getRegion(MyAssetsTools.getPakIndex(imageName+".png"));
				MyImage image = new MyImage(tr, x - j * loopLength, y, 0, true);
				Action loopAction = getLoopAction(x - j * loopLength + loopLength,x - j * loopLength,y,loopTime);
				// Scrolling starts only after 2.6 seconds.
				image.addAction(Actions.sequence(Actions.delay(2.6f),loopAction));
				addActor(image);
			}
		}
	}

	public void refreshMapBg(int mapObjId){
		MyData.BGData bgData = MyData.bgData.get(mapObjId);
		for (int i = 0; i < bgData.bgElement.length; i++) {
			int loopLength = bgData.bgElement[i].loopLength;
			int loopNum = bgData.bgElement[i].loopNum;
			float loopTime = bgData.bgElement[i].loopTime;
			float x = bgData.bgElement[i].x;
			float y = bgData.bgElement[i].y;
			String imageName = bgData.bgElement[i].imageName;
			for (int j = 0; j < loopNum; j++) {
				// Reuses the images initMap added, looked up by child index i*2+j, and restarts
				// their loops with no initial delay; each image's size is reset to the new region.
				MyImage image = ((MyImage)getChildren().get(i*2+j));
				image.clearActions();
				TextureRegion tr = MyAssetsTools.getRegion(MyAssetsTools.getPakIndex(imageName+".png"));
				image.setTextureRegion(tr);
				image.setWidth(tr.getRegionWidth());
				image.setHeight(tr.getRegionHeight());
				image.setPosition(x - j * loopLength, y);
				Action loopAction = getLoopAction(x - j * loopLength + loopLength,x - j * loopLength,y,loopTime);
				image.addAction(loopAction);
			}
		}
	}
}
