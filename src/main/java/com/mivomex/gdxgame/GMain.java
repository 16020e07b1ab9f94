/*
 * Boots the game: it fixes the stage layout size, loads the particle data and blocks until every
 * queued asset is loaded, reads saved game data, sends the UI stage's key and long-press input to
 * whichever screen is current, and opens the first screen. Each frame the current screen renders
 * before GStage does, and both pause and dispose save the time through MyData.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.PayInterface;
import com.mivomex.gdxgame.core.charging.TkInterface;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.uiScreen.ZhongGao;

/**
 * The application. The platform launcher hands in payInter and tkInterface before create.
 */
public class GMain extends Game {
    /**
     * Static and never assigned in this class, so it stays null until the launcher sets it.
     */
    public static PayInterface payInter;
    public static TkInterface tkInterface;
    /**
     * Draws the collision boxes.
     */
    public static boolean isDebug = false;

    @Override
    public void create() {
        // Every layout is 1280×720, y down.
        GStage.init(1280, 720);
        MyParticleTools.loadGAParticle();
        MyParticleTools.loadUIParticle();
        // Blocks until everything queued so far is loaded, so those assets are ready before the
        // game data is read.
        GAssetsManager.finishLoading();
        MyData.loadGameData();
        // Keys and long presses reach the current screen; the back key is its exitAction.
        GStage.getStageUI().addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Back and escape both end in exitAction and are consumed here, so the screen's
                // gKeyDown never receives them.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    getGScreen().exitAction();
                    return true;
                }
                // For any other key, the screen's return value decides whether the stage counts
                // the event as handled.
                return getGScreen().gKeyDown(keycode);
            }

            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                return getGScreen().gKeyUp(keycode);
            }
        });
        GStage.getStageUI().addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                return getGScreen().gLongPress(x, y);
            }
        });
        setScreen(new ZhongGao());
    }

    private GScreen getGScreen() {
        // Every screen set on this game must be a GScreen, because any other Screen makes this
        // cast throw ClassCastException on each key or long press.
        return (GScreen) getScreen();
    }

    @Override
    public void render() {
        super.render();
        // Runs after super.render, so the stage's frame comes after the current screen's.
        GStage.render();
    }

    @Override
    public void pause() {
        super.pause();
        MyData.saveTime();
    }

    @Override
    public void dispose() {
        // The time is saved before super.dispose hides the current screen and before the stage is
        // disposed.
        MyData.saveTime();
        super.dispose();
        GStage.dispose();
    }
}
