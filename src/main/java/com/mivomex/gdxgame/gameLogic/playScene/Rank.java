/*
 * Runs one play session as a screen. initToRank builds the map, items, role, boss holder, effect
 * layers, pet and UI, and publishes them through static fields that other game classes read.
 * Several groups copy the role's position on each act, so effects drawn above or below the role
 * follow it. Each run call steps a countdown screen shake and reacts once to the revive flag,
 * either offering a revive dialog or going to settlement, while render advances items only when
 * not paused. Pausing and exiting both route through toPause, and keyboard keys drive role moves,
 * items and pause state.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.spineActor.Role;
import com.mivomex.gdxgame.core.spineActor.SpineBoss;
import com.mivomex.gdxgame.core.spineActor.SpinePet;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdSuperGift;

public class Rank extends GScreen {

    public static MyRankMap rankMap;//地图
    public static GameItem gameItem;//道具
    public static SpineBoss boss;//boss
    public static Group group_ex_role;// 跟随人物移动，人物层之上
    public static GEffectGroup group_effect_role;// 跟随人物移动，人物层之上的特效
    public static GEffectGroup group_effect_ui_role;//跟随人物移动的ui层特效
    public static GEffectGroup group_effect_ui;//ui层特效
    public static GEffectGroup group_effect_roleDown;//人物层之下的基础特效（随人物移动）

    public static Role role;//角色

    /**
     * Created once with the class and then reused: initBossEx clears it and re-adds it to the
     * layer, and initBoss refills it.
     */
    public static GGroupEx bossEx = new GGroupEx();

    public static int syRoleID = -1;//指定的角色id，-1时使用已选角色
    public static int syPetID = -1;//指定的宠物id，-1时使用已选宠物

    /**
     * Indexed by PlayData.bossId; ids at or beyond its length spawn no boss.
     */
    private static int[] bossPAK = new int[]{11, 10, 9, 8, 64, 52};

    private static int shakeTime;
    private static int shakeWave;

    public static void initBoss() {
        // Returns when the roll exceeds 0.6, so a boss is attempted on about 60 percent of calls,
        // and only once the teaching data reports the game started.
        if (Math.random() > 0.6f) return;
        if (MyData.teach.isStartGame()) {
            if (PlayData.bossId < bossPAK.length) {
                // Clearing first keeps at most one boss in the holder.
                bossEx.clearChildren();
                boss = new SpineBoss(bossPAK[PlayData.bossId]);
                bossEx.addActor(boss);
            }
        }
    }

    public static SpinePet pet;

    private RankUI ui;

    public void initMap() {
        rankMap = new MyRankMap();//地图相关的初始化
        // Must run before initRole, which binds the role's collision to rankMap.map.
        GStage.addToGameLayer(GGameLayer.map, rankMap);
    }

    public void initGameItem() {
        gameItem = new GameItem();
    }

    public void initRoleEffectDown() {
        // Added to the map layer before the role in initToRank, so it draws beneath the role.
        group_effect_roleDown = new GEffectGroup() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (role != null)
                    setPosition(role.getX(), role.getY());
            }
        };

        // This group and group_ex_role are only created here; initRoleEffect adds them after the
        // role and boss holder so they draw above both.
        group_effect_role = new GEffectGroup() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (role != null)
                    setPosition(role.getX(), role.getY());
            }
        };

        group_ex_role = new Group() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (role != null)
                    setPosition(role.getX(), role.getY());
            }
        };

        GStage.addToGameLayer(GGameLayer.map, group_effect_roleDown);
    }

    public void initRole() {
        if (syRoleID == -1) {
            role = new Role(MyData.gameData.getRoleSelectId());
        } else {
            role = new Role(syRoleID);
        }
        role.getRoleCollision().sethitGroup(rankMap.map);

        GStage.addToGameLayer(GGameLayer.map, role);
    }

    public void initBossEx() {
        bossEx.clearChildren();
        GStage.addToGameLayer(GGameLayer.map, bossEx);
    }

    public void initRoleEffect() {
        GStage.addToGameLayer(GGameLayer.map, Rank.group_ex_role);// 跟随人物移动
        GStage.addToGameLayer(GGameLayer.map, Rank.group_effect_role);// 跟随人物移动的特效
    }

    public void initPet() {
        if (syPetID == -1) {
            // When no pet is selected, the static pet keeps whatever value it already held.
            if (MyData.gameData.getPetSelectId() != -1)
                pet = new SpinePet(MyData.gameData.getPetSelectId());
        } else {
            pet = new SpinePet(syPetID);
        }
    }

    public void initUI() {
        ui = new RankUI() {
            @Override
            public void toSettlement() {
                Rank.this.toSettlement();
            }
        };

        group_effect_ui = new GEffectGroup();
        group_effect_ui_role = new GEffectGroup() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (role != null)
                    setPosition(role.getX(), role.getY());
            }
        };

        GStage.addToUILayer(GUILayer.bottom, ui);
        GStage.addToUILayer(GUILayer.bottom, group_effect_ui);
        GStage.addToUILayer(GUILayer.bottom, group_effect_ui_role);
    }

    /**
     * Order matters: the map precedes the role for collision, and the layer adds run in this
     * order, which sets draw order as effects below, role, boss holder, then effects above.
     */
    public void initToRank() {
        PlayData.isPlaying = true;
        PlayData.vipBirth = MyData.gameData.isBirthVIP();
        initMap();
        initGameItem();
        initRoleEffectDown();
        initRole();
        initBossEx();
        initRoleEffect();
        initPet();
        initUI();
        // The box cap depends on unlocked ranks: below 4 gives 3, 4 to 6 gives 4, and 7 or more
        // gives 5, so rankOpen 5 yields 4.
        if (MyData.gameData.getRankOpen() < 7) {
            if (MyData.gameData.getRankOpen() < 4) {
                PlayData.MAXBOXNUM = 3;
            } else {
                PlayData.MAXBOXNUM = 4;
            }
        } else {
            PlayData.MAXBOXNUM = 5;
        }
        addADGift();
    }

    public void addADGift() {
        // The gift is added only when the ad check passes and isPlayGame3 holds.
        if (MyADTools.isNoAandBestirAd()) {
            if (MyData.teach.isPlayGame3()) {
                GStage.addToUILayer(GUILayer.top, new AdSuperGift());
            }
        }
    }

    @Override
    public void init() {
        initToRank();
        MyUItools.addHuluLoading();
    }

    @Override
    public void run() {
        screenShake();
        if (PlayData.toRevive) {
            // The flag is cleared at once so each revive request is handled a single time.
            PlayData.toRevive = false;
            if (!PlayData.isFXB) {
                if (MyData.teach.isPlayGame3()) {
                    // Pause is set before the Revive dialog is added, so play stops while the
                    // dialog is shown; until isPlayGame3 holds, no revive is offered and the run
                    // ends at once.
                    MyUItools.setPause();
                    GStage.addToUILayer(GUILayer.top, new Revive() {
                        @Override
                        public void toSettlement() {
                            Rank.this.toSettlement();
                        }
                    });
                } else {
                    toSettlement();
                }
            } else {
                // FXB mode never offers a revive; it reports the star count and total time, then
                // settles.
                MyUItools.TD_FXB(PlayData.rankStar, ui.getFxbRankIngAllTime());
                toSettlement();
            }
        }
    }

    private void screenShake() {
        if (shakeTime > 0) {
            float shake_Y = 0;
            // Direction alternates on each tick: with time 4 and wave 3 the root moves -3, +3, -3,
            // +3.
            if (shakeTime % 2 == 0) {
                shake_Y = -shakeWave;
            } else {
                shake_Y = shakeWave;
            }
            GStage.getStageGame().getRoot().moveBy(0, shake_Y);
            --shakeTime;
            if (shakeTime <= 0) {
                shakeTime = 0;
                // Snapping back to the origin cancels any leftover offset, such as an odd count
                // that ends one wave away.
                GStage.getStageGame().getRoot().setPosition(0f, 0f);
            }
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Items advance with the frame delta only while the game is not paused.
        if (!MyUItools.isPause) {
            if (gameItem != null)
                gameItem.runItem(delta);
        }
    }

    @Override
    public void pause() {
        // Both the app pause and the exit action try to show the pause dialog.
        toPause();
        super.pause();
    }

    @Override
    public void exitAction() {
        super.exitAction();
        toPause();
    }

    public void toPause() {
        if (MyData.teach.isPlayGame3()) {
            if (RankUI.uIbutton.isCanPause) {
                // A pending super gift flag swallows one pause request in place of showing the
                // dialog; GamePause also refuses to build while already paused.
                if (!AdSuperGift.isADsuperGift) {
                    GStage.addToUILayer(GUILayer.top, new GamePause() {
                        @Override
                        public void toSettlement() {
                            Rank.this.toSettlement();
                        }
                    });
                } else {
                    AdSuperGift.isADsuperGift = false;
                }
            }
        }
    }

    public static void toShakeScreen(int time, int wave) {
        // A later call overwrites any shake in progress rather than adding to it.
        shakeTime = time;
        shakeWave = wave;
    }

    public void toSettlement() {
        setScreen(new HlwSettlement());
    }

    @Override
    public void dispose() {
        PlayData.isPlaying = false;
        System.out.println("clearBanner");
        // Restores the looping background music on leaving, then pauses it if music is switched
        // off.
        GSound.initMusic("bg1.ogg");
        GSound.playMusic(true);
        if (!MyData.gameData.isMusic()) {
            GSound.pauseMusic();
        }
    }

    @Override
    public boolean gKeyDown(int keycode) {
        // While the wave item timer runs, every key is consumed and nothing reaches the base
        // handler.
        if (GameItem.itemTime_wave > 0) {
            return true;
        }
        switch (keycode) {
            case Input.Keys.ENTER:
                RankUI.uIbutton.isTouchUp = true;
                // With the super item active and superMode 1, ENTER flies upward; otherwise it
                // jumps.
                if (GameItem.itemTime_super > 0 && role.superMode == 1) {
                    role.toFly_up();
                } else {
                    role.toJump();
                }
                break;
            case Input.Keys.SPACE:
                RankUI.uIbutton.isTouchDown = true;
                if (GameItem.itemTime_super > 0 && role.superMode == 1) {
                    role.toFly_down();
                } else {
                    role.toSquat_down();
                }
                break;
            case Input.Keys.S:
                gameItem.eat_super();
                break;
            case Input.Keys.B:
                gameItem.eat_big();
                break;
            case Input.Keys.M:
                gameItem.eat_magnet();
                break;
            case Input.Keys.R:
                // Starts a fresh Rank screen, whose init rebuilds every static game object.
                setScreen(new Rank());
                break;
            case Input.Keys.D:
                role.toDead();
                break;
            case Input.Keys.W:
                MyUItools.setPause();
                break;
            case Input.Keys.E:
                MyUItools.setALLRun();
                break;
            case Input.Keys.P:
                // Grants 5 power and records one use toward the itempower task.
                gameItem.eat_power(5);
                Task.save(Task.task.itempower, 1);
                break;
        }
        return super.gKeyDown(keycode);
    }

    @Override
    public boolean gKeyUp(int keycode) {
        switch (keycode) {
            case Input.Keys.ENTER:
                RankUI.uIbutton.isTouchUp = false;
                // Releasing either key during super flight calls toFly_center.
                if (GameItem.itemTime_super > 0 && role.superMode == 1) {
                    role.toFly_center();
                }
                break;
            case Input.Keys.SPACE:
                RankUI.uIbutton.isTouchDown = false;
                if (GameItem.itemTime_super > 0 && role.superMode == 1) {
                    role.toFly_center();
                }
                // Runs on every SPACE release, even in flight, ending any squat.
                role.toSquat_up();
                break;
        }
        return super.gKeyUp(keycode);
    }
}
