/*
 * Shows a box-opening reward screen as a scene2d group. A constructor fills boxRewards from the
 * box type (random ranges, a fixed first-box set or a sign-in day), initXY picks slot positions
 * and a scale for that reward count, and initUI or initHuluUI builds the layered actors. The first
 * tap plays the box or Hulu open animation; when it completes, refreshRewardUI builds one reward
 * group per reward, and fragment or currency rewards play a CardSpine flip before they appear.
 * Each finished card sets canTurn, so act calls addToScreen, which adds a full-screen actor whose
 * touch calls the subclass's toLastScreen. initXY must run before the UI is built, because the
 * cards read xy and scale.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.map.MapSize;

import java.util.ArrayList;

public abstract class OpenBoxGroup extends Group {

    /**
     * Selects both the reward rules in initBoxReward and the stay/open animation pair of BoxSpine;
     * role and pet boxes use the same animations as lv0, and signin picks its animations by
     * SignInGroup.day.
     */
    public enum BoxType{
        lv0,lv1,lv2,lv3,lv4,role,pet,signin
    }
    /**
     * Id passed to Reward.getRole or Reward.getPet for role and pet boxes; it stays -1 when the
     * single-draw constructor is used.
     */
    private int roleOrPetID = -1;
    /**
     * Static, so it is shared across instances: getPetOrRoleRewardUI sets it to the reward id
     * minus 10 whenever a role or pet is shown as new, and it keeps its last value otherwise.
     */
    public static int newRoleID = -1;
    private Group rewardUI;
    /**
     * Static flag read by the two id-taking constructors: the fixed first-box set replaces random
     * rewards only when this is true and the game data says the first box was not yet taken.
     */
    public  static boolean buyFirstBox = false;
    /**
     * Rewards in display order. Its size becomes boxTimes, which sizes cardSpine and selects the
     * position table, and reward i is drawn at xy[i].
     */
    private ArrayList<Reward> boxRewards = new ArrayList<Reward>();
    /**
     * Set on the first touchUp of the opening screen, so later taps don't restart the open
     * animation or the stage resize.
     */
    private boolean isActionRun = false;
    /**
     * One card actor per reward slot, created in initUI or initHuluUI at xy[i]; only fragment and
     * currency rewards start theirs.
     */
    private CardSpine[] cardSpine;
    public float[][] xy;
    /**
     * Set by initXY together with xy and used for cards and reward groups; new roles grow to this
     * value plus 0.1.
     */
    public float scale;
    /**
     * Set by a CardSpine when its open animation ends, and consumed on the next act of this group.
     */
    public boolean canTurn;

    /**
     * Single draw of one given reward type and amount: boxTimes becomes 1, so initXY picks xy1 and
     * SCALE1. This constructor leaves roleOrPetID at -1 and does not touch the first-box or
     * tutorial flags.
     */
    public OpenBoxGroup(BoxType type, Reward.rewardType rewardType, int num){
        //单抽
        boxRewards.clear();
        boxRewards.add(new Reward(rewardType,num));
        boxTimes = boxRewards.size();

        initXY();
        initUI(type);
    }

    public OpenBoxGroup(BoxType type, int roleOrPet_ID){
        setRoleOrPetID(roleOrPet_ID);

        // The fixed set is used only while buyFirstBox is true and isGetFirstBox is false;
        // initFirstBoxReward sets that flag, so later boxes go through initBoxReward.
        if(MyData.gameData.isGetFirstBox() || !buyFirstBox) initBoxReward(type);
        else initFirstBoxReward();

        // Must run after the rewards are built, because it switches on the boxTimes they set, and
        // before initUI, whose cards read xy and scale.
        initXY();
        initUI(type);

        //设置剧情状态
        if(!MyData.teach.isPlayGame1())
            MyData.teach.setPlayGame1(true);
        if (!MyData.teach.isSiwa()) {
            MyData.teach.setSiwa(true);
        }
    }


    /**
     * Hulu variant: rewards are drawn as for a lv0 box (or the first-box set), and initHuluUI
     * builds the screen around a HuluSpine instead of a BoxSpine.
     */
    public OpenBoxGroup(int roleOrPet_ID){
        setRoleOrPetID(roleOrPet_ID);

        if(MyData.gameData.isGetFirstBox() || !buyFirstBox) initBoxReward(BoxType.lv0);
        else initFirstBoxReward();
        initXY();
        initHuluUI();
    }

    /**
     * Called when the player touches the full-screen actor added by addToScreen, right after
     * MapSize.resetZ; the subclass decides which screen follows.
     */
    public abstract void toLastScreen();


    /**
     * Each xyN table holds exactly N slots and initXY pairs it with the matching SCALE constant;
     * three rewards sit in one row at y 350, while four and five are spread over several heights.
     */
    public final float SCALE1 = 0.8f, SCALE3 = 0.7f, SCALE4 = 0.6f, SCALE5 = 0.6f;
    public float[][] xy1 = {{640, 360}}; //1次
    public float[][] xy3 = {{240, 350}, {640, 350}, {1040, 350}};//3次
    public float[][] xy4 = {{610, 214}, {920, 355}, {625, 537}, {300, 380}};//4次
    public float[][] xy5 = {{630, 230}, {1070, 322}, {200, 320}, {480, 540}, {810, 540}};//5次
    /**
     * Number of rewards, kept equal to boxRewards.size() by every reward builder; cardSpine is
     * sized from it only once, in initUI or initHuluUI.
     */
    public int boxTimes;
    /**
     * Maps the reward count to a position table and scale. Counts 1, 3, 4 and 5 each have their
     * own pair; any other count, such as 2, uses xy5 and leaves scale as it is (0 for a new
     * instance). Counts above five must not reach here, because cards and reward groups index xy
     * by reward position.
     */
    public void initXY(){
        switch (boxTimes){
            case 1:
                xy = xy1;
                scale=SCALE1;
                break;
            case 3:
                xy = xy3;
                scale=SCALE3;
                break;
            case 4:
                xy = xy4;
                scale=SCALE4;
                break;
            case 5:
                xy = xy5;
                scale=SCALE5;
                break;
            default:
                xy = xy5;
        }
    }

    //初始化剧情奖励
    public void initFirstBoxReward(){
        //1轮奖励
        boxRewards.clear();
        // The flag is set as soon as the set is built, so the next box takes the initBoxReward
        // path.
        MyData.gameData.setGetFirstBox(true);
        Reward reward1 = new Reward(Reward.rewardType.role4,10);
        Reward reward2 = new Reward(Reward.rewardType.role2,2);
        Reward reward3 = new Reward(Reward.rewardType.role4,10);
        Reward reward4 = new Reward(Reward.rewardType.Gold,3888);
        Reward reward5 = new Reward(Reward.rewardType.Diamond,15);

        boxRewards.add(reward1);
        boxRewards.add(reward2);
        boxRewards.add(reward3);
        boxRewards.add(reward4);
        boxRewards.add(reward5);
        boxTimes = boxRewards.size();
    }

    //初始化盲盒奖励
    public void initBoxReward(BoxType type){
        // Each level fills some of six slots and the unset ones stay null, so the null checks
        // below decide boxTimes: lv0 and lv1 give 3, lv2 to lv4 give 5, and role and pet give 1.
        Reward reward1,reward2,reward3,reward4,reward5,reward6;
        reward1 = reward2 = reward3 = reward4 = reward5 = reward6 = null;

        // Clearing first limits the list to this box; for signin, initSingInReward either adds to
        // the cleared list itself or calls back here with a level type, which clears it again.
        boxRewards.clear();
        switch (type){
            case lv0:
                // For lv0 and lv1 the role fragment sits in slot 2, which makes it the one the pet
                // swap below can replace; gold is still listed first.
                reward2 = new Reward(Reward.getRoleReward(-1,-1), GTools.getRandom(1,5));
                reward1 = new Reward(Reward.rewardType.Gold, GTools.getRandom(100, 250));
                reward3 = new Reward(Reward.rewardType.Diamond,GTools.getRandom(1,4));
                break;
            case lv1:
                reward2 = new Reward(Reward.getRoleReward(-1,-1), GTools.getRandom(2,5));
                reward1 = new Reward(Reward.rewardType.Gold,GTools.getRandom(100,900));
                reward3= new Reward(Reward.rewardType.Diamond,GTools.getRandom(1,10));
                break;
            case lv2:
                    // The second and third role draws pass the ids of earlier role rewards to
                    // Reward.getRoleReward, so each draw depends on the ones before it and the
                    // three lines must stay in this order.
                    reward1 = new Reward(Reward.getRoleReward(-1,-1), GTools.getRandom(1,8));
                    reward2 = new Reward(Reward.getRoleReward(reward1.getReTp().getID(),reward1.getReTp().getID()), GTools.getRandom(1,8));
                    reward3 = new Reward(Reward.getRoleReward(reward1.getReTp().getID(),reward2.getReTp().getID()), GTools.getRandom(1,8));
                    reward4 = new Reward(Reward.rewardType.Gold,GTools.getRandom(3000,6000));
                    reward5= new Reward(Reward.rewardType.Diamond,GTools.getRandom(5,15));
                break;
            case lv3:
                // Even split: either three ordinary role draws, or one Reward.getHighRole reward
                // followed by two ordinary draws, the second of which passes reward2's id.
                if(Math.random()>0.5) {
                    reward1 = new Reward(Reward.getRoleReward(-1,-1), GTools.getRandom(3,12));
                    reward2 = new Reward(Reward.getRoleReward(reward1.getReTp().getID(),reward1.getReTp().getID()), GTools.getRandom(3,12));
                    reward3 = new Reward(Reward.getRoleReward(reward1.getReTp().getID(),reward2.getReTp().getID()), GTools.getRandom(3,12));
                }else{
                    reward1 = new Reward(Reward.getHighRole(), GTools.getRandom(3,12));
                    reward2 = new Reward(Reward.getRoleReward(-1,-1), GTools.getRandom(3,12));
                    reward3 = new Reward(Reward.getRoleReward(reward2.getReTp().getID(),reward2.getReTp().getID()), GTools.getRandom(3,12));
                }
                reward4 = new Reward(Reward.rewardType.Gold,GTools.getRandom(7000,10000));
                reward5= new Reward(Reward.rewardType.Diamond,GTools.getRandom(15,30));
                break;
            case lv4:
                reward1 = new Reward(Reward.getHighRole(), GTools.getRandom(6,14));
                reward2 = new Reward(Reward.getRoleReward(-1,-1), GTools.getRandom(6,14));
                reward3 = new Reward(Reward.getRoleReward(reward2.getReTp().getID(),reward2.getReTp().getID()), GTools.getRandom(6,14));
                reward4 = new Reward(Reward.rewardType.Gold,GTools.getRandom(20000,35000));
                reward5= new Reward(Reward.rewardType.Diamond,GTools.getRandom(25,50));
                break;
            // Role and pet boxes give one reward of amount 1, looked up from roleOrPetID, so
            // setRoleOrPetID must run first; both id-taking constructors call it before this
            // method.
            case role:{
                reward5 = new Reward(Reward.getRole(getRoleOrPetID()),1);
            }
                break;
            case pet:{
                reward6 = new Reward(Reward.getPet(getRoleOrPetID()), 1);
            }
            break;
            // Every local slot stays null in this branch, so nothing is added below and only
            // boxTimes is recomputed from what initSingInReward put in the list.
            case signin:{
                initSingInReward();//不用重置boxrewards
            }
                break;
            default:
                break;
        }

        if(reward1!=null) boxRewards.add(reward1);
        if(reward2!=null){
            // About a 5% chance (random above 0.95) replaces slot 2 with a single pet of the kind
            // Reward.getPet(-1) returns; if that returns null, the role fragment is kept.
            if(Math.random()>0.95f){
                Reward.rewardType tpPet = Reward.getPet(-1);
                if(tpPet != null){
                    reward2 = new Reward(tpPet, 1);
                }
            }
            boxRewards.add(reward2);
        }
        if(reward3!=null) boxRewards.add(reward3);
        if(reward4!=null) boxRewards.add(reward4);
        if(reward5!=null) boxRewards.add(reward5);
        if(reward6!=null) boxRewards.add(reward6);
        // Counted after the null checks, so boxTimes matches what was actually added; the game
        // data is then written through GRecord.writeRecord.
        boxTimes = boxRewards.size();
        GRecord.writeRecord(0,MyData.gameData);
    }





    /**
     * SignInGroup.day picks the reward. Days 0, 3 and 5 give a fixed amount of gold (5000, 15000,
     * 20000), day 1 gives a fixed set of three, days 2, 4 and 6 reuse the lv2, lv3 and lv4 rules,
     * and any other day uses the lv0 rules. Days 1 to 6 also send a labelled report through
     * MyUItools.
     */
    public void initSingInReward(){
        Reward reward1,reward2,reward3;
        reward1 = reward2 = reward3 = null;

        switch (SignInGroup.day){
            case 0:
                reward1  = new Reward(Reward.rewardType.Gold,5000);
                boxRewards.add(reward1);
                break;
            case 1:
                // Day 1 also sets the getCaiHong flag. Its rewards are added as gold, then role7
                // fragments, then diamonds, which is their left-to-right order in xy3.
                MyData.gameData.setGetCaiHong(true);
                reward1 = new Reward(Reward.rewardType.role7,20);
                reward2 = new Reward(Reward.rewardType.Gold,2888);
                reward3 = new Reward(Reward.rewardType.Diamond,100);
                MyUItools.Td_getGold("签到第二天",GTools.getRandom(100,250));
                MyUItools.Td_zs("签到第二天",GTools.getRandom(1,4));
                boxRewards.add(reward2);
                boxRewards.add(reward1);
                boxRewards.add(reward3);
                break;
            case 2:
                // initBoxReward clears the list, fills it with lv2 rewards and writes the record;
                // the boxTimes assignment below repeats its count.
                initBoxReward(BoxType.lv2);
                MyUItools.Td_getGold("签到第三天",GTools.getRandom(100,900));
                MyUItools.Td_zs("签到第三天",GTools.getRandom(1,10));
                break;
            case 3:
                reward1  = new Reward(Reward.rewardType.Gold,15000);
                boxRewards.add(reward1);
                MyUItools.Td_getGold("签到第四天",15000);
                break;
            case 4:
                initBoxReward(BoxType.lv3);
                MyUItools.Td_getGold("签到第五天",GTools.getRandom(7000,10000));
                MyUItools.Td_zs("签到第五天",GTools.getRandom(15,30));
                break;
            case 5:
                reward1  = new Reward(Reward.rewardType.Gold,20000);
                boxRewards.add(reward1);
                MyUItools.Td_getGold("签到第六天",20000);
                break;
            case 6:
                initBoxReward(BoxType.lv4);
                MyUItools.Td_getGold("签到第七天",GTools.getRandom(20000,35000));
                MyUItools.Td_zs("签到第七天",GTools.getRandom(25,50));
                break;
            default:
                initBoxReward(BoxType.lv0);
                break;
        }

        boxTimes = boxRewards.size();
    }



    /**
     * Creates the container that refreshRewardUI fills; it is added after the box, the cards and
     * the tap area, so reward groups draw over them.
     */
    public void initRewardUI(){
        //奖励的UI
        rewardUI = new Group();
        addActor(rewardUI);
        MyParticleTools.getUIp(8).create(640,360,this);
    }

    /**
     * Builds the display for reward i at slot xy[i]. Rewards not flagged new: role fragments and
     * gold or diamonds get a group and start cardSpine[i] with the reward's card type, which hides
     * the group until the card has opened. New rewards get a spinning showcase with no card. Any
     * other type that is not new returns null.
     */
    public Group getRewardUI(int i){
        Reward reward = boxRewards.get(i);
        if(!reward.isNew()) {
            switch (reward.getReTp()){
                case role1:
                case role2:
                case role3:
                case role4:
                case role5:
                case role6:
                case role7:
                case role8:
                case role9:
                case role10:{
                    Group miniGroup = getRoleFragBoxOpenShow(reward, xy[i][0], xy[i][1]);
                    cardSpine[i].begin(reward.getReTp().getCardType(),xy[i][0],xy[i][1],miniGroup);
                    return miniGroup;
                }

                case Gold:
                case Diamond:{
                    Group miniGroup = getGDexBoxOpenShow(reward, xy[i][0], xy[i][1]);
                    cardSpine[i].begin(reward.getReTp().getCardType(),xy[i][0],xy[i][1],miniGroup);
                    return miniGroup;
                }
                default:
                    return null;
            }
        }else{
            //新的宠物或者角色
            return getPetOrRoleRewardUI(reward, xy[i][0], xy[i][1]);
        }

    }





    /**
     * Called by the box or Hulu actor when its open animation completes; clearing first means a
     * repeat call rebuilds the groups instead of stacking them. Afterwards an interstitial ad is
     * requested when MyADTools.isNoAandAD() returns true.
     */
    public void refreshRewardUI(){
        rewardUI.clearChildren();
        for(int i=0;i<boxRewards.size();i++){
            rewardUI.addActor(getRewardUI(i));
        }

        if(MyADTools.isNoAandAD())
            MyADTools.showInterstitialAd_Dbao(null);
    }


    /**
     * Showcase for a newly gained pet. The pet index is the reward id minus 100, and the name
     * table covers only indexes 0 to 3. The group starts at scale 0 and, over 0.5 s, turns 1080
     * degrees (three full turns) while growing to scale, then calls addToScreen.
     */
    public Group getPetBoxOpenShow(Reward reward, float x, float y){
        int[] petTileName = {116, 118, 117, 119};
        Group miniGroup = new Group();
        miniGroup.setOrigin(x,y);
        MyImage baseImage = new MyImage(452, x, y-303, 4);
        baseImage.setOrigin(Align.center);
        SpineActor petActor = new SpineActor(MyUItools.petSpine[reward.getReTp().getID()-100]);
        petActor.setPosition(x, y+30);
        if(reward.getReTp().getID()-100 == 2 || reward.getReTp().getID()-100 == 3){
            petActor.setPosition(x, y+30);
        }
        petActor.setAnimation(0, State.move.toString(), true);
        // Mix time 0 makes animation switches immediate, and the 0.7 time scale slows the move
        // loop.
        petActor.setDefaultMix(0);
        petActor.getAnimationState().setTimeScale(0.7f);
        petActor.setScale(3);
        MyImage topImage = new MyImage(466, x, y+296, 4);
        MyImage nameImage = new MyImage(petTileName[reward.getReTp().getID()-100], x, y-308, 4);
        nameImage.setOrigin(Align.center);
        nameImage.setScale(1.3f);
        // Children are added back to front: effects, base, top frame, particles, then the pet with
        // its name on top.
        miniGroup.addActor(new GEffectGroup());
        miniGroup.addActor(baseImage);
        miniGroup.addActor(topImage);
        MyParticleTools.getUIp(12).create(x,y,miniGroup);
        miniGroup.addActor(petActor);
        miniGroup.addActor(nameImage);
        miniGroup.setScale(0);
        RotateByAction rotate = Actions.rotateBy(1080, 0.5f);
        ScaleToAction scaleTo = Actions.scaleTo(scale, scale, 0.5f);
        Action showEnd = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                addToScreen();
                return false;
            }
        });
        miniGroup.addAction(Actions.sequence(Actions.parallel(rotate, scaleTo), showEnd));
        return miniGroup;
    }

    /**
     * Showcase for a newly unlocked role, indexed by reward id minus 10 into the MyUItools role
     * tables. It plays the role sound, spins three turns and grows to scale plus 0.1 over 0.5 s
     * (0.9 for a single draw), then calls addToScreen; particle 6 goes into the effect group
     * behind the role.
     */
    public Group getRoleBoxOpenShow(Reward reward, float x, float y){//新角色掉落
        Group miniGroup = new Group();
        miniGroup.setOrigin(x,y);
        MyImage baseImage = new MyImage(452, x, y-273, 4);
        baseImage.setOrigin(Align.center);
        MyUItools.playRoleSound(reward.getReTp().getID()-10);
        SpineActor roleActor = new SpineActor(MyUItools.roleSpine[reward.getReTp().getID()-10]);
        roleActor.setPosition(x-34, y+80);
        roleActor.setDefaultMix(0);
        roleActor.setScale(MyUItools.roleScale[reward.getReTp().getID()-10]);
        // Role index 5 only loops stand. Other roles loop super2 when roleSuperMode is non-zero
        // and super_move otherwise, and index 1 also loops fire on track 1.
        if(reward.getReTp().getID()-10 != 5){
            if(MyUItools.roleSuperMode[reward.getReTp().getID()-10] != 0){
                roleActor.setAnimation(0, "super2", true);
            }else{
                roleActor.setAnimation(0, "super_move", true);
            }
            if(reward.getReTp().getID()-10 == 1){
                roleActor.addAnimation(1, "fire", true, 0);
            }
        }else{
            roleActor.setAnimation(0, "stand", true);
        }
        MyImage topImage = new MyImage(466, x, y+296, 4);
        MyImage nameImage = new MyImage(MyUItools.roleTileName[reward.getReTp().getID()-10], x, y-278, 4);
        nameImage.setOrigin(Align.center);
        nameImage.setScale(1.3f);
        GEffectGroup effectGroup = new GEffectGroup();
        miniGroup.addActor(effectGroup);
        miniGroup.addActor(baseImage);
        miniGroup.addActor(topImage);
        MyParticleTools.getUIp(12).create(x,y,miniGroup);
        miniGroup.addActor(roleActor);
        miniGroup.addActor(nameImage);
        miniGroup.setScale(0);
        RotateByAction rotate = Actions.rotateBy(1080, 0.5f);
        ScaleToAction scaleTo = Actions.scaleTo(scale+0.1f, scale+0.1f, 0.5f);
        Action showEnd = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                addToScreen();
                return false;
            }
        });
        miniGroup.addAction(Actions.sequence(Actions.parallel(rotate, scaleTo), showEnd));
        MyParticleTools.getUIp(6).create(x,y,effectGroup);
        return miniGroup;
    }

    /**
     * Card content for role fragments: the role in its stand pose, the +amount, and a bar of
     * current fragments against the cost of the role's current level. It is set to scale at once
     * rather than animated in, because CardSpine.begin hides it until the card opens.
     */
    public Group getRoleFragBoxOpenShow(Reward reward, float x, float y){//碎片锦囊
        GSound.playSound(7);
        Group miniGroup = new Group();
        miniGroup.setOrigin(x,y);
        miniGroup.setScale(scale);
        MyImage baseImage = new MyImage(452, x, y-247, 4);
        baseImage.setOrigin(Align.center);
        MyImage nameImage = new MyImage(MyUItools.roleTileName[reward.getReTp().getID()-10], x, y-252, 4);
        nameImage.setOrigin(nameImage.getWidth()/2, nameImage.getHeight()/2);
        nameImage.setScale(1.3f);
        SpineActor roleActor = new SpineActor(MyUItools.roleSpine[reward.getReTp().getID()-10]);
        roleActor.setPosition(x, y+120);
        roleActor.setAnimation(0, "stand", true);
        roleActor.setDefaultMix(0);
        roleActor.setScale(2);
        GNumSprite addNum = new GNumSprite(453, "+"+reward.getNum(), "+", -5, 1);
        addNum.setPosition(x+110, y+120);
        // Worked example for the clip below: 15 fragments against a level cost of 30 gives 15/30 =
        // 0.5, so half the bar width is drawn. The float cast keeps this from being integer
        // division, and min caps the bar at full width once fragments reach or pass the cost.
        MyImage fragBarBg = new MyImage(456, x-10, y+236, 4);
        MyImage fragBar = new MyImage(457, x-10, y+236, 4);
        //碎片进度条按当前碎片与升级所需碎片的比例裁剪
        fragBar.setClipArea(MyAssetsTools.getRegion(457).getRegionX(),
                MyAssetsTools.getRegion(457).getRegionY()-fragBar.getHeight(),
                Math.min(1f,
                (float) MyData.gameData.getRoleFrag()[reward.getReTp().getID()-10]
                / MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[reward.getReTp().getID()-10]])
                * fragBar.getWidth(), fragBar.getHeight());
        // Reads current/cost, for example 15/30, using the same two lookups as the bar.
        GNumSprite fragNum = new GNumSprite(455,
                MyData.gameData.getRoleFrag()[reward.getReTp().getID()-10] + "/"
                + MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[reward.getReTp().getID()-10]], "/", -2, 4);
        fragNum.setPosition(x-10, y+236);
        MyImage fullImage = new MyImage(454, x+190, y+236, 4);
        GEffectGroup effectGroup = new GEffectGroup();
        miniGroup.addActor(baseImage);
        miniGroup.addActor(nameImage);
        miniGroup.addActor(roleActor);
        miniGroup.addActor(addNum);
        miniGroup.addActor(fragBarBg);
        miniGroup.addActor(fragBar);
        // The full marker is added only when fragments reach the cost, the same point at which the
        // bar stops growing.
        if(MyData.gameData.getRoleFrag()[reward.getReTp().getID()-10]
                >= MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[reward.getReTp().getID()-10]]){
            miniGroup.addActor(fullImage);
        }
        miniGroup.addActor(fragNum);
        miniGroup.addActor(effectGroup);
        return miniGroup;
    }

    /**
     * Card content for currency. Only Gold is tested, so any other type is drawn with the diamond
     * images and sound. The total counter starts at the current balance minus this reward, and on
     * every act runNum is given the live balance; for example, 120 diamonds after a +15 reward
     * starts the counter at 105.
     */
    public Group getGDexBoxOpenShow(Reward reward, float x, float y){
        Group miniGroup = new Group();
        miniGroup.setOrigin(x,y);
        miniGroup.setScale(scale);
        GNumSprite totalNum;
        GNumSprite addNum;
        MyImage baseImage;
        MyImage totalImage;
        if(reward.getReTp() != Reward.rewardType.Gold){
            baseImage = new MyImage(459, x-5, y, 4);
            addNum = new GNumSprite(453, "+"+reward.getNum(), "+", -5, 1);
            totalImage = new MyImage(289, x+5, y+236, 4);
            totalNum = new GNumSprite(295, (int)(MyData.gameData.getDiamond() - reward.getNum()), -3, (byte)4){
                @Override
                public void act(float delta) {
                    super.act(delta);
                    runNum((int)MyData.gameData.getDiamond());
                }
            };
            GSound.playSound(5);
        }else{
            baseImage = new MyImage(458, x-5, y, 4);
            addNum = new GNumSprite(453, "+"+reward.getNum(), "+", -5, 1);
            totalImage = new MyImage(288, x+5, y+236, 4);
            totalNum = new GNumSprite(295, (int)(MyData.gameData.getGold() - reward.getNum()), -3, (byte)4){
                @Override
                public void act(float delta) {
                    super.act(delta);
                    runNum((int)MyData.gameData.getGold());
                }
            };
            GSound.playSound(6);
        }
        addNum.setPosition(x+45, y+120);
        totalImage.setOrigin(totalImage.getWidth()/2, totalImage.getHeight()/2);
        totalNum.setPosition(x+25, y+238);
        totalNum.setOrigin(totalImage.getWidth()/2, totalImage.getHeight()/2);
        miniGroup.addActor(baseImage);
        miniGroup.addActor(totalImage);
        miniGroup.addActor(addNum);
        miniGroup.addActor(totalNum);
        return miniGroup;
    }

    /**
     * Chooses the showcase for a new role or pet. For roles it also sets the purchased flag in
     * game data. Both branches set newRoleID to the reward id minus 10, and any other type returns
     * null.
     */
    public Group getPetOrRoleRewardUI(Reward reward, float x, float y){
        Group miniGroup = null;
        switch (reward.getReTp()) {
            case role1:
            case role2:
            case role3:
            case role4:
            case role5:
            case role6:
            case role7:
            case role8:
            case role9:
            case role10:
                miniGroup = getRoleBoxOpenShow(reward, x, y);
                MyData.gameData.getRolePurchased()[reward.getReTp().getID() - 10] = true;
                newRoleID = reward.getReTp().getID() - 10;
                break;
            case Pet1:
            case Pet2:
            case Pet3:
            case Pet4:
                miniGroup = getPetBoxOpenShow(reward, x, y);
                newRoleID = reward.getReTp().getID() - 10;
                break;
        }
        return miniGroup;
    }







/*----------------------------动画效果-------------------------*/

    public void setStageSize(float size){
        // Stops any running size action and resets alpha to 1 before MapSize builds a new action,
        // so the build-time call (450) and the tap-time call (720) don't run at the same time.
        clearActions();
        getColor().a = 1;
        MapSize.initUITS(size);
        addAction(MapSize.getUISizeAction2(size));
    }

    /**
     * Builds the box screen. Children stack in add order: tiganActor, the mengban overlay, a
     * particle, the BoxSpine, the cards, the full-screen tap area and finally rewardUI. boxTimes
     * and xy must already be set, since cardSpine is sized by one and placed from the other.
     */
    public void initUI(BoxType type){
        Actor tiganActor = new MyImage(614);
        tiganActor.setTouchable(Touchable.enabled);

        MyImage mengban = new MyImage(625);
        mengban.setPosition(-500,-500);
        mengban.setScale(2);
        // The overlay starts invisible and ignores input; the first tap fades it to 0.7 alpha over
        // 0.3 s.
        mengban.getColor().a = 0;
        mengban.setTouchable(Touchable.disabled);

        setStageSize(450);
        BoxSpine box = new BoxSpine(54,type);
        box.setPosition(640,530);

        Actor backArea = new Actor();
        // Spans x from -640 to 1920 and y from -360 to 1080, far past every slot position.
        backArea.setBounds(-640,-360,640*4,360*4);
        cardSpine = new CardSpine[boxTimes];
        for(int i=0;i<cardSpine.length;i++){
            cardSpine[i] = new CardSpine(xy[i][0],xy[i][1]);
        }
        // touchDown returns true so that touchUp reaches this listener; the box opens on release,
        // and isActionRun limits that to one time.
        backArea.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);

                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(!isActionRun) {
                    isActionRun=true;
                    setStageSize(720);
                    mengban.addAction(Actions.sequence(
                            Actions.alpha(0),Actions.alpha(0.7f,0.3f)));
                    box.beginOpen(type);
                }
            }
        });
        addActor(tiganActor);
        addActor(mengban);
        MyParticleTools.getUIp(8).create(640,360,this);
        addActor(box);
        for(int i=0;i<cardSpine.length;i++)
            addActor(cardSpine[i]);
        addActor(backArea);


        initRewardUI();
    }


    /**
     * Same layout as initUI, but with a HuluSpine at 640, 330, a starting stage size of 500, and
     * an open animation that takes no box type.
     */
    public void initHuluUI(){
        Actor tiganActor = new MyImage(614);
        tiganActor.setTouchable(Touchable.enabled);

        MyImage mengban = new MyImage(625);
        mengban.setPosition(-500,-500);
        mengban.setScale(2);
        mengban.getColor().a = 0;
        mengban.setTouchable(Touchable.disabled);

        setStageSize(500);
        HuluSpine box = new HuluSpine(25);
        box.setPosition(640,330);

        Actor backArea = new Actor();
        backArea.setBounds(-640,-360,640*4,360*4);
        cardSpine = new CardSpine[boxTimes];
        for(int i=0;i<cardSpine.length;i++){
            cardSpine[i] = new CardSpine(xy[i][0],xy[i][1]);
        }
        backArea.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);

                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(!isActionRun) {
                    isActionRun=true;
                    setStageSize(720);
                    mengban.addAction(Actions.sequence(
                            Actions.alpha(0),Actions.alpha(0.7f,0.3f)));
                    box.beginOpen();
                }
            }
        });
        addActor(tiganActor);
        addActor(mengban);
        MyParticleTools.getUIp(8).create(640,360,this);
        addActor(box);
        for(int i=0;i<cardSpine.length;i++)
            addActor(cardSpine[i]);
        addActor(backArea);


        initRewardUI();
    }


    /**
     * Reports whether a role or pet reward is not yet purchased in game data, with roles indexed
     * by id minus 10 and pets by id minus 100; any other type counts as not new.
     */
    public boolean isNewRoleOrPet(Reward reward){
        switch (reward.getReTp()){
            case role1:
            case role2:
            case role3:
            case role4:
            case role5:
            case role6:
            case role7:
            case role8:
            case role9:
            case role10:
                if(!MyData.gameData.getRolePurchased()[reward.getReTp().getID() - 10]){
                    return true;
                }else
                    return false;
            case Pet1:
            case Pet2:
            case Pet3:
            case Pet4:
                if(!MyData.gameData.getPetPurchased()[reward.getReTp().getID()-100]){
                    return true;
                }else
                    return false;
            default:return false;
        }
    }


    public int getRoleOrPetID() {
        return roleOrPetID;
    }

    public void setRoleOrPetID(int roleOrPetID) {
        this.roleOrPetID = roleOrPetID;
    }

    public int getBoxTimes() {
        return boxTimes;
    }

    /**
     * Changing the count after the UI is built neither resizes cardSpine nor re-runs initXY.
     */
    public void setBoxTimes(int boxTimes) {
        this.boxTimes = boxTimes;
    }

    /**
     * Children act first, so a CardSpine that finished opening in this frame has already set
     * canTurn; the flag is then cleared and turned into one addToScreen call.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if(canTurn){
            canTurn=false;
            addToScreen();
        }
    }

    /**
     * Adds a new full-screen actor above the current children. Its touchDown resets MapSize and
     * leaves through toLastScreen, and its touchUp only plays a sound. Each call adds one more
     * such actor.
     */
    public void addToScreen(){
        Actor backArea = new Actor();
        // Covers x from -500 to 1280 and y from -500 to 720.
        backArea.setBounds(-500,-500,1780,1220);
        addActor(backArea);
        backArea.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MapSize.resetZ();
                toLastScreen();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(63);
            }
        });

    }


    /*------------------------------子类-------------------------------*/

    class HuluSpine extends SpineActor{
        private String animationName = "";
        private Boolean isComplete;
        private boolean isRefresh;

        /**
         * start clears isComplete, and complete or end sets it, so the flag follows the last event
         * reported by the animation state.
         */
        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }
        };

        /**
         * Starts in the looping stay animation and fades in over 0.2 s.
         */
        public HuluSpine(int id) {
            super(id);

            addStateListener(stateListener);
            setAnimation(0, State.stay.toString(), true);
            addAction(Actions.sequence(
                    Actions.alpha(0),Actions.alpha(1,0.2f)));
            setDefaultMix(0);
        }

        /**
         * Once the open animation is current and complete, refreshRewardUI is called; isRefresh
         * limits this to one call, because isComplete stays true afterwards.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            if(animationName.equals(State.open.toString())){
                if(isComplete){
                    if(!isRefresh){
                        isRefresh = true;
                        OpenBoxGroup.this.refreshRewardUI();
                    }
                }
            }

        }

        /**
         * Plays open once without looping; act checks animationName, so it has to be set together
         * with the animation.
         */
        public void beginOpen(){
            setAnimation(0, State.open.toString(), false);
            animationName = State.open.toString();
            GSound.playSound(31);
        }
    }

    /**
     * Card flip shown under a fragment or currency reward. begin stores the reward group, hides it
     * and plays one of three open animations; when the open completes, act shows the group,
     * switches to the matching stay loop and sets canTurn.
     */
    class CardSpine extends SpineActor{
        private String animationName = "";
        private Boolean isComplete;
        private Group rewardGroup;

        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }
        };

        /**
         * Built hidden at its slot and scaled by the outer group's scale, so initXY must run
         * before any card is created.
         */
        public CardSpine(float x,float y){
            super(55);
            addStateListener(stateListener);
            setOrigin(x,y);
            setScale(OpenBoxGroup.this.scale);
            setPosition(x,y);

            setDefaultMix(0);
            setVisible(false);
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            // Switching to the stay animation changes animationName, so each open completion is
            // handled once.
            if(animationName.equals(State.card1_open.toString())){
                if(isComplete){
                    setAnimation(State.card1_stay.toString(),true);
                    rewardGroup.setVisible(true);
                    canTurn = true;
                }
            }
            if(animationName.equals(State.card2_open.toString())){
                if(isComplete){
                    setAnimation(State.card2_stay.toString(),true);
                    rewardGroup.setVisible(true);
                    canTurn = true;
                }
            }
            if(animationName.equals(State.card3_open.toString())){
                if(isComplete){
                    setAnimation(State.card3_stay.toString(),true);
                    rewardGroup.setVisible(true);
                    canTurn = true;
                }
            }
        }



        /**
         * tp is the reward's card type: 0, 1 and 2 map to card1, card2 and card3, and any other
         * value starts no open animation, so the reward group stays hidden.
         */
        public void begin(int tp,float x,float y,Group rewardGroup){
            this.rewardGroup = rewardGroup;
            this.rewardGroup.setVisible(false);
            // Moves to x, y over 0.3 s with pow2Out easing; getRewardUI passes the same slot the
            // card was built at.
            addAction(Actions.moveTo(x,y,0.3f, Interpolation.pow2Out));
            setVisible(true);

            switch (tp){
                case 0:
                    setAnimation(State.card1_open.toString(),false);
                    break;
                case 1:
                    setAnimation(State.card2_open.toString(),false);
                    break;
                case 2:
                    setAnimation(State.card3_open.toString(),false);
                    break;
            }
        }

        /**
         * Keeps animationName equal to the track 0 animation that act checks, so card animations
         * should be changed through this overload.
         */
        public void setAnimation(String animationName,boolean isLoop){
            setAnimation(0,animationName,isLoop);
            this.animationName = animationName;
        }
    }


    /**
     * Box actor for initUI: the type chooses a looping stay animation and later the matching open
     * animation, and signin picks both by SignInGroup.day.
     */
    class BoxSpine extends SpineActor{
        private String animationName = "";
        private Boolean isComplete;
        private boolean isRefresh;

        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }
        };

        public BoxSpine(int id,BoxType type) {
            super(id);

            addStateListener(stateListener);
            switch (type){
                case lv0:
                    setAnimation(0, State.stay1.toString(), true);
                    break;
                case lv1:
                    setAnimation(0, State.stay2.toString(), true);
                    break;
                case lv2:
                    setAnimation(0, State.stay3.toString(), true);
                    break;
                case lv3:
                    setAnimation(0, State.stay4.toString(), true);
                    break;
                case lv4:
                    setAnimation(0, State.stay5.toString(), true);
                    break;
                // Days 1, 2, 4 and 6 get stay2 to stay5 and every other day gets stay1; beginOpen
                // uses the same day mapping, so stay and open always match.
                case signin:{
                    switch (SignInGroup.day){
                        case 1:
                            setAnimation(0, State.stay2.toString(), true);
                            break;
                        case 2:
                            setAnimation(0, State.stay3.toString(), true);
                            break;
                        case 4:
                            setAnimation(0, State.stay4.toString(), true);
                            break;
                        case 6:
                            setAnimation(0, State.stay5.toString(), true);
                            break;
                        default:
                            setAnimation(0, State.stay1.toString(), true);
                            break;
                    }

                }
                    break;
                default:
                    setAnimation(0, State.stay1.toString(), true);
                    break;
            }

            addAction(Actions.sequence(
                    Actions.alpha(0),Actions.alpha(1,0.2f)));
            setDefaultMix(0);
        }

        /**
         * When any of the five open animations is current and complete, refreshRewardUI runs once,
         * guarded by isRefresh.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            if(animationName.equals(State.open1.toString()) || animationName.equals(State.open2.toString())
            || animationName.equals(State.open3.toString()) || animationName.equals(State.open4.toString()) || animationName.equals(State.open5.toString())){
                if(isComplete){
                    if(!isRefresh){
                        isRefresh = true;
                        OpenBoxGroup.this.refreshRewardUI();
                    }
                }
            }

        }

        /**
         * Mirrors the constructor's stay choice, for example lv2 plays stay3 and then open3;
         * animationName is set beside each setAnimation because act checks it.
         */
        public void beginOpen(BoxType type){
            switch (type){
                case lv0:
                    setAnimation(0, State.open1.toString(), false);
                    animationName = State.open1.toString();
                    break;
                case lv1:
                    setAnimation(0, State.open2.toString(), false);
                    animationName = State.open2.toString();
                    break;
                case lv2:
                    setAnimation(0, State.open3.toString(), false);
                    animationName = State.open3.toString();
                    break;
                case lv3:
                    setAnimation(0, State.open4.toString(), false);
                    animationName = State.open4.toString();
                    break;
                case lv4:
                    setAnimation(0, State.open5.toString(), false);
                    animationName = State.open5.toString();
                    break;
                case signin:{
                    switch (SignInGroup.day){
                        case 1:
                            setAnimation(0, State.open2.toString(), false);
                            animationName = State.open2.toString();
                            break;
                        case 2:
                            setAnimation(0, State.open3.toString(), false);
                            animationName = State.open3.toString();
                            break;
                        case 4:
                            setAnimation(0, State.open4.toString(), false);
                            animationName = State.open4.toString();
                            break;
                        case 6:
                            setAnimation(0, State.open5.toString(), false);
                            animationName = State.open5.toString();
                            break;
                        default:
                            setAnimation(0, State.open1.toString(), false);
                            animationName = State.open1.toString();
                            break;
                    }
                }
                break;
                default:
                    setAnimation(0, State.open1.toString(), false);
                    animationName = State.open1.toString();
                    break;
            }

            GSound.playSound(31);
        }
    }

}
