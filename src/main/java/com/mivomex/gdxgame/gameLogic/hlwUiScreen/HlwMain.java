/*
 * Builds the main menu screen. init puts the navigation group on the bottom layer, adds a set of
 * optional side buttons and popups, each gated by saved progress and by ad or pay flags, and on
 * the GameSpecial.isHuaWei path delivers purchases stored in payInter's shared preferences. Each
 * frame, run shows a tutorial step or the sign-in popup on its first call only, then polls flags
 * set by callbacks (isADGiftGet, AdBox2.isMainBoxAd, GMessage.isBuyIDSuccess). It reacts by
 * opening a box screen or by removing or rebuilding a button group, and resets each flag so it
 * acts once. Popup handlers mostly set these shared flags rather than switching screens
 * themselves.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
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
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.hdms.Fxb;
import com.mivomex.gdxgame.gameLogic.hdms.FxbTeachOpen;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwMainGroup;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.Xslb;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox2;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdDoubleSelect;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRewardGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.XinChunGift;
import com.mivomex.gdxgame.gameLogic.uiGroup.ZaiXian;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import java.util.Map;

public class HlwMain extends GScreen {
    /**
     * Holds the group built by addZKBX; it stays null when GameSpecial.isNosdk makes addZKBX
     * return early, which is why run null-checks it before removing.
     */
    private GGroupEx zkbx;
    /**
     * Null when addXSLB returns early; otherwise its countdown sprite removes this group once the
     * timer runs out.
     */
    private GGroupEx xslb;
    /**
     * Rebuilt by run after a case 7 result: the old group is freed and addMRXG is called again.
     */
    private GGroupEx mrxg;
    /**
     * Set by the success callback of the daily ad gift and consumed by the next run call, which
     * opens a lv1 box; the screen switch therefore happens inside the frame loop.
     */
    public boolean isADGiftGet;

    /**
     * Static, so it outlives this screen instance: judgeDay sets it before showing the sign-in
     * popup, and nothing in this class clears it, so the automatic popup is not shown again when
     * the main screen is rebuilt.
     */
    public static boolean isSigIn = false;
    public static boolean isTan = false;

    @Override
    public void init() {
        // Reset on every init so that judgeDay runs on the first run call after each entry to this
        // screen.
        index=0;

        HlwMainGroup ui = new HlwMainGroup(){
            @Override
            public void toShop(float shopY) {
                setScreen(new HlwShop(HlwMain.this,shopY));
            }

            @Override
            public void toChuangGuan() {
                setScreen(new ChuangGuan());
            }

            @Override
            public void toHDMS() {
                setScreen(new Fxb());
            }

            @Override
            public void toTask() {
                setScreen(new HlwRenWu());
            }

            @Override
            public void toJiaYuan() {
                setScreen(new JiaYuanScreen());
            }
        };
        // Navigation goes on the bottom layer; the buttons added below use the map layer and the
        // popups use the top layer.
        GStage.addToUILayer(GUILayer.bottom,ui);

        // Each add method checks its own conditions and may add nothing.
        addADGift();
        addZaiXian();
        addXSLB();
        addZKBX();
        addMRXG();
        addMainBoxA();
        addQianDao();

        // Shows an interstitial with no callback when entering the screen, but only while
        // isNoAandAD holds.
        if (MyADTools.isNoAandAD()){
            MyADTools.showInterstitialAd_Dbao(null);
        }
        if (GameSpecial.isHuaWei){
            // deliver purchases recorded in the shared preferences, then clear them
            Map<String, String> prefs=GMain.payInter.getSharedPreferences();
            for (String key:prefs.keySet()){

                // Integer.valueOf throws on a non-numeric value; the exception is swallowed, and
                // the key is still deleted below, so an unparseable entry is dropped without being
                // delivered.
                try {
                    GMessage.sendSuccess(Integer.valueOf(prefs.get(key)));
                }catch (Exception e){
                }
                GMain.payInter.delete(key);
            }
        }

    }
    private int index;
    @Override
    public void run() {
        // Counts run calls since init; only the first call triggers judgeDay.
        index++;
        if (index==1){
            judgeDay();
        }

        // Reset before setScreen so the lv1 box opens once per granted ad.
        if(isADGiftGet){
            isADGiftGet=false;
            MyUItools.td_box(OpenBoxGroup.BoxType.lv1,"每日抽奖看广告");
            setScreen(new OpenBox(OpenBoxGroup.BoxType.lv1,1,this));
        }
        // Static flag set outside this class; it is cleared here before the lv0 box screen opens.
        if(AdBox2.isMainBoxAd){
            AdBox2.isMainBoxAd =false;
            setScreen(new OpenBox(OpenBoxGroup.BoxType.lv0,1,this));
        }

        // Holds the id of the last successful purchase. Each handled case sets it back to -1 so it
        // is processed once; other values are left untouched for other code to handle. Case 7 is
        // also set directly by showMrxg after a free or ad reward.
        switch (GMessage.isBuyIDSuccess){
            case 9://支付点折扣宝箱
                GMessage.isBuyIDSuccess=-1;
                if(zkbx != null){
                    // Removes the side button and then opens a single lv3 box; Task.save counts
                    // one box toward the box task.
                    zkbx.remove();
                }
                MyUItools.td_box(OpenBoxGroup.BoxType.lv3,"计费点折扣宝箱");
                setScreen(new OpenBox(OpenBoxGroup.BoxType.lv3,1,this));
                Task.save(Task.task.box,1);
                break;
            case 8://限时礼包
                GMessage.isBuyIDSuccess=-1;
                if(xslb != null){
                    xslb.remove();
                }
                break;
            case 7://每日礼包
                GMessage.isBuyIDSuccess=-1;
                if(mrxg != null){
                    // addMRXG re-checks its conditions, so the button is either rebuilt, possibly
                    // with the other image, or not added at all.
                    mrxg.free();
                    addMRXG();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dispose() {

    }

    /**
     * Returns at once when today's gift was already claimed; otherwise shows an animated spine and
     * lays a separate invisible Actor over it to take touches. With bounds (1154, 350, 105, 90),
     * the touch area spans x 1154 to 1259 and y 350 to 440.
     */
    public void addADGift() {
        if(MyData.gameData.isDayGiftGet())return;
        if (MyADTools.isNoAandBestirAd()){
            SpineActor ad;
            ad = new SpineActor(32);
            ad.setAnimation(0, State.animation.toString(),true);
            ad.setPosition(1210,408);
            Actor touchArea=new Actor();
            touchArea.setBounds(1154f,350f,105,90);
            touchArea.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(10);
                    // scene2d delivers touchUp only to a listener whose touchDown returned true,
                    // so returning true here is what makes the click handler run.
                    return true;
                }
                @Override
                public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                    MyUItools.TD_GuangGao("点击主界面每日抽奖广告");
                    // Success marks the day's gift as taken and raises isADGiftGet for run. Cancel
                    // only shows a hint, and fail does nothing, so in both cases the gift stays
                    // claimable.
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            MyData.gameData.setDayGiftGet(true);
                            isADGiftGet = true;
                        }
                        @Override
                        public void cancel() {
                            MyADTools.hintADCancel();
                        }

                        @Override
                        public void fail() {
                        }
                    },0);
                }
            });

            GStage.addToUILayer(GUILayer.map,ad);
            GStage.addToUILayer(GUILayer.map,touchArea);
        }

    }

    /**
     * Tutorial checks run in a fixed order and the first match shows its step and returns, so at
     * most one tutorial appears per entry. Only when none match does the method move on to
     * sign-in. The numeric arguments are passed through to teach as they stand.
     */
    private void judgeDay() {
        if (MyData.teach.isPet()&&!MyData.teach.isShop()){
            MyData.teach.teach(284,136,631,0);
            return;
        }
        if (MyData.teach.isShop()&&!MyData.teach.isRoleUp()){
            MyData.teach.teach(33,"huodong_off",1080,630,1160,646,173,90,2);
            return;
        }
        if (MyData.teach.isRoleUp()&& !MyData.teach.isTaskOpen()){
            MyData.teach.teach(285,221,630,0);
            return;
        }
        if (MyData.teach.isPlayGame3() && !MyData.hdmsdata.isTeachFXBOpen()){
            GStage.addToUILayer(GUILayer.top,new FxbTeachOpen());
            return;
        }
        if (MyData.teach.isStartGame()&& !MyData.jiaYuanRecord.isJiayuanOpen()){
            MyData.teach.teach(283,370,631,0);
            return;
        }
        // Number of sign-in rewards already collected; at 7 or more the sign-in popup is skipped.
        int i = MyData.gameData.getSiglnrewardTimes();
        // Shows the popup only when fewer than 7 rewards are collected, today's reward is not
        // taken and it has not been shown in this process. Example: i = 3 with today's reward
        // taken falls through to the else branch.
        if (i < 7&&!MyData.gameData.isTakeSignInReward()&&!isSigIn ){//防止连续弹出两个
            isSigIn = true;
            GStage.addToUILayer(GUILayer.top,new SignInGroup(){
                @Override
                public void toOpenSignInBox() {
                    // Opens the sign-in box with count -1, passing this screen to OpenBox.
                    setScreen(new OpenBox(OpenBoxGroup.BoxType.signin,-1,HlwMain.this));
                }
                @Override
                public void toOpenSignInReward() {
                    // Only day values 0, 3 and 5 show a gold reward, of 5000, 15000 and 20000;
                    // every other day shows nothing from this method.
                    switch (day) {
                        case 0:
                            GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",5000));
                            break;
                        case 3:
                            GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",15000));
                            break;
                        case 5:
                            GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",20000));
                            break;
                        default:
                            break;
                    }
                }
            });
        }else {
            // Reached only when the sign-in popup is not shown, so the XinChunGift popup never
            // appears in the same entry as sign-in.
            if (!MyData.gameData.isGetXinChunGift() ){
                GStage.addToUILayer(GUILayer.top,new XinChunGift());
                return;
            }
        }
    }

    /**
     * Nothing here checks for an earlier purchase, so the button is rebuilt on every init unless
     * isNosdk is set; run removes it after a case 9 purchase.
     */
    public void addZKBX() {
        if(GameSpecial.isNosdk)return;
        zkbx = new GGroupEx();

        MyImgButton btn_zkbx = new MyImgButton(257,1210,176,"ZKBX",4);
        btn_zkbx.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                // Opens the zkbx popup; the purchase result comes back later through
                // GMessage.isBuyIDSuccess.
                showZKBX();
            }
        });
        zkbx.addActor(btn_zkbx);


        GStage.addToUILayer(GUILayer.map,zkbx);

    }

    public void addXSLB() {
        // Skipped once the gift has been taken or when no time remains in MyData.xslbTimes.
        if(MyData.gameData.isGetXSLB()) return ;
        if (MyData.xslbTimes<=0){
            return ;
        }
        xslb = new GGroupEx();
        GStage.addToUILayer(GUILayer.map,xslb);
        MyImgButton btn_xslb = new MyImgButton(278,1210,60,"xslb",4);
        btn_xslb.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                showXSLB();
            }
        });
        btn_xslb.standOut(1.1f);

        GNumSprite num = new GNumSprite(279,"0",":",-2,4) {
            // Local copy of the remaining seconds taken when the sprite is built; counting it down
            // does not change MyData.xslbTimes.
            double t = MyData.xslbTimes;// 计时器
            @Override
            public void act(float delta) {
                super.act(delta);
                // Subtracts the frame time from GStage.getDelta rather than the act parameter.
                t-= GStage.getDelta();
                if(t <= 0){
                    // Removes the whole group, button and timer, once the countdown reaches zero.
                    xslb.remove();
                }
                // Truncates to whole seconds before formatting, e.g. t = 125.4 gives 125 and shows
                // "02:05".
                setNum(secondToTime((long) t));
            }
        };
        num.setPosition(1210,70);


        xslb.addActor(btn_xslb);
        xslb.addActor(num);
    }

    public void addMRXG() {
        // Hides the button only when it was already bought and the ad variant is not available,
        // either because ads are off or because the ad reward was already taken. If isGetMrxg is
        // false, the button is always built.
        if (MyData.gameData.isGetMrxg() && (!MyADTools.isNoAandBestirAd()||MyData.gameData.isLookMRLB())) {//不显示每日礼包
            return;
        }
        mrxg = new GGroupEx();

        GStage.addToUILayer(GUILayer.map,mrxg);
        int id= 255;
        // The ad image is used while ads are available and the ad reward is unclaimed; otherwise
        // the base image is used.
        if (MyADTools.isNoAandBestirAd()&&!MyData.gameData.isLookMRLB()) {
            id = 268;

        }

        MyImgButton btn_mrxg = new MyImgButton(id,1210,292,"mrxg",4);
        btn_mrxg.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                // Re-evaluates the ad condition at click time, so the popup variant follows the
                // current flags rather than those at build time.
                showMrxg(MyADTools.isNoAandBestirAd()&&!MyData.gameData.isLookMRLB());
            }
        });
        mrxg.addActor(btn_mrxg);


    }

    /**
     * Each guard returns early. The AdBox2 popup needs ads available, the isPopMainADbox flag
     * clear, payInter.getAB() equal to 3 and the JiaYuan feature open.
     */
    public void addMainBoxA() {
        if (!MyADTools.isNoAandBestirAd()) {
            return;
        }
        if (MyData.gameData.isPopMainADbox()){
            return;
        }
        if (GMain.payInter.getAB() != 3){
            return;
        }
        if (!MyData.jiaYuanRecord.isJiayuanOpen()){
            return;
        }
        // With exactly one sign-in reward, the popup also needs more than one landing day and
        // isTeachFXB. With more than one reward, those extra checks are skipped. With zero
        // rewards, nothing is shown.
        if (MyData.gameData.getSiglnrewardTimes() == 1&&MyData.gameData.getLandingDayTimes()>1&&MyData.hdmsdata.isTeachFXB()) {
            GStage.addToUILayer(GUILayer.top,new AdBox2());
            return;
        }
        if (MyData.gameData.getSiglnrewardTimes() > 1) {
            GStage.addToUILayer(GUILayer.top,new AdBox2());
        }
    }

    public void addQianDao() {
        // The button stays while fewer than 7 sign-in rewards are collected.
        if (MyData.gameData.getSiglnrewardTimes()<7){
            MyImgButton qd=new MyImgButton(309,80,380,"",4);
            qd.addListener(new MyInputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(64);
                    return true;
                }
                @Override
                public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                    // Builds the same sign-in popup as judgeDay but without the isSigIn check, so
                    // the player can reopen it any number of times.
                    GStage.addToUILayer(GUILayer.top,new SignInGroup(){
                        @Override
                        public void toOpenSignInBox() {
                            setScreen(new OpenBox(OpenBoxGroup.BoxType.signin,-1,HlwMain.this));
                        }
                        @Override
                        public void toOpenSignInReward() {
                            switch (day) {
                                case 0:
                                    GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",5000));
                                    break;
                                case 3:
                                    GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",15000));
                                    break;
                                case 5:
                                    GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",20000));
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                }
            });
            GStage.addToUILayer(GUILayer.map,qd);
        }

    }

    //--------------------------------------------------------------
    private String secondToTime(long second) {
        long hours = second / 3600;          //转换小时数
        second %= 3600;                      //剩余秒数
        long minutes = second / 60;          //转换分钟
        second %= 60;                        //剩余秒数
        long sc= Math.max(0,second);
        long fc= Math.max(0,minutes);
        String s1=fc<10?"0":"";
        String s2=sc<10?"0":"";
        return s1+""+fc+":"+s2+sc;
    }

    /**
     * Builds a modal popup. hasAD false shows the paid offer. hasAD true shows the ad offer, in a
     * two-button layout when getAB() is not 3 and in a one-button layout with a double-reward
     * selector when it is 3.
     */
    public void showMrxg(boolean hasAD){
        GGroupEx group = new GGroupEx();
        MyImage img = new MyImage(625);//0.7

        // A touchable full-screen image under the panel takes touches, so elements behind the
        // popup can't be clicked while it is open.
        img.setTouchable(Touchable.enabled);

        img.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));
        group.addActor(img);

        Group part = new Group();
        GEffectGroup effect = new GEffectGroup();
        // Scaling from 0 around (1210, 292), the side button's position, makes the panel grow out
        // of that button.
        part.setOrigin(1210, 292);
        part.setScale(0.0f);
        part.addAction(Actions.scaleTo(1,1,0.3f,Interpolation.swingOut));



        MyImage img1 = null;
        MyImage img_star = null;
        MyImage img0;
        MyImgButton btn_get = null ;
        MyImgButton btn_to_buy;
        MyImgButton btn_close;
        SpineActor spine = null;
        AdDoubleSelect adDouble = new AdDoubleSelect(640,684);
        if (!hasAD){
            // Index 10 of the purchased-role flags picks the panel image; the animated spine is
            // added only when that role is not yet owned.
            if (MyData.gameData.getRolePurchased()[10]){
                img0 = new MyImage(648);
            }else {
                img0 = new MyImage(647);
                spine = new SpineActor(63);
                spine.setAnimation(0, State.move.toString(),true);
                spine.setPosition(390,300);
            }
            img0.setPosition(230f,24);
            btn_to_buy = new MyImgButton(264,460f,620,"buy",4);
            img_star = new MyImage(258,380f,117,4);
            if (GMain.payInter.getAB()==0){
                btn_to_buy.setPosition(460f,620f);
            }else {
                btn_to_buy.setPosition(640f,620);
            }
        }else {
            img0 = new MyImage(267,620,300f,4);
            img1 = new MyImage(260,445,430f,4);
            img_star = new MyImage(259,640f,117,4);
            if (GMain.payInter.getAB()!=3){
                btn_to_buy = new MyImgButton(174,790f,620f,"buy",4);
                // In this layout the get button grants the base reward with no ad, and the buy
                // button plays the ad for the doubled reward.
                btn_get = new MyImgButton(261,490f,620f,"get",4);
                btn_get.addListener(new MyInputListener(){
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(10);
                        return true;
                    }
                    @Override
                    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                        MyData.gameData.setLookMRLB(true);
                        MyData.gameData.addGold(20000);
                        MyData.gameData.addDiam(18);
                        GMain.tkInterface.onReward("每日礼包广告未看广告获得元宝",18);
                        MyUItools.Td_getGold("每日礼包广告未看广告获得金币",20000);
                        MyUItools.Td_zs("每日礼包广告未看广告获得元宝",18);
                        MyHit.hint("恭喜获得18元宝,20000金币", Color.WHITE,75);
                        // Setting 7 makes run rebuild the side button, which now finds isLookMRLB
                        // set.
                        GMessage.isBuyIDSuccess=7;
                        group.remove();
                        group.clear();
                    }
                });
            }else {
                btn_to_buy = new MyImgButton(261,640f,620f,"buy",4);
                // In the getAB() == 3 layout, whether an ad plays depends on the AdDoubleSelect
                // state at click time.
                adDouble.setADdouble(true);
                part.addActor(adDouble);
            }

        }
        btn_to_buy.standOut(1.1f);
        btn_to_buy.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(10);
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                // When ads are unavailable or the ad reward was already taken, the button acts as
                // a purchase of item 7 and the popup closes.
                if (!MyADTools.isNoAandBestirAd()||MyData.gameData.isLookMRLB()){
                    GMessage.send(7);
                    group.remove();
                    group.clear();
                    return;
                }

                // Plays the ad when double is selected or in the two-button layout. Only success
                // grants the doubled 40000 gold and 36 diamonds; cancel shows a hint and fail
                // grants nothing.
                if (adDouble.isADdouble || GMain.payInter.getAB()!= 3){
                    MyUItools.TD_GuangGao("点击主界面每日礼包广告");
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            MyData.gameData.setLookMRLB(true);
                            MyData.gameData.addGold(40000);
                            MyData.gameData.addDiam(36);
                            GMain.tkInterface.onReward("每日礼包广告获得元宝",36);
                            MyUItools.Td_getGold("每日礼包广告获得金币",40000);
                            MyUItools.Td_zs("每日礼包广告获得元宝", 36);
                            MyHit.hint("恭喜获得36元宝,40000金币", Color.WHITE,75);
                            GMessage.isBuyIDSuccess=7;
                        }

                        @Override
                        public void cancel() {
                            MyADTools.hintADCancel();
                        }

                        @Override
                        public void fail() {
                        }
                    },0);
                }else {
                    // Reached only in the getAB() == 3 layout with double unselected: the base
                    // 20000 gold and 18 diamonds are granted without an ad.
                    MyData.gameData.setLookMRLB(true);
                    MyData.gameData.addGold(20000);
                    MyData.gameData.addDiam(18);
                    GMain.tkInterface.onReward("每日礼包广告未看广告获得元宝",18);
                    MyUItools.Td_getGold("每日礼包广告未看广告获得金币",20000);
                    MyUItools.Td_zs("每日礼包广告未看广告获得元宝",18);
                    MyHit.hint("恭喜获得18元宝,20000金币", Color.WHITE,75);
                    GMessage.isBuyIDSuccess=7;
                }
                // The popup closes at once; an ad callback that arrives later still grants its
                // reward and sets the flag for run.
                group.remove();
                group.clear();
            }
        });


        // The close button's image and position depend on the variant; in one paid layout it stays
        // invisible for 1.6 seconds and then fades in over 0.3 seconds.
        if (!MyADTools.isNoAandBestirAd()||MyData.gameData.isLookMRLB()){
            if(GMain.payInter.getAB()==0){
                btn_close = new MyImgButton(271,820f,620f,"x",4);
            }else {
                btn_close = new MyImgButton(607,1030f,80f,"x",4);
                btn_close.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1.6f),Actions.alpha(1,0.3f)));
            }
        }else {
            btn_close = new MyImgButton(607,965f,120f,"x",4);
        }

        btn_close.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                // The overlay fades out in parallel with the panel animation.
                img.addAction(Actions.alpha(0,0.3f));


                Action removeAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        group.remove();
                        group.clear();
                        return true;
                    }
                });


                ScaleToAction scaleTo = Actions.scaleTo(0.1f,0.1f,0.3f,Interpolation.swingOut);
                AlphaAction fadeOut = Actions.alpha(0,0.3f);
                // removeAction follows scaleTo in a sequence, so the group leaves the stage only
                // after the 0.3-second shrink ends, while the fade runs alongside.
                part.addAction(Actions.parallel(fadeOut,Actions.sequence(scaleTo,removeAction)));
            }
        });
        if (img0 != null){
            part.addActor(img0);
        }
        if (img_star != null){
            part.addActor(img_star);
        }
        // scene2d draws a Group's children in the order they are added, so img1, the spine and
        // btn_get are drawn above the buttons and base images.
        part.addActor(btn_to_buy);
        part.addActor(btn_close);
        if (img1 != null){
            part.addActor(img1);
        }
        if (spine != null){
            part.addActor(spine);
        }
        if (btn_get != null){
            part.addActor(btn_get);
        }

        group.addActor(part);
        group.addActor(effect);
        GStage.addToUILayer(GUILayer.top,group);
        // Starts particle effect 6 at the screen center inside effect, which was added after part
        // and so draws above the panel.
        MyParticleTools.getUIp(6).create(640,360f,effect);
    }

    /**
     * Returns the threshold of the first unclaimed online reward, checked in order 1 to 4, or -1
     * once all four are claimed. The timer uses it as the target second count.
     */
    public int getZXtype() {
        if (!MyData.gameData.isGetZXJL1()){
            return ZaiXian.zx1;
        }else if (!MyData.gameData.isGetZXJL2()){
            return ZaiXian.zx2;
        }else if(!MyData.gameData.isGetZXJL3()){
            return ZaiXian.zx3;
        }else if(!MyData.gameData.isGetZXJL4()){
            return ZaiXian.zx4;
        }
        return -1;

    }

    /**
     * Shows the countdown only while the next unclaimed reward's threshold has not been reached,
     * e.g. reward 1 claimed, reward 2 not claimed and zaixianTime < zx2. Each branch tests the
     * previous reward as claimed, so only one branch can match.
     */
    public boolean runZXtime(GNumSprite num) {

        if (!MyData.gameData.isGetZXJL1()&&ZaiXian.zaixianTime<ZaiXian.zx1){//第一次
            num.setVisible(true);
        }else if(MyData.gameData.isGetZXJL1()&&!MyData.gameData.isGetZXJL2()&&ZaiXian.zaixianTime<ZaiXian.zx2){//第二次
            num.setVisible(true);
        }else if(MyData.gameData.isGetZXJL2()&&!MyData.gameData.isGetZXJL3()&&ZaiXian.zaixianTime<ZaiXian.zx3){//第三次
            num.setVisible(true);
        }else if(MyData.gameData.isGetZXJL3()&&!MyData.gameData.isGetZXJL4()&&ZaiXian.zaixianTime<ZaiXian.zx4){//第四次
            num.setVisible(true);
        }else {
            num.setVisible(false);
        }
        return num.isVisible();

    }
    /**
     * Builds the online-reward button, its countdown and a clock image, all on the top layer. The
     * button starts at x = -150 and slides to (110, 188) over 0.3 seconds.
     */
    public void addZaiXian() {

        ZaiXian zaiXian = new ZaiXian();
        MyImgButton btn = new MyImgButton(311,-150,170,"buy",4);
        btn.setScale(0.8f);
        btn.standOut(0.8f,0.7f);
        btn.addAction(Actions.moveTo(110,188,0.3f,Interpolation.swingOut));
        MyInputListener listener = new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                // Toggles the static ZaiXian.isShow and calls close or Show to match, so each
                // click flips the panel.
                if (ZaiXian.isShow){
                    ZaiXian.isShow = false;
                    zaiXian.close();
                }else {
                    ZaiXian.isShow = true;
                    zaiXian.Show();
                }
            }
        };
        btn.addListener(listener);

        GNumSprite time = new GNumSprite(279,"00:00",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                long elapsed = (long) ZaiXian.zaixianTime;
                long target = getZXtype();
                // Remaining time is target minus elapsed. When getZXtype returns -1, the
                // difference is negative and secondToTime clamps it to "00:00".
                setNum(secondToTime(target - elapsed));

            }
        };
        time.setPosition(108,210);


        MyImage oclock = new MyImage(292,32,162,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                // The clock shows exactly when the countdown is hidden, i.e. when the current
                // reward is ready. Once reward 4 is claimed, both are hidden every frame.
                if (!MyData.gameData.isGetZXJL4())
                    setVisible(!runZXtime(time));
                else {
                    setVisible(false);
                    time.setVisible(false);
                }
            }
        };

        GGroupEx g = new GGroupEx();
        g.addActor(btn);
        g.addActor(time);
        g.addActor(oclock);

        GStage.addToUILayer(GUILayer.top,btn);
        GStage.addToUILayer(GUILayer.top,time);
        GStage.addToUILayer(GUILayer.top,oclock);

    }


    public void showXSLB() {
        // Re-checked at click time because the timer or a purchase may have ended the offer since
        // the button was built.
        if (MyData.xslbTimes<=0||MyData.gameData.isGetXSLB()){//限时礼包
            return;
        }

        GStage.addToUILayer(GUILayer.top,new Xslb());


    }

    /**
     * Builds the zkbx purchase popup, like showMrxg but with a 0.5 overlay alpha and a panel
     * growing from (1210, 160), near the side button.
     */
    public void showZKBX() {

        GGroupEx group = new GGroupEx();
        MyImage img = new MyImage(625);
        img.setTouchable(Touchable.enabled);

        img.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.5f,0.3f)));
        group.addActor(img);

        Group part = new Group();
        part.setOrigin(1210, 160);
        part.setScale(0.0f);
        part.addAction(Actions.scaleTo(1,1,0.3f,Interpolation.swingOut));

        MyImage img0 = new MyImage(272,640,330f,4);
        MyImgButton btn_buy = new MyImgButton(264,640f,627,"buy",4);
        btn_buy.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                // When getAB() is 0, a confirmation dialog appears first and only its yes sends
                // item 9; otherwise item 9 is sent at once. Either way the popup stays open, and
                // run handles the result.
                if (GMain.payInter.getAB()==0){
                    GStage.addToUILayer(GUILayer.top,new secondConfig("是否花费6元购买折扣宝箱？"){
                        @Override
                        public void yes() {
                            GMessage.send(9);
                        }
                    });
                }else {
                    GMessage.send(9);
                }

            }
        });

        MyImgButton btn_close = null;
        // When getAB() is 0, the close button sits beside the buy button, which moves left to
        // (460, 620). Otherwise the close button sits at the top right and fades in after a
        // 1.6-second delay.
        if(GMain.payInter.getAB()==0){
            btn_close = new MyImgButton(271,820f,620f,"x",4);
            btn_buy.setPosition(460f,620f);
        }else {
            btn_close = new MyImgButton(607,965f,145f,"x",4);
            btn_close.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1.6f),Actions.alpha(1,0.3f)));
        }

        btn_close.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                img.addAction(Actions.alpha(0,0.3f));

                Action removeAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        // Hides the panel before removal; the group is then detached and cleared
                        // once the shrink ends.
                        part.setVisible(false);
                        group.remove();
                        group.clear();
                        return true;
                    }
                });
                ScaleToAction scaleTo = Actions.scaleTo(0.1f,0.1f,0.3f,Interpolation.swingOut);
                AlphaAction fadeOut = Actions.alpha(0,0.3f);

                part.addAction(Actions.parallel(fadeOut,Actions.sequence(scaleTo,removeAction)));
            }
        });

        SpineActor animation = new SpineActor(45);
        animation.setAnimation(0,State.openbox2.toString(),true);
        animation.setPosition(1060f,120f);
        group.addActor(part);

        part.addActor(img0);
        part.addActor(btn_buy);
        part.addActor(btn_close);
        part.addActor(animation);

        GStage.addToUILayer(GUILayer.top,group);


    }

}
