/*
 * Prepares and enters the Rank play scene. init updates tutorial flags, picks one of three
 * background tracks at random, queues ten background packs plus black.jpg, and adds a LoadGroup
 * that switches to Rank through toTurn, while run pumps GAssetsManager. Role, coin, background,
 * animation and range data are loaded only in dispose, when this screen is left.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiGroup.LoadGroup;

public class LoadingToRank extends GScreen {

    private String[] packName = new String[]{"bg1", "bg2", "bg3", "bg4", "bg5", "bg6", "bg7", "bg8","bg9","bg10"};
    private String[] other = new String[]{"black.jpg"};
    private LoadGroup load;

    @Override
    public void dispose() {
        loadData();
    }

    @Override
    public void init() {
        GMain.payInter.showBanner(0);
        // Exactly one branch runs: with isPet set and the third game not yet played, only
        // PlayGame3 is marked; otherwise StartGame is set once, when the task is open.
        if (!MyData.teach.isPet() || MyData.teach.isPlayGame3()) {
            if (MyData.teach.isTaskOpen() && !MyData.teach.isStartGame()) {
                MyData.teach.setStartGame(true);
            }
        } else {
            MyData.teach.setPlayGame3(true);
        }

        //背景音乐
        int musicID = GTools.getRandom(0, 2);
        // The cases cover 0, 1 and 2; for any other value no track is initialised before
        // playMusic.
        switch (musicID) {
            case 0:
                GSound.initMusic("bg2.ogg");
                break;
            case 1:
                GSound.initMusic("bg3.ogg");
                break;
            case 2:
                GSound.initMusic("bg4.ogg");
                break;
        }

        GSound.playMusic(true);
        if (!MyData.gameData.isMusic()) {
            GSound.pauseMusic();
        }
        GSound.stopSound();


        load = new LoadGroup() {

            @Override
            public void toTurn() {
                setScreen2(new Rank());
            }
        };

        MyAssets.loadImageAll(packName);
        MyAssets.loadOther(other);
        GStage.addToUILayer(GUILayer.map, load);

        GMain.payInter.setGDT(0);
    }

    @Override
    public void run() {
        GAssetsManager.update();
    }

    public void loadData(){
        MyData.loadRoleData();
        MyData.loadCoinGroupData("coin");
        MyData.loadBG("bg");
        MyAssets.loadAnimation(PAK_ASSETS.ANIMATION_NAME);
        MyData.loadRangeData("range");
    }

    @Override
    public void pause() {
        super.pause();
        // Blocks until every queued asset has loaded, so a pause does not leave the loading half
        // done.
        GAssetsManager.finishLoading();
    }
}
