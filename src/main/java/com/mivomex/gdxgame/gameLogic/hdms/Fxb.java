/*
 * Sets up the mode's main screen. init may show an interstitial ad, then sets PlayData.isFXB and
 * mounts an FxbGroup on the bottom layer whose four navigation callbacks each swap in another
 * screen; OpenBox and HlwShop are handed this screen instance. toMain is the only callback here
 * that clears isFXB. A tutorial overlay is added on the top layer while the hdms data reports the
 * tutorial as not done. getFxbRanking is a static score-to-rank table that needs no screen
 * instance.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class Fxb extends GScreen {
    public boolean isToRanking;
    /**
     * Nested thresholds climb upward and return at the first one the score fails, giving rank 1
     * for 44999 and above down to rank 10 below 9999. Example: 20000 passes 9999, 12999 and 16999
     * but fails 20999, so it returns 7.
     */
    public static int getFxbRanking(int score){//根据分数得到反寻宝排名
        if(score >=9999){
            if(score >= 12999){
                if(score >= 16999){
                    if(score>= 20999){
                        if(score >= 26999){
                            if(score >= 32999){
                                if(score >= 36999){
                                    if(score>=39999){
                                        if(score >= 44999){
                                            return 1;
                                        }
                                        return 2;
                                    }
                                    return 3;
                                }
                                return 4;
                            }
                            return 5;
                        }
                        return 6;
                    }
                    return 7;
                }
                return 8;
            }
            return 9;
        }
        else{
            return 10;
        }
    }
    @Override
    public void dispose() {
    }

    @Override
    public void init() {
        if(MyADTools.isNoAandAD()){
            MyADTools.showInterstitialAd_Dbao(null);
        }
        // Set before the group is built. Only toMain clears it, so going to a box, the rank screen
        // or the shop leaves it true.
        PlayData.isFXB=true;

        GStage.addToUILayer(GUILayer.bottom,new FxbGroup(){
            @Override
            public void toMain() {
                PlayData.isFXB=false;
                setScreen(new HlwMain());
            }

            @Override
            public void toOpenBox(OpenBoxGroup.BoxType boxType, int boxId) {
                setScreen(new OpenBox(boxType,boxId,Fxb.this));
            }

            @Override
            public void toRank() {
                setScreen(new LoadingToRank());
            }

            @Override
            public void toShop(float shopY) {
                setScreen(new HlwShop(Fxb.this,shopY));
            }
        });
        // The tutorial goes on the top layer so it covers the FxbGroup placed on the bottom layer.
        if(!MyData.hdmsdata.isTeachFXB()){

            GStage.addToUILayer(GUILayer.top,new FxbTeachRole());
        }
    }

    @Override
    public void run() {

    }
}
