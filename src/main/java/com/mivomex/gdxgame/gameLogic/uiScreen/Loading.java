/*
 * Loading screen shown before the main hub or a tutorial level. init queues the Spine assets,
 * starts the music and adds a LoadGroup whose act pumps GAssetsManager every frame alongside run.
 * When the group calls toTurn, the tutorial flags choose the next screen. Pausing forces every
 * queued load to finish at once.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.uiGroup.LoadGroup;

public class Loading extends GScreen {

    public Loading() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void init() {
        //加载骨骼动画
        MyAssets.loadSpine(PAK_ASSETS.SPINE_NAME);
        playMusic();

        LoadGroup load = new LoadGroup(){
            @Override
            public void act(float delta) {
                super.act(delta);
                GAssetsManager.update();
            }

            @Override
            public void toTurn() {
                // Order of checks: a pending Siwa selection (isSiwa true, isSelectSiwa false)
                // comes first and goes to ChuangGuan with one tutorial step. Otherwise, a played
                // second game without isPet goes to ChuangGuan with a different step, and any
                // other state goes to HlwMain.
                if (!MyData.teach.isSiwa() || MyData.teach.isSelectSiwa()) {
                    if (!MyData.teach.isPlayGame2() || MyData.teach.isPet()) {
                        setScreen2(new HlwMain());
                    } else {
                        setScreen2(new ChuangGuan());
                        MyData.teach.teach(291, 1098.5f, 663, 0);
                    }
                } else {
                    setScreen2(new ChuangGuan());
                    MyData.teach.teach(52, 250, 653, 0);
                }

                // Called on every path, after the next screen has been set.
                MyUItools.addHuluLoading();
            }
        };

        GStage.addToUILayer(GUILayer.map, load);
    }

    @Override
    public void run() {
        GAssetsManager.update();
    }

    @Override
    public void pause() {
        super.pause();
        GAssetsManager.finishLoading();
    }

    public void playMusic() {
        GSound.initMusic("bg1.ogg");
        GSound.playMusic(true);
        if (!MyData.gameData.isMusic()) {
            GSound.pauseMusic();
        }
    }
}
