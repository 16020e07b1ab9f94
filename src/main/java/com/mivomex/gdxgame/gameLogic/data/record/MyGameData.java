/*
 * Holds the player's saved game state: currencies, owned and selected roles and pets, three active
 * tasks, sign-in and reward flags, ad timestamps and audio settings. It also turns that state into
 * one flat binary record and back. Most setters, and every add, reduce and count helper shown,
 * store the new value and then pass the whole object to GRecord.writeRecord(0, this). A few
 * setters only change memory and rely on a later saving call. write and read walk the fields in
 * one fixed order, with array lengths that read hard-codes, so the two must be edited together.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import com.mivomex.gdxgame.core.tools.GSecretUtil;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Implements both GRecord interfaces: write emits every field and read restores them from the same
 * byte layout.
 */
public class MyGameData implements GRecord.RecordWriter, GRecord.RecordReader {

    /**
     * Diamond and gold are longs written with writeLong, so each takes 8 bytes in the record.
     */
    private long diamond; // 钻石
    private long gold; // 金币
    private int roleSelectId; // 小动物主角
    private int roleSecondId;  // 小动物副本角色
    /**
     * roleFrag, roleLev, rolePurchased and petPurchased are indexed by role or pet id. read always
     * recreates them with 100 elements, so any array set here must also hold 100 or read will take
     * bytes meant for later fields.
     */
    private int[] roleFrag; // 小动物碎片
    private int[] roleLev; // 小动物等级
    private boolean[] rolePurchased; // 已经拥有的动物
    private int petSelectId; // 选择的宠物
    private boolean[] petPurchased; // 已经拥有的宠物
    /**
     * taskID, tasklv, taskProgress, isGetTaskReward and rewardType are parallel arrays, one slot
     * per active task. read rebuilds each with length 3, so any replacement must keep exactly
     * three entries.
     */
    private int[] taskID;
    private int[] tasklv;
    private int[] taskProgress;

    private boolean[] isGetTaskReward;//领取奖励是否被领取过
    private byte[] rewardType;//领取奖励宝箱类型

    private boolean getTaskBoxReward;//任务进度宝箱奖励是否被领取过
    private boolean isRefreshTask;//任务是否刷新


    private int score;// 分数
    private int rankOpen; // 排行
    private int highSocre; // 最高分

    private int landingDays; // 累计登录天数
    private boolean takeSignInReward; // 是否领取了签到奖励
    private int firstlandingDay; // 第一次登陆日
    private int firstlandingMounth; // 第一次登陆月
    private int firstlandingYear; // 第一次登陆年
    /**
     * Public, so other code can assign it directly, and such assignments skip the save that
     * setShopLastAdTime performs; a new instance starts it at -1.
     */
    public long shopLastAdTime; // 商城广告时间；
    /**
     * Written with writeUTF, which throws NullPointerException on null, so this must stay non-null
     * for write to succeed; the constructor gives it a starting value.
     */
    private String lastTime;
    private int todayBoxNum;
    private boolean dayGiftGet; // 每日礼包是否被领取

    private boolean music;
    private boolean sound;
    private int lookVideoTimes; // 看视频次数
    private int lookVideoStall;
    private boolean birthVIP;   // 是否是看视频领取的VIP
    /**
     * A signed byte: addBoxTimes at 127 gives -128, because += narrows the sum back to byte.
     */
    private byte boxTimes; // 宝箱次数
    private boolean isGetMrxg; // 是否领取的每日限购
    private boolean isGetFirstBox; // 是否领取的神秘限购
    private boolean isRoleUp; // 是否升级的角色满级
    private boolean getCaiHong; // 是否领取了彩虹锥
    private boolean isGetXSLB; // 是否领取了新手礼包
    /**
     * Public like shopLastAdTime; direct assignment bypasses the save in setXslbLastAdTime.
     */
    public long xslbLastAdTime; // 新手礼包广告时间；
    private boolean isGetZXJL1; // 是否领取了转盘宝箱1
    private boolean isGetZXJL2; // 是否领取了转盘宝箱2
    private boolean isGetZXJL3; // 是否领取了转盘宝箱3
    private boolean isGetZXJL4; // 是否领取了转盘宝箱4
    private boolean lookMRLB; // 是否查看了MRLB

    private boolean isZKBX; //挖掘金币最后宝箱领取状态
    private boolean isNextDay;  //第二天签到领取状态
    private boolean isTaskHand;  //任务引导标识


    public int getDenglvDays() {
        return denglvDays;
    }

    public void setDenglvDays(int denglvDays) {
        this.denglvDays = denglvDays;
        GRecord.writeRecord(0,this);
    }

    private int denglvDays;//等级礼包领取天数

    public int getVipRebirthTimes() {
        return vipRebirthTimes;
    }

    /**
     * Unlike reduceVipRebirthTimes, this only changes memory; the value is written out only when
     * some other method next calls GRecord.writeRecord.
     */
    public void setVipRebirthTimes(int vipRebirthTimes) {
        this.vipRebirthTimes = vipRebirthTimes;
    }

    /**
     * Lowers the count by one and saves. Nothing stops it from going below zero.
     */
    public void reduceVipRebirthTimes(){
        this.vipRebirthTimes --;
        GRecord.writeRecord(0,this);
    }
    private int vipRebirthTimes;//vip复活次数
    private boolean isRankHand;//排行榜引导
    private int siglnrewardTimes;//每日签到宝箱次数

    public int getSiglnrewardTimes() {
        return siglnrewardTimes;
    }

    public void setSiglnrewardTimes(int siglnrewardTimes) {
        this.siglnrewardTimes = siglnrewardTimes;
        GRecord.writeRecord(0,this);
    }

    public boolean isRankHand() {
        return isRankHand;
    }

    public void setRankHand(boolean rankHand) {
        isRankHand = rankHand;
        GRecord.writeRecord(0,this);
    }



    /**
     * The three scfb setters only store the flag and make no writeRecord call of their own.
     */
    public void setScfb1(boolean scfb1) {
        this.scfb1 = scfb1;
    }

    public void setScfb2(boolean scfb2) {
        this.scfb2 = scfb2;
    }

    public void setScfb3(boolean scfb3) {
        this.scfb3 = scfb3;
    }

    private boolean scfb1;  //神迟副本是否要奖励
    private boolean scfb2;  //神迟副本是否要奖励
    private boolean scfb3;  //神迟副本是否要奖励

    public int getLandingDayTimes() {
        return landingDayTimes;
    }

    public void setLandingDayTimes(int landingDayTimes) {
        this.landingDayTimes = landingDayTimes;
        GRecord.writeRecord(0,this);
    }

    private int landingDayTimes;    //每日登陆宝箱领取次数

     /**
      * read always rebuilds this with 50 entries, so an array passed to setRankOpenGift must also
      * have 50.
      */
     private boolean[] rankOpenGift;         //等级礼包开启状态

    /**
     * Returns the stored array itself, so a caller that flips an entry changes this object
     * directly; that change is saved only by a later saving call.
     */
    public boolean[] getRankOpenGift() {
        return rankOpenGift;
    }

    /**
     * Replaces the array without saving.
     */
    public void setRankOpenGift(boolean[] rankOpenGift) {
        this.rankOpenGift = rankOpenGift;
    }

    public boolean isTeachSkill() {
        return isTeachSkill;
    }

    /**
     * Only stores the flag; no save.
     */
    public void setTeachSkill(boolean teachSkill) {
        isTeachSkill = teachSkill;
    }

    private boolean isTeachSkill;    //是否引导
    private boolean  popMainADbox; //主界面广告弹窗是否显示过
    private boolean  popShopADbox;//商城广告弹窗是否显示过

    /**
     * Stores without saving; addHulu goes through this setter and then saves.
     */
    public void setHulu(int hulu) {
        this.hulu = hulu;
    }

    public int getHulu() {


        return hulu;
    }

    private int hulu;       //每日看广告葫芦次数
    private boolean isGetXinChunGift;   //是否已领取新春礼包奖励；

    public boolean isGetXinChunGift() {
        return isGetXinChunGift;
    }

    public void setGetXinChunGift(boolean getXinChunGift) {
        isGetXinChunGift = getXinChunGift;
        GRecord.writeRecord(0,this);
    }

    public boolean isScfb1() {
        return scfb1;
    }

    public boolean isScfb2() {
        return scfb2;
    }

    public boolean isScfb3() {
        return scfb3;
    }

    public boolean isBirthVIP() {
        return birthVIP;
    }

    public void setBirthVIP(boolean birthVIP) {
        this.birthVIP = birthVIP;
    }





    /**
     * Starting values for a fresh player. setDiamond and setGold are the non-saving setters, so
     * building an instance writes nothing.
     */
    public MyGameData() {

        setDiamond(150);  // 钻石个数
        setGold(10000); // 金币个数

        // 小动物主角
        roleSecondId = 1;
        roleSecondId = -1;
        petSelectId = -1;   //一开始是-1

        // These sizes match the lengths read allocates: 100 for each role and pet array, 3 for
        // each task array, and 50 for rankOpenGift below.
        roleFrag = new int[100];
        roleLev = new int[100];
        rolePurchased = new boolean[100];
        // Role 0 starts owned, so a new player has a role from the start.
        rolePurchased[0] = true;
        petPurchased = new boolean[100];


        // Index i of taskID, tasklv, taskProgress, isGetTaskReward and rewardType all describe the
        // same task. For example, slot 2 starts with id 10, level 2, progress 0 and reward type 1.
        taskID = new int[]{9, 5, 10};
        tasklv = new int[]{0, 0, 2};
        taskProgress = new int[]{0, 0, 0};
        isGetTaskReward = new boolean[3];
        rewardType = new byte[]{0, 0, 1};

        // 第一次登陆时间
        firstlandingDay = 5;
        firstlandingMounth = 6;
        firstlandingYear = 2016;
        shopLastAdTime = -1;
        lastTime = "2019-01-10 12:37:10";

        // 音乐音效
        music = true;
        sound = true;

        rankOpenGift = new boolean[50];

    }

    /**
     * Counts up and saves only while PlayData.isFXB is false; when it is true the call neither
     * changes the count nor saves.
     */
    public void addTodayBoxNum() {
        if(!PlayData.isFXB){
            todayBoxNum ++;
            GRecord.writeRecord(0,this);
        }
    }

    public long getDiamond() {
        return diamond;
    }

    public long getGold() {
        return gold;
    }

    public int getRoleSelectId() {
        return roleSelectId;
    }

    /**
     * The array getters here return the stored arrays, not copies; edits made through them are not
     * saved until a saving method runs.
     */
    public int[] getRoleFrag() {
        return roleFrag;
    }

    public int[] getRoleLev() {
        return roleLev;
    }

    public boolean[] getRolePurchased() {
        return rolePurchased;
    }

    public int getPetSelectId() {
        return petSelectId;
    }

    public boolean[] getPetPurchased() {
        return petPurchased;
    }

    public int[] getTaskID() {
        return taskID;
    }

    public int[] getTasklv() {
        return tasklv;
    }

    public int[] getTaskProgress() {
        return taskProgress;
    }



    public int getScore() {
        return score;
    }

    public int getHighSocre() {
        return highSocre;
    }

    public int getLandingDays() {
        return landingDays;
    }

    public boolean isTakeSignInReward() {
        return takeSignInReward;
    }

    public int getFirstlandingDay() {
        return firstlandingDay;
    }

    public int getFirstlandingMounth() {
        return firstlandingMounth;
    }

    public int getFirstlandingYear() {
        return firstlandingYear;
    }

    public long getShopLastAdTime() {
        return shopLastAdTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public boolean isRoleUp() {
        return isRoleUp;
    }


    public boolean isMusic() {
        return music;
    }

    public boolean isSound() {
        return sound;
    }

   public int getTodayBoxNum(){
        return todayBoxNum;
   }

    public int getRoleSecondId() {
        return roleSecondId;
    }

    public void setRoleSecondId(int roleSecondId) {
        this.roleSecondId = roleSecondId;
        GRecord.writeRecord(0, this);
    }

    public void setDayGiftGet(boolean dayGiftGet) {
        this.dayGiftGet = dayGiftGet;
        GRecord.writeRecord(0,this);
    }

    public boolean isDayGiftGet() {
        return dayGiftGet;
    }
    public boolean[] getIsGetTaskReward(){
        return isGetTaskReward;
    }

    public boolean isGetMrxg() {
        return isGetMrxg;
    }

    public void setGetMrxg(boolean getMrxg) {
        isGetMrxg = getMrxg;
        GRecord.writeRecord(0,this);
    }

    public boolean isGetFirstBox() {
        return isGetFirstBox;
    }

    public void setGetFirstBox(boolean getFirstBox) {
        isGetFirstBox = getFirstBox;
        GRecord.writeRecord(0,this);
    }

    public boolean isGetCaiHong() {
        return getCaiHong;
    }

    public void setGetCaiHong(boolean getCaiHong) {
        this.getCaiHong = getCaiHong;
        GRecord.writeRecord(0,this);
    }

    public void setRoleUp(boolean roleUp) {
        isRoleUp = roleUp;
        GRecord.writeRecord(0,this);
    }
    public boolean isRefreshTask() {
        return isRefreshTask;
    }

    public boolean isGetXSLB() {
        return isGetXSLB;
    }

    public void setGetXSLB(boolean getXSLB) {
        isGetXSLB = getXSLB;
        GRecord.writeRecord(0,this);
    }

    public long getXslbLastAdTime() {
        return xslbLastAdTime;
    }

    public void setXslbLastAdTime(long xslbLastAdTime) {
        this.xslbLastAdTime = xslbLastAdTime;
        GRecord.writeRecord(0,this);
    }

    public boolean isGetZXJL1() {
        return isGetZXJL1;
    }

    public void setGetZXJL1(boolean getZXJL1) {
        this.isGetZXJL1 = getZXJL1;
    }

    public boolean isGetZXJL2() {
        return isGetZXJL2;
    }

    public void setGetZXJL2(boolean getZXJL2) {
        this.isGetZXJL2 = getZXJL2;
    }

    public boolean isGetZXJL3() {
        return isGetZXJL3;
    }

    public void setGetZXJL3(boolean getZXJL3) {
        this.isGetZXJL3 = getZXJL3;
    }

    public boolean isGetZXJL4() {
        return isGetZXJL4;
    }

    public void setGetZXJL4(boolean getZXJL4) {
        this.isGetZXJL4 = getZXJL4;
    }
    /**
     * Does the same as setIsGetTaskReward: replaces the whole reward-flag array and saves.
     */
    public void setGetReward(boolean[] isTaskRewad){
        this.isGetTaskReward = isTaskRewad;
        GRecord.writeRecord(0,this);
    }

    public boolean isGetTaskBoxReward() {
        return getTaskBoxReward;
    }

    public void setGetTaskBoxReward(boolean getTaskBoxReward) {
        this.getTaskBoxReward = getTaskBoxReward;
        GRecord.writeRecord(0,this);
    }
    public byte[] getRewardType(){
        return rewardType;
    }

    public void setLookVideoTimes(int lookVideoTimes) {
        this.lookVideoTimes = lookVideoTimes;
        GRecord.writeRecord(0, this);
    }

    public void setLookMRLB(boolean lookMRLB) {
        this.lookMRLB = lookMRLB;
        GRecord.writeRecord(0, this);
    }

    public boolean isLookMRLB() {
        return lookMRLB;

    }
    public boolean isZKBX() {
        return isZKBX;
    }

    public void setZKBX(boolean ZKBX) {
        isZKBX = ZKBX;
        GRecord.writeRecord(0, this);
    }

    public int getLookVideoTimes() {
        return lookVideoTimes;
    }

    public void setLookVideoStall(int lookVideoStall) {
        this.lookVideoStall = lookVideoStall;
        GRecord.writeRecord(0, this);
    }

    public int getLookVideoStall() {
        return lookVideoStall;
    }

    public void setRankOpen(int rankOpen) {
        this.rankOpen = rankOpen;
        GRecord.writeRecord(0,this);
    }

    public int getRankOpen() {
        return rankOpen;
    }
    /**
     * Goes through setScore, which does not save, then saves here. For example, a score of 40 plus
     * 15 stores 55. The sum is plain int arithmetic, so it wraps past Integer.MAX_VALUE.
     */
    public void addScore(int score) {
        setScore(getScore()+score);
        GRecord.writeRecord(0,this);
    }

    /**
     * The int argument is widened to long before the sum, so 10000 gold plus -500 stores 9500. A
     * negative argument subtracts, and nothing here keeps the total at zero or above.
     */
    public void addGold(int gold) {
        setGold(getGold()+gold);
        GRecord.writeRecord(0,this);
    }

    public void addDiam(int diam) {
        setDiamond(getDiamond()+diam);
        GRecord.writeRecord(0,this);
    }

    public void addHulu(int hulu){
        setHulu(getHulu()+hulu);
        GRecord.writeRecord(0,this);
    }

    /**
     * Saves after every step; because boxTimes is a byte, 127 plus 1 is stored as -128.
     */
    public void addBoxTimes() {
        boxTimes += 1;
        GRecord.writeRecord(0, this);
    }

    public byte getBoxTimes() {
        return boxTimes;
    }

    public boolean isNextDay() {
        return isNextDay;
    }

    public void setNextDay(boolean nextDay) {
        isNextDay = nextDay;
        GRecord.writeRecord(0,this);
    }

    public boolean isTaskHand() {
        return isTaskHand;
    }

    public void setTaskHand(boolean taskHand) {
        isTaskHand = taskHand;
        GRecord.writeRecord(0,this);
    }

    public boolean isPopMainADbox() {
        return popMainADbox;
    }

    public void setPopMainADbox(boolean popMainADbox) {
        this.popMainADbox = popMainADbox;
        GRecord.writeRecord(0,this);
    }

    public boolean isPopShopADbox() {
        return popShopADbox;
    }

    /**
     * Stores the flag without saving, unlike setPopMainADbox.
     */
    public void setPopShopADbox(boolean popShopADbox) {
        this.popShopADbox = popShopADbox;
    }

    /**
     * setDiamond and setGold only store the value; addDiam and addGold call them and then save.
     */
    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setRoleSelectId(int roleSelectId) {
        this.roleSelectId = roleSelectId;
        GRecord.writeRecord(0, this);
    }

    public void setRoleFrag(int[] roleFrag) {
        this.roleFrag = roleFrag;
        GRecord.writeRecord(0, this);
    }

    public void setRoleLev(int[] roleLev) {
        this.roleLev = roleLev;
        GRecord.writeRecord(0, this);
    }

    public void setRolePurchased(boolean[] rolePurchased) {
        this.rolePurchased = rolePurchased;
        GRecord.writeRecord(0, this);
    }

    public void setPetSelectId(int petSelectId) {
        this.petSelectId = petSelectId;
        GRecord.writeRecord(0, this);
    }

    public void setPetPurchased(boolean[] petPurchased) {
        this.petPurchased = petPurchased;
        GRecord.writeRecord(0, this);
    }

    public void setTaskID(int[] taskID) {
        this.taskID = taskID;
        GRecord.writeRecord(0, this);
    }

    public void setTasklv(int[] tasklv) {
        this.tasklv = tasklv;
        GRecord.writeRecord(0, this);
    }

    /**
     * Replaces taskProgress, like setTaskProgress.
     */
    public void setTask(int[] taskProgress) {
        this.taskProgress = taskProgress;
        GRecord.writeRecord(0, this);
    }

    public void setIsGetTaskReward(boolean[] isGetTaskReward) {
        this.isGetTaskReward = isGetTaskReward;
        GRecord.writeRecord(0, this);
    }

    public void setRewardType(byte[] rewardType) {
        this.rewardType = rewardType;
        GRecord.writeRecord(0, this);
    }

    public void setRefreshTask(boolean refreshTask) {
        isRefreshTask = refreshTask;
        GRecord.writeRecord(0, this);
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setHighSocre(int highSocre) {
        this.highSocre = highSocre;
        GRecord.writeRecord(0, this);
    }

    public void setLandingDays(int landingDays) {
        this.landingDays = landingDays;
        GRecord.writeRecord(0, this);
    }

    public void setTakeSignInReward(boolean takeSignInReward) {
        this.takeSignInReward = takeSignInReward;
        GRecord.writeRecord(0, this);
    }

    public void setFirstlandingDay(int firstlandingDay) {
        this.firstlandingDay = firstlandingDay;
        GRecord.writeRecord(0, this);
    }

    public void setFirstlandingMounth(int firstlandingMounth) {
        this.firstlandingMounth = firstlandingMounth;
        GRecord.writeRecord(0, this);
    }

    public void setFirstlandingYear(int firstlandingYear) {
        this.firstlandingYear = firstlandingYear;
        GRecord.writeRecord(0, this);
    }

    public void setShopLastAdTime(long shopLastAdTime) {
        this.shopLastAdTime = shopLastAdTime;
        GRecord.writeRecord(0, this);
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
        GRecord.writeRecord(0, this);
    }

    /**
     * Neither this nor setTodayBoxNum saves, so resetting a count to 0 reaches the record only
     * with the next saving call.
     */
    public void setBoxTimes(byte boxTimes) {
        this.boxTimes = boxTimes;
    }

    public void setTodayBoxNum(int todayBoxNum) {
        this.todayBoxNum = todayBoxNum;
    }

    public void setMusic(boolean music) {
        this.music = music;
        GRecord.writeRecord(0,this);
    }

    public void setSound(boolean sound) {
        this.sound = sound;
        GRecord.writeRecord(0,this);
    }

    public void setTaskProgress(int[] taskProgress) {
        this.taskProgress = taskProgress;
        GRecord.writeRecord(0,this);
    }

    /**
     * The field order here is the record format: read consumes the same types in the same
     * sequence. A field added, removed or moved in one method must change in the other at the same
     * place. Booleans and bytes take 1 byte, ints 4 and longs 8. The four 100-entry role and pet
     * arrays alone take 400 + 400 + 100 + 100 = 1000 bytes.
     */
    @Override
    public void write(DataOutputStream output) throws IOException {
        // GSecretUtil's data goes ahead of every field. read calls readGiftGet at the same
        // position, so both calls must stay at the head of the record.
        GSecretUtil.writeGiftGet(output);
        output.writeLong(diamond);
        output.writeLong(gold);
        output.writeInt(roleSelectId);
        output.writeInt(roleSecondId);
        // These loops use each array's current length, while read uses fixed lengths, so the two
        // must agree for the record to read back.
        for (int i = 0; i < roleFrag.length; i++)
            output.writeInt(roleFrag[i]);
        for (int i = 0; i < roleLev.length; i++)
            output.writeInt(roleLev[i]);
        for (int i = 0; i < rolePurchased.length; i++)
            output.writeBoolean(rolePurchased[i]);
        for (int i = 0; i < petPurchased.length; i++)
            output.writeBoolean(petPurchased[i]);
        // petSelectId is written after the pet array even though it is declared before it; read
        // keeps this same order.
        output.writeInt(petSelectId);
        for (int i = 0; i < taskID.length; i++) {
            output.writeInt(taskID[i]);
        }
        for (int i = 0; i < tasklv.length; i++)
            output.writeInt(tasklv[i]);
        for (int i = 0; i < taskProgress.length; i++) {
            output.writeInt(taskProgress[i]);
        }
        for (int i = 0; i < isGetTaskReward.length; i++) {
            output.writeBoolean(isGetTaskReward[i]);
        }
        for (int i = 0; i < rewardType.length; i++) {
            output.writeByte(rewardType[i]);
        }
        // The two task flags follow the five task arrays: 3 ints, 3 ints, 3 ints, 3 booleans and 3
        // bytes, 42 bytes in all.
        output.writeBoolean(getTaskBoxReward);
        output.writeBoolean(isRefreshTask);
        output.writeInt(score);//分数
        output.writeInt(rankOpen);
        output.writeInt(highSocre);
        output.writeInt(landingDays);
        output.writeBoolean(takeSignInReward);
        output.writeInt(firstlandingDay);
        output.writeInt(firstlandingMounth);
        output.writeInt(firstlandingYear);
        output.writeLong(shopLastAdTime);
        // writeUTF writes a two-byte length and then the encoded characters; readUTF relies on
        // that prefix to know where the string ends.
        output.writeUTF(lastTime);
        output.writeInt(todayBoxNum);
        output.writeBoolean(dayGiftGet);
        output.writeBoolean(music);
        output.writeBoolean(sound);
        output.writeInt(lookVideoTimes);
        output.writeInt(lookVideoStall);
        output.writeBoolean(birthVIP);
        // The byte is written as is, so a negative wrapped count reads back unchanged.
        output.writeByte(boxTimes);
        output.writeBoolean(isGetMrxg);
        output.writeBoolean(isGetFirstBox);
        output.writeBoolean(isRoleUp);
        output.writeBoolean(getCaiHong);
        output.writeBoolean(isGetXSLB);
        output.writeLong(xslbLastAdTime);
        output.writeBoolean(isGetZXJL1);
        output.writeBoolean(isGetZXJL2);
        output.writeBoolean(isGetZXJL3);
        output.writeBoolean(isGetZXJL4);
        output.writeBoolean(lookMRLB);
        output.writeBoolean(isZKBX);
        output.writeBoolean(isNextDay);
        output.writeBoolean(isTaskHand);
        output.writeInt(denglvDays);
        output.writeInt(vipRebirthTimes);
        output.writeBoolean(isRankHand);
        output.writeInt(siglnrewardTimes);
        output.writeBoolean(scfb1);
        output.writeBoolean(scfb2);
        output.writeBoolean(scfb3);
        // Exactly as many booleans as the array holds; read expects 50.
        for (int i = 0; i < rankOpenGift.length; i++) {
            output.writeBoolean(rankOpenGift[i]);
        }
        output.writeInt(landingDayTimes);
        output.writeBoolean(popMainADbox);
        output.writeBoolean(popShopADbox);
        output.writeInt(hulu);
        output.writeBoolean(isTeachSkill);
        // Last field of the record. New fields go after this line and after the matching read at
        // the end of read.
        output.writeBoolean(isGetXinChunGift);
    }

    @Override
    public void read(DataInputStream input) throws IOException {
        // Must consume exactly what writeGiftGet wrote, or every field after it is read from the
        // wrong bytes.
        GSecretUtil.readGiftGet(input);
        diamond = input.readLong();
        gold = input.readLong();
        roleSelectId = input.readInt();
        roleSecondId = input.readInt();

        // The arrays are reallocated with fixed lengths instead of a length taken from the stream,
        // which is why the written arrays must have these same sizes.
        roleFrag = new int[100];
        for (int i = 0; i < roleFrag.length; i++)
            roleFrag[i] = input.readInt();
        roleLev = new int[100];
        for (int i = 0; i < roleLev.length; i++)
            roleLev[i] = input.readInt();
        rolePurchased = new boolean[100];
        for (int i = 0; i < rolePurchased.length; i++)
            rolePurchased[i] = input.readBoolean();
        petPurchased = new boolean[100];
        for (int i = 0; i < petPurchased.length; i++)
            petPurchased[i] = input.readBoolean();
        // Read after the pet array, matching write's order rather than declaration order.
        petSelectId = input.readInt();
        // Three task slots, matching the three-entry arrays the constructor creates.
        taskID = new int[3];
        for (int i = 0; i < taskID.length; i++) {
            taskID[i] = input.readInt();
        }
        tasklv = new int[3];
        for (int i = 0; i < tasklv.length; i++)
            tasklv[i] = input.readInt();
        taskProgress = new int[3];
        for (int i = 0; i < taskProgress.length; i++) {
            taskProgress[i] = input.readInt();
        }
        isGetTaskReward = new boolean[3];
        for (int i = 0; i < isGetTaskReward.length; i++) {
            isGetTaskReward[i] = input.readBoolean();
        }
        rewardType = new byte[3];
        for (int i = 0; i < rewardType.length; i++) {
            rewardType[i] = input.readByte();
        }
        getTaskBoxReward = input.readBoolean();
        isRefreshTask = input.readBoolean();

        score = input.readInt();
        rankOpen = input.readInt();
        highSocre = input.readInt();
        landingDays = input.readInt();
        takeSignInReward = input.readBoolean();
        firstlandingDay = input.readInt();
        firstlandingMounth = input.readInt();
        firstlandingYear = input.readInt();
        shopLastAdTime = input.readLong();
        // Reads back the length-prefixed string that writeUTF produced.
        lastTime = input.readUTF();
        todayBoxNum = input.readInt();
        dayGiftGet = input.readBoolean();
        music = input.readBoolean();
        sound = input.readBoolean();
        lookVideoTimes = input.readInt();
        lookVideoStall = input.readInt();
        birthVIP = input.readBoolean();
        // readByte returns a signed byte, so the stored count keeps its sign as written.
        boxTimes = input.readByte();
        isGetMrxg = input.readBoolean();
        isGetFirstBox = input.readBoolean();
        isRoleUp = input.readBoolean();
        getCaiHong = input.readBoolean();
        isGetXSLB = input.readBoolean();
        xslbLastAdTime = input.readLong();
        isGetZXJL1 = input.readBoolean();
        isGetZXJL2 = input.readBoolean();
        isGetZXJL3 = input.readBoolean();
        isGetZXJL4 = input.readBoolean();
        lookMRLB = input.readBoolean();
        isZKBX = input.readBoolean();
        isNextDay = input.readBoolean();
        isTaskHand = input.readBoolean();
        denglvDays = input.readInt();
        vipRebirthTimes = input.readInt();
        isRankHand = input.readBoolean();
        siglnrewardTimes = input.readInt();
        scfb1 = input.readBoolean();
        scfb2 = input.readBoolean();
        scfb3 = input.readBoolean();

        // Fixed at 50 to match the constructor and the writer.
        rankOpenGift = new boolean[50];
        for (int i = 0; i < rankOpenGift.length; i++) {
            rankOpenGift[i] = input.readBoolean();
        }
        landingDayTimes = input.readInt();
        popMainADbox = input.readBoolean();
        popShopADbox = input.readBoolean();
        hulu = input.readInt();

        // The last two fields; anything appended to write must be read after them in the same
        // order.
        isTeachSkill = input.readBoolean();
        isGetXinChunGift = input.readBoolean();
    }

}
