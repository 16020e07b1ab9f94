/*
 * Builds the main-screen group: a top bar with gold, diamond and high-score counters, an event
 * spine button with invisible tap zones, the home-area background, a collapsible menu and a row of
 * rewarded-ad buttons. All data is read from and written to the static MyData records. Every
 * navigation target is left to a subclass through the abstract to* methods, so this class only
 * decides which button leads where. Rewarded ads work in two steps: an ad callback only sets a
 * flag, and act later grants the reward, saves the records and rebuilds the ad buttons.
 * Construction order matters, because init reads MyData and creates the containers that
 * refreshMenu and refreshADbutton later clear and refill.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.JiaYuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.MainBgSpineGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SettingGroup;

/**
 * 主页面
 *
 */

public abstract class HlwMainGroup extends GGroupEx {


    /**
     * Container for the collapsible menu. refreshMenu empties and refills it on every toggle, so
     * initMenu must create it before refreshMenu first runs.
     */
    private Group menu;
    /**
     * Holds only the rewarded-ad buttons. refreshADbutton clears and rebuilds its children, which
     * keeps them in step with the ad counters without touching any other actor.
     */
    private GGroupEx adGGroupEx;
    /**
     * Each flag is set to true by an ad callback's success and cleared in act, so the matching
     * reward is granted on the next act pass rather than inside the callback.
     */
    private boolean isADbox, isADhongbao, isADSanWa,isADXiaoJinGang;

    /**
     * Builds every child actor immediately, so MyData's game, teach, ad and home records must
     * already be loaded when this group is constructed.
     */
    public HlwMainGroup() {
        init();
    }

    private void init() {


        MyImage goldBox = new MyImage(288, 10, 16, 0);
        // The act override passes the current gold to runNum on every frame, so the counter
        // follows gold changes made anywhere else without an explicit refresh. The value is cast
        // to int before display.
        GNumSprite goldNum = new GNumSprite(295, (int) MyData.gameData.getGold(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getGold());
            }
        };

        goldNum.setPosition(130, 40);


        // Both top-bar plus buttons open the shop, and each passes its own HlwShop offset constant
        // to toShop.
        MyImgButton addGoldBut = new MyImgButton(286, 218, 42, "addGold", 4);
        addGoldBut.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toShop(HlwShop.OFFGOLDY);
            }
        });


        MyImgButton addDiamBut = new MyImgButton(286, 218, 114, "addDiam", 4);
        addDiamBut.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toShop(HlwShop.OFFDIMDY);
            }
        });


        MyImage diamBox = new MyImage(289, 10, 92, 0);

        // Same per-frame refresh as the gold counter, driven by the diamond total.
        GNumSprite diamNum = new GNumSprite(295, (int) MyData.gameData.getDiamond(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };


        diamNum.setPosition(130, 114);


        MyImage topScoreBg = new MyImage(290, 640, 35, 4);


        MyImage topScoreIcon = new MyImage(297, 534, 37, 0);
        // Unlike the gold and diamond counters, this one is built once from the high score at
        // construction time and is not refreshed by act.
        GNumSprite topScoreNum = new GNumSprite(295, MyData.gameData.getHighSocre(), 0, (byte) 4);
        topScoreNum.setPosition(660, 36);


        // The event button's looping animation depends on the tutorial flag: it is "stay" once
        // isPlayGame3 is true, otherwise "huodong_off".
        String huodongYeState = "huodong_off";
        if (MyData.teach.isPlayGame3()) {
            huodongYeState = "stay";
        }
        SpineActor huodongYeButton = new SpineActor(33);
        huodongYeButton.setAnimation(0, huodongYeState, true);
        huodongYeButton.setPosition(1080, 630);


        // A plain, invisible Actor used as a tap zone over the spine button. touchDown must return
        // true, because scene2d only delivers touchUp to a listener that claimed the touchDown.
        Actor huodongGouchuangArea = new Actor();
        huodongGouchuangArea.setBounds(1093, 597, 173, 90);
        huodongGouchuangArea.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toChuangGuan();
            }
        });

        // Second tap zone, placed left of the first. It is only added to the group when
        // isPlayGame3 is true, so until then toHDMS cannot be reached from here.
        Actor huodongMsArea = new Actor();
        huodongMsArea.setBounds(913, 571, 173, 90);
        huodongMsArea.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toHDMS();
            }
        });


        // The background and menu are added first and the top bar after them. Scene2d draws
        // children in insertion order and hit-tests them in reverse, so the counters and buttons
        // added later sit above the home area and the menu.
        addMainBG();
        initMenu();


        addActor(topScoreBg);
        addActor(topScoreIcon);
        addActor(topScoreNum);

        addActor(goldBox);
        addActor(goldNum);
        addActor(diamBox);
        addActor(addDiamBut);
        addActor(addGoldBut);
        addActor(diamNum);


        addActor(huodongYeButton);
        addActor(huodongGouchuangArea);
        if (MyData.teach.isPlayGame3()) {
            addActor(huodongMsArea);
        }

        // Created after the other actors so the ad buttons draw on top. refreshADbutton, called
        // next, dereferences this field and so must run after this line.
        adGGroupEx = new GGroupEx();

        addActor(adGGroupEx);

        refreshADbutton();


    }

    /**
     * Static check of the first 11 roles for one that can level up now. A role qualifies when its
     * fragment count reaches roleLevUpFragCost at its current level and roleLevBase plus its level
     * is still below roleLevMax. For example, with base 1, level 3 and max 5, the sum 4 is below
     * 5, so enough fragments make it return true. It returns false when no role meets both tests.
     */
    public static boolean isJueSeUp() {
        for (int i = 0; i < 11; i++) {
            // 升级角色的时候，有可以升级的sprite就会有显示，下面是升级的基本条件
            if (MyData.gameData.getRoleFrag()[i] >= MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[i]]
                    && MyUItools.roleLevBase[i] + MyData.gameData.getRoleLev()[i]
                    < MyUItools.roleLevMax[i]) {

                return true;

            }
        }
        return false;
    }

    /**
     * Each reward block clears its flag first so it runs once per success. It then bumps the
     * matching ad counter, saves the ad record with writeRecord(4, ...), and rebuilds the ad
     * buttons, so a button disappears on the frame its limit is reached.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        if (isADbox) {
            isADbox = false;
            // Box reward: 20 diamonds per viewed ad. refreshADbutton hides this button once the
            // counter reaches 5.
            MyData.gameData.addDiam(20);
            MyHit.hint("获得20钻石!", Color.WHITE, 75);
            MyData.adRecord.setAdCoverBox(MyData.adRecord.getAdCoverBox() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            refreshADbutton();
        }

        if (isADhongbao) {
            isADhongbao = false;
            // Red-packet reward: 2000 gold per ad, also hidden after 5 views.
            MyData.gameData.addGold(2000);
            MyHit.hint("获得2000金币!", Color.WHITE, 75);
            MyData.adRecord.setAdHongbao(MyData.adRecord.getAdHongbao() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            refreshADbutton();
        }
        if (isADSanWa) {
            isADSanWa = false;
            MyData.adRecord.setAdSanwa(MyData.adRecord.getAdSanwa() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            // The role unlock builds up across views. At 3 views, role slot 2 is marked purchased
            // and the game data is saved separately with record 0; earlier views only advance and
            // save the counter.
            if (MyData.adRecord.getAdSanwa() >= 3) {
                MyHit.hint("获得三娃！", Color.WHITE, 75);
                MyData.gameData.getRolePurchased()[2] = true;
                GRecord.writeRecord(0, MyData.gameData);
            }

            refreshADbutton();
        }
        if (isADXiaoJinGang) {
            isADXiaoJinGang = false;
            MyData.adRecord.setAdxiaojingang(MyData.adRecord.getAdxiaojingang() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            // Same pattern with a threshold of 10 views, unlocking role slot 8.
            if (MyData.adRecord.getAdxiaojingang() >= 10) {
                MyHit.hint("获得小金刚！", Color.WHITE, 75);
                MyData.gameData.getRolePurchased()[8] = true;
                GRecord.writeRecord(0, MyData.gameData);
            }

            refreshADbutton();
        }


    }


    /**
     * Builds the home area: a JiaYuan view whose two hooks do nothing here, an invisible 570 by
     * 300 tap zone over it, and a MainBgSpineGroup added last so it draws above both.
     */
    public void addMainBG() {

        GGroupEx jiayuanWindow = new GGroupEx();

        jiayuanWindow.addActor(new JiaYuan() {


            @Override
            public void toRefreshArea() {

            }

            @Override
            public void toTeachWater() {

            }
        });

        Actor jiayuanClickBut = new Actor();
        jiayuanClickBut.setBounds(566, 230, 570, 300);
        jiayuanClickBut.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Tapping the home area only navigates once the tutorial reports isStartGame.
                // Before that, the tap just plays the sound.
                if (MyData.teach.isStartGame())
                    toJiaYuan();
            }
        });


        addActor(jiayuanWindow);
        addActor(jiayuanClickBut);
        MainBgSpineGroup mainBgSpineGroup = new MainBgSpineGroup();
        addActor(mainBgSpineGroup);

    }


    /**
     * Creates the menu container that refreshMenu dereferences; the menu starts expanded.
     */
    public void initMenu() {
        menu = new Group();
        addActor(menu);

        refreshMenu(true);
    }

    /**
     * True when shopADTimes is zero or below. refreshMenu uses it to decide whether the box
     * button, or the collapsed menu, shows a red dot.
     */
    public boolean isADboxOpen() {
        return MyData.shopADTimes <= 0;
    }

    /**
     * Does nothing unless MyADTools.isNoAandBestirAd() is true, which leaves the ad group as it
     * was (empty after init). Otherwise it rebuilds all four ad buttons and adds only those whose
     * limits are not yet reached.
     */
    public void refreshADbutton() {
        if (!MyADTools.isNoAandBestirAd()) {
            return;
        }

        adGGroupEx.clearChildren();

        MyImgButton adBox = new MyImgButton(304, 860, 55, "adBox", 4);
        adBox.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);


                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The success callback only sets a flag; act applies the reward on the stage's
                // update pass. Fail and cancel change nothing, so the button stays for another
                // try.
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        isADbox = true;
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
        MyImgButton adHongbao = new MyImgButton(303, 970, 55, "adBox", 4);
        adHongbao.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        isADhongbao = true;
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
        MyImgButton adXiaoJinGang = new MyImgButton(300, 310, 60, "adBox", 4);

        adXiaoJinGang.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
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


        MyImgButton adSanWa = new MyImgButton(301, 420, 60, "adBox", 4);

        adSanWa.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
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


        adBox.standOut(1.1f);
        adHongbao.standOut(1.1f);
        adXiaoJinGang.standOut(1.1f);
        adSanWa.standOut(1.1f);

        // The box and red-packet buttons show while fewer than 5 views are counted. The two role
        // buttons hide at their view thresholds, or as soon as the role is already marked
        // purchased.
        if (MyData.adRecord.getAdCoverBox() < 5)
            adGGroupEx.addActor(adBox);

        if (MyData.adRecord.getAdHongbao() < 5)
            adGGroupEx.addActor(adHongbao);

        if (MyData.adRecord.getAdxiaojingang() < 10 && !MyData.gameData.getRolePurchased()[8]) {
            adGGroupEx.addActor(adXiaoJinGang);
        }

        if (MyData.adRecord.getAdSanwa() < 3 && !MyData.gameData.getRolePurchased()[2]) {
            adGGroupEx.addActor(adSanWa);
        }


    }

    /**
     * Rebuilds the menu from scratch for the given state. Collapsed, it shows only the scroll
     * toggle and one combined red dot; expanded, it shows the panel, the buttons and a separate
     * red dot for each button.
     */
    public void refreshMenu(boolean isOpen) {

        menu.clearChildren();


        MyImage menuBox = new MyImage(241, 315, 648, 4);
        MyImgButton juanzhou;
        if (!isOpen) {
            juanzhou = new MyImgButton(240, 105, 650, "juanzhou", 4);

        } else {
            juanzhou = new MyImgButton(242, 68, 650, "juanzhou", 4);

        }

        // The listener captures the isOpen value of this build and calls refreshMenu with the
        // opposite value, which replaces this very button. Each tap therefore flips the menu
        // state.
        juanzhou.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (isOpen) {
                    refreshMenu(false);
                } else {
                    refreshMenu(true);
                }
            }
        });

        // 任务
        MyImgButton taskBut = new MyImgButton(294, 217, 633, "task", 4);
        taskBut.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toTask();
            }
        });


        MyImgButton setBut = new MyImgButton(287, 303, 633, "set", 4);
        setBut.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Settings open as a new SettingGroup on the top UI layer rather than through a
                // subclass hook.
                GStage.addToUILayer(GUILayer.top, new SettingGroup());
            }
        });


        // Opens the shop with offset 0. Unlike the other menu buttons, the click sound plays on
        // release.
        MyImgButton bxBut = new MyImgButton(293, 136, 633, "bx", 4);

        bxBut.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                toShop(0);
            }
        });

        MyImgButton jiayuanBut = new MyImgButton(244, 373, 633, "jiayuan", 4);

        jiayuanBut.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toJiaYuan();
            }
        });

        // Looks for a home slot that is ready and unlocked: a slot counts when its huluCD entry is
        // negative and its index is at most the home level. With level 1, only slots 0 and 1 are
        // checked, so a negative value in slot 2 is ignored.
        boolean hasCanCaijiJiayuan = false;
        for (int i = 0; i < JiaYuanEx.huluCD.length; i++) {
            if (JiaYuanEx.huluCD[i] < 0 && i < MyData.jiaYuanRecord.getLev() + 1) {
                hasCanCaijiJiayuan = true;
                break;
            }

        }


        if (!isOpen) {
            menu.addActor(juanzhou);

            // The collapsed menu shows a single dot if any of the three dots from the expanded
            // state would appear.
            if (isADboxOpen() || MyUItools.isTsakCanGet() >= 0 || (hasCanCaijiJiayuan && MyData.jiaYuanRecord.isJiayuanOpen())) {
                MyImage redDot = new MyImage(292, 92, 596, 4);
                menu.addActor(redDot);
            }

        } else {
            menu.addActor(menuBox);
            menu.addActor(juanzhou);
            menu.addActor(bxBut);


            menu.addActor(taskBut);
            menu.addActor(setBut);


            // The home button is only added after the tutorial reports isStartGame, matching the
            // tap zone over the background.
            if (MyData.teach.isStartGame())
                menu.addActor(jiayuanBut);


            if (isADboxOpen()) {
                MyImage redDot = new MyImage(292, 154, 610, 4);
                menu.addActor(redDot);
            }

            if (MyUItools.isTsakCanGet() >= 0) {
                MyImage redDot = new MyImage(292, 240, 610, 4);
                menu.addActor(redDot);
            }

            if (hasCanCaijiJiayuan && MyData.jiaYuanRecord.isJiayuanOpen()) {
                MyImage redDot = new MyImage(292, 388, 610, 4);
                menu.addActor(redDot);
            }

            // In the expanded state, an extra invisible 45 by 45 zone toggles the menu just like
            // the scroll button, but without the sound.
            Actor juanzhouBut = new Actor();
            juanzhouBut.setBounds(510, 620, 45, 45);
            menu.addActor(juanzhouBut);
            juanzhouBut.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isOpen) {
                        refreshMenu(false);
                    } else {
                        refreshMenu(true);
                    }
                }
            });

        }


    }

    /**
     * toShop receives the value each caller passes: HlwShop.OFFGOLDY, HlwShop.OFFDIMDY, or 0 from
     * the box button.
     */
    public abstract void toShop(float shopY);

    /**
     * Reached only from the task button in the expanded menu.
     */
    public abstract void toTask();

    /**
     * Reached from the home button in the menu and from the home-area tap zone; both require
     * isStartGame.
     */
    public abstract void toJiaYuan();

    /**
     * Reached only through the second event tap zone, which exists once isPlayGame3 is true.
     */
    public abstract void toHDMS();

    /**
     * Reached from the first event tap zone, which is always present.
     */
    public abstract void toChuangGuan();


}
