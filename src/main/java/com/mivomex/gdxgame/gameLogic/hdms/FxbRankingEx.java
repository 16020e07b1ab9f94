/*
 * Builds the mode's leaderboard popup: a ten-row scrolling list of generated rivals with the
 * player inserted at the stored rank, a podium for the top three, and endless background
 * particles. The constructor must run initRanking before init, because the UI reads the name,
 * score, gold and petID lists and nowRankIng. It must store the new last ranking only after init,
 * because initMain compares nowRankIng with the previous value to show the player's rank change.
 * Head images come from the static FxbSerch.headId list, which must hold ten entries. Closing is
 * left to the subclass through toFxb.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GClipGroup;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.GetName;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

import java.util.ArrayList;
import java.util.Collections;

public abstract class FxbRankingEx extends Group {
    /**
     * Coupons for each list slot, where index 0 is rank 1. Its length of 10 sets how many rows
     * initRanking generates.
     */
    public int[] couponNum = new int[]{4, 3, 2, 1, 1, 1, 1, 0, 0, 0};
    public ArrayList<String> name;    //每个名次的名字
    public ArrayList<Integer> score;  //对应的分数，必须要降序
    public ArrayList<Integer> gold;   //对应的金币
    public ArrayList<Integer> petID;  //对应的宠物id
    /**
     * Cup image ids drawn in place of a rank number for the first three rows.
     */
    public int[] cupPAK = new int[]{227, 229, 228};
    private GEffectGroup gEffectGroup;
    /**
     * The player's 1-based rank, so the player's slot index is nowRankIng - 1. It must be from 1
     * to 10, or the list indexing fails.
     */
    int nowRankIng;

    public FxbRankingEx() {
        initRanking();
        init();
        MyData.hdmsdata.setLastRanking(nowRankIng);
        MyData.fxbTimes=0;
    }

    /**
     * Every 0.3 s, forever, spawns one UI particle at a random point of the 1280x720 area into
     * gEffectGroup. init adds that group last, so the particles draw over the list.
     */
    public void addPAction() {
        addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                MyParticleTools.getUIp(0).create(GTools.getRandom(0, 1280), GTools.getRandom(0, 720), gEffectGroup);
                return true;
            }
        }), Actions.delay(0.3f))));
    }

    public void addTop() {

        // Indexes 0, 1 and 2 of headId are the first three slots. Only the first-place figure is
        // enlarged, and not when its head id is 8.
        SpineActor headActor1 = new SpineActor(MyUItools.roleSpine[FxbSerch.headId.get(0)]);
        headActor1.setAnimation(0, "stand", true);
        headActor1.setPosition(618, 188);
        if (FxbSerch.headId.get(0) != 8) {
            headActor1.setScale(1.23f);
        }

        SpineActor headActor2 = new SpineActor(MyUItools.roleSpine[FxbSerch.headId.get(1)]);
        headActor2.setAnimation(0, "stand", true);
        headActor2.setPosition(320, 228);

        SpineActor headActor3 = new SpineActor(MyUItools.roleSpine[FxbSerch.headId.get(2)]);
        headActor3.setAnimation(0, "stand", true);
        headActor3.setPosition(940, 228);

        Label name = new Label(this.name.get(0), new Label.LabelStyle(MyAssets.font, new Color(0xf36e66e0)));
        name.setFontScale(0.9f);
        // Centres the name on its podium x by subtracting half the label width times the font
        // scale. The first-place name is also shifted 5 px to the left.
        name.setPosition(640 - name.getWidth() / 2f * 0.9f - 5, 268);

        Label name1 = new Label(this.name.get(1), new Label.LabelStyle(MyAssets.font, new Color(0xf36e66e0)));
        name1.setFontScale(0.6f);
        name1.setPosition(318 - name1.getWidth() / 2f * 0.6f, 276);

        Label name2 = new Label(this.name.get(2), new Label.LabelStyle(MyAssets.font, new Color(0xf36e66e0)));
        name2.setFontScale(0.6f);
        name2.setPosition(950 - name2.getWidth() / 2f * 0.6f, 276);

        addActor(headActor1);
        addActor(headActor2);
        addActor(headActor3);
        addActor(name);
        addActor(name1);
        addActor(name2);
    }

    public void init() {
        gEffectGroup = new GEffectGroup();

        // Touchable overlay added first, so it sits beneath everything and absorbs touches meant
        // for the screen behind.
        MyImage mengceng = new MyImage(614);
        mengceng.setTouchable(Touchable.enabled);

        MyImage bgImage = new MyImage(219, 640, 316, 4);

        MyImgButton x = new MyImgButton(231, 640, 672, "x", 4);
        x.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toFxb();
            }
        });

        // Add order is draw order: overlay, scrolling list, frame over the list, close button,
        // podium, then particles.
        addActor(mengceng);
        initMain();
        addActor(bgImage);
        addActor(x);

        addTop();

        addActor(gEffectGroup);
        addPAction();
    }

    public void initMain() {
        GClipGroup clipGroup = new GClipGroup();
        GGroupEx ggroupex = new GGroupEx();//可拖动的排名列表
        // The 305-px-high clip shows about three of the 101-px rows in the 1010-px list.
        clipGroup.setClip(117, 308, 1050 - 3, 305);
        for (int i = 0; i < 10; i++) {
            MyImage light = null;
            MyImage light2 = null;
            // Only the player's row gets the two highlight images.
            if (i == nowRankIng - 1) {
                light = new MyImage(178, 420, 358 + i * 101, 4);
                light2 = new MyImage(226, 640, 360 + i * 101, 4);
            }
            MyImage line;
            if (i % 2 != 0) {
                line = new MyImage(214, 640, 360 + i * 101, 4);
            } else {
                line = new MyImage(224, 640, 360 + i * 101, 4);
            }
            line.setTouchable(Touchable.enabled);
            MyImage head = new MyImage(MyUItools.headPAK[FxbSerch.headId.get(i)], 420, 360 + i * 101, 4);
            MyImage pet = new MyImage(MyUItools.hdxz[petID.get(i)], 505, 360 + i * 101, 4);
            GNumSprite fxbScore = new GNumSprite(217, score.get(i), 0, (byte) 0);
            fxbScore.setPosition(580, 330 + i * 101);
            Label name = new Label(this.name.get(i), new Label.LabelStyle(MyAssets.font, new Color(0x6a3824e0)));
            name.setPosition(580, 372 + i * 101);
            name.setFontScale(0.6f);

            MyImage gold0 = new MyImage(220, 910, 360 + i * 101, 4);
            MyImage gold1 = new MyImage(221, 1016, 360 + i * 101, 4);
            GNumSprite gold = new GNumSprite(218, this.gold.get(i), -4, (byte) 4);
            MyImage goldc = new MyImage(223, 910, 360 + 26 + i * 101, 4);
            gold.setPosition(910, 386 + i * 101);

            GNumSprite coup = new GNumSprite(218, couponNum[i], 0, (byte) 4);
            // The coupons and gold for the player's slot are credited to saved data here, while
            // the rows are being built.
            if (i == nowRankIng - 1) {
                MyData.hdmsdata.addCoupon(couponNum[i]);
                MyData.gameData.addGold(this.gold.get(i));
            }
            coup.setPosition(1016, 386 + i * 101);
            MyImage coupc = new MyImage(223, 1016, 360 + 26 + i * 101, 4);

            ggroupex.addActor(line);
            if (light2 != null) {
                ggroupex.addActor(light2);
            }
            ggroupex.addActor(head);
            if (light != null) {
                ggroupex.addActor(light);
            }
            ggroupex.addActor(fxbScore);
            ggroupex.addActor(pet);
            ggroupex.addActor(name);
            ggroupex.addActor(gold0);
            ggroupex.addActor(gold1);
            // Rows from the player's slot downward show their gold and coupon amounts. Rows above
            // show image 223 in both columns instead.
            if (i >= nowRankIng - 1) {
                ggroupex.addActor(gold);
                ggroupex.addActor(coup);
            } else {
                ggroupex.addActor(goldc);
                ggroupex.addActor(coupc);
            }
            // Ranks 4 to 10 print the number i + 1; the top three rows use cupPAK.
            if (i > 2) {
                GNumSprite paiming = new GNumSprite(217, i + 1, 0, (byte) 4);
                paiming.setPosition(250, 360 + i * 101);
                ggroupex.addActor(paiming);
            } else {
                MyImage paiming = new MyImage(cupPAK[i], 250, 366 + i * 101, 4);
                ggroupex.addActor(paiming);
            }
            MyImage jiantou;
            GNumSprite huanPaiMing;
            // Other rows get an invented movement: a random arrow with a random amount, up to 10 -
            // i for image 233 and up to i for image 232.
            if (i != nowRankIng - 1) {
                int max = 10 - i;
                if (Math.random() > 0.5f) {
                    jiantou = new MyImage(233, 320, 346 + i * 101, 4);
                    huanPaiMing = new GNumSprite(216, GTools.getRandom(0, max), 0, (byte) 4);
                } else {
                    jiantou = new MyImage(232, 320, 340 + i * 101, 4);
                    huanPaiMing = new GNumSprite(215, GTools.getRandom(0, i), 0, (byte) 4);
                }
            } else {

                // The player's row shows the real change against the stored last ranking. A larger
                // rank number now gives image 232 with the difference; otherwise it gives image
                // 233. Example: last 5 and now 3 gives 233 with 2, and an unchanged rank gives 233
                // with 0.
                if (nowRankIng > MyData.hdmsdata.getLastRanking()) {
                    jiantou = new MyImage(232, 320, 340 + i * 101, 4);
                    huanPaiMing = new GNumSprite(215, nowRankIng - MyData.hdmsdata.getLastRanking(), 0, (byte) 4);
                } else {
                    jiantou = new MyImage(233, 320, 346 + i * 101, 4);
                    huanPaiMing = new GNumSprite(216, MyData.hdmsdata.getLastRanking() - nowRankIng, 0, (byte) 4);
                }
            }
            huanPaiMing.setPosition(320, 380 + i * 101);
            ggroupex.addActor(jiantou);
            ggroupex.addActor(huanPaiMing);
        }
        clipGroup.addActor(ggroupex);
        ggroupex.addListener(MyUItools.getMoveListener(ggroupex, 1010f, 305, 5, false));
        // Offsets the list by whole rows toward the slot one before the player's, clamped between
        // 0 and -705. The limit 705 is the 1010-px list height minus the 305-px view. Example:
        // rank 5 gives -303, rank 1 clamps 101 to 0, and rank 10 clamps -808 to -705.
        ggroupex.setY(Math.min(0, Math.max(-705, -101 * (nowRankIng - 2))));
        addActor(clipGroup);
    }

    public void initRanking() {
        int fxbScore = MyData.hdmsdata.getFxbScore();

        int coin = PlayData.rankGold;
        nowRankIng = MyData.hdmsdata.getFxbRanking();
        name = new ArrayList<>();
        score = new ArrayList<>();
        gold = new ArrayList<>();
        petID = new ArrayList<>();

        // Rivals before the player's slot draw from fxbScore + 1000 to fxbScore + 10000, and all
        // other slots draw from 0 to fxbScore. Since the two bands don't overlap, the descending
        // sort puts the high band in the first nowRankIng - 1 slots.
        for (int i = 0; i < couponNum.length; i++) {
            name.add(GetName.getUserName());
            if (i >= nowRankIng - 1) {
                score.add(GTools.getRandom(0, fxbScore));
            } else {
                score.add(GTools.getRandom(fxbScore + 1000, fxbScore + 10000));
            }
        }
        // FxbComparator puts larger scores first, giving the descending order the score list
        // needs.
        Collections.sort(score, new FxbComparator());
        for (int i = 0; i < couponNum.length; i++) {
            // Gold follows the score: the score divided by a random value between 10 and 13, plus
            // a random value between 111 and 210. Example: 12000 / 12 + 150 = 1150.
            gold.add(score.get(i) / GTools.getRandom(10, 13) + GTools.getRandom(111, 210));
            petID.add(GTools.getRandom(0, 3));
        }

        // The player's own name, score, gold, role head and pet overwrite the generated values in
        // the player's slot. The head id goes into the shared FxbSerch.headId, which must already
        // hold at least nowRankIng entries.
        name.set(nowRankIng - 1, MyData.hdmsdata.getName());
        score.set(nowRankIng - 1, fxbScore);
        gold.set(nowRankIng - 1, coin);
        FxbSerch.headId.set(nowRankIng - 1, MyData.gameData.getRoleSelectId());
        petID.set(nowRankIng - 1, MyData.gameData.getPetSelectId());
    }

    /**
     * Called when the close button is released; the subclass decides where to go next.
     */
    public abstract void toFxb();
}
