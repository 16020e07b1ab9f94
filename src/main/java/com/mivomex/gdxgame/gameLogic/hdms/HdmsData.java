/*
 * Holds the saved state for event mode: coupons, score, last-play time text, up to four entry
 * roles, event score and ranking, player name, daily box count and four tutorial-progress flags.
 * It acts as both reader and writer for GRecord slot 2. Every setter except setRoleID writes the
 * whole record straight away. write and read use the same fixed field order, so a new field must
 * sit at the same place in both, or every later field is read from the wrong bytes.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.gameLogic.data.game.GetName;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HdmsData implements GRecord.RecordReader, GRecord.RecordWriter{

    public int coupon = 0;   // 优惠卷
    public int score = 0;   // 评分
    /**
     * This placeholder stays until saveTime stores a formatted timestamp.
     */
    public String lastTime = "无";
    /**
     * The length is fixed at 4 to match the four ints that write emits and read expects. A value
     * of -1 marks an empty slot.
     */
    public int[] roleID = new int[4];   // 参赛角色列表
    /**
     * Null until initListRole builds it; refreshFXBroleGO needs it built first.
     */
    public ArrayList<Integer> roleGo;
    public int todayBox;
    public float fxbLastTime;
    public int fxbScore;  // 飞侠杯分数
    public int fxbRanking;  // 飞侠杯排名
    public String name;
    public int lastRanking;

    public boolean isTeachFXB;
    public boolean isTeachReady;
    public boolean isTeachFXBOpen;
    public boolean isTeachStart;

    /**
     * Defaults for a fresh save: slots 0 and 1 take the two roles currently selected in game data,
     * and slots 2 and 3 start empty. read overwrites all of these fields.
     */
    public HdmsData(){
        roleID[0] = MyData.gameData.getRoleSelectId();
        roleID[1] = MyData.gameData.getRoleSecondId();
        roleID[2] = -1;
        roleID[3] = -1;
        name = GetName.getUserName();
        lastRanking = 10;
    }

    /**
     * Adds to the running total, so a negative amount subtracts, and then saves.
     */
    public void addCoupon(int coupon) {
        this.coupon += coupon;
        GRecord.writeRecord(2, this);
    }

    public int getCoupon() {
        return coupon;
    }

    public float getFxbLastTime() {
        return fxbLastTime;
    }

    public int getFxbRanking() {
        return fxbRanking;
    }

    public int getFxbScore() {
        return fxbScore;
    }

    public int getLastRanking() {
        return lastRanking;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getName() {
        return name;
    }

    public int[] getRoleID() {
        return roleID;
    }

    public int getScore() {
        return score;
    }

    public int getTodayBox() {
        return todayBox;
    }

    /**
     * Slots 0 and 1 come from the current game selections rather than from roleID. Stored slots 2
     * and 3 are appended only when they are not -1, so the list holds 2 to 4 ids.
     */
    public void initListRole(){
        roleGo = new ArrayList<Integer>();
        roleGo.add(MyData.gameData.getRoleSelectId());
        roleGo.add(MyData.gameData.getRoleSecondId());
        if(roleID[2] != -1){
            roleGo.add(roleID[2]);
        }
        if(roleID[3] != -1){
            roleGo.add(roleID[3]);
        }
    }

    public boolean isTeachFXB() {
        return isTeachFXB;
    }

    public boolean isTeachReady() {
        return isTeachReady;
    }

    public boolean isTeachFXBOpen() {
        return isTeachFXBOpen;
    }

    public boolean isTeachStart() {
        return isTeachStart;
    }

    @Override
    public void read(DataInputStream in) throws IOException {
        score = in.readInt();
        coupon = in.readInt();
        lastTime = in.readUTF();

        // A new array is made, so the loaded ids never share an array earlier passed to setRoleID.
        roleID = new int[4];
        for (int i = 0; i < roleID.length; i++) {
            roleID[i] = in.readInt();
        }
        fxbLastTime = in.readFloat();
        fxbScore = in.readInt();
        fxbRanking = in.readInt();

        name = in.readUTF();
        lastRanking = in.readInt();
        todayBox = in.readInt();
        isTeachFXB = in.readBoolean();
        isTeachReady = in.readBoolean();
        isTeachFXBOpen = in.readBoolean();
        isTeachStart = in.readBoolean();
    }

    /**
     * Works on the shared MyData.hdmsdata rather than on this. It moves the id to the front of
     * roleGo, trims the list to four, then copies it into roleID. Example: [3,5,7,9] with 7
     * becomes [7,3,5,9]. With a new id 2, it becomes [2,3,5,7,9], and index 4 is dropped to give
     * [2,3,5,7]. roleID slots beyond the list size keep their old values.
     */
    public void refreshFXBroleGO(int roleID){
        for(int i = 0; i<MyData.hdmsdata.roleGo.size(); i++){
            if(MyData.hdmsdata.roleGo.get(i)==roleID){
                MyData.hdmsdata.roleGo.remove(i);
            }
        }
        MyData.hdmsdata.roleGo.add(0, roleID);

        if(MyData.hdmsdata.roleGo.size()>4){
            MyData.hdmsdata.roleGo.remove(4);
        }

        for (int i = 0; i < MyData.hdmsdata.roleGo.size(); i++) {
            MyData.hdmsdata.roleID[i] = MyData.hdmsdata.roleGo.get(i);
            GRecord.writeRecord(2, MyData.hdmsdata);
        }
    }

    public void saveTime(){
        Date date = new Date();
        // Formats the current local time with this literal layout. The result is display text only
        // and is saved as a plain string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        lastTime = simpleDateFormat.format(date);
        GRecord.writeRecord(2, this);
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
        GRecord.writeRecord(2, this);
    }

    public void setFxbLastTime(float fxbLastTime) {
        this.fxbLastTime = fxbLastTime;
        GRecord.writeRecord(2, this);
    }

    public void setFxbRanking(int fxbRanking) {
        this.fxbRanking = fxbRanking;
        GRecord.writeRecord(2, this);
    }

    public void setFxbScore(int fxbScore) {
        this.fxbScore = fxbScore;
        GRecord.writeRecord(2, this);
    }

    public void setLastRanking(int lastRanking) {
        this.lastRanking = lastRanking;
        GRecord.writeRecord(2, this);
    }

    public void setName(String name) {
        this.name = name;
        GRecord.writeRecord(2, this);
    }

    /**
     * Keeps the caller's array itself and writes nothing; it is saved with the next setter that
     * writes.
     */
    public void setRoleID(int[] roleID) {
        this.roleID = roleID;
    }

    public void setScore(int score) {
        this.score = score;
        GRecord.writeRecord(2, this);
    }

    public void setTeachFXB(boolean isTeachFXB) {
        this.isTeachFXB = isTeachFXB;
        GRecord.writeRecord(2, this);
    }

    public void setTeachFXBOpen(boolean isTeachFXBOpen) {
        // Reports the tutorial step as begun and completed before the flag is stored and saved.
        GMain.tkInterface.onBegin("教学:活动模式开启");
        GMain.tkInterface.onCompleted("教学:活动模式开启");
        this.isTeachFXBOpen = isTeachFXBOpen;

        GRecord.writeRecord(2, this);
    }

    public void setTeachReady(boolean isTeachReady) {
        this.isTeachReady = isTeachReady;
        GRecord.writeRecord(2, this);
        // Here the record is saved before the step is reported, the reverse of setTeachFXBOpen.
        GMain.tkInterface.onBegin("教学:飞侠杯开始匹配");
        GMain.tkInterface.onCompleted("教学:飞侠杯开始匹配");
    }

    public void setTeachStart(boolean isTeachStart) {
        this.isTeachStart = isTeachStart;
        GRecord.writeRecord(2, this);
        GMain.tkInterface.onBegin("教学:飞侠杯出发");
        GMain.tkInterface.onCompleted("教学:飞侠杯出发");
    }

    public void setTodayBox(int todayBox) {
        this.todayBox = todayBox;
        GRecord.writeRecord(2, this);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(score);
        out.writeInt(coupon);
        out.writeUTF(lastTime);
        for (int i = 0; i < roleID.length; i++) {
            out.writeInt(roleID[i]);
        }
        out.writeFloat(fxbLastTime);
        out.writeInt(fxbScore);
        out.writeInt(fxbRanking);
        out.writeUTF(name);
        out.writeInt(lastRanking);
        out.writeInt(todayBox);
        out.writeBoolean(isTeachFXB);
        out.writeBoolean(isTeachReady);
        out.writeBoolean(isTeachFXBOpen);
        out.writeBoolean(isTeachStart);
    }

}
