/*
 * Builds the shop screen. A fixed header holds gold and diamond counters, a back button and two
 * looping spine animations. Beneath it sits a vertically dragged panel of box slots,
 * gold-for-diamond exchanges and, unless GameSpecial.isNosdk is set, paid diamond packs. Every
 * purchase handler reads and changes MyData.gameData directly, and box purchases count against a
 * daily cap. Subclasses supply navigation through the abstract methods. act polls two flags,
 * GMessage.isBuyIDSuccess and isAddAdReward, so those rewards are handled on the next frame
 * instead of inside the callback that raised them.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.GMessage;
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
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

/**
 * Concrete subclasses decide where the back button leads and how a bought box is opened.
 * Everything else is built once in the constructor.
 */
public abstract class HlwShopGroup extends GGroupEx {

    /**
     * Container for the overlay images drawn over the paid slots. It is created and filled only in
     * the branch of initMain that builds the paid section, so refreshSCFB needs that branch to
     * have run.
     */
    private GGroupEx scfb;
    /**
     * Raised by the video-ad success callback and cleared by act, which then grants the ad box
     * exactly once per raise.
     */
    public boolean isAddAdReward;
    /**
     * Daily box limit compared with gameData.getBoxTimes() in every box handler. The same figure
     * also appears hard-coded in the counter label text.
     */
    public final int boxMaxTimes = 30;

    public HlwShopGroup(float screenY) {
        // All actors are built here, so a new instance reflects the data as it is at construction
        // time.
        init(screenY);

    }

    private void init(float screenY) {

        // Clears any pending purchase result so the first act does not play the purchase particle
        // or rebuild the overlays for a result that came in before this screen existed.
        GMessage.isBuyIDSuccess = -1;
        MyImage bg = new MyImage(646);
        MyImage goldBox = new MyImage(288, 10, 16, 0);
        // act is overridden to re-read the gold total every frame and pass it to runNum. The
        // counter therefore follows gold spent or earned by the handlers below without any
        // explicit refresh.
        GNumSprite goldNum = new GNumSprite(295, (int) MyData.gameData.getGold(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getGold());
            }
        };
        goldNum.setPosition(130, 40);
        goldNum.setName("goldnum");

        MyImage diamBox = new MyImage(289, 10, 92, 0);
        // Same per-frame re-read as the gold counter, driven by the diamond total.
        GNumSprite diaNum = new GNumSprite(295, (int) MyData.gameData.getDiamond(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };
        diaNum.setPosition(130, 114);

        diamBox.setName("diamnum");

        MyImgButton back = new MyImgButton(69, 1225, 60, "x", 4);

        back.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // There is no drag check here because the back button lives in the fixed header,
                // not in the dragged panel.
                toLastScreen();
            }
        });

        SpineActor zdk = new SpineActor(53);
        zdk.setAnimation(0, State.animation.toString(), true);

        SpineActor zdk2 = new SpineActor(53);
        zdk2.setAnimation(0, State.animation.toString(), true);

        zdk.setPosition(300, 0);
        zdk2.setPosition(950, 0);

        // Order of addActor sets draw order: background and spine actors first, then the dragged
        // panel from initMain, then counters and the back button. The header therefore stays above
        // the content scrolling beneath it.
        addActor(bg);
        addActor(zdk);
        addActor(zdk2);

        initMain(screenY);

        addActor(goldBox);
        addActor(goldNum);
        addActor(diamBox);
        addActor(diaNum);
        addActor(back);

        // Because the inner test repeats isShop(), only isRoleUp() decides in the first branch.
        // When it is false the tutorial is aimed at the back button's coordinates; when the shop
        // step is not yet done, a different tutorial step is started.
        if (MyData.teach.isShop()) {
            if (MyData.teach.isShop() && !MyData.teach.isRoleUp()) {
                MyData.teach.teach(69, 1225, 60, 1);
            }
        } else {
            MyData.teach.teach(580, 1022, 575, 0);
        }

    }

    /**
     * Declared for subclasses; this class never calls it.
     */
    public abstract void toJueSe();

    public abstract void toLastScreen();

    /**
     * Called with count 1 after every box purchase and after the ad reward, and only after gold or
     * diamonds and the box count have been updated.
     */
    public abstract void toOpenBox(OpenBoxGroup.BoxType boxType, int num);

    /**
     * Formats a second count as zero-padded hours:minutes:seconds. For example 3725 gives hours 1
     * and remainder 125, then minutes 2 and seconds 5, so the result is "01:02:05". Hours are not
     * wrapped at 24, so 90000 seconds gives "25:00:00".
     */
    private String secondToTime(long second) {
        String time24 = "";

        long hours = second / 3600;
        long restSeconds = second % 3600;
        long minutes = restSeconds / 60;
        long seconds = restSeconds % 60;
        if (hours < 10) {
            time24 = "0" + hours + ":";
        } else {
            time24 = "" + hours + ":";
        }
        if (minutes < 10) {
            time24 = time24 + "0" + minutes + ":";
        } else {
            time24 = time24 + minutes + ":";
        }
        if (seconds < 10) {
            time24 = time24 + "0" + seconds;
        } else {
            time24 = time24 + seconds;
        }
        return time24;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Any value other than -1 counts as a result. Resetting it before handling keeps the
        // particle and the overlay refresh to one per result. refreshSCFB dereferences scfb, which
        // exists only when the paid section was built.
        if (GMessage.isBuyIDSuccess != -1) {
            GMessage.isBuyIDSuccess = -1;
            MyParticleTools.getUIp(14).create(640, 360, this);
            refreshSCFB();
        }

        // The ad callback only raises this flag, so the box is opened and the record written here,
        // during the group's own act.
        if (isAddAdReward) {
            isAddAdReward = false;
            addShopAdReward();
        }


    }

    /**
     * Grants the ad box and starts a 3600-second cooldown. The cooldown is held both in
     * MyData.shopADTimes, which getBXAD reads, and in the saved gameData, which is written to
     * record 0 right away. The cooldown therefore survives a restart.
     */
    public void addShopAdReward() {
        toOpenBox(OpenBoxGroup.BoxType.lv2, 1);
        Task.save(Task.task.box, 1);

        MyData.shopADTimes = 3600;//从当前这一刻一个小时内无法再看广告
        MyData.gameData.setShopLastAdTime(3600L);
        GRecord.writeRecord(0, MyData.gameData);


    }

    /**
     * Builds a shop slot. The frame is named "bx1" and the buy button "bx2", sitting 200 below.
     * The price sprite is named "num" and is added only when price > 0, so findActor("num") finds
     * nothing for a zero or negative price.
     */
    public GGroupEx getBX(float x, float y, int kID, int xID, int price) {

        // The slot is returned as its own group, and callers find its parts by name to attach
        // handlers, so the names "bx2" and "num" must not change.
        GGroupEx bx = new GGroupEx();

        GEffectGroup gEffectGroup = new GEffectGroup();

        // Only frame ids 579 and 578 get a particle effect. It is placed at the slot's own
        // coordinates inside gEffectGroup.
        if (kID == 579) {
            MyParticleTools.getUIp(10).create(x, y, gEffectGroup);
        }
        if (kID == 578) {
            MyParticleTools.getUIp(11).create(x, y, gEffectGroup);
        }

        MyImgButton k = new MyImgButton(kID, x, y, "bx1", 4);
        MyImgButton bxzt = new MyImgButton(xID, x, y + 200, "bx2", 4);
        // The price is drawn from its decimal string, so 20000 appears as "20000".
        GNumSprite priceNum = new GNumSprite(523, price + "", ".", -3, 4);
        priceNum.setName("num");
        priceNum.setPosition(x + 16, y + 193);

        bx.addActor(k);
        // gEffectGroup is added between the frame and the button, so the effect draws over the
        // frame but under the button and price.
        bx.addActor(gEffectGroup);
        bx.addActor(bxzt);

        if (price > 0) {
            bx.addActor(priceNum);
        }
        return bx;
    }

    /**
     * Builds the ad slot. Whether it shows a countdown or a tappable button is decided once, from
     * MyData.shopADTimes at build time. The slot does not switch between the two while the screen
     * stays open.
     */
    public GGroupEx getBXAD(float x, float y, int kID, int xID) {

        GGroupEx bx = new GGroupEx();

        GEffectGroup gEffectGroup = new GEffectGroup();

        // This frame gets an empty name, so it cannot be found by name the way getBX slots are.
        MyImgButton k = new MyImgButton(kID, x, y, "", 4);
        bx.addActor(k);
        bx.addActor(gEffectGroup);

        // countdown until the next ad box is available
        GNumSprite countdownNum = new GNumSprite(565, "0", ":", 0, 4) {
            // remainTime copies MyData.shopADTimes once, when the sprite is built, and then counts down by
            // GStage.getDelta each frame. Changes to shopADTimes after that are not reflected
            // here.
            double remainTime = MyData.shopADTimes;

            @Override
            public void act(float delta) {
                super.act(delta);

                remainTime = remainTime - GStage.getDelta();
                // The cast truncates the fraction. For example, remainTime 59.7 is shown as 59 and
                // formatted as "00:00:59".
                setNum(secondToTime((long) remainTime));

            }
        };
        // Unlike the rest of the slot, this position is fixed and does not use the x and y passed
        // in.
        countdownNum.setPosition(250, 510);

        int id;
        // The button image depends on MyADTools.isNoAandBestirAd(). The same test decides, at tap
        // time, whether a video ad is shown before the reward.
        if (!MyADTools.isNoAandBestirAd()) {
            id = 580;
        } else {
            id = 168;
        }
        // In this slot the button, not the frame, carries the name "bx1".
        MyImgButton bxzt = new MyImgButton(id, x, y + 200, "bx1", 4);

        if (MyData.shopADTimes > 0) {
            bx.addActor(countdownNum);
        } else {
            bx.addActor(bxzt);
            bxzt.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(63);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // A release that ends a drag of the panel is ignored, so scrolling over the
                    // button does not claim the reward.
                    if (MyUItools.isDragged) {
                        return;
                    }

                    // When no video is needed, the reward is granted at once through
                    // addShopAdReward. Otherwise the video runs first and success only raises
                    // isAddAdReward for act to pick up.
                    if (!MyADTools.isNoAandBestirAd()) {
                        GMain.tkInterface.onReward("商城无广告免费箱子得元宝：", GTools.getRandom(1, 4));
                        MyUItools.td_box(OpenBoxGroup.BoxType.lv2, "商城广告宝箱");
                        addShopAdReward();
                    } else {
                        MyUItools.TD_GuangGao("点击商城广告");
                        MyADTools.showViodelAd(new ShowAdCallBack() {

                            @Override
                            public void success() {
                                GMain.tkInterface.onReward("商城看广告箱子得元宝：", GTools.getRandom(1, 10));
                                MyUItools.td_box(OpenBoxGroup.BoxType.lv2, "商城广告宝箱");

                                // The flag is raised after the two reporting calls. The box itself
                                // is opened later, by act.
                                isAddAdReward = true;
                            }

                            @Override
                            public void fail() {

                            }

                            @Override
                            public void cancel() {

                                // Only a cancel gives feedback. A failed video leaves the button
                                // as it is and grants nothing.
                                MyADTools.hintADCancel();
                            }
                        }, 1);
                    }
                }
            });
        }

        return bx;
    }

    /**
     * Builds the dragged panel, starting at screenY. The move-listener range works out to 3160 -
     * 360 - 220 = 2580. The no-SDK branch replaces it with 1880, which is 700 less, matching the
     * 700 by which that branch moves the gold section up.
     */
    public void initMain(float screenY) {

        GGroupEx base = new GGroupEx();
        base.setY(screenY);

        base.addListener(MyUItools.getMoveListener(base, 3160 - 360 - 220, 720, 15, false));

        Actor bForScroll = new Actor();
        // An invisible actor 1280 wide and 2880 tall. Touches on empty space between slots hit it
        // and reach the panel's move listener.
        bForScroll.setBounds(0, 0, 1280, 3160 - 280);

        MyImage js = new MyImage(561, 640, 80, 4);

        // The count in this text is read once, so box purchases made while this screen is open do
        // not update it.
        Label timesLabel = new Label("每日限抽(" + MyData.gameData.getBoxTimes() + "/30)次",
                new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
        timesLabel.setFontScale(0.7f);
        timesLabel.setPosition(880, 100);

        GGroupEx bxAd = getBXAD(257, 375, 575, 0);


        // The first row holds the ad slot at x 257, then the gold box at 640 and the first diamond
        // box at 1022. Rows sit at y 375, 850, 1600 and 2300.
        GGroupEx bx = getBX(640, 375, 576, 566, 20000);

        // The pulse hint is added to the gold-priced slot for as long as the first box has not
        // been received. That slot's price is above zero, so its "num" actor exists.
        if (!MyData.gameData.isGetFirstBox()) {
            teachBoxBuy(bx);
        }

        bx.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (MyUItools.isDragged) {
                    return;
                }

                // Gold is checked before the daily cap, so a player short of gold sees the gold
                // message even when the cap is already reached. Nothing is deducted unless both
                // checks pass.
                if (MyData.gameData.getGold() < 20000) {
                    MyADTools.lockOfDG("金币不足！");
                    return;
                }
                if (MyData.gameData.getBoxTimes() < boxMaxTimes) {
                    MyData.gameData.addGold(-20000);
                    // The box count is raised before toOpenBox, so the next tap compares against
                    // the new count.
                    MyData.gameData.addBoxTimes();
                    toOpenBox(OpenBoxGroup.BoxType.lv1, 1);
                    GMain.tkInterface.onReward("商城普通宝箱得元宝", GTools.getRandom(1, 10));
                    MyUItools.td_box(OpenBoxGroup.BoxType.lv1, "商城普通宝箱");
                    MyUItools.Td_spendGold("商城普通宝箱", 20000);
                    Task.save(Task.task.box, 1);
                } else {
                    MyHit.hint("今日次数已用完，明日再来吧~", Color.WHITE, 75);
                }
            }
        });

        GGroupEx bx1 = getBX(1022, 375, 577, 567, 100);
        bx1.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (MyUItools.isDragged) {
                    return;
                }

                // Before the first box the diamond check is skipped. The first purchase adds 100
                // and then subtracts 100, a net change of zero: 30 diamonds go to 130 and back to
                // 30.
                if (MyData.gameData.getDiamond() < 100 && MyData.gameData.isGetFirstBox()) {
                    MyADTools.lockOfDG("元宝不足！");
                    return;
                }
                if (MyData.gameData.getBoxTimes() < boxMaxTimes) {

                    // Marks the shop tutorial step done and raises OpenBoxGroup.buyFirstBox before
                    // the box is opened.
                    if (!MyData.gameData.isGetFirstBox()) {//首次购买
                        OpenBoxGroup.buyFirstBox = true;
                        MyData.teach.setShop(true);
                        MyData.gameData.addDiam(100);
                    }

                    MyData.gameData.addBoxTimes();
                    MyData.gameData.addDiam(-100);

                    toOpenBox(OpenBoxGroup.BoxType.lv2, 1);

                    GMain.tkInterface.onReward("商城稀有宝箱得元宝", GTools.getRandom(5, 15));
                    MyUItools.td_box(OpenBoxGroup.BoxType.lv2, "商城稀有宝箱");
                    GMain.tkInterface.onPurchase("稀有宝箱-100元宝", 1, 100);
                    Task.save(Task.task.box, 1);
                } else {
                    MyHit.hint("今日次数已用完，明日再来吧~", Color.WHITE, 75);
                }
            }
        });

        // Follows the same check order as the other diamond boxes: balance, then daily cap, then
        // count, deduction, opening and reporting. Only the price, box level and reward range
        // differ.
        GGroupEx bx2 = getBX(447, 850, 578, 567, 200);
        bx2.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (MyUItools.isDragged) {
                    return;
                }

                if (MyData.gameData.getDiamond() < 200) {
                    MyADTools.lockOfDG("元宝不足！");
                    return;
                }
                if (MyData.gameData.getBoxTimes() < boxMaxTimes) {
                    MyData.gameData.addBoxTimes();
                    MyData.gameData.addDiam(-200);

                    toOpenBox(OpenBoxGroup.BoxType.lv3, 1);

                    GMain.tkInterface.onReward("商城珍贵宝箱得元宝", GTools.getRandom(15, 30));
                    MyUItools.td_box(OpenBoxGroup.BoxType.lv3, "商城珍贵宝箱");
                    GMain.tkInterface.onPurchase("珍贵宝箱-200元宝", 1, 200);
                    Task.save(Task.task.box, 1);
                } else {
                    MyHit.hint("今日次数已用完，明日再来吧~", Color.WHITE, 75);
                }
            }
        });

        // Same flow for the top tier, at 500 diamonds and box level lv4.
        GGroupEx bx3 = getBX(827, 850, 579, 567, 500);
        bx3.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (MyUItools.isDragged) {
                    return;
                }

                if (MyData.gameData.getDiamond() < 500) {
                    MyADTools.lockOfDG("元宝不足！");
                    return;
                }
                if (MyData.gameData.getBoxTimes() < boxMaxTimes) {
                    MyData.gameData.addBoxTimes();
                    MyData.gameData.addDiam(-500);

                    toOpenBox(OpenBoxGroup.BoxType.lv4, 1);

                    GMain.tkInterface.onReward("商城传奇宝箱得元宝", GTools.getRandom(25, 50));
                    MyUItools.td_box(OpenBoxGroup.BoxType.lv4, "商城传奇宝箱");
                    GMain.tkInterface.onPurchase("传奇宝箱-500元宝", 1, 500);
                    Task.save(Task.task.box, 1);
                } else {
                    MyHit.hint("今日次数已用完，明日再来吧~", Color.WHITE, 75);
                }
            }
        });

        MyImage yb = new MyImage(563, 640, 1255, 4);

        // The paid packs do not touch gameData here. They only send purchase ids 0, 1 or 2 through
        // GMessage. The act loop reacts when GMessage.isBuyIDSuccess leaves -1. The price sprite
        // shows 2, 5 and 20.
        GGroupEx bx4 = getBX(257, 1600, 574, 568, 2);
        bx4.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (MyUItools.isDragged) {
                    return;
                }

                GSound.playSound(21);

                // When getAB() returns 0, a confirmation dialog is shown on the top UI layer and
                // the id is sent only from its yes(). For any other value the id is sent at once.
                if (GMain.payInter.getAB() == 0) {
                    GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费2元购买20元宝？") {
                        @Override
                        public void yes() {
                            GMessage.send(0);
                        }
                    });
                } else {
                    GMessage.send(0);
                }

            }
        });

        GGroupEx bx5 = getBX(640, 1600, 573, 568, 5);
        bx5.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (MyUItools.isDragged) {
                    return;
                }

                GSound.playSound(21);

                if (GMain.payInter.getAB() == 0) {
                    GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费5元购买60元宝？") {
                        @Override
                        public void yes() {
                            GMessage.send(1);
                        }
                    });
                } else {
                    GMessage.send(1);
                }

            }
        });

        GGroupEx bx6 = getBX(1022, 1600, 572, 568, 20);
        bx6.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (MyUItools.isDragged) {
                    return;
                }

                GSound.playSound(21);

                if (GMain.payInter.getAB() == 0) {
                    GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费20元购买300元宝？") {
                        @Override
                        public void yes() {
                            GMessage.send(2);
                        }
                    });
                } else {
                    GMessage.send(2);
                }

            }
        });

        MyImage jb = new MyImage(562, 640, 2000, 4);

        // The gold exchanges have no daily cap and do not touch the box count. The three rates are
        // 60 diamonds for 5000 gold, 240 for 24000 and 500 for 55000.
        GGroupEx bx7 = getBX(257, 2300, 569, 567, 60);
        bx7.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (MyUItools.isDragged) {
                    return;
                }

                if (MyData.gameData.getDiamond() < 60) {
                    MyADTools.lockOfDG("元宝不足！");
                    return;
                }

                // Diamonds are deducted before gold is added. Both totals are shown by the header
                // counters, which re-read them each frame.
                MyData.gameData.addDiam(-60);
                MyHit.hint("获得金币5000！", Color.WHITE, 75);
                GMain.tkInterface.onPurchase("5000金币-60元宝", 1, 60);
                GSound.playSound(21);

                MyData.gameData.addGold(5000);
                MyUItools.Td_getGold("5000金币-60元宝", 5000);

                // The particle is attached to the whole shop group, not to the dragged panel, so
                // it appears at a fixed screen point whatever the scroll position.
                MyParticleTools.getUIp(13).create(640, 360, HlwShopGroup.this);

            }
        });

        GGroupEx bx8 = getBX(640, 2300, 570, 567, 240);
        bx8.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (MyUItools.isDragged) {
                    return;
                }

                if (MyData.gameData.getDiamond() < 240) {
                    MyADTools.lockOfDG("元宝不足！");
                    return;
                }

                MyData.gameData.addDiam(-240);
                MyHit.hint("获得金币24000！", Color.WHITE, 75);
                GSound.playSound(21);

                MyData.gameData.addGold(24000);
                GMain.tkInterface.onPurchase("24000金币-240元宝", 1, 240);
                MyUItools.Td_getGold("24000金币-240元宝", 24000);

                MyParticleTools.getUIp(13).create(640, 360, HlwShopGroup.this);

            }
        });

        GGroupEx bx9 = getBX(1022, 2300, 571, 567, 500);
        bx9.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (MyUItools.isDragged) {
                    return;
                }

                if (MyData.gameData.getDiamond() < 500) {
                    MyADTools.lockOfDG("元宝不足！");
                    return;
                }

                MyData.gameData.addDiam(-500);
                MyHit.hint("获得金币55000！", Color.WHITE, 75);
                GSound.playSound(21);

                MyData.gameData.addGold(55000);
                GMain.tkInterface.onPurchase("55000金币-500元宝", 1, 500);
                MyUItools.Td_getGold("55000金币-500元宝", 55000);

                MyParticleTools.getUIp(13).create(640, 360, HlwShopGroup.this);

            }
        });

        base.addActor(bForScroll);
        base.addActor(js);
        base.addActor(timesLabel);
        base.addActor(bxAd);

        base.addActor(bx);
        base.addActor(bx1);
        base.addActor(bx2);
        base.addActor(bx3);

        base.addActor(jb);
        base.addActor(bx7);
        base.addActor(bx8);
        base.addActor(bx9);

        // In the no-SDK branch the paid banner, the three paid slots and scfb are never added, and
        // scfb stays null. The gold section and the scroll range are shifted to close the gap.
        if (GameSpecial.isNosdk) {
            // without the paid section the gold section moves up and the scroll range shrinks
            jb.setY(jb.getY() - 700);
            bx7.setY(bx7.getY() - 700);
            bx8.setY(bx8.getY() - 700);
            bx9.setY(bx9.getY() - 700);

            // The original listener is removed first so only one move listener, with the shorter
            // range, drives the panel.
            base.clearListeners();
            base.addListener(MyUItools.getMoveListener(base, 1880, 720, 15, false));
        } else {
            base.addActor(yb);
            base.addActor(bx4);
            base.addActor(bx5);
            base.addActor(bx6);

            scfb = new GGroupEx();
            // scfb is added after the paid slots, so its overlay images draw on top of them.
            base.addActor(scfb);
            refreshSCFB();
        }


        addActor(base);
    }

    /**
     * Rebuilds the overlays from scratch. After clearChildren, one image is added for each of the
     * three flags that is false, so a flag that has become true loses its image on the next call.
     */
    public void refreshSCFB() {
        scfb.clearChildren();
        if (!MyData.gameData.isScfb1()) {
            MyImage scfb1 = new MyImage(262, 357, 1463, 4);
            scfb.addActor(scfb1);
        }
        if (!MyData.gameData.isScfb2()) {
            MyImage scfb2 = new MyImage(262, 740, 1463, 4);
            scfb.addActor(scfb2);
        }
        if (!MyData.gameData.isScfb3()) {
            MyImage scfb3 = new MyImage(262, 1122, 1463, 4);
            scfb.addActor(scfb3);
        }
    }

    /**
     * Scales up over 0.5 s and back over 0.5 s. Repeats forever.
     */
    public Action standOut(float scale) {
        SequenceAction seq = Actions.sequence();
        seq.addAction(Actions.scaleTo(scale, scale, 0.5f));
        seq.addAction(Actions.scaleTo(1, 1, 0.5f));
        // Wrapped in a FOREVER repeat, so the pulse never finishes by itself. It stops only if the
        // action is removed from the actor.
        return Actions.repeat(RepeatAction.FOREVER, seq);
    }

    /**
     * Needs a slot built with price > 0, because num must exist. Both actors use the button's
     * centre as their origin so they pulse about the same point.
     */
    public void teachBoxBuy(GGroupEx bx) {
        Actor bt = bx.findActor("bx2");
        Actor num = bx.findActor("num");

        bt.setOrigin(bt.getWidth() / 2, bt.getHeight() / 2);
        num.setOrigin(bt.getWidth() / 2, bt.getHeight() / 2);

        // Each actor gets its own standOut action. Both start in the same frame with the same
        // timing, so they pulse in step.
        bt.addAction(standOut(1.2f));
        num.addAction(standOut(1.2f));

    }
}
