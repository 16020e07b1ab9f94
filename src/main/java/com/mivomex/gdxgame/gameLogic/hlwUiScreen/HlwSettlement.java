/*
 * Runs the after-game screen: it records task progress, shows the settlement panel, and adds a
 * sign-in panel, an ad box and an interstitial when their conditions hold. Leaving goes through
 * turnScreen, called either from the panel's toMain or from run(), which polls the static isToMain
 * for a reward code. turnScreen clears the banner, resets PlayData and routes to HlwMain,
 * FxbRanking, ChuangGuan or a teaching box.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.graphics.Color;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.hdms.FxbRanking;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwSettlementGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox1;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRewardGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class HlwSettlement extends GScreen {


    /**
     * This is fixed in init by addTeach before anything else, then used by turnScreen to choose
     * between ChuangGuan and turnTeach.
     */
    private boolean isTeach;

    @Override
    public void init() {

        addTeach();

        Task.save(Task.task.run, 1);

        Task.save(Task.task.score, PlayData.rankStar);

        HlwSettlementGroup group = new HlwSettlementGroup() {
            @Override
            public void toMain() {
                turnScreen();
            }
            @Override
            public void toOpenADBox(OpenBoxGroup.BoxType boxType, int boxNum) {
                setScreen(new OpenBox(boxType, boxNum ,HlwSettlement.this));
            }
        };

        GStage.addToUILayer(GUILayer.map, group);

        addSigln();


        addADbox1();

        if (MyADTools.isNoAandAD()){
            MyADTools.showInterstitialAd_Dbao(null);
        }

    }

    public static int isToMain = 0;

    private boolean isTurn;

    @Override
    public void run() {
        // isTurn latches the hand-off, so this instance grants one reward and turns the screen
        // once. isToMain is reset to 0 afterwards, so later instances see no pending reward.
        if (isToMain != 0) {
            if (!isTurn) {
                isTurn = true;
                HlwSettlementGroup.addReward(isToMain);
                turnScreen();
                // A hint shows only when the title differs from that literal, at 75, or at 350
                // while a rank is open.
                if (!HlwSettlementGroup.title.equals("获得:")) {
                    if (!PlayData.isRankOpen){
                        MyHit.hint(HlwSettlementGroup.title, Color.WHITE, 75f);
                    }else {
                        MyHit.hint(HlwSettlementGroup.title, Color.WHITE, 350f);
                    }
                }
                isToMain = 0;
            }
        }
    }

    @Override
    public void dispose() {
        // While this flag stays set, addADbox1 on any later settlement skips the ad box.
        PlayData.isSettlementReBack = true;
        GMain.payInter.clearBanner();
    }

    public void turnScreen() {

        GMain.payInter.clearBanner();

        // The else branch is taken only when the pet step is done and the shop step is not; every
        // other combination follows the normal route.
        if (!MyData.teach.isPet() || MyData.teach.isShop()) {
            if (!PlayData.isFXB) {
                PlayData.reset();
                if (!isTeach) {
                    setScreen(new ChuangGuan());
                } else {
                    turnTeach();
                }
            } else {
                setScreen(new FxbRanking());
                PlayData.reset();
            }
        } else {
            PlayData.reset();
            setScreen(new HlwMain());
        }
    }

    public void addTeach() {
        // isTeach ends true when siwa teaching is not done, or when it is done, the second game
        // step is done and the pet step is not. turnTeach repeats these same tests.
        if (MyData.teach.isSiwa()) {
            if (MyData.teach.isPlayGame2() && !MyData.teach.isPet()) {
                isTeach = true;
            }
        } else {
            isTeach = true;
        }
    }

    public void turnTeach() {
        if (MyData.teach.isSiwa()) {
            if (MyData.teach.isPlayGame2() && !MyData.teach.isPet()) {
                // Pet 0 is selected and the pet step is marked done before the pet box opens, and
                // that box returns to HlwMain.
                MyData.gameData.setPetSelectId(0);
                MyData.teach.setPet(true);
                setScreen(new OpenBox(OpenBoxGroup.BoxType.pet, 0,new HlwMain()));
            }
        } else {
            setScreen(new OpenBox(OpenBoxGroup.BoxType.role, 1, new ChuangGuan()));
        }
    }

    public void addSigln() {

        // The sign-in panel shows only when the third game step is done, fewer than 7 sign-in
        // rewards have been recorded, isTakeSignInReward is false, and HlwMain.isSigIn is false.
        // Setting that flag stops the panel from showing again.
        if (MyData.teach.isPlayGame3() && MyData.gameData.getSiglnrewardTimes() < 7 && !MyData.gameData.isTakeSignInReward() && !HlwMain.isSigIn) {
            HlwMain.isSigIn = true;
            GMain.tkInterface.onBegin("教学:次日登录公告");
            GMain.tkInterface.onCompleted("教学:次日登录公告");

            // 每日奖励
            GMain.tkInterface.onBegin("教学:每日奖励");
            GMain.tkInterface.onCompleted("教学:每日奖励");
            GStage.addToUILayer(GUILayer.map, new SignInGroup() {

                @Override
                public void toOpenSignInBox() {
                    setScreen(new OpenBox(OpenBoxGroup.BoxType.signin, -1,HlwSettlement.this));
                }

                @Override
                public void toOpenSignInReward() {
                    // Only day indexes 0, 3 and 5 add a gold reward here (5000, 15000 and 20000);
                    // any other day adds nothing.
                    switch (SignInGroup.day) {
                        case 0:
                            GStage.addToUILayer(GUILayer.top,
                                    new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 5000));
                            break;
                        case 3:
                            GStage.addToUILayer(GUILayer.top,
                                    new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 15000));
                            break;
                        case 5:
                            GStage.addToUILayer(GUILayer.top,
                                    new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 20000));
                            break;

                        default:
                            break;
                    }
                }

            });
        }
    }


    public void addADbox1() {

        // The ad box needs AB equal to 3, the settlement-back flag still clear, isNoAandBestirAd
        // true and a taken sign-in reward.
        if (GMain.payInter.getAB() != 3) {
            return;
        }
        if (!PlayData.isSettlementReBack) {

            if (MyADTools.isNoAandBestirAd() && MyData.gameData.isTakeSignInReward()) {
                GStage.addToUILayer(GUILayer.most, new AdBox1());
            }

        }
    }

}
