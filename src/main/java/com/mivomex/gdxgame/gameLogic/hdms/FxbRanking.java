/*
 * Screen that mounts a FxbRankingEx on the bottom UI layer. Its toFxb callback replaces this
 * screen with a new Fxb screen.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;

public class FxbRanking extends GScreen {
    @Override
    public void dispose() {
    }

    @Override
    public void init() {

        GStage.addToUILayer(GUILayer.bottom,new FxbRankingEx() {
            @Override
            public void toFxb() {
                setScreen(new Fxb());
            }
        });
    }

    @Override
    public void run() {

    }
}
