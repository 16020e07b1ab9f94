/*
 * Builds the in-level HUD as a scene2d group: gold and star counters, character heads, a map title
 * animation, the pause button, a skill timer bar and, when PlayData.isFXB is set, a live top-five
 * share board. The constructor lays everything out. After that, act runs each frame and polls
 * shared static state (PlayData scores, GameItem.itemTime_super, the refreshSkill flag and
 * FxbSerch.headId) to update the bar and the board. The board keeps the player's head at index
 * fxbLastRanking-1 of FxbSerch.headId and moves it by swapping whenever the computed slot changes.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction.GActInterface;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hdms.FxbSerch;

import java.util.Collections;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

public abstract class RankUI extends GGroupEx {
    /**
     * One-based rank shown on the share board, recomputed by refreshRankingEX; after each refresh
     * the player's head sits at index rankSlot-1 of FxbSerch.headId.
     */
    private int rankSlot=1;
    private float fxbRankIngTime;
    /**
     * Share-board clock, seeded in initRanking as 300 minus MyData.fxbTimes and advanced every
     * frame; it feeds the base score and forces first place once past 300.
     */
    private float fxbRankIngAllTime;
    private GGroupEx fxbRanking;//分享榜
    private boolean isShowHighScore;
    public Group skill;//技能条
    private float fxbheadImgTime;
    /**
     * Both waits start at 0, so the first share-mode frame refreshes the board and shuffles heads
     * at once.
     */
    private double fxbRankIngWait, fxbheadImgWait;
    /**
     * Request flag: setting it true makes the next act rebuild and show the skill bar, and
     * refreshSkill clears it again.
     */
    public static boolean refreshSkill;
    /**
     * Slot the player's head occupied after the previous refresh; it is the swap source in
     * refreshRankingEX and the base for the relative moves below a 0.7 ratio.
     */
    public static int fxbLastRanking=1;//分享榜上一次的排名
    public float[] scoreRanking={0,2780,3300,3710,4150,4900,14500};
    /**
     * Static, so each new RankUI overwrites it with its own button.
     */
    public static UIbutton uIbutton;
    public RankUI()
    {
        init();
    }
    public static Group getStarGroup()
    {
        //获得星星动画
        Group group=new Group();
        // Pivot at the centre with a starting scale of 0.2, so the scaleTo in the first step grows
        // the group to full size around that point.
        group.setOrigin(640,360);
        group.setName("teachStar");
        group.setScale(0.2f);
        MyImage bg=new MyImage(497,640,10,4);
        bg.setName("base");
        bg.setOrigin(bg.getWidth()/2,bg.getHeight()/2);

        MyImage starBase=new MyImage(290,500,0,0);
        starBase.setName("starbase");

        GNumSprite starNum = new GNumSprite(295, PlayData.rankStar,0,(byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                // Passes the live PlayData.rankStar every frame, so the counter follows score
                // changes without explicit updates.
                runNum(PlayData.rankStar);
            }
        };
        starNum.setName("starnum");
        starNum.setPosition(670,30);
        group.addActor(bg);
        group.addActor(starBase);
        group.addActor(starNum);

        ParallelAction parallelAction=parallel(Actions.moveBy(0,200,0.3f, Interpolation.sineIn),scaleTo(1,1,0.3f));
        MoveByAction moveByAction=Actions.moveBy(0,-200,0.3f, Interpolation.sineOut);

        Action removeAction=simpleAction(new GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                bg.addAction(parallel(scaleTo(0,0,0.3f),alpha(0.6f,0.3f)));
                return true;
            }
        });

        // Rise 200 while growing over 0.3 s, hold 3 s, then drop back 200 while the background
        // shrinks to zero and fades to 0.6 alpha. The group is returned unattached, so the caller
        // adds it.
        group.addAction(sequence(parallelAction,delay(3f),parallel(moveByAction,removeAction)));

        return group;
    }
    /**
     * Status bars are added before the button, and tutorials last, so later actors draw on top of
     * earlier ones.
     */
    private void init(){
        initState();//状态栏生成
        initButton();//按钮初始化
        if (!MyData.teach.isPlayGame1()){//若果没有玩第一关
            this.addActor(new RankTeachPlay1());
        }else {
            // The second tutorial only shows after level one is played, with isSelectSiwa true and
            // isPlayGame2 false.
            if (MyData.teach.isSelectSiwa() && !MyData.teach.isPlayGame2()){//选择了四娃之后开始进行第二关教程
                this.addActor(new RankTeachPlay2());
            }
        }
    }
    private void initButton(){
        uIbutton=new UIbutton()
        {
            @Override
            public void pause()
            {
                // The pause menu goes on the top UI layer; its settlement request is forwarded to
                // this instance's toSettlement.
                GStage.addToUILayer(GUILayer.top, new GamePause() {
                    @Override
                    public void toSettlement() {
                        RankUI.this.toSettlement();
                    }
                });
            }
        };
        addActor(uIbutton);
    }


    private void initState(){
        //金币状态栏
        MyImage goldBase=new MyImage(288,870,16,0);//底部的金币
        GNumSprite goldNum = new GNumSprite(295, PlayData.rankGold,-3,(byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum(PlayData.rankGold);
            }
        };
        goldNum.setPosition(1000,44);
        //星星状态栏
        MyImage starBase=new MyImage(290,500,0,0);//底部基础
        GNumSprite starNum = new GNumSprite(295, PlayData.rankStar,0,(byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum(PlayData.rankStar);
            }
        };
        starNum.setPosition(670,30);

        this.addActor(goldBase);
        this.addActor(goldNum);
        // In share mode the gold counter is hidden rather than removed, so it still acts every
        // frame.
        if (PlayData.isFXB){//如果是分享榜
            goldBase.setVisible(false);
            goldNum.setVisible(false);
        }

        this.addActor(getMapNameSpine());
        //判断如果有四娃的时候才显示
        if (MyData.teach.isSiwa()){
            this.addActor(starBase);
            this.addActor(starNum);
        }
        //角色头像刷新
        refreshHead();

        //技能条
        skill=new Group();
        // Pivot near where addSkill places the bar, so the scale actions in refreshSkill and
        // removeSkill grow and shrink it around that point.
        skill.setOrigin(640,140);
        this.addActor(skill);

        //排行榜
        initRanking();
    }

    public float getFxbRankIngAllTime()
    {
        return fxbRankIngAllTime;
    }

    /**
     * Maps mapObjId 0 to 9 onto animation names "bg1" to "bg10" (for example 4 gives "bg5"); any
     * other id falls back to "bg1".
     */
    public String getMapName(){
        String name="bg1";
        switch(PlayData.mapObjId){
            case 0:
                name= "bg1";
                break;
            case 1:
                name= "bg2";
                break;
            case 2:
                name= "bg3";
                break;
            case 3:
                name= "bg4";
                break;
            case 4:
                name= "bg5";
                break;
            case 5:
                name= "bg6";
                break;
            case 6:
                name= "bg7";
                break;
            case 7:
                name= "bg8";
                break;
            case 8:
                name= "bg9";
                break;
            case 9:
                name= "bg10";
                break;
        }
        return name;
    }
    public SpineActor getMapNameSpine(){
        final SpineActor mapName = new SpineActor(1);
        mapName.setPosition(640,-300);
        Action a1=simpleAction(new GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                mapName.setAnimation(0,getMapName(),false);
                Rank.rankMap.getMap().toAN();
                return true;
            }
        });
        Action a2=delay(0.7f);
        Action a3=simpleAction(new GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Rank.rankMap.getMap().over();
                return true;
            }
        });
        // over() runs once right away and again at the end of the sequence, with toAN in between
        // when the title animation starts.
        Rank.rankMap.getMap().over();
        // Timeline: wait 0.5 s, start the title animation, slide from y -300 to 200 in 0.3 s with
        // a swingOut overshoot, hold 0.7 s, then call over(); about 1.5 s in all.
        mapName.addAction(sequence(delay(0.5f),a1,moveTo(640,200,0.3f, Interpolation.swingOut),a2,a3));
        return mapName;
    }

    @Override
    public void act(float delta) {
        // Children act first, then the HUD checks, in order, high score, skill bar and share
        // board.
        super.act(delta);
        //判断是否要显示最高分动画
        showHighScore();

        //判断技能条是否要刷新
        refreshSkill();

        //排行榜是否要刷新
        refreshRanking();
    }

    //添加头像
    public void refreshHead(){
        // Outside share mode, the primary role's head goes at x 60, and a second role, when its id
        // is not -1, at x 144.
        if (!PlayData.isFXB){//不是分享榜
            MyImage headImg=new MyImage(MyUItools.headPAK[MyData.gameData.getRoleSelectId()],60,53,4);
            this.addActor(headImg);

                if(MyData.gameData.getRoleSecondId()!=-1){//如果携带了第二个角色
                    headImg=new MyImage(MyUItools.headPAK[MyData.gameData.getRoleSecondId()],144,53,4);
                    this.addActor(headImg);
                }
        }else {//是分享榜
            // Heads are spaced 90 apart and stop at the first -1: roleGo [2,5,-1,3] draws heads 2
            // and 5 at x 60 and 150, and 3 is never shown.
            for(int i=0;i<MyData.hdmsdata.roleGo.size();i++){
                if (MyData.hdmsdata.roleGo.get(i)!=-1){
                    MyImage headImg=new MyImage(MyUItools.headPAK[MyData.hdmsdata.roleGo.get(i)],60+i*90,53,4);
                    this.addActor(headImg);
                }else {
                    break;
                }
            }
        }
    }

    //初始化排行榜
    public void initRanking(){
        // fxbRanking is only created here, so refreshRankingEX relies on PlayData.isFXB having
        // been true when this HUD was built.
        if (PlayData.isFXB){
            fxbRanking=new GGroupEx();
            this.addActor(fxbRanking);
            // Example: fxbTimes 120 starts the clock at 180, so forced first place begins after
            // 120 more seconds.
            fxbRankIngAllTime= (float) (300-MyData.fxbTimes);
            fxbLastRanking=1;
            refreshRankingEX();
        }
    }
    /**
     * Retries until the random index differs from excludedIndex.
     */
    public int getSwapID(int excludedIndex){
        int swapId;
        while (true){
            swapId= GTools.getRandom(0,4);
            if (swapId!=excludedIndex){
                break;
            }
        }
        return swapId;
    }
    public void refreshRanking(){
        if (PlayData.isFXB){
            // Time comes from GStage.getDelta, not the act delta, so all three timers advance by
            // the same stage step.
            fxbRankIngTime+= GStage.getDelta();
            fxbRankIngAllTime+=GStage.getDelta();
            fxbheadImgTime+=GStage.getDelta();
            // Each refresh rolls the next wait in [0,6), so the board refreshes at irregular
            // intervals of up to 6 seconds; the heads are shuffled likewise, up to 5 seconds apart.
            if (fxbRankIngTime>=fxbRankIngWait){
                fxbRankIngTime=0;
                fxbRankIngWait=Math.random()*6;
                refreshRankingEX();
            }
            if (fxbheadImgTime>=fxbheadImgWait){
                fxbheadImgTime=0;
                fxbheadImgWait=Math.random()*5;
                // Both indices exclude rankSlot-1, so the player's head keeps its row while two
                // random pairs of rival heads trade places. If both draws match, that swap changes
                // nothing.
                Collections.swap(FxbSerch.headId,getSwapID(rankSlot-1), this.getSwapID(rankSlot-1));
                Collections.swap(FxbSerch.headId,getSwapID(rankSlot-1), this.getSwapID(rankSlot-1));
            }
        }
    }
    public void refreshRankingEX(){
                                    fxbRanking.clearChildren();
                                    MyImage rankFrame=new MyImage(502,0,110,0);
                                    // Target score grows linearly with the clock: at 0 s the base
                                    // is 900.63, and at 100 s it is (1000.7+18670)*0.9 = 17703.63.
                                    float base=(1000.7f+fxbRankIngAllTime*186.7f)*0.9f;//获取当前的基础分数

                                    float distanct=PlayData.rankStar>base?0:Math.abs(PlayData.rankStar-base);//获取当前距离

                                    // Slot comes from rankStar/base: with base 900.63 and 800
                                    // stars the ratio is about 0.888, giving a random slot from
                                    // getRandom(2,3).
                                    if(PlayData.rankStar>=base){
                                        rankSlot=1;//第一名
                                    }
                                    else if(PlayData.rankStar/base>0.85f){
                                        rankSlot= GTools.getRandom(2,3);//2-3
                                    }else if(PlayData.rankStar/base>0.8f){
                                        rankSlot= GTools.getRandom(3,4);//3-4
                                    }else if(PlayData.rankStar/base>0.75f){
                                        rankSlot= GTools.getRandom(4,5);//4-5
                                    }else if(PlayData.rankStar/base>0.7f){
                                        rankSlot= GTools.getRandom(5,6);//5-6
                                    }else if(PlayData.rankStar/base<0.5){
                                        // Below half the target, the slot moves by getRandom(-2,1)
                                        // from the last slot, clamped to 2..10. Between 0.5 and
                                        // 0.7 it moves by getRandom(1,2), so a last slot of 9 is
                                        // capped at 10.
                                        rankSlot=Math.min(10,Math.max(2,fxbLastRanking+ GTools.getRandom(-2,1) )) ;//上次的名次基础上下降1以内
                                    }else{
                                        rankSlot=Math.min(10,Math.max(2,fxbLastRanking+ GTools.getRandom(1,2) )) ;
                                    }

                                // Past 300 seconds the player is always shown first, whatever the
                                // ratio says.
                                if(fxbRankIngAllTime>300){
                                    rankSlot=1;
                                }
                                    int badgeId;
                                    // Each slot from 1 to 10 picks its own badge image id.
                                    // Anything else falls back to the slot-1 image.
                                    switch (rankSlot){
                                        case 1:
                                            badgeId=499;
                                            break;
                                        case 2:
                                            badgeId=503;
                                            break;
                                        case 3:
                                            badgeId=504;
                                            break;
                                        case 4:
                                            badgeId=505;
                                            break;
                                        case 5:
                                            badgeId=506;
                                            break;
                                        case 6:
                                            badgeId=507;
                                            break;
                                        case 7:
                                            badgeId=508;
                                            break;
                                        case 8:
                                            badgeId=509;
                                            break;
                                        case 9:
                                            badgeId=510;
                                            break;
                                        case 10:
                                            badgeId=500;
                                            break;
                                        default:
                                            badgeId=499;
                                            break;
                                    }
                                    MyImage rankBadge=new MyImage(badgeId,13,113,0);
                                    fxbRanking.addActor(rankFrame);
                                    fxbRanking.addActor(rankBadge);
                                   // Moves the player's head from the old slot to the new one
                                   // before drawing, so FxbSerch.headId must hold at least
                                   // rankSlot entries.
                                   Collections.swap(FxbSerch.headId,rankSlot-1,fxbLastRanking-1);
                                    fxbLastRanking=rankSlot;

                                    // Five rows 50 apart from y 183. The player's row is enlarged
                                    // and pushes the following rows down 20: for slot 2 the rows
                                    // sit at 183, 233, 303, 353 and 403. With a slot above 5, no
                                    // row is highlighted.
                                    float rowOffset=0;
                                    for(int i=0;i<5;i++){
                                        MyImage headImg=new MyImage(MyUItools.headPAK[FxbSerch.headId.get(i)],13,183+i*50+rowOffset,0);
                                        fxbRanking.addActor(headImg);
                                        if(i!=rankSlot-1){
                                            headImg.setScale(0.5f);
                                        }else {//选择的图片
                                            // The highlight frame sits 5 left of and 5 above the
                                            // head and shares its 0.75 scale.
                                            MyImage selectImg=new MyImage(501,8,178+i*50+rowOffset,0);
                                            selectImg.setScale(0.75f);
                                            fxbRanking.addActor(selectImg);
                                            rowOffset=20;
                                            headImg.setScale(0.75f);
                                        }
                                    }
    }
    //排序输入进来的ID与0之间的数据
    public void sortHeadID(int id){
        // Puts the head at index id into the top slot and moves the old top head to id.
        Collections.swap(FxbSerch.headId,id,0);
    }
    //刷新技能条
    public void refreshSkill(){
        if (refreshSkill){
            refreshSkill=false;
            addSkill();
            // Clearing actions stops a pending removeSkill fade, and resetting scale and alpha
            // undoes it. scaleTo without a duration then snaps the bar back to full size.
            skill.clearActions();
            skill.setScale(0);
            skill.getColor().a = 1;
            skill.addAction(scaleTo(1,1));
        }
    }
    public void addSkill()
    {
        // Old bar images are removed first, so repeated refreshes never stack bars.
        skill.clearChildren();
        MyImage bg=new MyImage(481,640+30,140,4);
        MyImage img=new MyImage(482,640+10,140+10,4){
            // Full duration captured when the bar is built; the fill width is the remaining time
            // over this value.
            float time=GameItem.itemTime_super;
            @Override
            public void act(float delta) {
                super.act(delta);
                // A negative remaining time skips both the clip update and the removal check.
                if(GameItem.itemTime_super<0)
                {
                    return;
                }
                // Fill width is remaining/total*418: with 10 s captured and 5 s left, the clip is
                // 209 wide.
                this.setClipArea(MyAssetsTools.getRegion(482).getRegionX(),MyAssetsTools.getRegion(482).getRegionY()-this.getHeight(),GameItem.itemTime_super/time*418f,this.getHeight());
                if(GameItem.itemTime_super<=0)
                {
                    removeSkill();
                }
            }
        };
        skill.addActor(bg);
        skill.addActor(img);
    }


    public void removeSkill()
    {
        // Fades and shrinks the bar over 0.3 s in parallel; refreshSkill restores alpha and scale
        // the next time it shows.
        skill.addAction(parallel(alpha(0f,0.3f),scaleTo(0,0,0.3f)));
    }

    //显示最高分
    public void showHighScore(){
        // A saved high score of 0 is ignored. Otherwise the flag latches once the stars reach it
        // and stays set for this HUD's life.
        if (PlayData.rankStar>=MyData.gameData.getHighSocre() && MyData.gameData.getHighSocre()!=0){
            if (!isShowHighScore){
                isShowHighScore=true;
            }
        }
    }
    /**
     * Called from the pause menu built in initButton when the player chooses to settle the level.
     */
    public abstract void toSettlement();
}
