/*
 * Shop screen: init puts a shop group on the bottom UI layer whose callbacks switch back to the
 * previous screen or into a box-opening screen, then may show an interstitial ad and, when several
 * game-data and ad checks all pass, an ad-box popup on the top layer. run checks a static AdBox3
 * flag on each call and opens a box when it is set.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwShopGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox3;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class HlwShop extends GScreen {
    public static  final float OFFDIMDY = GameSpecial.isNosdk?0:-1186;
    public static  final float OFFGOLDY = GameSpecial.isNosdk?-1186:-1860;
    /**
     * Screen restored when the shop group's back callback fires.
     */
    private GScreen lastScren;
    private float shopY;//商店页面出现的时候的位置
    /**
     * Set true once a box is opened from the shop; while it is true, init shows no interstitial.
     */
    public boolean isOpenBoxCad;
    public HlwShop(GScreen last,float shopY){
        lastScren=last;
        this.shopY=shopY;
    }

    @Override
    public void run() {
        //广告抽卡
        if (AdBox3.isShopAdBox)
        {
            // Cleared before switching, so each time the flag is set, one box opens.
            AdBox3.isShopAdBox=false;
            setScreen(new OpenBox(OpenBoxGroup.BoxType.lv0,1,this));
        }
    }

    @Override
    public void init() {
        GStage.addToUILayer(GUILayer.bottom,new HlwShopGroup(shopY) {
            @Override
            public void toLastScreen() {
                setScreen(lastScren);
            }

            @Override
            public void toJueSe() {
            }

            @Override
            public void toOpenBox(OpenBoxGroup.BoxType type, int num) {
                isOpenBoxCad=true;
                // Passes this shop as the screen to return to once the box screen is done.
                setScreen(new OpenBox(type,num,HlwShop.this));
            }
        });

        //显示没广告插页
        if (MyADTools.isNoAandAD()&&!isOpenBoxCad) {//当抽卡的时候不插屏
            isOpenBoxCad=false;
            MyADTools.showInterstitialAd(null);
        }

        //弹出三挖抽卡广告
        if (!MyData.gameData.isPopShopADbox()&&MyData.teach.isChoiceSanWa()&&MyADTools.isNoAandBestirAd()&& GMain.payInter.getAB()==3) {
            // The popup needs all four checks, including an AB value of exactly 3 from
            // GMain.payInter.
            GStage.addToUILayer(GUILayer.top,new AdBox3());
        }
    }

    @Override
    public void dispose() {

    }
}
