package com.mivomex.gdxgame.core.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.mivomex.gdxgame.gameLogic.uiGroup.QuitGame;

/**
 * Base of every screen. Switching disposes the old screen, clears every layer, then inits the
 * new one; run() is called once per frame, before the stages act and draw.
 */
public abstract class GScreen implements Screen {

	public abstract void init();

	public abstract void run();

	@Override
	public abstract void dispose();

	@Override
	public void show() {
		GStage.clearAllLayers();
		init();
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void render(float delta) {
		run();
	}

	@Override
	public void resize(int width, int height) {
		GStage.setViewport(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * The back key. It opens the quit dialog, which shows only one at a time.
	 */
	public void exitAction() {
		GStage.addToUILayer(GUILayer.most, new QuitGame());
	}

	public boolean gKeyDown(int keycode) {
		return false;
	}

	public boolean gKeyUp(int keycode) {
		return false;
	}

	public boolean gLongPress(float x, float y) {
		return false;
	}

	public void setScreen(GScreen screen) {
		((Game) Gdx.app.getApplicationListener()).setScreen(screen);
	}

	public void setScreen2(GScreen screen) {
		setScreen(screen);
	}
}
