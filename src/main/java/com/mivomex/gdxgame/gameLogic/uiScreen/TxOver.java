/*
 * Title screen that waits for a tap. init stacks a background image, a blinking text image placed
 * at (640, 600) and a transparent full-screen actor on the map layer. Touching anywhere goes to
 * the opening cutscene Cg if the first game is unplayed, and otherwise straight to Loading.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class TxOver extends GScreen {
    @Override
    public void dispose() {

    }

    @Override
    public void init() {
        MyImage image = new MyImage(630);
        MyImage txt = new MyImage(629);
        // Text fades to 0.4 alpha and back over 0.5 s each way, forever.
        txt.addAction(blinkAction());

        txt.setAnchor(4);
        txt.setOrigin(txt.getWidth() / 2, txt.getHeight() / 2);
        txt.setPosition(640, 600);


        // Invisible actor with bounds 1280 by 720 that receives the taps for the whole screen.
        Actor quDing = new Actor();

        GStage.addToUILayer(GUILayer.map, image);
        GStage.addToUILayer(GUILayer.map, txt);
        GStage.addToUILayer(GUILayer.map, quDing);

        quDing.setBounds(0,0,1280,720);
        quDing.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The switch happens on touchDown itself; touchUp is left empty.
                if (!MyData.teach.isPlayGame1()) {
                    setScreen(new Cg());
                } else {
                    setScreen(new Loading());
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }
        });

    }

    @Override
    public void run() {

    }

    /**
     * Builds a new action on each call, since a scene2d action is attached to one actor at a time.
     */
    private RepeatAction blinkAction() {
        return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                Actions.alpha(0.4f, 0.5f)
                , Actions.alpha(1, 0.5f)));
    }
}
