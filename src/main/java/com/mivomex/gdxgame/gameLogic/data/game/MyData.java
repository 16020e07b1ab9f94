/*
 * Holds the game's shared static data and loads it at startup. It turns JSON files into lookup
 * tables for backgrounds, image bounding boxes and Spine coin layouts, and copies role tuning
 * values into other classes. It also reads the saved records into static fields. loadGameData must
 * run before saveTime or any use of gameData. It shifts each stored countdown back by the time the
 * game was closed. updatatime then counts those countdowns down every frame, and saveTime writes
 * what is left back to records 0 and 3. loadCoinGroupData turns image names into indices through
 * getImageIndex, which searches PAK_ASSETS.imageNameStr.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.mivomex.gdxgame.core.assets.GRes;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.mapData.GameMap;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.record.AdRecord;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.JiaYuanRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.data.record.Teach;
import com.mivomex.gdxgame.gameLogic.hdms.HdmsData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;
import com.mivomex.gdxgame.gameLogic.map.MapActionAI;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.uiGroup.ZaiXian;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class MyData {
    public static MyGameData gameData ;
    public static Teach teach;
    public static HdmsData hdmsdata;
    public static JiaYuanRecord jiaYuanRecord;
    public static AdRecord adRecord;
    public static IntMap<BGData> bgData = new IntMap<>();
    /**
     * 按图片名存入的包围盒数据
     */
    public static Map<String, Range> rangeData = new TreeMap<>();
    public static Map<String, ArrayList<CoinBoneData>> coinGroupData = new TreeMap<>();
    /**
     * Countdown timers, -1 until set. Of these, loadGameData sets shopADTimes and xslbTimes.
     * updatatime lowers a timer only while it is above zero, so a value at or below zero counts as
     * expired.
     */
    public static double shopADTimes = -1,xslbTimes = -1,fxbTimes = -1;

    /**
     * Searches the asset name table in order for an exact, case-sensitive match. The first match
     * wins, and -1 means the name is not in the table.
     */
    public static int getImageIndex(String str) {
        for(int i = 0; i < PAK_ASSETS.imageNameStr.length; ++i) {
            if(str.equals(PAK_ASSETS.imageNameStr[i])) {
                return i;
            }
        }
        return -1;
    }


    /**
     * The root must be a JSON array with one object per background. Each object is stored in
     * bgData under its id, so a later entry with the same id replaces the earlier one. libGDX
     * getInt/getString without a default throw if the key is absent, so every listed field is
     * required.
     */
    public static void loadBG(String fileName){

        String filePath = GRes.getDataPath(fileName + ".json");
        JsonReader reader = new JsonReader();
        JsonValue root = reader.parse(GRes.readTextFile(filePath));
        for(int i = 0;i < root.size;i++){
            BGData bg = new BGData();
            JsonValue data = root.get(i);
            bg.id = data.getInt("id");
            bg.textureAtlas = data.getString("textureAtlas");
            bg.animationPack = data.getString("animationPack");
            JsonValue ele = data.get("data");
            // The element array is sized to the "data" child count, so an empty "data" gives a
            // zero-length array.
            bg.bgElement = new BGElement[ele.size];
            for(int j = 0;j < ele.size;j++){
                JsonValue element = ele.get(j);
                bg.bgElement[j] = new BGElement();
                bg.bgElement[j].type = element.getInt("type");
                bg.bgElement[j].loopLength = element.getInt("loopLength");
                bg.bgElement[j].loopTime = element.getFloat("loopTime");
                bg.bgElement[j].x = element.getFloat("x");
                bg.bgElement[j].y = element.getFloat("y");
                bg.bgElement[j].imageName = element.getString("imageName");
                bg.bgElement[j].loopNum = element.getInt("loopNum");
            }
            bgData.put(bg.id,bg);
        }

    }

    /**
     * Reads a Spine skeleton JSON in three passes. It maps each bone to its slot attachment name
     * and to its setup x/y. Then, for each animation, it builds a list of CoinBoneData with the
     * attachment's image index and the bone's start position. The list is sorted by the number in
     * the bone name and stored in coinGroupData under the animation name. A missing file only
     * logs, and coinGroupData is left unchanged.
     */
    public static void loadCoinGroupData(String fileName){

        String filePath = GRes.getSpinePath(fileName + ".json");
        JsonReader reader = new JsonReader();
        String str = GRes.readTextFile(filePath);
        if(str != null){
            JsonValue root = reader.parse(str);
            JsonValue animations = root.get("animations");
            JsonValue slots = root.get("slots");   //每个里面：bone，attachment
            JsonValue bones = root.get("bones");   //每个里面：name，x，y
            Map<String,String> boneAttachment = new TreeMap<>();
            // A slot without "attachment" throws inside getString, so it is logged and skipped. If
            // two slots share a bone, the later slot's attachment overwrites the earlier one.
            for(int i = 0;i < slots.size;i++){
                try{
                    boneAttachment.put(slots.get(i).getString("bone"),slots.get(i).getString("attachment"));
                }catch(Exception e){
                    System.err.println("获取bones的attachment为空");
                }
            }
            Map<String,float[]> bonePos = new TreeMap<>();
            // A bone without "x" or "y" sits at 0 there, as Spine leaves zeros out. One missing
            // "name" is logged and left out of bonePos.
            for(int i = 0;i < bones.size;i++){
                try{
                    bonePos.put(bones.get(i).getString("name"),new float[]{bones.get(i).getFloat("x", 0),bones.get(i).getFloat("y", 0)});
                }catch (Exception e){
                    System.err.println("获取bones的xy为空");
                }
            }
            //先获取动画，再获取骨骼和时间线， key：name  ，   value：全部Bone
            for(int i = 0;i < animations.size;i++){
                JsonValue aniData = animations.get(i);
                ArrayList<CoinBoneData> boneData = new ArrayList<>();
                // Only the "bones" timeline of each animation is read. Slot or other timelines are
                // passed over.
                for(int j = 0;j < aniData.size;j++){
                    JsonValue bonesData = aniData.get(j);
                    if(bonesData.name.equals("bones")){

                        for(int k = 0;k < bonesData.size;k++){
                            // In a Spine bones timeline each child is keyed by the bone's name.
                            String boneName = bonesData.get(k).name;
                            // Only the first translate keyframe is used. Example: setup x=10 plus
                            // first key x=5 gives initX=15. A bone keyed only in rotate or scale
                            // keeps its setup position.
                            JsonValue translate = bonesData.get(k).get("translate");
                            float curveX = translate == null ? 0 : translate.get(0).getFloat("x");
                            float curveY = translate == null ? 0 : translate.get(0).getFloat("y");
                            // A bone with no recorded attachment makes the name "null.png", which
                            // gives index -1 unless that name is in the table. Every bone in the
                            // timeline is expected to be in bonePos.
                            boneData.add(new CoinBoneData(boneName,getImageIndex(boneAttachment.get(boneName) + ".png"),curveX + bonePos.get(boneName)[0],curveY + bonePos.get(boneName)[1]));

                        }

                    }
                }
                // Sorting puts the bones in numeric order, so list position follows the number in
                // the bone name, not JSON order.
                Collections.sort(boneData, new SortByNum());
                // An animation name seen again, in this file or a later call, replaces the earlier
                // list.
                coinGroupData.put(aniData.name,boneData);
            }

        }else {
            System.out.println(fileName + ".json not found!");
        }

    }


    /**
     * One background entry as read by loadBG, keyed in bgData by id.
     */
    public static class BGData{

        public int id;
        public String textureAtlas;
        public String animationPack;
        public BGElement[] bgElement;
    }

    /**
     * One background element. Every field is copied unchanged from the same-named JSON key.
     */
    public static class BGElement{
        public int type;
        public int loopLength;
        public float loopTime;
        public float x;
        public float y;
        public String imageName;
        public int loopNum;
    }

    /**
     * Bone layout for one coin-group entry. initX/initY are the setup position plus the first
     * translate key, and bonePakIndex is -1 when the attachment image is not found.
     */
    public static class CoinBoneData{
        public String boneName;
        public int bonePakIndex;     // 图片在资源表中的索引
        public float initX;
        public float initY;

        public CoinBoneData(String boneName, int bonePakIndex,float initX,float initY) {
            this.boneName = boneName;
            this.bonePakIndex = bonePakIndex;
            this.initX = initX;
            this.initY = initY;
        }

        public String getBoneName() {
            return boneName;
        }

        public int getBonePakIndex() {
            return bonePakIndex;
        }

        public void setInitX(float initX) {
            this.initX = initX;
        }

        public void setInitY(float initY) {
            this.initY = initY;
        }

    }

    /**
     * 按骨骼名第5位之后的数字从小到大排序
     */
    public static class SortByNum implements Comparator<CoinBoneData> {
        /**
         * Compares the integers after the first five characters of each bone name. For example,
         * "bone_3" gives 3 and "bone_12" gives 12, so 3 sorts first, though plain string order
         * would put "12" first. A name of five or fewer characters yields an empty string, and a
         * non-numeric tail throws NumberFormatException, ending the sort.
         */
        @Override
        public int compare(CoinBoneData o1, CoinBoneData o2) {

            return Integer.compare(Integer.parseInt(o1.getBoneName().substring(5, o1.getBoneName().length())), Integer.parseInt(o2.getBoneName().substring(5, o2.getBoneName().length())));
        }
    }

    /**
     * Bounding box of one image as read by loadRangeData. The box is held in area.
     */
    public static class Range{
        public int id;
        public String imgName;
        public float[] area;	//0，X。1,Y。2，W。3，H
        public int x;
        public int y;
        public int w;
        public int h;

        public Range(int id, String imgName ,float[] area)
        {
            this.id = id;
            this.imgName = imgName;
            this.area = area;
        }


    }

    /**
     * Each JSON entry becomes a Range stored under its imgName, so two entries with the same image
     * name keep only the last. The id is kept only inside the Range.
     */
    public static void loadRangeData(String fileName){

        String filePath = GRes.getDataPath(fileName + ".json");
        JsonReader reader = new JsonReader();
        JsonValue root = reader.parse(GRes.readTextFile(filePath));
        for(int i = 0;i < root.size;i++){

            JsonValue data = root.get(i);
            int id = data.getInt("id");
            String imgName = data.getString("imgName");
            float x = data.getFloat("x");
            float y = data.getFloat("y");
            float w = data.getFloat("w");
            float h = data.getFloat("h");
            Range range = new Range(id,imgName,new float[]{x,y,w,h});
            rangeData.put(imgName,range);

        }

    }

    /**
     * Copies the tuning values in role.json into static fields of MyRankMap, RoleAnimation and
     * MapActionAI. Every array entry writes the same fields, so only the last entry's values
     * remain. A missing file is logged and the fields keep their current values.
     */
    public static void loadRoleData(){

        String filePath = GRes.getDataPath("role.json");
        JsonReader reader = new JsonReader();
        String str = GRes.readTextFile(filePath);
        if(str != null){
            JsonValue root = reader.parse(str);

            for(int i = 0;i < root.size;i++){
                JsonValue data = root.get(i);
                float mapSpeedBegin = data.getFloat("mapSpeedBegin");
                float mapSpeedAdd = data.getFloat("mapSpeedAdd");
                int jumpHigh1 = data.getInt("jumpHigh1");
                float jumpTime1 = data.getFloat("jumpTime1");
                int jumpHigh2 = data.getInt("jumpHigh2");
                float jumpTime2 = data.getFloat("jumpTime2");
                int downHigh = data.getInt("downHigh");
                float downTime = data.getFloat("downTime");
                int squatDownHigh = data.getInt("squatDownHigh");
                float squatDownTime = data.getFloat("squatDownTime");
                float obstacleSpeed = data.getFloat("obstacleSpeed");
                float roleSpeed = data.getFloat("roleSpeed");

                MyRankMap.BEGINSPEED = mapSpeedBegin;
                MyRankMap.SPEEDADD = mapSpeedAdd;

                RoleAnimation.JUMPUP_HEIGHT = jumpHigh1;
                RoleAnimation.JUMPUP_TIME = jumpTime1;
                RoleAnimation.JUMPUP2_HEIGHT = jumpHigh2;
                RoleAnimation.JUMPUP2_TIME = jumpTime2;
                RoleAnimation.JUMPDOWN_HEIGHT = downHigh;
                RoleAnimation.JUMPDOWN_TIME = downTime;
                RoleAnimation.SQUATDOWN_HEIGHT = squatDownHigh;
                RoleAnimation.SQUATDOWN_TIME = squatDownTime;
                MapActionAI.OBSTACLESPEED = obstacleSpeed;
                RoleAnimation.ROLESPEED = roleSpeed;
            }

        }else {
            System.out.println(filePath + "  = null");
        }

    }

    /**
     * Builds one GameMap per TMX index. The objects are not kept in this class.
     */
    public static void loadMap(){
        for(int i = 0;i < PAK_ASSETS.TMX_NAME.length;i++){
            new GameMap(i);
        }
    }

    /**
     * Creates each record object and fills it from its numbered save slot, 0 to 4. saveTime writes
     * back to slots 0 and 3 with the same numbering. initListRole runs only after slot 2 is read,
     * so it sees the saved data.
     */
    public static void loadGameData(){

        gameData = new MyGameData();
        GRecord.readRecord(0,gameData);

        teach = new Teach();
        GRecord.readRecord(1,teach);

        hdmsdata = new HdmsData();
        GRecord.readRecord(2,hdmsdata);
        hdmsdata.initListRole();

        jiaYuanRecord = new JiaYuanRecord();
        GRecord.readRecord(3,jiaYuanRecord);

        adRecord = new AdRecord();
        GRecord.readRecord(4,adRecord);

        // The current time is formatted in the same pattern that saveTime stores, so
        // getDistanceTimes can measure the gap since the last save. Example: a hulu timer saved
        // with 300 left after a 120 offline gap resumes at 180. After a 400 gap it becomes -100,
        // which updatatime treats as expired.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(date);
        long offLineTime = MyUItools.getDistanceTimes(gameData.getLastTime(),time);
        xslbTimes = gameData.getXslbLastAdTime() - offLineTime;
        shopADTimes = gameData.getShopLastAdTime() - offLineTime;
        JiaYuanEx.huluCD[0] = jiaYuanRecord.getHuluTime1() - offLineTime;
        JiaYuanEx.huluCD[1] = jiaYuanRecord.getHuluTime2() - offLineTime;
        JiaYuanEx.huluCD[2] = jiaYuanRecord.getHuluTime3() - offLineTime;
        JiaYuanEx.huluCD[3] = jiaYuanRecord.getHuluTime4() - offLineTime;
        JiaYuanEx.huluCD[4] = jiaYuanRecord.getHuluTime5() - offLineTime;
        JiaYuanEx.huluCD[5] = jiaYuanRecord.getHuluTime6() - offLineTime;
        JiaYuanEx.huluCD[6] = jiaYuanRecord.getHuluTime7() - offLineTime;
        JiaYuanEx.waterTime = jiaYuanRecord.getWaterLasttime() - offLineTime;


    }

    /**
     * Saves the current time and every running countdown so the next loadGameData can subtract the
     * time spent offline. The long casts drop fractions, so 12.7 is stored as 12. Nothing is
     * written while gameData is still null, and jiaYuanRecord is expected to be loaded whenever
     * gameData is.
     */
    public static void saveTime(){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(date);
        if(gameData != null){
            gameData.setLastTime(time);
            gameData.setShopLastAdTime((long) shopADTimes);
            gameData.setXslbLastAdTime((long) xslbTimes);
            GRecord.writeRecord(0, gameData);
            jiaYuanRecord.setHuluTime1((long) JiaYuanEx.huluCD[0]);
            jiaYuanRecord.setHuluTime2((long) JiaYuanEx.huluCD[1]);
            jiaYuanRecord.setHuluTime3((long) JiaYuanEx.huluCD[2]);
            jiaYuanRecord.setHuluTime4((long) JiaYuanEx.huluCD[3]);
            jiaYuanRecord.setHuluTime5((long) JiaYuanEx.huluCD[4]);
            jiaYuanRecord.setHuluTime6((long) JiaYuanEx.huluCD[5]);
            jiaYuanRecord.setHuluTime7((long) JiaYuanEx.huluCD[6]);
            jiaYuanRecord.setWaterLasttime((long) JiaYuanEx.waterTime);
            GRecord.writeRecord(3, jiaYuanRecord);
        }

    }


    /**
     * Registers an update service named "runTime". On every tick it lowers each positive countdown
     * by delta, so a timer can finish slightly below zero. The online time in ZaiXian.zaixianTime
     * always grows.
     */
    public static void updatatime() {//运行时间统计
        GStage.registerUpdateService("runTime",new GStage.GUpdateService() {
            @Override
            public boolean update(float delta) {
                if (shopADTimes > 0) {
                    shopADTimes -= delta;
                }
                if (xslbTimes > 0) {
                    xslbTimes -= delta;
                }
                ZaiXian.zaixianTime += delta;
                if (fxbTimes > 0) {
                    fxbTimes -= delta;
                }

                if (JiaYuanEx.huluCD[0] > 0) {
                    JiaYuanEx.huluCD[0] -= delta;
                }
                if (JiaYuanEx.huluCD[1] > 0) {
                    JiaYuanEx.huluCD[1] -= delta;
                }
                if (JiaYuanEx.huluCD[2] > 0) {
                    JiaYuanEx.huluCD[2] -= delta;
                }
                if (JiaYuanEx.huluCD[3] > 0) {
                    JiaYuanEx.huluCD[3] -= delta;
                }
                if (JiaYuanEx.huluCD[4] > 0) {
                    JiaYuanEx.huluCD[4] -= delta;
                }
                if (JiaYuanEx.huluCD[5] > 0) {
                    JiaYuanEx.huluCD[5] -= delta;
                }
                if (JiaYuanEx.huluCD[6] > 0) {
                    JiaYuanEx.huluCD[6] -= delta;
                }
                if (JiaYuanEx.waterTime > 0) {
                    JiaYuanEx.waterTime -= delta;
                }

                return false;
            }
        });
    }

}
