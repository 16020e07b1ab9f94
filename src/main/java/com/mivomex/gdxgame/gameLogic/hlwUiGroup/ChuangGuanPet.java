/*
 * Builds a pet picker panel with a row of pet heads along the bottom, an animated spine of the
 * shown pet in the center, and a right column with the pet's images, a button that stores it as
 * the selected pet and a button to obtain it if unowned. Construction creates the three child
 * groups and then calls refresh for the starting pet; tapping a head moves the frame and calls
 * refresh with that head's index. The right column's buttons write to MyData.gameData and
 * MyData.adRecord and rebuild the panel themselves. A purchase result polled in act rebuilds the
 * panel for pet 1, and subclasses supply toShop for the remaining buy path.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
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
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

public abstract class ChuangGuanPet extends GGroupEx {

    /** 宠物背景 */
    public int[] petBase = {64, 65, 64, 64};
    /** 宠物名字 */
    public int[] petName = {116, 118, 117, 119};
    /** 宠物头像 */
    public int[] petHead = {102, 104, 103, 105};
    /** 宠物技能图 */
    public int[] petSkill = {127, 128, 126, 129};
    /** 宠物的大小 */
    public float[] petscale = {2.5f, 2, 2.5f, 2f};
    /**
     * Offsets are added to the spine's base position (320, 490) in refreshCenter; pet 0 lands at
     * (320, 590), pet 3 at (290, 490).
     */
    public float[] petoffx = {0, 0, 0, -30};
    public float[] petoffy = {100, 20, 0, 0};

    /**
     * Center and right are emptied and refilled on every refresh; choicePet is rebuilt by each
     * initChoicePet call.
     */
    private GGroupEx center;
    private GGroupEx right;
    private GGroupEx choicePet;

    public ChuangGuanPet(int petID) {
        init(petID);
    }
    /**
     * The groups must exist before refresh dereferences center and right, so the init calls come
     * first.
     */
    public void init(final int petID) {
        initCenter(petID);
        initRight(petID);
        initChoicePet(petID);
        refresh(petID);
    }

    public void initCenter(int petID) {
        center = new GGroupEx();
        addActor(center);
        // choicePet is created here because initChoicePet clears it and would hit null otherwise.
        choicePet = new GGroupEx();
        addActor(choicePet);
    }

    public void initChoicePet(final int petID) {
        // Clearing first lets this run again after a purchase to recolor the heads without
        // stacking duplicates.
        choicePet.clearChildren();
        // The frame uses the same 118-pixel step as the heads, so for petID 2 it sits at x = 132 +
        // 236 = 368.
        final MyImage kuang = new MyImage(63, 132 + petID * 118, 653, 4);
        choicePet.addActor(kuang);
        for (int i = 0; i < MyUItools.petChoicPAK.length; i++) {
            final MyImage petHeadc = new MyImage(MyUItools.petChoicPAK[i], 132 + i * 118, 653, 4);
            petHeadc.setTouchable(Touchable.enabled);
            // Unowned pets are tinted gray but stay tappable, so their info and buy button can
            // still be shown.
            if (!MyData.gameData.getPetPurchased()[i]) {
                petHeadc.setColor(Color.GRAY);
            } else {
                petHeadc.setColor(Color.WHITE);
            }
            final int id = i;
            petHeadc.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning true claims the touch so touchUp is delivered to this head.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A release while MyUItools.isDragged is set does nothing, so it does not
                    // change the shown pet.
                    if (!MyUItools.isDragged) {
                        // The one frame instance is shared by every head and moves to the tapped
                        // head's x.
                        kuang.setPosition(petHeadc.getX(), 653);
                        refresh(id);
                    }
                }
            });
            choicePet.addActor(petHeadc);
        }
    }

    public void initRight(int petID) {
        right = new GGroupEx();
        addActor(right);
    }

    /**
     * Only center and right are rebuilt; the head strip and frame position are left as they are.
     */
    public void refresh(int petID) {
        refreshCenter(petID);
        refreshRight(petID);
    }

    private void refreshCenter(int petID) {
        center.clearChildren();
        // A new spine is made on each call, and the old one was dropped by clearChildren; "move"
        // loops on track 0.
        SpineActor spine = new SpineActor(MyUItools.petSpine[petID]);
        spine.setPosition(320 + petoffx[petID], 490 + petoffy[petID]);
        spine.setScale(petscale[petID]);
        spine.setAnimation(0, "move", true);
        center.addActor(spine);
    }
    private void refreshRight(final int petID) {
        right.clearChildren();

        // eff is added after chuji and again after buy; scene2d's addActor detaches an actor from
        // its parent first, so it ends up once, last in right.
        GEffectGroup eff = new GEffectGroup();
        MyImage base = new MyImage(petBase[petID], 953, 440, 4);
        MyImage head = new MyImage(petHead[petID], 800, 432, 4);
        MyImage name = new MyImage(petName[petID], 766, 306, 0);
        right.addActor(base);
        right.addActor(head);
        right.addActor(name);

        //技能图
        MyImage skill = new MyImage(petSkill[petID], 870, 423, 0);
        right.addActor(skill);

        //出战宠物选择按钮
        MyImgButton chuji = null;
        // Three cases: the already selected pet gets image 124 with no listener, an owned but
        // unselected pet gets image 48 with particles and a listener, and an unowned pet gets no
        // button, leaving chuji null.
        if (MyData.gameData.getPetSelectId() != petID) {
            if (MyData.gameData.getPetPurchased()[petID]) {
                chuji = new MyImgButton(48, 590, 543, "chuji", 4);
                MyParticleTools.getUIp(2).create(590, 543, eff);
                chuji.addListener(new MyInputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(8);
                        return true;
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Only the right column is rebuilt, which swaps this button for the
                        // selected-state one.
                        MyData.gameData.setPetSelectId(petID);
                        refreshRight(petID);
                    }
                });
            }
        } else {
            chuji = new MyImgButton(124, 590, 543, "chuji", 4);
        }
        if (chuji != null) {
            right.addActor(chuji);
            right.addActor(eff);
        }

        // Ad progress text: pet 2 needs 3 and reads the adhouzi counter, other pets need 10 and
        // read adshenlong; pet 3 with 4 ads shows "4/10".
        int maxC = petID != 2 ? 10 : 3;
        int haveC = petID != 2 ? MyData.adRecord.getAdshenlong() : MyData.adRecord.getAdhouzi();
        GNumSprite haveLabel = new GNumSprite(601, haveC + "/" + maxC, "/", 0, 4);
        haveLabel.setPosition(982, 550);

        //购买按钮
        if (!MyData.gameData.getPetPurchased()[petID]) {
            MyImgButton buy = null;
            // The buy path is picked by the same tests, in the same order, as in touchUp below, so
            // image and action always match.
            if (petID == 1 && !GameSpecial.isNosdk) {//购买小蝴蝶
                buy = new MyImgButton(274, 964, 543, "find", 4);
            } else if (MyADTools.isNoAandBestirAd() && (petID == 2 || petID == 3)) {
                buy = new MyImgButton(130, 964, 543, "adBuy", 4);
            } else {
                buy = new MyImgButton(125, 964, 543, "find", 4);
                MyParticleTools.getUIp(3).create(964, 543, eff);
            }

            buy.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(8);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (petID == 1 && !GameSpecial.isNosdk) {/*购买小蝴蝶*/
                        // With a non-zero getAB() message 5 is sent at once; otherwise a confirm
                        // dialog on the top layer sends it on yes. The result comes back through
                        // GMessage.isBuyIDSuccess and is handled in act.
                        if (GMain.payInter.getAB() != 0) {
                            GMessage.send(5);
                        } else {
                            secondConfig sure = new secondConfig("\u662f\u5426\u82b1\u8d3910\u5143\u8d2d\u4e70\u5c0f\u8774\u8776\uff1f") {
                                @Override
                                public void yes() {
                                    GMessage.send(5);
                                }
                            };
                            GStage.addToUILayer(GUILayer.top, sure);
                        }
                    } else if (MyADTools.isNoAandBestirAd() && (petID == 2 || petID == 3)) {
                        // Each successful video adds one to the pet's counter; cancel and fail
                        // change nothing. Reaching 3 for pet 2 or 10 for pet 3 marks the pet owned
                        // and writes gameData to record slot 0.
                        MyADTools.showViodelAd(new ShowAdCallBack() {
                            @Override
                            public void cancel() {
                            }
                            @Override
                            public void fail() {
                            }
                            @Override
                            public void success() {
                                if (petID == 2) {
                                    MyData.adRecord.setAdhouzi(MyData.adRecord.getAdhouzi() + 1);
                                    if (MyData.adRecord.getAdhouzi() >= 3) {
                                        MyHit.hint("\u83b7\u5f97\u5c0f\u7334\u5b50\uff01", Color.WHITE, 75);
                                        MyData.gameData.getPetPurchased()[2] = true;
                                        GRecord.writeRecord(0, MyData.gameData);
                                    }
                                }
                                if (petID == 3) {
                                    MyData.adRecord.setAdshenlong(MyData.adRecord.getAdshenlong() + 1);
                                    if (MyData.adRecord.getAdshenlong() >= 10) {
                                        MyHit.hint("\u83b7\u5f97\u795e\u9f99\uff01", Color.WHITE, 75);
                                        MyData.gameData.getPetPurchased()[3] = true;
                                        GRecord.writeRecord(0, MyData.gameData);
                                    }
                                }
                                // Rebuilding right updates the progress label or replaces the buy
                                // button, and rebuilding the heads turns a newly owned pet white.
                                refreshRight(petID);
                                initChoicePet(petID);
                            }
                        }, 0);
                    } else {
                        // Pet 0, pet 1 when GameSpecial.isNosdk is set, and pets 2 and 3 when the
                        // ad test fails all end here.
                        toShop();
                    }
                }
            });

            right.addActor(buy);
            right.addActor(eff);
            // The label is added only on the ad path, which is the only path that raises these
            // counters.
            if (!MyData.gameData.getPetPurchased()[petID] && MyADTools.isNoAandBestirAd() && (petID == 2 || petID == 3)) {
                right.addActor(haveLabel);
            }
        }
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // A purchase result is polled every frame and reset to -1 at once, so each result is
        // handled only once. Id 5 is what the pet 1 purchase sends, so pet 1 is shown again and
        // the head strip is rebuilt, which turns its head white.
        if (GMessage.isBuyIDSuccess != -1) {
            switch (GMessage.isBuyIDSuccess) {
                case 5: {
                    GMessage.isBuyIDSuccess = -1;
                    refresh(1);
                    initChoicePet(1);
                }
                break;
                default:
                    GMessage.isBuyIDSuccess = -1;
                    break;
            }
        }
    }

    /**
     * Called from the buy button's last path; what it opens is up to the subclass.
     */
    public abstract void toShop();
}
