/*
 * Animates the game or UI camera zoom from its current value to size/720 in fixed steps eased by
 * pow3Out, then snaps to the exact value. initTS or initUITS must be called first, because they
 * fill the static start zoom, step and step count that the action builders read, and all builders
 * share that state. Each step sets the zoom and then repositions the camera through setGameZoom,
 * setUIZoom or setUIZoom2.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.util.GStage;

public class MapSize {
	private static final float TIMESPEED = 0.002f;
	private static final float TIMESPEEDUI = 0.01f;
	private static int timesTarget;
	private static int timesNow = 0;
	private static float mapSize = 0;
	private static float nowZ = 0;
	private static float speed = 0;

	public static Action getSizeAction(final float f){
		final Interpolation interpolation = Interpolation.pow3Out;
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor a) {
				// Each step advances timesNow and sets the zoom to nowZ plus the eased fraction of
				// speed * timesTarget; in the initTS example, halfway (progress 0.5, eased to
				// 0.875) gives 1 + 0.875 * 0.25, about 1.22.
				timesNow++;
				float progress = (float) timesNow / (float) timesTarget;
		        if (interpolation != null) progress = interpolation.apply(progress);
				GStage.getCamera().zoom = (nowZ + progress*(speed*timesTarget));
				setGameZoom(GStage.getCamera().zoom);
				return true;
			}
		});
		Action actionTime = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor a) {
				// The final snap to size/720 absorbs the truncation in timesTarget, and it is the
				// only change when timesTarget is 0.
				GStage.getCamera().zoom = mapSize/720;
				setGameZoom(GStage.getCamera().zoom);
				return true;
			}
		});
		// timesTarget is read here, when the action is built, so initTS must already have run.
		return Actions.sequence(Actions.repeat( timesTarget,action),actionTime);
	}

	public static Action getUISizeAction(final float f){
		final Interpolation interpolation = Interpolation.pow3Out;
		// Same stepping as getSizeAction, on the UI camera; it relies on initUITS and its 0.01
		// step.
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor a) {
				timesNow++;
				float progress = (float) timesNow / (float) timesTarget;
		        if (interpolation != null) progress = interpolation.apply(progress);
				GStage.getCameraUI().zoom = (nowZ + progress*(speed*timesTarget));
				setUIZoom(GStage.getCameraUI().zoom);
				return true;
			}
		});
		Action actionTime = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor a) {
				GStage.getCameraUI().zoom = mapSize/720;
				setUIZoom(GStage.getCameraUI().zoom);
				return true;
			}
		});
		return Actions.sequence(Actions.repeat( timesTarget,action),actionTime);
	}
	public static Action getUISizeAction2(final float f){
		final Interpolation interpolation = Interpolation.pow3Out;
		// Like getUISizeAction, except that setUIZoom2 moves only y.
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor a) {
				timesNow++;
				float progress = (float) timesNow / (float) timesTarget;
		        if (interpolation != null) progress = interpolation.apply(progress);
				GStage.getCameraUI().zoom = (nowZ + progress*(speed*timesTarget));
				setUIZoom2(GStage.getCameraUI().zoom);
				return true;
			}
		});
		Action actionTime = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor a) {
				GStage.getCameraUI().zoom = mapSize/720;
				setUIZoom2(GStage.getCameraUI().zoom);
				return true;
			}
		});
		return Actions.sequence(Actions.repeat( timesTarget,action),actionTime);
	}

	/**
	 * Example: zoom 1 and size 900 give target 1.25, z -0.25, timesTarget 125 (float truncation can
	 * give 124) and speed +0.002.
	 */
	public static void initTS(float size) {
		mapSize = size;
		timesNow =0;
		nowZ = GStage.getCamera().zoom;
		float z = nowZ - size / 720;
		// The step's sign follows the direction: a zoom above the target steps down, otherwise it
		// steps up; the count is the truncated absolute number of steps.
		if(z>0){
		timesTarget = Math.abs((int) (z / (-TIMESPEED)));
		speed = -TIMESPEED;
		}else{
		timesTarget = Math.abs((int) (z / TIMESPEED));
			speed=  TIMESPEED;
		}
	}

	public static void initUITS(float size) {
		mapSize = size;
		timesNow =0;
		nowZ = GStage.getCameraUI().zoom;
		float z = nowZ - size / 720;
		if(z>0){
		timesTarget = Math.abs((int) (z / (-TIMESPEEDUI)));
		speed = -TIMESPEEDUI;
		}else{
		timesTarget = Math.abs((int) (z / TIMESPEEDUI));
		speed=  TIMESPEEDUI;
		}
	}

	public static void resetZ(){
		// Restores the UI camera to zoom 1, centred on (640, 360).
		GStage.getCameraUI().zoom=1;
		GStage.getCameraUI().position.y = 360;
		GStage.getCameraUI().position.x = 640;
	}

	public static void setGameZoom(float zoom){
		// Zoom 1 gives position (640, 360) and zoom 1.25 gives (720, 270); integer division makes
		// the factors exactly 360 and 320.
		GStage.getCamera().position.y = 720 + GStage.getCamera().zoom * (-720/2);
		GStage.getCamera().position.x = 320 + GStage.getCamera().zoom*(1280/4);
	}

	public static void setUIZoom(float zoom){
		GStage.getCameraUI().position.y = 720 + GStage.getCameraUI().zoom * (-720/2);
		// x scales as zoom * 640, giving 640 at zoom 1 and 800 at zoom 1.25; y follows the same
		// rule as setGameZoom.
		GStage.getCameraUI().position.x = 0 + GStage.getCameraUI().zoom*(1280/2);
	}
	public static void setUIZoom2(float zoom){
		// Only y moves; x is left where it is.
		GStage.getCameraUI().position.y = 720 + GStage.getCameraUI().zoom * (-720/2);
	}
}
