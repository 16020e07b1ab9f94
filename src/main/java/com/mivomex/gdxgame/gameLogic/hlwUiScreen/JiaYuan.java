/*
 * Spine actor for the home scene that keeps its state on separate animation tracks: track 0 shows
 * the current level, tracks 1 to 7 one gourd each, track 8 a looping move and track 9 the water
 * bucket. The constructor builds all of these from saved data. toUp plays a level transition on
 * track 0, and act waits for that transition to end before redrawing the level, calling
 * toRefreshArea and opening the gourd for the new level. Subclasses supply toRefreshArea and
 * toTeachWater.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;

public abstract class JiaYuan extends SpineActor {
    /**
     * Looping level animations for track 0; refresh uses LV1 for level 0 up to LV7 for level 6.
     */
    private final String LV1="1";
    private final String LV2="2";
    private final String LV3="3";
    private final String LV4="4";
    private final String LV5="5";
    private final String LV6="6";
    private final String LV7="7";
    /**
     * Last name passed to setAnimation. It starts empty, so no transition check in act matches
     * before the first call; addAnimation calls leave it unchanged.
     */
    private String animationName="";

    /**
     * Set false by a start event and true by an end event reaching the listener el; act reads it
     * together with animationName.
     */
    private Boolean isComplete;
    AnimationState.AnimationStateAdapter el=new AnimationState.AnimationStateAdapter(){
        @Override
        public void start(AnimationState.TrackEntry entry) {
            isComplete=false;
        }
        @Override
        public void complete(AnimationState.TrackEntry entry) {
        }
        @Override
        public void end(AnimationState.TrackEntry entry) {
            isComplete=true;
        }
    };

    public JiaYuan() {
        super(23);

        addStateListener(el);
        // A default mix of zero makes each new entry on a track replace the previous one with no
        // blending.
        setDefaultMix(0);
        setPosition(640, 360);
        addHulu();
        refresh();
        refreshWaterState();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Each branch fires once the recorded transition has ended. When the level is 0 to 6,
        // refresh then records a level name such as "3", so the branch does not match again on the
        // next frame. Example: toUp(2) plays "2-3"; after its end event, refresh draws the current
        // level, toRefreshArea runs and changeHulu opens that level's gourd.
        if (animationName.equals("1-2")&&isComplete) {
            refresh();
            toRefreshArea();
            changeHulu();
        }
        if (animationName.equals("2-3")&&isComplete) {
            refresh();
            toRefreshArea();
            changeHulu();
        }
        if (animationName.equals("3-4")&&isComplete) {
            refresh();
            toRefreshArea();
            changeHulu();
        }
        if (animationName.equals("4-5")&&isComplete) {
            refresh();
            toRefreshArea();
            changeHulu();
        }
        if (animationName.equals("5-6")&&isComplete) {
            refresh();
            toRefreshArea();
            changeHulu();
        }
        if (animationName.equals("6-7")&&isComplete) {
            refresh();
            toRefreshArea();
            changeHulu();
        }
    }

    /**
     * 添加葫芦
     */
    public void addHulu(){
        // One track per gourd: index i goes to track i+1, and its state comes from the level, the
        // game-start flag, huluCD[i] and the purchase flags.
        for (int i = 0; i < 7; i++) {
            switch (i){
                case 0:
                    // A gourd counts as reached when the level is at least its index and the game
                    // has started. A reached gourd loops its close2 animation while its cooldown
                    // is above zero, and otherwise plays open3 once. Example: at level 3 with the
                    // game started, gourds 0 to 3 take this branch and gourds 4 to 6 the purchase
                    // branch.
                    if (MyData.jiaYuanRecord.getLev()>=i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0)
                            addAnimation(i+1, "dawaclose2", true, 0);
                        else
                            addAnimation(i+1, "dawaopen3", false, 0);
                    }else {
                        // Gourd 0 ignores the purchase flags and shows dawaclose whenever it is
                        // not reached.
                        addAnimation(i+1, "dawaclose", false, 0);
                    }
                    break;
                case 1:
                    if (MyData.jiaYuanRecord.getLev()>=i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0)
                            addAnimation(i+1, "siwaclose2", true, 0);
                        else
                            addAnimation(i+1, "siwaopen3", false, 0);
                    }else {
                        // An unreached gourd shows open or close depending on whether role i has
                        // been purchased.
                        if (MyData.gameData.getRolePurchased()[i])
                            addAnimation(i+1, "siwaopen", false, 0);
                        else
                            addAnimation(i+1, "siwaclose", false, 0);
                    }
                    break;
                case 2:
                    if (MyData.jiaYuanRecord.getLev()>=i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0)
                            addAnimation(i+1, "sanwaclose2", true, 0);
                        else
                            addAnimation(i+1, "sanwaopen3", false, 0);
                    }else {
                        if (MyData.gameData.getRolePurchased()[i])
                            addAnimation(i+1, "sanwaopen", false, 0);
                        else
                            addAnimation(i+1, "sanwaclose", false, 0);
                    }
                    break;
                case 3:
                    if (MyData.jiaYuanRecord.getLev()>=i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0)
                            addAnimation(i+1, "erwaclose2", true, 0);
                        else
                            addAnimation(i+1, "erwaopen3", false, 0);
                    }else {
                        if (MyData.gameData.getRolePurchased()[i])
                            addAnimation(i+1, "erwaopen", false, 0);
                        else
                            addAnimation(i+1, "erwaclose", false, 0);
                    }
                    break;
                case 4:
                    if (MyData.jiaYuanRecord.getLev()>=i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0)
                            addAnimation(i+1, "liuwaclose2", true, 0);
                        else
                            addAnimation(i+1, "liuwaopen3", false, 0);
                    }else {
                        if (MyData.gameData.getRolePurchased()[i])
                            addAnimation(i+1, "liuwaopen", false, 0);
                        else
                            addAnimation(i+1, "liuwaclose", false, 0);
                    }
                    break;
                case 5:
                    if (MyData.jiaYuanRecord.getLev()>=i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0)
                            addAnimation(i+1, "wuwaclose2", true, 0);
                        else
                            addAnimation(i+1, "wuwaopen3", false, 0);
                    }else {
                        if (MyData.gameData.getRolePurchased()[i])
                            addAnimation(i+1, "wuwaopen", false, 0);
                        else
                            addAnimation(i+1, "wuwaclose", false, 0);
                    }
                    break;
                case 6:
                    if (MyData.jiaYuanRecord.getLev()>=i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0)
                            addAnimation(i+1, "qiwaclose2", true, 0);
                        else
                            addAnimation(i+1, "qiwaopen3", false, 0);
                    }else {
                        if (MyData.gameData.getRolePurchased()[i])
                            addAnimation(i+1, "qiwaopen", false, 0);
                        else
                            addAnimation(i+1, "qiwaclose", false, 0);
                    }
                    break;
            }
        }
    }

    /**
     * 升级后改变葫芦
     */
    public void changeHulu(){
        // Only the gourd whose index equals the current level is changed, on track level+1, and
        // only when its cooldown has run out. A level outside 0 to 6 changes no gourd, but the
        // bucket is still refreshed.
        switch (MyData.jiaYuanRecord.getLev()){
            case 0:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()] <=0) {
                    addAnimation(MyData.jiaYuanRecord.getLev()+1, "dawaopen2", false, 0);//x-1是葫芦
                }
                break;
            case 1:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()] <=0)
                    addAnimation(MyData.jiaYuanRecord.getLev()+1, "siwaopen2", false, 0);
                break;
            case 2:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()] <=0)
                    addAnimation(MyData.jiaYuanRecord.getLev()+1, "sanwaopen2", false, 0);
                break;
            case 3:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()] <=0)
                addAnimation(MyData.jiaYuanRecord.getLev()+1, "erwaopen2", false, 0);
                break;
            case 4:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()] <=0)
                    addAnimation(MyData.jiaYuanRecord.getLev()+1, "liuwaopen2", false, 0);
                break;
            case 5:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()] <=0)
                    addAnimation(MyData.jiaYuanRecord.getLev()+1, "wuwaopen2", false, 0);
                break;
            case 6:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()] <=0)
                    addAnimation(MyData.jiaYuanRecord.getLev()+1, "qiwaopen2", false, 0);
                break;
        }
        refreshWaterState();
    }

    /**
     * 刷新家园
     */
    public void refresh(){
        switch (MyData.jiaYuanRecord.getLev()){
            case 0:
                setAnimation(0, LV1, true);
                break;
            case 1:
                setAnimation(0, LV2, true);
                // The watering tutorial runs at most once: the jiaoshui flag is set before
                // toTeachWater is called, so later refreshes at level 1 skip it.
                if (MyData.jiaYuanRecord.isTitle()&&!MyData.jiaYuanRecord.isJiaoshui()) {
                    MyData.jiaYuanRecord.setJiaoshui(true);
                    toTeachWater();
                }
                break;
            case 2:
                setAnimation(0, LV3, true);
                break;
            case 3:
                setAnimation(0, LV4, true);
                break;
            case 4:
                setAnimation(0, LV5, true);
                break;
            case 5:
                setAnimation(0, LV6, true);
                break;
            case 6:
                setAnimation(0, LV7, true);
                break;
        }
        // The move animation is queued on track 8 on every call, whatever the level.
        addAnimation(8, "move", true, 0);
    }

    /**
     * 刷新水桶状态
     */
    public void refreshWaterState(){
        // Bucket on track 9: open when waterTime is zero or less; otherwise ad when
        // isNoAandBestirAd holds and close when it does not. Example: waterTime 30 with that check
        // true gives shuitongad.
        if (JiaYuanEx.waterTime<=0)
            addAnimation(9,"shuitongopen",true,0);
        else if (!MyADTools.isNoAandBestirAd())
            addAnimation(9,"shuitongclose",true,0);
        else addAnimation(9,"shuitongad",true,0);
    }

    /**
     * 尝试升级
     */
    public void toUp(int lastLv) {

        // lastLv 1 to 6 selects the transition into the next level. Any other value leaves track 0
        // and animationName unchanged, so act triggers no refresh.
        switch (lastLv) {
            case 1:
                setAnimation(0, "1-2", false);
                break;
            case 2:
                setAnimation(0, "2-3", false);
                break;
            case 3:
                setAnimation(0, "3-4", false);
                break;
            case 4:
                setAnimation(0, "4-5", false);
                break;
            case 5:
                setAnimation(0, "5-6", false);
                break;
            case 6:
                setAnimation(0, "6-7", false);
                break;
        }

    }
    @Override
    public AnimationState.TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        // Recording the name here is how act tells transitions apart from level loops; only calls
        // made through setAnimation are recorded.
        this.animationName=animationName;
        return super.setAnimation(trackIndex, animationName, loop);
    }

    public abstract void toRefreshArea();//可能解锁区域刷新了
    public abstract void toTeachWater();

}
