/*
 * Builds an activity screen with a role and pet picker on the left, a stage picker and a timed
 * match panel on the right, and a currency bar on top. The constructor prepares the role list,
 * then addMain lays out the background, the left side (coupon progress, legendary box, role/pet
 * tabs) and the right side, and addState adds the bar last. The role and pet views share one
 * center group and one button group, chujiEx, which every refresh clears and rebuilds, so the
 * latest refresh owns them. Purchases finished elsewhere are picked up each frame in act through
 * GMessage.isBuyIDSuccess. Navigation is left to subclasses through the abstract to* methods.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GClipGroup;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.AdShiYong;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.Thlb;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

/**
 * Subclasses only supply navigation (main, rank, shop, box opening). All layout and selection
 * logic lives here and reads or writes the shared MyData records directly.
 */
public abstract class FxbGroup extends GGroupEx {
    public static boolean isTeachStart;
    public GGroupEx rigtht, rolePetEx, rolePetCenterEx, rightHeadex;
    public MyImage mainbg;
    /**
     * Stage thumbnails for the right panel, indexed by stage id in parallel with bg1. Both arrays
     * hold ten entries, so the open rank index must stay within 0..9.
     */
    private int[] bg2 = {198, 199, 200, 201, 202, 203, 204, 205, 206, 207};
    /**
     * Full-screen backgrounds indexed by stage id. refreshRight swaps this and bg2 together so the
     * thumbnail and the main background always show the same stage.
     */
    private int[] bg1 = {631, 633, 634, 635, 636, 637, 638, 639, 640, 632};
    /**
     * Per-pet display tuning indexed by pet id, with four entries each. refreshPet uses these to
     * scale and offset the pet spine from the base point (320, 365).
     */
    public float[] petscale = {2.5f, 2f, 2.5f, 2f};
    public float[] petoffx = {0, 0, 0, -30};
    public float[] petoffy = {100, 30, 0, -30};
    /**
     * Last x of the scrolling role-head strip, written every frame by that strip's act. -1 means
     * the strip has never been built, so refreshRole then derives a start position from the role
     * id instead.
     */
    private float offx = -1;

    /**
     * Stage currently shown in the stage picker. It starts at the highest opened rank and is moved
     * only through getBgID.
     */
    public int bgID = MyData.gameData.getRankOpen();
    private boolean isReady;

    /**
     * initListRole must run before addMain, because the role panel and the right-hand head row
     * read hdmsdata.roleGo while they are being built.
     */
    public FxbGroup() {
        MyData.hdmsdata.initListRole();
        addMain();
        addState();
    }

    /**
     * Formats seconds as mm:ss from what is left after whole hours are removed. For example 300
     * gives minutes 5 and seconds 0, so "05:00", and 65 gives "01:05". Each part is zero-padded
     * when it is below 10.
     */
    private String secondToTime(long second) {
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        long mins = Math.max(0, minutes);
        long scnd = Math.max(0, second);
        String str = mins < 10 ? "0" : "";
        str += mins + ":";
        String st = scnd < 10 ? "0" : "";
        st += scnd;
        str += st;
        return str;
    }

    /**
     * Polls a purchase result set by the payment layer. Code 3 refreshes role 4, code 4 refreshes
     * role 9, and code 5 refreshes pet 1. The value is reset to -1 afterwards, so each result is
     * handled once.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (GMessage.isBuyIDSuccess != -1) {
            switch (GMessage.isBuyIDSuccess) {
                case 3:
                    // Both refreshes draw into roleTemp and chujiEx, so they assume the role view
                    // has been built at least once.
                    refreshRoleTemp(4);
                    refreshRoleChuji(4);
                    break;
                case 4:
                    refreshRoleTemp(9);
                    refreshRoleChuji(9);
                    break;
                case 5:
                    refreshPetChuji(1);
                    break;
            }
            GMessage.isBuyIDSuccess = -1;
        }
    }

    /**
     * Builds the left side: coupon progress, the legendary box entry, the today-box counter, the
     * player name and the role/pet tabs. The box branch depends on the coupon count at build time,
     * so the panel must be rebuilt to reflect a change.
     */
    public void addLeft() {
        MyImage hdkuang = new MyImage(183, 640, 690, 4);
        addActor(hdkuang);
        MyImage man = new MyImage(188, 348, 388, 4);
        addActor(man);
        MyImage hd1 = new MyImage(187, 325, 660, 4);
        addActor(hd1);
        MyImage hd2 = new MyImage(186, 325, 660, 4);
        // Clips the progress bar to the coupon share of its 236-pixel width, capped at 10 coupons.
        // For example 4 coupons show 0.4 * 236 = 94.4 pixels, and 12 coupons show the full bar.
        hd2.setClipArea(MyAssetsTools.getRegion(186).getRegionX(),
                MyAssetsTools.getRegion(186).getRegionY() - hd2.getHeight(), Math.min(10, MyData.hdmsdata.getCoupon()) / 10f * 236, hd2.getHeight());
        addActor(hd2);
        GNumSprite gns = new GNumSprite(189, MyData.hdmsdata.getCoupon() + "/10", "/", -2, 4);
        gns.setPosition(310, 680);
        addActor(gns);
        MyImage frhdc = new MyImage(185, 186, 653, 4);
        MyImage unhdc = new MyImage(209, 318, 494, 4);
        // Drops the first three characters of the stored name. A name shorter than three
        // characters makes substring throw.
        Label l = new Label(MyData.hdmsdata.getName().substring(3, MyData.hdmsdata.getName().length()), new Label.LabelStyle(MyAssets.font, Color.WHITE));
        l.setFontScale(0.68f);
        l.setPosition(274, 492 - l.getHeight() / 2);
        GNumSprite gh = new GNumSprite(455, MyData.hdmsdata.getTodayBox() + "/5", "/", -2, 4);
        gh.setPosition(470, 687);
        // With fewer than 10 coupons the box area only plays a sound and shows a hint. With 10 or
        // more it becomes an animated box that can be opened.
        if (MyData.hdmsdata.getCoupon() < 10) {
            MyImage complete = new MyImage(184, 470, 660, 4);
            Actor at = new Actor();
            at.setBounds(450, 580, 100, 100);
            at.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(10);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyHit.hint("集齐10个勾玉即可开启传奇宝箱哦！", Color.WHITE, 75);
                }
            });
            addActor(complete);
            addActor(at);
        } else {
            SpineActor lzgunSpine = new SpineActor(54);
            lzgunSpine.setAnimation(0, State.stay5.toString(), true);
            lzgunSpine.setPosition(470, 650);
            lzgunSpine.setScale(0.5f);
            Actor at = new Actor();
            at.setBounds(450, 580, 100, 100);
            at.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(10);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Allows at most five boxes a day. Each opening costs 10 coupons and adds one
                    // to the daily count, and both are written before toOpenBox is called.
                    if (MyData.hdmsdata.getTodayBox() < 5) {
                        MyData.hdmsdata.setTodayBox(MyData.hdmsdata.getTodayBox() + 1);
                        MyData.hdmsdata.setCoupon(MyData.hdmsdata.getCoupon() - 10);
                        toOpenBox(OpenBoxGroup.BoxType.lv4, 1);
                    } else {
                        MyHit.hint("宝箱已达上限，明天再来吧~！", Color.WHITE, 75);
                    }
                }
            });
            addActor(lzgunSpine);
            addActor(at);
        }

        addActor(gh);
        addActor(frhdc);
        addActor(unhdc);
        addActor(l);
        // rolePetEx has to exist before initRolePet, which adds the tabs and the center group into
        // it.
        rolePetEx = new GGroupEx();
        addActor(rolePetEx);
        initRolePet();
    }

    /**
     * mainbg is created before initRight because the stage arrows built in refreshRight swap its
     * texture. The initial background comes from the open rank, matching bgID.
     */
    public void addMain() {
        mainbg = new MyImage(bg1[MyData.gameData.getRankOpen()]);
        mainbg.setScale(2);
        addActor(mainbg);
        addLeft();
        initRight();
    }

    /**
     * Shows the idle match panel with the best score, the last match time and a start button. It
     * clears rigtht first, so it replaces whatever panel was shown.
     */
    public void addRightReady() {
        rigtht.clearChildren();
        MyImage hd = new MyImage(194, 960, 330, 4);
        GNumSprite gn = new GNumSprite(195, MyData.hdmsdata.getScore(), 0, (byte) 4);
        gn.setPosition(960, 295);
        Label t = new Label(MyData.hdmsdata.getLastTime(), new Label.LabelStyle(MyAssets.font, new Color(0xCCFEE0)));
        t.setFontScale(0.6f);
        t.setPosition(1020 - t.getWidth() * 0.65f / 2, 349);
        SpineActor startSpine = new SpineActor(38);
        startSpine.setAnimation(0, State.animation.toString(), true);
        startSpine.setPosition(950, 637);
        Actor at = new Actor();
        at.setBounds(813, 596, 278, 86);
        at.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyData.teach.removeTeach();
                // A match can start only when the network check passes. The search dialog's
                // refresh then resets the timer to 300 seconds, the score to 0 and the ranking to
                // 10 before it switches to the running panel.
                if (GMain.payInter.isItenet()) {
                    GStage.addToUILayer(GUILayer.top, new FxbSerch() {
                        @Override
                        public void refresh() {
                            MyData.fxbTimes = 300;
                            MyData.hdmsdata.setFxbScore(0);
                            MyData.hdmsdata.setFxbRanking(10);
                            addRightStart();
                        }
                    });
                } else {
                    MyHit.hint("未连接互联网", Color.WHITE, 75);
                }
            }
        });
        rigtht.addActor(hd);
        rigtht.addActor(gn);
        rigtht.addActor(t);
        rigtht.addActor(startSpine);
        rigtht.addActor(at);
    }

    /**
     * Shows the running match panel: ranking, score, countdown and an enter button. The first call
     * ever also puts a one-time tutorial animation on the top layer and records that it was shown.
     */
    public void addRightStart() {
        rigtht.clearChildren();
        if (!MyData.hdmsdata.isTeachStart()) {
            MyData.hdmsdata.setTeachStart(true);
            SpineActor startSpine = new SpineActor(22);
            startSpine.setAnimation(0, State.animation.toString(), true);
            startSpine.setPosition(950, 637);
            GStage.addToUILayer(GUILayer.top, startSpine);
        }
        MyImage hd = new MyImage(193, 960, 330, 4);
        // The countdown keeps its own copy of MyData.fxbTimes taken at build time and never writes
        // it back, so rebuilding the panel restarts from the stored value.
        GNumSprite time = new GNumSprite(196, "0", ":", -2, 4) {
            double t = MyData.fxbTimes;

            @Override
            public void act(float delta) {
                super.act(delta);
                if (t <= 0) {
                    return;
                }
                // On the frame the count drops below zero it is clamped to 0 and the panel is
                // swapped for the ready panel. Later frames return early because t is no longer
                // positive.
                t -= GStage.getDelta();
                if (t < 0) {
                    t = 0;
                    addRightReady();
                }
                setNum(secondToTime((long) t));
            }
        };
        time.setPosition(1000, 286);
        GNumSprite ranking = new GNumSprite(197, MyData.hdmsdata.getFxbRanking(), 0, (byte) 4);
        ranking.setPosition(1015, 318);
        GNumSprite gn = new GNumSprite(195, MyData.hdmsdata.getFxbScore(), 0, (byte) 4);
        gn.setPosition(960, 360);
        SpineActor startSpine = new SpineActor(59);
        startSpine.setAnimation(0, State.animation.toString(), true);
        startSpine.setPosition(950, 637);
        Actor at = new Actor();
        at.setBounds(813, 596, 278, 86);
        at.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The stage chosen in the picker is passed on as the map before any dialog or
                // transition.
                PlayData.mapObjId = bgID;
                // A trial offer appears only when trials remain, the third tutorial step is done,
                // an unowned role exists and the ad check passes, and then on roughly half the
                // taps because of Math.random. In every other case the game goes straight to the
                // rank screen.
                if (PlayData.shiyongTimes > 0 && MyData.teach.isPlayGame3() && MyUItools.getRoleNoPerID() != -1
                        && Math.random() > 0.5 && MyADTools.isNoAandBestirAd()) {
                    AdShiYong adDialog = new AdShiYong() {
                        @Override
                        public void no() {
                            toRank();
                        }

                        @Override
                        public void yes() {
                            // Only a completed video ad grants the trial. It then sets the unowned
                            // role and pet for the match, uses up one trial and enters. Fail and
                            // cancel do nothing, so no transition happens.
                            MyADTools.showViodelAd(new ShowAdCallBack() {
                                @Override
                                public void success() {
                                    Rank.syRoleID = MyUItools.getRoleNoPerID();
                                    Rank.syPetID = MyUItools.getPetNoPerID();
                                    PlayData.shiyongTimes--;
                                    toRank();
                                }

                                @Override
                                public void fail() {

                                }

                                @Override
                                public void cancel() {

                                }
                            }, 0);
                        }
                    };
                    GStage.addToUILayer(GUILayer.ui, adDialog);
                } else {
                    toRank();
                }
            }
        });
        rigtht.addActor(hd);
        rigtht.addActor(ranking);
        rigtht.addActor(time);
        rigtht.addActor(gn);
        rigtht.addActor(startSpine);
        rigtht.addActor(at);
    }

    /**
     * Builds the top bar: gold, diamonds with shop shortcuts, the high score and a back button.
     * Gold and diamond counts are refreshed from MyData every frame. The high score is read only
     * once, at build time.
     */
    public void addState() {
        MyImage goldIcon = new MyImage(288, 10, 16, 0);
        GNumSprite gs = new GNumSprite(295, (int) MyData.gameData.getGold(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                // Feeds the current gold into runNum each frame so purchases made elsewhere appear
                // without rebuilding the bar. The cast to int drops any fraction of the stored
                // value.
                runNum((int) MyData.gameData.getGold());
            }
        };
        gs.setPosition(130, 40);
        MyImgButton addgo = new MyImgButton(286, 218, 42, "addGold", 4);
        addgo.addListener(new MyInputListener() {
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
        MyImgButton adddim = new MyImgButton(286, 218, 114, "addDiam", 4);
        adddim.addListener(new MyInputListener() {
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
        MyImage diamond = new MyImage(289, 10, 92, 0);
        GNumSprite db = new GNumSprite(295, (int) MyData.gameData.getDiamond(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };
        db.setPosition(130, 114);
        MyImage highscore = new MyImage(290, 640, 35, 4);
        GNumSprite gs1 = new GNumSprite(295, MyData.gameData.getHighSocre(), 0, (byte) 4);
        gs1.setPosition(660, 36);
        MyImgButton goback = new MyImgButton(69, 1218, 50, "fanhui", 4);
        goback.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toMain();
            }
        });
        addActor(goldIcon);
        addActor(gs);
        addActor(diamond);
        addActor(db);
        addActor(adddim);
        addActor(addgo);
        addActor(highscore);
        addActor(gs1);
        addActor(goback);
    }

    /**
     * Moves the stage selection by sign and wraps around the opened range 0..rankOpen. For
     * example, with rankOpen 3, a step of +1 from 3 gives 4 and wraps to 0, and a step of -1 from
     * 0 gives -1 and wraps to 3. A sign of 0 leaves bgID as is.
     */
    public int getBgID(int sign) {
        bgID += sign;
        if (sign > 0) {
            if (bgID > MyData.gameData.getRankOpen()) {
                bgID = 0;
            }
        }
        if (sign < 0) {
            if (bgID < 0) {
                bgID = MyData.gameData.getRankOpen();
            }
        }
        return bgID;
    }

    /**
     * refreshRight fills rigtht before rigtht itself is added, so the panel appears together with
     * its content.
     */
    public void initRight() {
        rigtht = new GGroupEx();
        refreshRight();
        addActor(rigtht);
    }


    /**
     * Creates the role and pet tabs. The role tab starts selected (regions 47 and 44), and each
     * tab swaps both textures and rebuilds the shared center panel for its kind.
     */
    public void initRolePet() {
        MyImage pet = new MyImage(44, 70, 335, 4);
        pet.setTouchable(Touchable.enabled);
        MyImage role = new MyImage(47, 70, 225, 4);
        role.setTouchable(Touchable.enabled);
        pet.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                // Returns false while the pet tab already shows its selected texture, so no
                // touchUp follows and a second tap does not rebuild the panel.
                return pet.getTextureRegion() != MyAssetsTools.getRegion(45);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                role.setTextureRegion(MyAssetsTools.getRegion(46));
                pet.setTextureRegion(MyAssetsTools.getRegion(45));
                refreshPet(MyData.gameData.getPetSelectId());
            }
        });
        role.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return role.getTextureRegion() != MyAssetsTools.getRegion(47);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                role.setTextureRegion(MyAssetsTools.getRegion(47));
                pet.setTextureRegion(MyAssetsTools.getRegion(44));
                refreshRole(MyData.gameData.getRoleSelectId());
            }
        });
        // The center group is added before the tabs so the tabs draw above it. It must exist
        // before refreshRole, which clears and fills it.
        rolePetCenterEx = new GGroupEx();
        rolePetEx.addActor(rolePetCenterEx);
        refreshRole(MyData.gameData.getRoleSelectId());
        rolePetEx.addActor(role);
        rolePetEx.addActor(pet);
    }

    /**
     * Holds the large role preview. A new one is created by initRoleTemp on every refreshRole, and
     * refreshRoleTemp only replaces its children.
     */
    private GGroupEx roleTemp;

    public void initRoleTemp() {
        roleTemp = new GGroupEx();
        rolePetCenterEx.addActor(roleTemp);
    }

    /**
     * Fades bg to half alpha over 0.2 seconds, swaps its texture to region id at the dim point,
     * then fades back over 0.2 seconds. A null bg is ignored.
     */
    public void refreshBg(int id, MyImage bg) {
        if (bg != null) {
            bg.addAction(Actions.sequence(Actions.alpha(0.5f, 0.2f),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor actor) {
                            bg.setTextureRegion(MyAssetsTools.getRegion(id));
                            return true;
                        }
                    }), Actions.alpha(1, 0.2f)));
        }
    }

    /**
     * Replaces the center panel with the pet view: a row of pet heads, a frame on the selected
     * one, the pet spine and a fresh chujiEx. The id indexes petscale, petoffx and petoffy, so it
     * must be 0..3.
     */
    public void refreshPet(int id) {
        rolePetCenterEx.clearChildren();
        GGroupEx bigGroup = new GGroupEx();
        // The frame sits over head id, with heads spaced 88 pixels apart from x 192. For example
        // pet 2 puts it at 192 + 176 = 368.
        MyImage kuang = new MyImage(63, 192 + id * 88, 570, 4);
        kuang.setScale(0.8f);
        bigGroup.addActor(kuang);
        SpineActor pet = new SpineActor(MyUItools.petSpine[id]);
        pet.setPosition(petoffx[id] + 320, petoffy[id] + 365);
        pet.setScale(petscale[id]);
        pet.setAnimation(0, "move", true);
        for (int i = 0; i < MyUItools.petChoicPAK.length; i++) {
            MyImage head = new MyImage(MyUItools.petChoicPAK[i], 192 + i * 88, 570, 4);
            head.setTouchable(Touchable.enabled);
            head.setScale(0.8f);
            final int ID = i;
            head.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A release that ends a drag does not count as a pick.
                    if (MyUItools.isDragged) {
                        return;
                    }
                    // A pick only changes the preview and the action button. The selected pet is
                    // stored only when the button in refreshPetChuji is pressed.
                    kuang.setPosition(head.getX(), 570);
                    pet.setSpine(MyUItools.petSpine[ID]);
                    pet.setAnimation(0, "move", true);
                    pet.setScale(petscale[ID]);
                    pet.setPosition(petoffx[ID] + 320, petoffy[ID] + 365);
                    refreshPetChuji(ID);
                }
            });
            bigGroup.addActor(head);
        }
        rolePetCenterEx.addActor(bigGroup);
        rolePetCenterEx.addActor(pet);
        // chujiEx is replaced rather than cleared, because clearChildren on the center group has
        // already detached the previous one.
        chujiEx = new GGroupEx();
        rolePetCenterEx.addActor(chujiEx);
        refreshPetChuji(id);
    }

    private GGroupEx chujiEx;

    /**
     * Picks the action button for pet id. The pet already in use gets a button with no listener.
     * An unowned pet gets a purchase path. An owned pet gets a button that makes it the selection.
     */
    public void refreshPetChuji(int id) {
        chujiEx.clearChildren();
        GEffectGroup egtmp = new GEffectGroup();
        MyImgButton chuji;
        if (MyData.gameData.getPetSelectId() == id) {
            chuji = new MyImgButton(124, 516, 430, "chuji", 4);
        } else {
            if (!MyData.gameData.getPetPurchased()[id]) {
                // Pet 1, when payment is available, is bought through GMessage code 5. act later
                // handles the result by calling refreshPetChuji(1). Every other unowned pet sends
                // the player to the shop.
                if (id == 1 && !GameSpecial.isNosdk) {
                    chuji = new MyImgButton(274, 516, 430, "find", 4);
                } else {
                    chuji = new MyImgButton(125, 516, 430, "find", 4);
                    MyParticleTools.getUIp(3).create(516, 430, egtmp);
                }
                chuji.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(8);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (id == 1 && !GameSpecial.isNosdk) {
                            // A non-zero getAB sends the purchase right away. Zero shows a
                            // confirmation dialog first, and that dialog sends the same code 5 on
                            // yes.
                            if (GMain.payInter.getAB() != 0) {
                                GMessage.send(5);
                            } else {
                                GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费10元购买小蝴蝶？") {

                                    @Override
                                    public void yes() {
                                        GMessage.send(5);
                                    }
                                });
                            }
                        } else {
                            toShop(0);
                        }
                    }
                });
            } else {
                chuji = new MyImgButton(48, 516, 430, "chuji", 4);
                MyParticleTools.getUIp(2).create(516, 430, egtmp);
                chuji.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(8);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // After the selection is saved the button is rebuilt, so it now falls into
                        // the in-use case, and the head row on the right is redrawn to show the
                        // new pet icon.
                        MyData.gameData.setPetSelectId(id);
                        refreshPetChuji(id);
                        refreshRolePetHead();
                    }
                });
            }
        }
        chujiEx.addActor(chuji);
        chujiEx.addActor(egtmp);
    }

    /**
     * Adds the stage picker and its arrows straight to this group, not to rigtht, so they survive
     * the panel swaps. It then builds the head row and picks the ready or running match panel.
     */
    public void refreshRight() {
        MyImage hd1 = new MyImage(192, 960, 320, 4);
        MyImage hd2 = new MyImage(bg2[MyData.gameData.getRankOpen()], 955, 195, 4);
        SpineActor startSpine = new SpineActor(26);
        startSpine.setPosition(720, 195);
        startSpine.setAnimation(0, State.animation.toString(), true);
        startSpine.setFlipX(true);
        SpineActor startSpine2 = new SpineActor(26);
        startSpine2.setPosition(1195, 195);
        startSpine2.setAnimation(0, State.animation.toString(), true);
        Actor leftArrow = new Actor();
        leftArrow.setBounds(678, 150, 100, 100);
        leftArrow.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(22);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The arrows wrap through getBgID and update the thumbnail and the main background
                // together from the same index.
                int i = getBgID(-1);
                refreshBg(bg2[i], hd2);
                refreshBg(bg1[i], mainbg);
            }
        });
        Actor rightArrow = new Actor();
        rightArrow.setBounds(1140, 150, 100, 100);
        rightArrow.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(22);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                int i = getBgID(1);
                refreshBg(bg2[i], hd2);
                refreshBg(bg1[i], mainbg);
            }
        });
        addActor(hd1);
        addActor(hd2);
        addActor(startSpine);
        addActor(startSpine2);
        addActor(leftArrow);
        addActor(rightArrow);
        rightHeadex = new GGroupEx();
        addActor(rightHeadex);
        refreshRolePetHead();
        // A match counts as running while fxbTimes is above zero or isReady is set. Otherwise the
        // idle panel is shown.
        if (isReady || MyData.fxbTimes > 0) {
            addRightStart();
        } else {
            addRightReady();
        }
    }

    /**
     * Replaces the center panel with the role view: a horizontally scrollable, clipped strip of
     * role heads, scroll buttons, the role preview and a fresh chujiEx. Unowned roles are tinted
     * gray, and roles in roleGo get a marker.
     */
    public void refreshRole(int id) {
        rolePetCenterEx.clearChildren();
        GGroupEx roleGroup = new GGroupEx() {
            @Override
            public void act(float delta) {
                super.act(delta);
                // Records the strip position every frame so a rebuild can restore the player's
                // scroll position through offx.
                offx = getX();
            }
        };
        GClipGroup clipGroup = new GClipGroup();
        MyImage kuang = new MyImage(63, 155 + id * 88, 570, 4);
        kuang.setScale(0.8f);
        roleGroup.addActor(kuang);
        for (int i = 0; i < MyUItools.roleChoicPAK.length; i++) {
            MyImage head = new MyImage(MyUItools.roleChoicPAK[i], 155 + i * 88, 570, 4);
            head.setScale(0.8f);
            head.setTouchable(Touchable.enabled);
            if (!MyData.gameData.getRolePurchased()[i]) {
                head.setColor(Color.GRAY);
            } else {
                head.setColor(Color.WHITE);
            }
            final int ID = i;
            head.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (MyUItools.isDragged) {
                        return;
                    }
                    kuang.setPosition(head.getX(), 570);
                    refreshRoleTemp(ID);
                    refreshRoleChuji(ID);
                }
            });
            roleGroup.addActor(head);
        }
        for (int i = 0; i < MyUItools.roleChoicPAK.length; i++) {
            // Marks every role that appears in hdmsdata.roleGo, offset 22 pixels right of its head
            // and drawn outside the head bounds.
            if (MyData.hdmsdata.roleGo.indexOf(i) != -1) {
                MyImage headGo = new MyImage(212, 177 + i * 88, 532, 4);
                headGo.setCanDrawOutside(true);
                roleGroup.addActor(headGo);
            }
        }
        clipGroup.setClip(102, 514, 433, 94);
        clipGroup.addActor(roleGroup);
        roleGroup.addListener(MyUItools.getMoveListener(roleGroup, 88 * 6, 88, 5, true));
        // On the first build the strip scrolls so role id is at the left edge, but never past
        // -440. For example id 3 gives -264, and id 7 gives -616, which is clamped to -440. Later
        // builds restore offx.
        if (offx != -1) {
            roleGroup.setX(offx);
        } else {
            roleGroup.setX(Math.max(-440, -88 * id));
        }
        MyImgButton first = new MyImgButton(50, 75, 563, "up", 4);
        first.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (roleGroup.getX() >= 0) {
                    return;
                } else {
                    // Scrolls right by one 88-pixel slot, or by less to land exactly on 0. For
                    // example, from x -50 it moves by 50.
                    roleGroup.addAction(Actions.moveBy(Math.min(Math.abs(roleGroup.getX()), 88), 0, 0.2f, Interpolation.linear));
                }
            }
        });
        MyImgButton last = new MyImgButton(49, 558, 563, "up", 4);
        last.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (roleGroup.getX() <= -440) {
                    return;
                } else {
                    // Scrolls left by one slot, or by less to land exactly on -440. For example,
                    // from -100 it moves by max(100 - 440, -88) = -88 to -188, and from -400 it
                    // moves by -40 to -440.
                    roleGroup.addAction(Actions.moveBy(Math.max(Math.abs(roleGroup.getX()) - 440, -88), 0, 0.2f, Interpolation.linear));
                }
            }
        });
        rolePetCenterEx.addActor(clipGroup);
        rolePetCenterEx.addActor(first);
        rolePetCenterEx.addActor(last);
        // roleTemp and chujiEx must be recreated here because clearChildren on the center group
        // detached the previous ones.
        initRoleTemp();
        refreshRoleTemp(id);
        chujiEx = new GGroupEx();
        rolePetCenterEx.addActor(chujiEx);
        refreshRoleChuji(id);
    }


    /**
     * Picks the action button for role id. A role already in roleGo gets a button with no
     * listener. An unowned role gets a role-specific purchase or ad path. An owned role gets a
     * button that selects it.
     */
    public void refreshRoleChuji(int id) {
        chujiEx.clearChildren();
        MyImgButton chuji;
        GEffectGroup egtmp = new GEffectGroup();
        boolean hasGo = false;
        // hasGo becomes true when id is anywhere in roleGo. An empty roleGo skips the loop, so
        // hasGo stays false.
        for (int i = 0; i < MyData.hdmsdata.roleGo.size(); i++) {
            if (MyData.hdmsdata.roleGo.indexOf(id) != -1) {
                hasGo = true;
            }
        }
        if (!hasGo) {
            if (!MyData.gameData.getRolePurchased()[id]) {
                // When payment is available, roles 4 and 9 are paid items and take priority over
                // the ad check. Roles 2 and 8 unlock through video ads, and any other unowned role
                // goes to the shop.
                if (id == 4 && !GameSpecial.isNosdk) {
                    chuji = new MyImgButton(263, 516, 430, "buy", 4);
                } else if (id == 9 && !GameSpecial.isNosdk) {
                    chuji = new MyImgButton(273, 516, 430, "buy", 4);
                } else if (MyADTools.isNoAandBestirAd() && (id == 2 || id == 8)) {
                    chuji = new MyImgButton(130, 516, 430, "adBuy", 4);
                } else {
                    chuji = new MyImgButton(125, 516, 430, "up", 4);
                    MyParticleTools.getUIp(3).create(516, 430, egtmp);
                }
                chuji.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(8);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (id == 4 && !GameSpecial.isNosdk) {
                            // Role 4 opens the Thlb panel on the map layer. A purchase reported
                            // back with code 3 is handled in act.
                            GStage.addToUILayer(GUILayer.map, new Thlb());
                        } else if (id == 9 && !GameSpecial.isNosdk) {
                            // Role 9 sends purchase code 4, after a confirmation dialog when getAB
                            // is zero. act handles the result by refreshing role 9.
                            if (GMain.payInter.getAB() != 0) {
                                GMessage.send(4);
                            } else {
                                GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费15元购买铠甲四娃？") {

                                    @Override
                                    public void yes() {
                                        GMessage.send(4);
                                    }
                                });
                            }
                        } else if (MyADTools.isNoAandBestirAd() && (id == 2 || id == 8)) {
                            MyADTools.showViodelAd(new ShowAdCallBack() {
                                @Override
                                public void success() {
                                    // Each watched ad adds one to that role's counter, and both
                                    // records are saved. Role 2 is unlocked once the count reaches
                                    // 3 and role 8 once it reaches 10, and refreshRole then
                                    // redraws the gray heads and the button.
                                    if (id == 2) {
                                        MyData.adRecord.setAdSanwa(MyData.adRecord.getAdSanwa() + 1);
                                        if (MyData.adRecord.getAdSanwa() >= 3) {
                                            MyHit.hint("获得三娃！", Color.WHITE, 75);
                                            MyData.gameData.getRolePurchased()[2] = true;
                                        }
                                    }
                                    if (id == 8) {
                                        MyData.adRecord.setAdxiaojingang(MyData.adRecord.getAdxiaojingang() + 1);
                                        if (MyData.adRecord.getAdxiaojingang() >= 10) {
                                            MyHit.hint("获得小金刚！", Color.WHITE, 75);
                                            MyData.gameData.getRolePurchased()[8] = true;
                                        }
                                    }
                                    GRecord.writeRecord(4, MyData.adRecord);
                                    GRecord.writeRecord(0, MyData.gameData);
                                    refreshRole(id);
                                }

                                @Override
                                public void fail() {

                                }

                                @Override
                                public void cancel() {

                                }
                            }, 0);
                        } else {
                            toShop(0);
                        }
                    }
                });
            } else {
                chuji = new MyImgButton(48, 516, 430, "chuji", 4);
                MyParticleTools.getUIp(2).create(516, 430, egtmp);
                chuji.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(8);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // The previous role is kept as the second role, but only when the
                        // selection really changes, so tapping the current role does not overwrite
                        // it.
                        if (MyData.gameData.getRoleSelectId() != id) {
                            MyData.gameData.setRoleSecondId(MyData.gameData.getRoleSelectId());
                        }
                        MyData.gameData.setRoleSelectId(id);
                        MyData.hdmsdata.refreshFXBroleGO(id);
                        refreshRoleChuji(id);
                        refreshRolePetHead();
                        // refreshRole rebuilds the whole center panel, including a new chujiEx and
                        // a new button for id. That supersedes the refreshRoleChuji call just
                        // above.
                        refreshRole(id);
                    }
                });
            }
        } else {
            chuji = new MyImgButton(124, 516, 430, "chuji", 4);
        }
        chujiEx.addActor(chuji);
        chujiEx.addActor(egtmp);
        // The ad counter shows role 2 against 3 and any other id against 10. For example 1 watched
        // ad for role 2 shows "1/3". It is added only in the ad-unlock case for roles 2 and 8.
        int max = id != 2 ? 10 : 3;
        int now = id != 2 ? MyData.adRecord.getAdxiaojingang() : MyData.adRecord.getAdSanwa();
        GNumSprite cu = new GNumSprite(601, now + "/" + max, "/", 0, 4);
        cu.setPosition(533, 435);
        if (!hasGo && !MyData.gameData.getRolePurchased()[id] && MyADTools.isNoAandBestirAd() && (id == 2 || id == 8)) {
            chujiEx.addActor(cu);
        }
    }

    /**
     * 刷新头像部分
     */
    public void refreshRolePetHead() {
        // Draws one head per roleGo entry from the left, 90 pixels apart, each with a marker, and
        // stops at the first -1. The selected pet icon then goes into the next free slot.
        rightHeadex.clearChildren();
        // i is declared outside the loop because it becomes the pet's slot. For example roleGo [3,
        // 5, -1] places heads at x 766 and 856 and the pet at 946.
        int i = 0;
        for (i = 0; i < MyData.hdmsdata.roleGo.size(); i++) {
            if (MyData.hdmsdata.roleGo.get(i) != -1) {
                MyImage head = new MyImage(
                        MyUItools.headPAK[MyData.hdmsdata.roleGo.get(i)],
                        766 + i * 90, 440, 4);
                rightHeadex.addActor(head);
                MyImage qi = new MyImage(212, 766 + 30 + i * 90, 410, 4);
                rightHeadex.addActor(qi);
            } else {
                break;
            }
        }
        MyImage pet = new MyImage(MyUItools.hdxz[MyData.gameData.getPetSelectId()],
                766 + i * 90, 440, 4);
        rightHeadex.addActor(pet);
    }


    /**
     * Shows role id as a large standing spine in the preview group. An unowned role 4 also gets an
     * extra image while payment is available.
     */
    public void refreshRoleTemp(int id) {
        roleTemp.clearChildren();
        SpineActor spine = new SpineActor(MyUItools.roleSpine[id]);
        spine.setPosition(312, 460);
        spine.setScale(2);
        spine.setAnimation(0, "stand", true);
        roleTemp.addActor(spine);
        if (!MyData.gameData.getRolePurchased()[4] && id == 4 && !GameSpecial.isNosdk) {
            MyImage cd = new MyImage(275, 560, 270, 4);
            roleTemp.addActor(cd);
        }
    }


    /**
     * Called by the back button in the top bar.
     */
    public abstract void toMain();

    /**
     * Called when the player enters a match, after PlayData.mapObjId has been set and any trial
     * role or pet has been chosen.
     */
    public abstract void toRank();

    /**
     * shopY is passed as the shop's starting offset: 0, or one of HlwShop's offsets.
     */
    public abstract void toShop(float shopY);

    /**
     * Called when the legendary box is opened, after the coupons and the daily count have already
     * been updated.
     */
    public abstract void toOpenBox(OpenBoxGroup.BoxType boxType, int boxId);
}
