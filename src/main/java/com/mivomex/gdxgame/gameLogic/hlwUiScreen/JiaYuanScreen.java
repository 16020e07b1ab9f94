/*
 * Home screen: init marks the home as opened in saved data, puts a home group on the map layer
 * whose callbacks switch to the challenge, main or box-opening screen, and shows an interstitial
 * when the ad check passes.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class JiaYuanScreen extends GScreen {
    @Override
    public void run() {

    }

    @Override
    public void init() {
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        GStage.addToUILayer(GUILayer.map,new JiaYuanEx() {
            @Override
            public void toChuangGuan() {
                setScreen(new ChuangGuan());
            }

            @Override
            public void toMain() {
                setScreen(new HlwMain());
            }

            @Override
            public void toOpenBox(int index) {
                // Passes this screen as the one to return to after the box is opened.
                setScreen(new OpenBox(index,JiaYuanScreen.this));
            }
        });
        if (MyADTools.isNoAandAD()) {
            MyADTools.showInterstitialAd_Dbao(null);
        }
    }

    @Override
    public void dispose() {

    }
}
