/*
 * Builds the end-of-level settlement screen. The constructor first stores this round's star count
 * (rankStar): into the regular high score, or, when PlayData.isFXB is set, into the score, time
 * and ranking kept in hdmsdata. It then calls init, which lays out the title animation, the
 * counters, the return and ad buttons, the progress bar toward the next OPENSCORE threshold, the
 * lock, the reward readout and the ad-reward buttons. Reward amounts live in the static diamNum
 * and stoneNum, which addRewardUI sets and addReward and the AdSelettment dialog read. Ad
 * callbacks here only raise flags or set HlwSettlement.isToMain, and act consumes the flags on a
 * later frame.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hdms.Fxb;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.playScene.RankUI;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox1;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;

public abstract class HlwSettlementGroup extends GGroupEx {

    /**
     * Holds only the ad-reward buttons, so refreshADbutton can clear and rebuild them without
     * touching the rest of the screen. It is created in init, before the first refreshADbutton
     * call.
     */
    private GGroupEx adGGroupEx;
    /**
     * Static summary text. init resets it, and each addReward call appends one entry per reward
     * granted, so two addReward calls without an init between them append both sets.
     */
    public static String title = "获得:";
    /**
     * Lock spine, created by the first refreshRank call and reused by every later one.
     */
    private SpineActor suo;
    /**
     * Set when the open animation starts. From then on refreshRank returns at once, so lock_open
     * plays once even though the bar calls refreshRank(true) every frame.
     */
    private boolean isRefreshRankOpen;
    /**
     * Values passed to MyImage for the rank image beside the bar. init uses index min(9, rankOpen
     * + 1), so rankOpen 3 picks 594 and any rankOpen of 8 or more picks 599.
     */
    public int[] pakRankOpen = {590, 591, 592, 593, 594, 595, 596, 597, 598, 599, 600};
    // 临时奖励元宝数量
    private static int diamNum;
    // 临时奖励七彩石数量
    private static int stoneNum;
    /**
     * Raised by the ad success callback and cleared in act, so the count update, the save and the
     * button rebuild run from act rather than inside the callback.
     */
    private boolean isADSanWa;
    private boolean isADXiaoJinGang;

    public HlwSettlementGroup() {
        // Each stored score keeps the larger of the old value and rankStar, so a weaker round
        // never lowers a saved best.
        if (!PlayData.isFXB) {//记录成绩
            MyData.gameData.setHighSocre(Math.max(PlayData.rankStar,
                    MyData.gameData.getHighSocre()));
        } else {
            MyData.hdmsdata.setScore(Math.max(PlayData.rankStar,
                    MyData.hdmsdata.getScore()));
            // The ranking stored next is the larger of the rank computed from the updated score
            // and fxbLastRanking capped at 10. For example, a computed rank of 4 and a last
            // ranking of 12 give max(4, min(10, 12)) = 10.
            MyData.hdmsdata.setFxbScore(Math.max(PlayData.rankStar,
                    MyData.hdmsdata.getFxbScore()));
            //更新时间
            MyData.hdmsdata.saveTime();
            //刷新排名
            MyData.hdmsdata.setFxbRanking(
                    Math.max(Fxb.getFxbRanking(MyData.hdmsdata.getFxbScore()),
                            Math.min(10, RankUI.fxbLastRanking)
                    ));
            // boxNum is forced to 1 only in this branch; the regular branch leaves it unchanged.
            PlayData.boxNum = 1;
        }
        // init runs after the scores are stored, so SpineTongji compares rankStar with the
        // already-updated high score.
        init();
    }


    /**
     * Credits the amounts last computed by addRewardUI, each times multiple, and appends them to
     * title. Nothing is granted when rankGold is 0. A zero diamond or stone count is skipped, and
     * a negative rankGold still grants diamonds and stones but no gold. Example: diamNum 5,
     * stoneNum 0, rankGold 3000 and multiple 2 add 10 diamonds and 6000 gold.
     */
    public static void addReward(int multiple) {
        if (PlayData.rankGold != 0) {
            if (diamNum > 0) {
                MyData.gameData.addDiam(diamNum * multiple);
                title += "元宝" + diamNum * multiple + ",";
            }
            if (stoneNum > 0) {
                MyData.jiaYuanRecord.setStoneNum(MyData.jiaYuanRecord.getStoneNum()
                        + stoneNum * multiple);
                title += "七彩石" + stoneNum * multiple + ",";
            }
            if (PlayData.rankGold > 0) {
                MyData.gameData.addGold(PlayData.rankGold * multiple);
                title += "金币" + PlayData.rankGold * multiple;
            }
        }
    }

    public abstract void toMain();

    @Override
    public void act(float delta) {
        super.act(delta);
        //ADBox直接调用
        if (AdBox1.isSettlementADbox1) {
            // The flag is cleared before the box is opened, so one request from AdBox1 opens
            // exactly one level-0 box.
            AdBox1.isSettlementADbox1 = false;
            MyUItools.td_box(OpenBoxGroup.BoxType.lv0,"过关结算广告宝箱");
            toOpenADBox(OpenBoxGroup.BoxType.lv0, 1);
        }

        if (isADSanWa) {//广告观看三娃
            isADSanWa = false;
            // Each watched ad adds one to the count and saves record 4 immediately. Once the count
            // reaches 3, the role at index 2 is marked purchased and game data is saved as record
            // 0.
            MyData.adRecord.setAdSanwa(MyData.adRecord.getAdSanwa() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            if (MyData.adRecord.getAdSanwa() >= 3) {
                MyHit.hint("获得三娃！", Color.WHITE, 75);
                MyData.gameData.getRolePurchased()[2] = true;
                GRecord.writeRecord(0, MyData.gameData);
            }
            // Rebuilding after the count changes hides this button once the count reaches 3 or the
            // role is owned.
            refreshADbutton();
        }
        if (isADXiaoJinGang) {//广告观看小金刚
            isADXiaoJinGang = false;
            // Same flow as the block above, with a limit of 10 and role index 8.
            MyData.adRecord.setAdxiaojingang(MyData.adRecord.getAdxiaojingang() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            if (MyData.adRecord.getAdxiaojingang() >= 10) {
                MyHit.hint("获得小金刚！", Color.WHITE, 75);
                MyData.gameData.getRolePurchased()[8] = true;
                GRecord.writeRecord(0, MyData.gameData);
            }
            refreshADbutton();
        }

    }

    /**
     * 去开广告宝箱
     *
     * @param type
     * @param boxNum
     */
    public abstract void toOpenADBox(OpenBoxGroup.BoxType type, int boxNum);

    /**
     * Picks a tier from rankGold, then draws diamNum and stoneNum from that tier's ranges with
     * GTools.getRandom, then adds the three counters. Tiers: below 5000 is -3, 5000 to 9999 is -2,
     * 10000 to 49999 is -1, 50000 to 99999 is 0, 100000 to 199999 is 1, 200000 to 499999 is 2, and
     * 500000 up is 3. For example, rankGold 60000 is tier 0, giving getRandom(8, 12) diamonds and
     * getRandom(10, 15) stones.
     */
    public void addRewardUI() {
        int rewardNum = 0;
        if (PlayData.rankGold != 0) {//判断随机数
            if (PlayData.rankGold >= 5000) {
                if (PlayData.rankGold >= 10000) {
                    if (PlayData.rankGold >= 50000) {
                        if (PlayData.rankGold >= 100000) {
                            if (PlayData.rankGold >= 200000) {
                                if (PlayData.rankGold >= 500000) {
                                    rewardNum = 3;
                                } else {
                                    rewardNum = 2;
                                }
                            } else {
                                rewardNum = 1;
                            }
                        } else {
                            rewardNum = 0;
                        }
                    } else {
                        rewardNum = -1;
                    }
                } else {
                    rewardNum = -2;
                }
            } else {
                rewardNum = -3;
            }
            switch (rewardNum) {
                case 3:
                    diamNum = GTools.getRandom(20, 25);
                    break;
                case 2:
                    diamNum = GTools.getRandom(16, 20);
                    break;
                case 1:
                    diamNum = GTools.getRandom(12, 16);
                    break;
                case 0:
                    diamNum = GTools.getRandom(8, 12);
                    break;
                case -1:
                    diamNum = GTools.getRandom(4, 8);
                    break;
                case -2:
                    diamNum = GTools.getRandom(1, 4);
                    break;
                case -3:
                    diamNum = GTools.getRandom(0, 2);
                    break;
            }
            // The tier is recomputed with the same thresholds, so rewardNum holds the same value
            // the diamond switch used.
            if (PlayData.rankGold >= 5000) {
                if (PlayData.rankGold >= 10000) {
                    if (PlayData.rankGold >= 50000) {
                        if (PlayData.rankGold >= 100000) {
                            if (PlayData.rankGold >= 200000) {
                                if (PlayData.rankGold >= 500000) {
                                    rewardNum = 3;
                                } else {
                                    rewardNum = 2;
                                }
                            } else {
                                rewardNum = 1;
                            }
                        } else {
                            rewardNum = 0;
                        }
                    } else {
                        rewardNum = -1;
                    }
                } else {
                    rewardNum = -2;
                }
            } else {
                rewardNum = -3;
            }

            switch (rewardNum) {
                case 3:
                    stoneNum = GTools.getRandom(30, 40);
                    break;
                case 2:
                    stoneNum = GTools.getRandom(20, 30);
                    break;
                case 1:
                    stoneNum = GTools.getRandom(15, 20);
                    break;
                case 0:
                    stoneNum = GTools.getRandom(10, 15);
                    break;
                case -1:
                    stoneNum = GTools.getRandom(5, 10);
                    break;
                case -2:
                    stoneNum = GTools.getRandom(1, 5);
                    break;
                case -3:
                    stoneNum = GTools.getRandom(0, 2);
                    break;
            }
        } else {
            // With no gold earned both counts are zeroed, so the counters and the dialog show 0
            // instead of values left from an earlier settlement.
            diamNum = 0;
            stoneNum = 0;
        }
        //奖励conUI
        MyImage prompt = new MyImage(582, 500, 384, 4);
        // The diamond and stone counters get their final values once, at construction.
        GNumSprite amountNum = new GNumSprite(587, diamNum, 0, (byte) 4);
        amountNum.setPosition(500, 426);
        addActor(prompt);
        addActor(amountNum);
        prompt = new MyImage(583, 780, 384, 4);
        amountNum = new GNumSprite(587, stoneNum, 0, (byte) 4);
        amountNum.setPosition(780, 426);
        addActor(prompt);
        addActor(amountNum);
        prompt = new MyImage(581, 640, 384, 4);
        // This counter starts at 0 and passes rankGold to runNum on every act call, so it always
        // reflects the current rankGold.
        amountNum = new GNumSprite(587, 0, 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum(PlayData.rankGold);
            }
        };
        amountNum.setPosition(640, 426);
        addActor(prompt);
        addActor(amountNum);
        //添加完毕
    }

    public void init() {
        // Resetting the static title drops text that addReward appended during an earlier
        // settlement.
        title = "获得:";
        MyImage prompt = new MyImage(614);
        addActor(prompt);
        //title花 动画
        SpineTongji spinePrompt = new SpineTongji(60);
        spinePrompt.setPosition(640, 200);
        addActor(spinePrompt);
        //统计 本局星数
        GNumSprite starNum = new GNumSprite(586, 0, 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum(PlayData.rankStar);
            }
        };
        starNum.setPosition(640, 265);
        addActor(starNum);
        //返回主页
        final MyImgButton ret;
        // The no-ad variant uses a different image. It is later moved to y 540, and its 0.8 scale
        // and fade-in are removed.
        if (!MyADTools.isNoAandBestirAd()) {
            ret = new MyImgButton(606, 640, 610, "shouji", 4);
        } else {
            ret = new MyImgButton(584, 640, 610, "shouji", 4);
        }
        ret.setOrigin(ret.getWidth() / 2, ret.getHeight() / 2);
        ret.setScale(0.8f);
        // Invisible for the first second, then fades in over half a second, reaching full alpha at
        // 1.5 s.
        ret.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.delay(1),
                Actions.alpha(1, 0.5f)
        ));
        ret.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Without ads, touch-up only sets isToMain to 1. With ads it opens AdSelettment on
                // the top UI layer, passing the reward counts that addRewardUI computed.
                if (!MyADTools.isNoAandBestirAd()) {
                    HlwSettlement.isToMain = 1;
                } else {
                    GStage.addToUILayer(GUILayer.top, new AdSelettment(diamNum, stoneNum) {
                        @Override
                        public void no() {

                            // Declining may still show a video, but only when ishaveZP is set and
                            // Math.random() * 100 falls below videoRate (videoRate 30 shows it
                            // about 30% of the time). A successful view sets isToMain to 2, fail
                            // or cancel leave it unchanged, and every other path sets 1.
                            if (GameSpecial.ishaveZP) {
                                if (Math.random() * 100 < GameSpecial.videoRate) {
                                    if (MyADTools.isNoAandBestirAd()) {//广告显示
                                        MyADTools.showViodelAd(new ShowAdCallBack() {
                                            @Override
                                            public void success() {
                                                HlwSettlement.isToMain = 2;
                                            }

                                            @Override
                                            public void fail() {

                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        }, 3);
                                    } else {
                                        HlwSettlement.isToMain = 1;
                                    }
                                } else {
                                    HlwSettlement.isToMain = 1;
                                }
                            } else {
                                HlwSettlement.isToMain = 1;
                            }
                        }

                        // Accepting shows a video. Only success sets isToMain to 2; fail and
                        // cancel leave it unchanged, so the player stays on this screen.
                        @Override
                        public void yes() {
                            //广告领取奖励
                            MyADTools.showViodelAd(new ShowAdCallBack() {
                                @Override
                                public void success() {
                                    HlwSettlement.isToMain = 2;
                                }

                                @Override
                                public void fail() {
                                }

                                @Override
                                public void cancel() {
                                }
                            }, 3);

                        }
                    });
                }
            }
        });
        addActor(ret);
        // In the no-ad layout, clearActions drops the fade queued earlier, so the button appears
        // immediately at full scale.
        if (!MyADTools.isNoAandBestirAd()) {
            ret.setPosition(640, 540);
            ret.clearActions();
            ret.setScale(1f);
        }else {
            //广告领取奖励
            final MyImgButton toAd = new MyImgButton(585, 640, 520, "shoujiAD", 4);
            toAd.standOut(1.15f);
            toAd.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(63);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!MyADTools.isNoAandBestirAd()) {
                        HlwSettlement.isToMain = 1;
                    } else {
                        //广告领取奖励
                        MyADTools.showViodelAd(new ShowAdCallBack() {
                            @Override
                            public void success() {
                                HlwSettlement.isToMain = 2;
                            }

                            @Override
                            public void fail() {
                            }

                            @Override
                            public void cancel() {
                            }
                        }, 3);

                    }
                }
            });
            addActor(toAd);
        }
        //排名进度条
        MyImage frame = new MyImage(588, 640, 670, 4);
        addActor(frame);
        //进度条显示
        // 下一星级条件
        final int next;
        // next is the OPENSCORE entry after the current rank, or the last entry once the rank is
        // at or past the end. For example, with 5 entries and rankOpen 4, next stays OPENSCORE[4].
        if (MyData.gameData.getRankOpen() + 1 < MyUItools.OPENSCORE.length) {
            next = MyUItools.OPENSCORE[MyData.gameData.getRankOpen() + 1];
        } else {
            next = MyUItools.OPENSCORE[MyUItools.OPENSCORE.length - 1];
        }
        // 进度条
        MyImage bar = new MyImage(589, 640, 670, 4) {
            // Grows by a whole-number step each frame: max(1, sqrt(min(rankStar, next)) * 2)
            // truncated, the last step cut to end on min(rankStar, next). For example, rankStar
            // 100 and next 400 give steps of 20, so 100 is reached in 5 frames. Once it is reached
            // the clip stops changing. refreshRank(true) is then called every frame, and its guard
            // makes only the first call act.
            float length = 0;

            @Override
            public void act(float delta) {
                super.act(delta);
                if (length >= Math.min(PlayData.rankStar, next)) {
                    // The lock opens only when the saved score plus this round's stars reaches
                    // next. Otherwise the bar simply stops growing.
                    if (MyData.gameData.getScore() + PlayData.rankStar >= next) {
                        refreshRank(true);
                    }
                } else {
                    //增长长度
                    length = Math.min(length + (int) (Math.max(1, Math.sqrt((float) Math.min(PlayData.rankStar, next)) * 2)),
                            Math.min(PlayData.rankStar, next));
                    // The clip width is the share of next covered by the saved score plus the
                    // grown length, capped at next. For example, score 150, length 100 and next
                    // 400 show 250/400 of the width.
                    setClipArea(MyAssetsTools.getRegion(589).getRegionX(),
                            MyAssetsTools.getRegion(589).getRegionY() - getHeight(),
                            (Math.min((MyData.gameData.getScore() + length), next)) / (next)
                                    * getWidth(), getHeight());
                }
            }
        };
        // The initial clip shows only the saved score, so the growth in act visibly starts from
        // it. The float cast keeps the division fractional; without it the width would stay 0
        // until the score reached next.
        bar.setClipArea(MyAssetsTools.getRegion(589).getRegionX(),
                MyAssetsTools.getRegion(589).getRegionY() - bar.getHeight(),
                (float) Math.min(MyData.gameData.getScore(), (next)) / (next)
                        * bar.getWidth(), bar.getHeight());
        addActor(bar);
        // Redraws min(score + rankStar, next) every frame. nextNum is placed at the same point
        // with the fixed "/" + next string.
        GNumSprite scoreNum = new GNumSprite(601, Math.min(
                MyData.gameData.getScore(), (next)) + "",
                "/", -3, 7) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((Math.min(MyData.gameData.getScore() + PlayData.rankStar, next)) + "");
            }
        };
        GNumSprite nextNum = new GNumSprite(601, "/" + (next) + "", "/",
                -3, 1);
        scoreNum.setPosition(640, 668);
        nextNum.setPosition(640, 668);
        addActor(scoreNum);
        addActor(nextNum);
        // 排名
        prompt = new MyImage(pakRankOpen[Math.min(9, MyData.gameData.getRankOpen() + 1)],
                920, 670, 4);
        addActor(prompt);
        // The lock starts in its idle loop; the bar's act later calls refreshRank(true) once the
        // threshold is reached.
        refreshRank(false);
        // Must run in init: it sets the static diamNum and stoneNum that the return button passes
        // to AdSelettment when tapped.
        addRewardUI();
        //刷新广告按钮
        adGGroupEx = new GGroupEx();
        addActor(adGGroupEx);
        refreshADbutton();
    }

    /**
     * Does nothing when isNoAandBestirAd is false. Otherwise it rebuilds both ad-reward buttons
     * and shows each one only while its ad count is below its limit (10 for xjg, 3 for adSanWa)
     * and the matching role (index 8 or 2) is not yet owned.
     */
    public void refreshADbutton() {
        if (!MyADTools.isNoAandBestirAd()) {
            return;
        }
        // Clearing first keeps repeated calls from act from stacking duplicate buttons.
        adGGroupEx.clearChildren();
        final MyImgButton xjg = new MyImgButton(300, 1176, 290, "x", 4);
        xjg.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                //广告领取小金刚
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        // Only raises the flag; act then updates the count, saves and rebuilds the
                        // buttons.
                        isADXiaoJinGang = true;
                    }

                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {

                    }
                }, 0);


            }
        });
        final MyImgButton adSanWa = new MyImgButton(301, 1176, 420, "x", 4);
        adSanWa.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                //广告领取三娃
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        // Only raises the flag; act handles the count, the unlock at 3 and the
                        // rebuild.
                        isADSanWa = true;
                    }

                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {

                    }
                }, 0);


            }
        });
        xjg.standOut(1.1f);
        adSanWa.standOut(1.1f);

        if(MyData.adRecord.getAdxiaojingang()<10&&!MyData.gameData.getRolePurchased()[8]) {
            adGGroupEx.addActor(xjg);
        }
        if(MyData.adRecord.getAdSanwa()<3&&!MyData.gameData.getRolePurchased()[2]) {
            adGGroupEx.addActor(adSanWa);
        }
    }

    /**
     * 排名刷新UI
     */
    public void refreshRank(boolean isOpen) {
        // Once lock_open has started, every call returns here, so a later call cannot put the lock
        // back into its idle loop.
        if (isRefreshRankOpen) {
            return;
        }
        if (suo == null) {
            suo = new SpineActor(31);
            suo.setPosition(920, 670);
        }
        // false loops lock_stay; true plays lock_open once and sets the guard above.
        if (!isOpen) {
            suo.setAnimation(0, "lock_stay", true);
        } else {
            isRefreshRankOpen = true;
            suo.setAnimation(0, "lock_open", false);
        }
        addActor(suo);
    }


    /**
     * Title animation. It starts looping a2 when rankStar is below the stored best or the best is
     * 0, and b2 otherwise. When an animation named "1" or "3" completes or ends, act switches to
     * looping a2 or b2.
     */
    class SpineTongji extends SpineActor {
        private String animationName;

        public SpineTongji(int id) {
            super(id);
            // The stateListener field initializer runs before this constructor body, so the
            // listener is already non-null when registered here.
            addStateListener(stateListener);
            setDefaultMix(0);
            if (PlayData.rankStar < MyData.gameData.getHighSocre()
                    || MyData.gameData.getHighSocre() == 0) {
                changeAnimation(State.a2.toString(), true);
            } else {
                changeAnimation(State.b2.toString(), true);
            }
        }

        /**
         * Set false when a track entry starts and true on complete or end. In Spine, a looping
         * entry fires complete at the end of every loop.
         */
        private boolean isComplete;
        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }

            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }
        };

        private void autoChangeAnimation() {
            // Only the names "1" and "3" are handed off; looping a2 or b2 keeps running.
            if (getAnimationName().equals("1") && isComplete) {
                changeAnimation(State.a2.toString(), true);
            } else if (getAnimationName().equals("3") && isComplete) {
                changeAnimation(State.b2.toString(), true);
            }
        }

        /**
         * Stores the name next to the setAnimation call so autoChangeAnimation can compare it.
         * Calling setAnimation directly would leave the stored name stale.
         */
        public void changeAnimation(String AnimationName, boolean isLoop) {
            setAnimation(0, AnimationName, isLoop);
            setAnimationName(AnimationName);
        }

        public String getAnimationName() {
            return animationName;
        }

        public void setAnimationName(String animationName) {
            this.animationName = animationName;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            //播放完毕换成待机动画
            autoChangeAnimation();
        }
    }

}
