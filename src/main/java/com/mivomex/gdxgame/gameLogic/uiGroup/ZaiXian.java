/*
 * Builds and drives an online-reward panel with four tiers. Each tier unlocks in turn once the
 * shared static counter zaixianTime reaches that tier's threshold in seconds. Show creates the
 * countdown sprites, the claim buttons and the optional ad buttons, attaches their listeners and
 * puts the group on the top UI layer. From then on, each frame act lets the children refresh
 * themselves, then runTime decides per tier whether the countdown or the claim button shows. A
 * claim writes the reward and the tier's claimed flag into MyData.gameData and resets zaixianTime
 * to 0, so the next tier counts from zero. Show must run before the group first acts, because
 * runTime reads the actors it creates.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;

//在线奖励
public class ZaiXian extends Group {
    /**
     * Set false by the constructor and by the close button; nothing in this class sets it true.
     */
    public static boolean isShow;
    //累计在线时间,单位秒
    public static double zaixianTime = 0;
    /**
     * Tier thresholds in seconds: 60, 180, 300 and 600. Every claim zeroes zaixianTime, so each
     * threshold is measured from the previous claim rather than from the start.
     */
    public static int zx1 = 60;
    public static int zx2 = 60 * 3;
    public static int zx3 = 60 * 5;
    public static int zx4 = 60 * 10;
    /**
     * One countdown per tier, shown only while that tier is waiting on time.
     */
    private GNumSprite time1, time2, time3, time4;
    /**
     * getN claims tier N directly and getADN claims it through a video ad for double the reward.
     * The visibility of all eight is rewritten every frame: runTime sets it for getN, and each
     * getADN sets its own in act.
     */
    private MyImgButton get1,get2,get3,get4,getAD1,getAD2,getAD3,getAD4;
    public ZaiXian(){
        isShow = false;
    }

    /**
     * Formats a second count as mm:ss from minutes and seconds only. For 185 it gives 03:05; for
     * 3700 the hour is split off first and the result is 01:40. Negative input, which a countdown
     * passes once time is past its threshold, has both parts clamped: for -30, -30/60 is 0 and
     * max(0,-30) is 0, giving 00:00.
     */
    private String secondToTime(long second){
        long h,m,s;
        String timeStr = "";
        h = second / 3600;
        second = second % 3600;
        m = Math.max(0,second / 60);
        s = Math.max(0,second % 60);
        timeStr = (m < 10 ? "0" :  "") + m + ":" + (s < 10 ? "0" : "") + s;
        return timeStr;
    }
    @Override
    public void act(float delta) {
        // super.act runs the children's act methods first, so they see the visibility runTime set
        // on the previous frame; runTime then applies this frame's state.
        super.act(delta);
        runTime();
    }

    public  void Show() {
        // Pop-in effect: the group starts at zero scale around the pivot (128, 180) and swings out
        // to full size over 0.3 seconds.
        this.setOrigin(128, 180);
        this.setScale(0);
        this.addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut));
        MyImage imgDi = new MyImage(312, 16, 230, 0);
        // Lets the background take touches that land on it, so they don't pass through to actors
        // under the panel.
        imgDi.setTouchable(Touchable.enabled);

        // Each countdown rebuilds its text every frame as threshold minus elapsed time, both
        // truncated to whole seconds. With zaixianTime at 45.7, tier two shows 180 - 45 = 135
        // seconds, which is 02:15.
        time1 = new GNumSprite(313,"0",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
               setNum(secondToTime((long)zx1-(long)zaixianTime));
            }
        };
        time2 = new GNumSprite(313,"0",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                setNum(secondToTime((long)zx2-(long)zaixianTime));
            }
        };
        time3 = new GNumSprite(313,"0",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                setNum(secondToTime((long)zx3-(long)zaixianTime));
            }
        };
        time4 = new GNumSprite(313,"0",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                setNum(secondToTime((long)zx4-(long)zaixianTime));
            }
        };
        time1.setPosition(300,324);
        time2.setPosition(300,404);
        time3.setPosition(300,486);
        time4.setPosition(300,562);

         // Uses texture 314 while this tier's claimed flag is false and 315 once it is true,
         // checked on every act.
         get1 = new MyImgButton(314, 240, 324,"get1",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if (!MyData.gameData.isGetZXJL1()){
                    setTextureRegion(MyAssetsTools.getRegion(314));
                }else{
                    setTextureRegion(MyAssetsTools.getRegion(315));
                }
            }
        };
         get2 = new MyImgButton(314, 240, 404,"get2",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if (!MyData.gameData.isGetZXJL2()){
                    setTextureRegion(MyAssetsTools.getRegion(314));
                }else{
                    setTextureRegion(MyAssetsTools.getRegion(315));
                }
            }
        };
         get3 = new MyImgButton(314, 240, 480,"get3",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if (!MyData.gameData.isGetZXJL3()){
                    setTextureRegion(MyAssetsTools.getRegion(314));
                }else{
                    setTextureRegion(MyAssetsTools.getRegion(315));
                }
            }
        };
         get4 = new MyImgButton(314, 240, 562,"get4",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if (!MyData.gameData.isGetZXJL4()){
                    setTextureRegion(MyAssetsTools.getRegion(314));
                }else{
                    setTextureRegion(MyAssetsTools.getRegion(315));
                }
            }
        };
         // Visible only when the ad check passes and get1 is visible; otherwise hidden. get1's
         // visibility is read before runTime updates it, so this button follows it one frame
         // behind.
         getAD1 = new MyImgButton(316, 340, 324,"getAD1",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if (MyADTools.isNoAandBestirAd()){
                    setVisible(get1.isVisible());
                }else{
                    setVisible(false);
                }
            }
        };
         getAD2 = new MyImgButton(316, 340, 404,"getAD2",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if (MyADTools.isNoAandBestirAd()){
                    setVisible(get2.isVisible());
                }else{
                    setVisible(false);
                }
            }
        };
         getAD3 = new MyImgButton(316, 340, 480,"getAD3",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if (MyADTools.isNoAandBestirAd()){
                    setVisible(get3.isVisible());
                }else{
                    setVisible(false);
                }
            }
        };
         getAD4 = new MyImgButton(316, 340, 562,"getAD4",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if (MyADTools.isNoAandBestirAd()){
                    setVisible(get4.isVisible());
                }else{
                    setVisible(false);
                }
            }
        };
        this.addActor(imgDi);
        this.addActor(time1);
        this.addActor(time2);
        this.addActor(time3);
        this.addActor(time4);
        this.addActor(get1);
        this.addActor(get2);
        this.addActor(get3);
        this.addActor(get4);
        // The ad buttons join the panel only if the ad check passes when Show runs. In that case
        // the claim buttons start fully transparent and fade in over half a second after a
        // one-second delay. If the buttons were never added here, their act never runs, so a later
        // change in the check cannot bring them in.
        if (MyADTools.isNoAandBestirAd()){
            this.addActor(getAD1);
            this.addActor(getAD2);
            this.addActor(getAD3);
            this.addActor(getAD4);
            get1.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1,0.5f)));
            get2.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1,0.5f)));
            get3.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1,0.5f)));
            get4.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1,0.5f)));
        }

        // Close button, scaled to 80% around its centre.
        MyImgButton no = new MyImgButton(607, 420, 240,"no",4);
        no.setOrigin(no.getWidth()/2,no.getHeight()/2);
        no.setScale(0.8f);
        no.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(64);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // close removes nothing; it only shrinks the group to zero scale, so the group
                // stays on its layer.
                isShow = false;
                close();
            }
        });
        this.addActor(no);
        get1.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Tier one pays 1000 gold, marks the tier claimed, then zeroes zaixianTime so tier
                // two's 180-second countdown starts now. The handler does not check the tier state
                // itself; it depends on runTime hiding the button whenever the tier is not
                // claimable.
                MyData.gameData.addGold(1000);
                MyHit.hint("获得1000金币",Color.WHITE,75);
                MyData.gameData.setGetZXJL1(true);
                MyUItools.Td_getGold("在线奖励",1000);
                zaixianTime = 0;
            }
        });
        getAD1.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Nothing is granted at this point. The reward, the claimed flag and the reset all
                // happen only in success. cancel and fail leave all state as it was, so the tier
                // stays claimable.
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        // The ad reward doubles the plain claim: 2000 gold against 1000.
                        MyData.gameData.addGold(2000);
                        MyHit.hint("获得2000金币",Color.WHITE,75);
                        MyData.gameData.setGetZXJL1(true);
                        MyUItools.Td_getGold("在线奖励",2000);
                        zaixianTime = 0;
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void fail() {

                    }
                },0);
            }
        });
        get2.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Tier two pays 2000 gold, or 4000 through its ad button.
                MyData.gameData.addGold(2000);
                MyHit.hint("获得2000金币",Color.WHITE,75);
                MyData.gameData.setGetZXJL2(true);
                MyUItools.Td_getGold("在线奖励",2000);
                zaixianTime = 0;
            }
        });
        getAD2.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        MyData.gameData.addGold(4000);
                        MyHit.hint("获得4000金币",Color.WHITE,75);
                        MyData.gameData.setGetZXJL2(true);
                        MyUItools.Td_getGold("在线奖励",4000);
                        zaixianTime = 0;
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void fail() {

                    }
                },0);
            }
        });
        get3.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Tier three pays 30 through addDiam instead of gold, or 60 through the ad. Here
                // the report call comes before the flag is set, but the end state matches the gold
                // tiers.
                MyData.gameData.addDiam(30);
                MyHit.hint("获得30元宝",Color.WHITE,75);
                MyUItools.Td_zs("在线奖励",30);
                MyData.gameData.setGetZXJL3(true);
                zaixianTime = 0;
            }
        });
        getAD3.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        MyData.gameData.addDiam(60);
                        MyHit.hint("获得60元宝",Color.WHITE,75);
                        MyUItools.Td_zs("在线奖励",60);
                        MyData.gameData.setGetZXJL3(true);
                        zaixianTime = 0;
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void fail() {

                    }
                },0);
            }
        });
        get4.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Tier four draws one role from Reward.getRoleReward and adds one fragment to that
                // role's slot: role1 goes to index 0, and so on up to role5 at index 4. A returned
                // value outside these five cases adds nothing, yet the hint still shows and the
                // tier is still marked claimed.
                Reward.rewardType reward = Reward.getRoleReward(-1,-1);
                switch (reward){
                    case role1:MyData.gameData.getRoleFrag()[0]++;break;
                    case role2:MyData.gameData.getRoleFrag()[1]++;break;
                    case role3:MyData.gameData.getRoleFrag()[2]++;break;
                    case role4:MyData.gameData.getRoleFrag()[3]++;break;
                    case role5:MyData.gameData.getRoleFrag()[4]++;break;
                }
                MyHit.hint("获得" + reward.getName() + "碎片",Color.WHITE,75);
                MyData.gameData.setGetZXJL4(true);
                zaixianTime = 0;
            }
        });
        getAD4.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        // Same draw as the plain tier-four claim, but the chosen role gets two
                        // fragments.
                        Reward.rewardType reward = Reward.getRoleReward(-1,-1);
                        switch (reward){
                            case role1:MyData.gameData.getRoleFrag()[0] += 2;break;
                            case role2:MyData.gameData.getRoleFrag()[1] += 2;break;
                            case role3:MyData.gameData.getRoleFrag()[2] += 2;break;
                            case role4:MyData.gameData.getRoleFrag()[3] += 2;break;
                            case role5:MyData.gameData.getRoleFrag()[4] += 2;break;
                        }
                        MyHit.hint("获得" + reward.getName() + "碎片x2",Color.WHITE,75);
                        MyData.gameData.setGetZXJL4(true);
                        zaixianTime = 0;
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void fail() {

                    }
                },0);
            }
        });
        // Puts the panel on the top UI layer; from here its act, and with it runTime, runs each
        // frame.
        GStage.addToUILayer(GUILayer.top, this);

    }

    /**
     * Shrinks the group to zero scale with a swing-in over 0.3 seconds. isShow is left to the
     * caller.
     */
    public void close(){
        this.addAction(Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn));
    }

    /**
     * For each tier, shows the countdown, the claim button, or neither. Tiers two to four also
     * need the previous tier claimed. The countdown shows while the tier is unclaimed, the
     * previous tier is claimed and time is below the threshold. The claim button shows under the
     * same conditions once time reaches the threshold. Claimed tiers and tiers still locked behind
     * the previous one hide both.
     */
    public  void runTime(){
        if (!MyData.gameData.isGetZXJL1() && zaixianTime < zx1){
            get1.setVisible(false);
            time1.setVisible(true);
        }else{
            get1.setVisible(true);
            time1.setVisible(false);
            // The else branch first shows the button, then hides it again if the tier is claimed
            // or still short of time. So it ends visible only when the tier is claimable.
            if (zaixianTime < zx1 || MyData.gameData.isGetZXJL1()){
                get1.setVisible(false);
            }
        }
        // Example: tier one is claimed, tier two is not, and zaixianTime is 100. This test holds
        // since 100 < 180, so countdown two shows 01:20. At 180 the else branch runs, none of the
        // hiding conditions hold, and get2 stays visible.
        if (!MyData.gameData.isGetZXJL2() && MyData.gameData.isGetZXJL1() && zaixianTime < zx2){
            get2.setVisible(false);
            time2.setVisible(true);
        }else{
            get2.setVisible(true);
            time2.setVisible(false);
            // The extra check on tier one keeps tier two's button hidden until tier one is
            // claimed, even when time alone would allow it.
            if (zaixianTime < zx2 || MyData.gameData.isGetZXJL2() || !MyData.gameData.isGetZXJL1()){
                get2.setVisible(false);
            }
        }
        if (!MyData.gameData.isGetZXJL3() && MyData.gameData.isGetZXJL2() && zaixianTime < zx3){
            get3.setVisible(false);
            time3.setVisible(true);
        }else{
            get3.setVisible(true);
            time3.setVisible(false);
            if (zaixianTime < zx3 || MyData.gameData.isGetZXJL3() || !MyData.gameData.isGetZXJL2()){
                get3.setVisible(false);
            }
        }
        if (!MyData.gameData.isGetZXJL4() && MyData.gameData.isGetZXJL3() && zaixianTime < zx4){
            get4.setVisible(false);
            time4.setVisible(true);
        }else{
            get4.setVisible(true);
            time4.setVisible(false);
            if (zaixianTime < zx4 || MyData.gameData.isGetZXJL4() || !MyData.gameData.isGetZXJL3()){
                get4.setVisible(false);
            }
        }

    }


}
