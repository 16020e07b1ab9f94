/*
 * Builds the scrolling level by chaining map segments end to end and spawning their objects only
 * when they come near the visible area. initMapData loads a chosen segment, shifts it right by the
 * width already laid out, and sorts its objects into six lists by actor type. Every frame, the
 * repeating action from refreshMapAction spawns listed objects that fall within REFRESHRANGE of
 * runOverX onto layered child groups, and frees actors that have scrolled off the left edge. It
 * then updates runOverX from the group's own X. When the remaining laid-out width gets short, the
 * action appends another segment. getMap picks segments in a fixed rhythm of three normal maps and
 * three cave maps, with difficulty rising as the run goes on.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.esotericsoftware.spine.Bone;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.mapData.GameMap;
import com.mivomex.gdxgame.core.mapData.MapObj;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spineActor.CoinGroup;
import com.mivomex.gdxgame.core.spineActor.SpineItem;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.RankUI;

import java.util.ArrayList;

/**
 * 游戏的地图，将所有的地图数据进行整合，在此生成
 *
 */



public class MyMap extends GGroupEx {
    //地图物体的分类标记
    public static final int D_FLOOR=0;//地面
    /**
     * Values from here to D_SKYPARTICLE are the flags that getFlag returns. They decide which
     * layer, check area and spawn action an object gets.
     */
    public static final int D_OBSTACLE=1;//障碍物
    public static final int D_COIN=2;
    public static final int D_ITEM=3;//道具
    public static final int D_XUANFUTI=4; //漩涡浮梯
    public static final int D_MAPSIZE=5; //改变地图大小
    public static final int D_CAVE=6; //洞穴相关显示
    public static final int D_FUTI=7;//看不清的浮梯
    public static final int D_CHANGEOBJ=8;//切换地图物件样式
    public static final int D_SKYIN=9;//进入天空
    public static final int D_SKYOUT=10;//离开天空
    public static final int D_SKYPARTICLE=11;

    //地图物体的创建类型
    public static final int T_GUIDE=5;
    /**
     * Creation types returned by getActorType. They decide which list initMapData puts an object
     * in, and which refresh method spawns it.
     */
    public static final int T_IMAGE=0;
    public static final int T_MAPSIZE=3;
    public static final int T_SPINE=4;
    public static final int T_SPINECOIN=2;
    public static final int T_SPIRT=1;


    /**
     * Text built by getMap for each new segment: its order, its segment name and the current
     * speed.
     */
    public static String mapInfo;
    //洞穴地图
    private static int[] CAVEBEGINMAP={18,34,48,62,76,80,84,88,93};//洞穴入口
    /**
     * Cave segments are used in thirds by getCaveMapIndex: the entrance table, then this middle
     * table, then the exit table.
     */
    private static int[] CAVEMAP={19,35,49,63,77,81,85,89,94};//洞穴
    private static int[] CAVEOVERMAP={20,36,50,64,78,82,86,90,95};//洞穴出口


    //开局地图
    private static int[] FIRSTMAP={22,66,92,6,8,10,25, 12};
    //简单地图
    private static int[] EASYMAP={21,65,91,5,7,9,24,11,27,28,29,30, 40};
    //简单和中等的杂乱地图
    private static int[] EASYANDNORMAL={21,65,91,5,7,9,24,11,27,28,29,30,51,79,83,13,14,15,31,33,40};
    //中等和困难的杂乱地图
    private static int[] NORMALANDHARD={51,79,83,13,14,15,31,37,87,96,4,16,17,23,32,33};
    //困难地图
    private static int[] HARDMAP={37,87,96,4,16,17,23};


    //FXB的地图
    private static int[] FXBMAP={0,75,52,53,54,55,56,57,58,59,60, 73,74,61,67,68,69,70,71,72};

    /**
     * Per-list spawn cursors: 0 images, 1 sprites, 2 coin groups, 3 map-size markers, 4 spine
     * actors, 5 change-object markers. Each only grows, so an object is spawned once.
     */
    private int[] refreshIndex;
    private int lastIndex;



    /**
     * An object is spawned once its x is no more than this far ahead of runOverX. The same margin
     * triggers appending the next segment.
     */
    private final int REFRESHRANGE=1780;//刷新范围


    /**
     * These lists only grow as segments are appended. Each refresh method walks its list from its
     * refreshIndex cursor in list order.
     */
    private ArrayList<MapObj> array_image =new ArrayList<MapObj>();//MAP普通图片
    private ArrayList<MapObj> array_spirt=new ArrayList<MapObj>();//MAP帧动画物体
    private ArrayList<MapObj> array_spineCoin=new ArrayList<MapObj>();//MAP金币特效
    private ArrayList<MapObj> array_mapsize=new ArrayList<MapObj>();//MAP地图大小通图片 3
    private ArrayList<MapObj> array_mapChangeObj=new ArrayList<MapObj>();//MAP变化物体
    private ArrayList<MapObj> array_spine=new ArrayList<MapObj>();//MAP动画物体



    //GGroupEx底板
    private GGroupEx mapCaveBgEx = new GGroupEx();//洞穴图片显示层
    /**
     * This group is a child of MyMap, whose X is -runOverX, so setting its X to runOverX each
     * frame keeps it fixed on screen while the map scrolls.
     */
    private GGroupEx blackOver = new GGroupEx(){
        @Override
        public void act(float delta) {
            super.act(delta);
            setX(runOverX);
        }
    };
    private GGroupEx mapCaveEx = new GGroupEx();//洞穴前面层的东西
    private GGroupEx mapFloorEx = new GGroupEx();//地图的地面层
    private GGroupEx mapImgEx = new GGroupEx();//地图的其他图片物体层
    private GGroupEx mapSpritEx = new GGroupEx();//地图的帧动画物体层
    private GGroupEx mapSpineCoinEx = new GGroupEx();//地图金币组层
    private GEffectGroup mapBoxParticleEx = new GEffectGroup();//地图粒子特效层
    private GGroupEx mapSpineEx = new GGroupEx();//地图动画层

    /**
     * This group lives in the stage's top layer rather than under MyMap. init replaces it with a
     * version that copies MyMap's X each frame, so it scrolls with the map.
     */
    private GGroupEx mapCaveTopEx=new GGroupEx();


    private float FXBtime;

    /**
     * mapType lists the difficulty steps 0 to 6 in the order getmapType hands them out.
     */
    public MyMap(){
        refreshIndex=new int[6];
        mapType=new int[]{0,1,2,3,4,5,6};

    }




    /**
     * Children draw in the order they are added, so cave backgrounds sit at the bottom, then the
     * dark overlay, then floor, images, sprites, coin groups, particles and spine actors on top.
     * The coin-group layer is hidden: only the per-coin actors made from it are seen.
     */
    private void addEX() {
        addActor(mapCaveBgEx);
        addActor(blackOver);
        addActor(mapCaveEx);
        addActor(mapFloorEx);
        addActor(mapImgEx);
        addActor(mapSpritEx);
        addActor(mapSpineCoinEx);
        mapSpineCoinEx.setVisible(false);
        addActor(mapBoxParticleEx);
        addActor(mapSpineEx);
        GStage.addToGameLayer(GGameLayer.top,mapCaveTopEx);
    }

    /**
     * Makes a hard-to-see floating step appear. The caller has already set its alpha to 0.
     */
    private void addFuTiAction(final MyPoolImage img) {
        img.setVisible(false);
        // Only steps still ahead of the role, with a 100-unit margin, wait for the delay and the
        // active step item before being shown and faded in to full alpha over 0.6 seconds. Others
        // are just made visible.
        if(!(runOverX+ Rank.role.getX()-100>=img.getX())) {
            img.addAction(Actions.sequence(MapActionAI.getAI_delayAction(img,0), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    if(GameItem.itemTime_futi>0){
                        img.setVisible(true);
                        actor.addAction(Actions.alpha(1, 0.6f));
                        return true;
                    }
                    return true;
                }
            })));
        }else {
            img.setVisible(true);
        }
    }

    /**
     * 创建地图物品通用方法
     */
    private void addMapObj(int imgName, float x, float y, float rotate, boolean h, boolean v, float actionNum, int type, float actionSpeed, float offx) {

        // Only T_IMAGE and T_SPIRT are built here. Other types reach their own refresh methods.
        switch(getActorType(imgName)){
            case T_IMAGE:
                {

                // Floor, swirl-step and obstacle pieces use the region of the style given by
                // PlayData.mapObjId. getObjImgName leaves ids that cannot change style as they
                // are.
                MyPoolImage img = MyPoolImage.getInstance(
                        getFlag(imgName)==D_FLOOR||getFlag(imgName)==D_XUANFUTI||getFlag(imgName)==D_OBSTACLE
                                ? MyAssetsTools.getRegion(getObjImgName(imgName,PlayData.mapObjId))
                                : MyAssetsTools.getRegion(imgName),
                        x, y, 0, getFlag(imgName), getScore(imgName));
                img.setFlipXY(h, v);
                img.setRotation(rotate);
                img.setCheckArea(getCheckArea(imgName,img,h,v));

                // The actor name is the image name, except for style-changing obstacles, whose
                // name matches the styled region chosen above.
                if(getFlag(imgName)!=D_OBSTACLE){
                    img.setName(getImgName(imgName));
                }else {
                    //如果图片物体可以切换名称
                    if(canChangeObj(imgName)){
                        // The last five characters (one style letter plus a four-character
                        // extension) are replaced by the style suffix. For example, with mapObjId
                        // 2, a name ending "a.png" ends "c.png" instead.
                        String name=getImgName(imgName);
                        name=name.substring(0,name.length()-5);
                        name=name+getObjTypeName(PlayData.mapObjId);
                        img.setName(name);
                    }else {
                        img.setName(getImgName(imgName));
                    }

                }


                // Cave pieces are split by id: 443 goes to the top layer drawn above everything,
                // 442 to the cave front layer, and any other cave id to the cave background.
                if(getFlag(imgName)==D_CAVE){
                    if(imgName!=443){
                        if(imgName!=442){
                            mapCaveBgEx.addActor(img);
                        }else {
                            mapCaveEx.addActor(img);
                        }
                    }else {
                        mapCaveTopEx.addActor(img);
                    }

                } else if(getFlag(imgName)==D_FLOOR||getFlag(imgName)==D_FUTI){
                    // Floor pieces and hidden floating steps share the floor layer, so removeImg
                    // clears them together as they scroll off.
                    mapFloorEx.addActor(img);
                    if(getFlag(imgName)==D_FUTI){
                        // Alpha must be 0 before addFuTiAction, which fades the step in to 1 when
                        // shown.
                        img.getColor().a = 0;
                        addFuTiAction(img);
                    }
                }else {
                    mapImgEx.addActor(img);
                }

                // Type 0 means a static object. Any positive type gets a movement or behaviour
                // action from MapActionAI, tuned by actionNum, actionSpeed and offx.
                if(type>0){
                    MapActionAI.AddAIaction(img,type,actionNum,actionSpeed,offx);
                }
                break;
            }


            case T_SPIRT:
            {
                String name;
                // Id 361 picks one of its style variants at random from getRandom(0,2), rather
                // than using the current map style.
                if(imgName!=361) {
                    name = getImgName(imgName);
                }else {
                        name=getImgName(getObjImgName(imgName, GTools.getRandom(0,2)));
                }

                // Removing the four-character extension gives the animation name looked up in the
                // first animation atlas.
                name=name.substring(0,name.length()-4);

                String atlasName = PAK_ASSETS.ANIMATION_NAME[0];

                MyPoolSprite sprit = MyPoolSprite.getInstance(atlasName,name, x, y,null, getFlag(imgName), getScore(imgName));
                sprit.setArea(getCheckArea(imgName,sprit,h,v));
                sprit.setName(getImgName(imgName));
                mapSpritEx.addActor(sprit);

                if(type>0){
                    MapActionAI.AddAIaction(sprit,type,actionNum,actionSpeed,offx);
                }

                break;
            }


            default:
                break;
        }
    }

    /**
     * Makes one visible, collectable actor for a single coin slot of a CoinGroup. The coin's bone
     * is handed to MapActionAI so the actor follows the group's animation.
     */
    private void addSpineMapObj(CoinGroup.CoinTemp coinTemp,float x,float y,float offx) {
        int imgName =coinTemp.getPakIndex();
        Bone bone=coinTemp.getBone();
        float initX=coinTemp.getInitX();
        float initY=coinTemp.getInitY();

        switch (getActorType(imgName)){
            case T_IMAGE: {
                final MyPoolImage img = MyPoolImage.getInstance(MyAssetsTools.getRegion(imgName), x, y, 0, getFlag(imgName), getScore(imgName));

                MapActionAI.addAISpineAtion(bone,img,offx,initX,initY);
                img.setCheckArea(getCheckArea(imgName,img,false,false));
                mapImgEx.addActor(img);

                break;
            }
            case T_SPIRT:{
                String name = getImgName(imgName);
                name=name.substring(0,name.length()-4);
                String atlasName = PAK_ASSETS.ANIMATION_NAME[0];
                MyPoolSprite sprit = MyPoolSprite.getInstance(atlasName,name, x, y,null, getFlag(imgName), getScore(imgName));
                // Sprites are placed at the coin's offset with y subtracted, and receive -initY.
                // Images keep the group origin and receive initY unchanged.
                sprit.setPosition(x+initX,y-initY);
                sprit.setArea(getCheckArea(imgName,sprit,false,false));
                MapActionAI.addAISpineAtion(bone,sprit,offx,initX,-initY);
                mapSpritEx.addActor(sprit);

                break;
            }
        }

    }

    /**
     * Ids whose image has one variant per map style, named by a one-letter suffix from
     * getObjTypeName.
     */
    private boolean canChangeObj( int imgName) {

        switch (imgName){
            case 331:
            case 341:
            case 351:
            case 361:
            case 365:
            case 387:
            case 397:
            case 432:
                return true;

        }

        return  false;
    }

    /**
     * Maps a resource id to its creation type. Any id not listed, including unknown ones, falls
     * through to T_SPINECOIN.
     */
    private int getActorType(int imgName) {
        switch(imgName){

            case 449:
                return T_MAPSIZE;

            case 331:
            case 341:
            case 351:
            case 364:
            case 365:
            case 375:
            case 387:
            case 397:
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
            case 417:
            case 418:
            case 419:
            case 428:
            case 429:
            case 430:
            case 431:
            case 432:
            case 442:
            case 443:
            case 444:
            case 445:
                return T_IMAGE;
            case 361:
            case 420:
            case 424:

             return T_SPIRT;


            // Sky-in, sky-out and style-change markers use type 5. initMapData files this type
            // into array_mapChangeObj.
            case 446:
            case 447:
            case 448:
                return 5;//变化物体

            case 376:
            case 377:
            case 378:

            case 383:
            case 384:
            case 385:
            case 386:
                return T_SPINE;




        }
        // Default for every id not listed above.
        return T_SPINECOIN;
    }

    /**
     * Distance the map has scrolled: refreshMapAction sets it to -getX() each frame. It is static,
     * so other classes read the same value.
     */
    public static float runOverX;

    public float getRunOverX() {
        return runOverX;
    }

    /**
     * 获得物体的检测区域，金币、道具和洞穴没有检测区域
     */
    private float[] getArea(int imgName) {
        // Coins, items and cave pieces have no hit area. Every other flag, including unknown ones,
        // looks up rangeData by image name.
        switch (getFlag(imgName)){
            case D_FLOOR:
            case D_OBSTACLE:
            case D_XUANFUTI:
                return MyData.rangeData.get(getImgName(imgName)).area;
            case D_COIN:
            case D_ITEM:
            case D_CAVE:
                return null;
            default:
                return MyData.rangeData.get(getImgName(imgName)).area;

        }
    }

    /**
     * Positions 0 to 4 map to spine indexes 42 to 46, and any other value gives 46. refresh_spine
     * uses this to swap the generic box for the current box.
     */
    public static int getBoxPAK(int position) {
        switch (position){
            case 0:
                return 42;

            case 1:
                return 43;
            case 2:
                return 44;
            case 3:
                return 45;
            case 4:
                return 46;
        }
        return 46;
    }

    /**
     * 获得检测范围
     */
    private float[] getCheckArea(int imgName, Actor actor, boolean h, boolean v) {
        // A null area means the object has no collision check.
        if(getArea(imgName)==null){
            return null;
        }

        float[] area;

        // The four values (x, y, width, height) are copied so mirroring does not write back into
        // the shared rangeData entry used by every copy of this image.
        area=new float[]{getArea(imgName)[0],getArea(imgName)[1],getArea(imgName)[2],getArea(imgName)[3]};
        setAreaMirror(actor, area,h, v);
        return area;
    }

    /**
     * 按图片的翻转对检测区域做镜像处理
     */
    private void setAreaMirror(Actor actor, float[] area, boolean h, boolean v) {

        // A flip mirrors the box inside the actor. For example, an actor 200 wide with area x 20
        // and width 50 becomes x 200-(20+50)=130.
        if(h){
            area[0]=actor.getWidth()-(area[0]+area[2]);
        }
        if(v){
            area[1]=actor.getHeight()-(area[1]+area[3]);
        }

    }

    /**
     * 获得对象TAG
     */
    private int getFlag(int imgName) {
        // Flags come only from this id table. getArea, addMapObj and the refresh methods all
        // branch on the result.
        switch(imgName){
            case 331:
            case 341:
            case 351:
            case 361:
            case 364:
                return D_OBSTACLE;
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
            case 417:
            case 418:
            case 419:
            case 420:
            case 424:
            case 428:
            case 429:
            case 430:
            case 431:
                return D_COIN;
            case 449:
                return D_MAPSIZE;
            case 387:
            case 397:
            case 432:
            case 445:
                return D_FLOOR;
            case 375:
                return D_FUTI;

            case 365:
                return D_XUANFUTI;

            case 376:
            case 377:
            case 378:

            case 383:
            case 384:
            case 385:
                return D_ITEM;
            case 386:
                return D_SKYPARTICLE;




            case 442:
            case 443:
            case 444:
                return D_CAVE;


            case 446:
                return D_SKYIN;

            case 447:
                return D_SKYOUT;

            case 448:
                return D_CHANGEOBJ;





            // Unknown ids get -1. getArea then still looks them up in rangeData through its
            // default branch.
            default :
                System.out.println("未知ID");
                return -1;
        }
    }

    /**
     * 根据资源下标获取图片名称
     */
    private String getImgName(int pak_index) {
        // Names read here end in an extension. Callers strip four or five characters from them to
        // get animation or style names.
        return MyAssetsTools.getImageName(pak_index);
    }

    /**
     * get score
     *
     */
    public static int getScore(int imgName) {

        // Points awarded for a coin or pickup id. Ids not listed score 0.
        switch(imgName){
            case 407:
            case 408:
            case 428:
            case 429:
            case 430:
            case 431:
            case 419:
                return 10;
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
                return 50;
            case 409:
            case 417:
            case 418:
                return 500;

            case 424:
                return 1002;
            case 420:
                return 1050;
            default:
                return 0;
        }
    }

    /**
     * 根据名称获取spine动画下标
     */
    private int getSpineIndex(String name) {


        // Linear search through the spine names, returning -1 when the name is absent.
        for(int i=0;i<PAK_ASSETS.SPINE_NAME.length;i++){
            if(name.equals(PAK_ASSETS.SPINE_NAME[i])){
                return i;
            }
        }
        return -1;
    }

    //地图类型
    private int[] mapType;
    private int mapTypeIndex;
    /**
     * Hands out mapType entries in order. Calls 1 to 7 return 0 to 6, and every later call returns
     * mapType.length (7), which getMapIndex treats as the no-repeat hard pool.
     */
    private int getmapType() {
        mapTypeIndex++;
        if(mapTypeIndex<mapType.length+1) {
            return mapType[mapTypeIndex - 1];
        }else {
            return mapType.length;
        }
    }




    /**
     * Each segment is appended at offLength, so segment x values keep rising across calls. This
     * ascending order is what lets the refresh loops stop at the first object out of range.
     */
    private void initMapData(int[] maps){
        for(int k=0;k<maps.length;k++){
            GameMap gameMap=new GameMap(maps[k]);
            for(int i = 0; i< gameMap.vec.size(); i++){
                MapObj data = gameMap.vec.get(i);
                // Moves the object from segment-local x to whole-level x.
                data.setX(data.getX()+offLength);
                switch(getActorType(data.getImgIndex())){
                    case T_IMAGE:
                        array_image.add(data);
                        break;
                    case T_SPINECOIN:
                        array_spineCoin.add(data);
                        break;
                    case T_SPIRT:
                        array_spirt.add(data);

                        break;
                    case T_SPINE:
                        array_spine.add(data);
                        break;
                    case T_MAPSIZE:
                        array_mapsize.add(data);
                        break;
                    case 5:
                        array_mapChangeObj.add(data);
                        break;
                }
            }
            // The next segment starts where this one ends.
            offLength+=gameMap.getMapWidth();
        }
    }

    /**
     * Spawning comes before removal, and all use the runOverX from the previous frame, because
     * refreshMapAction updates it only after this call.
     */
    private void refreshMap() {
        refresh_img();
        refresh_sprit();
        refresh_spineCoin();
        refresh_mapsize();
        refresh_mapChangeObj();
        refresh_spine();
        removeMap();
    }

    /**
     * Walks forward from the cursor and stops at the first object beyond runOverX+REFRESHRANGE. An
     * object listed after a farther one waits until that one is spawned. The cursor advances per
     * spawned object, so the next frame resumes there.
     */
    private void refresh_img(){
        for(int i=refreshIndex[0];i< array_image.size();i++){
            MapObj data=array_image.get(i);
            float x=data.getX();
            if(x>(getRunOverX()+REFRESHRANGE)){
                break;
            }
            int imgName=data.getImgIndex();
            float y=data.getY();
            boolean h=data.isFlipX();
            boolean v=data.isFlipY();
            float actionNum=data.getActionNum();
            float actionSpeed=data.getActionSpeed();
            float offx=data.getOffx();
            int type=data.getType();
            addMapObj(imgName,x,y,0,h,v,actionNum,type,actionSpeed,offx);
            // Spawn rotation is always 0, so MapObj rotation is not applied.
            refreshIndex[0]++;
        }
    }

    /**
     * 物件转换物体
     */
    private void refresh_mapChangeObj() {

        // Each marker becomes an invisible image on the floor layer at y 0, so it scrolls and is
        // freed like floor pieces while MapActionAI handles its effect.
        for(int i=refreshIndex[5];i< array_mapChangeObj.size();i++){
            MapObj data=array_mapChangeObj.get(i);
            float x=data.getX();
            if(x>(getRunOverX()+REFRESHRANGE)){
                break;
            }
            int pak=data.getImgIndex();
            MyPoolImage img = MyPoolImage.getInstance(MyAssetsTools.getRegion(pak), x, 0, 0, getFlag(pak), getScore(pak));
            img.setVisible(false);
            mapFloorEx.addActor(img);
            switch (getFlag(pak)){
                case D_CHANGEOBJ:
                    // Advances the map style. The style wraps to 0 at 10 or when it passes the
                    // rank level opened in the game data, which keeps it within getObjTypeName's 0
                    // to 9 range.
                    PlayData.mapObjId++;
                    if(PlayData.mapObjId==10||PlayData.mapObjId> MyData.gameData.getRankOpen()){
                        PlayData.mapObjId=0;
                    }
                    // Each style change raises the pending speed by 12%, capped at 11. For
                    // example, 9.5 becomes 10.64, and 10 becomes 11 rather than 11.2. The new
                    // speed takes effect when the next segment is appended.
                    MyRankMap.setTempMapSpeed(Math.min(11f, MyRankMap.getTempMapSpeed()*1.12f));
                    break;
                case D_SKYIN:
                    MapActionAI.addAISkyInAction(img);
                    break;

                case D_SKYOUT:
                    MapActionAI.addAISkyOutAction(img);
                    break;
            }
            refreshIndex[5]++;
        }
    }

    /**
     * 改变地图大小
     */
    private void refresh_mapsize() {

        // Each marker becomes an invisible floor-layer image carrying the height value h, which
        // MapActionAI uses to change the map size as the marker is reached.
        for(int i=refreshIndex[3];i< array_mapsize.size();i++){
            MapObj data=array_mapsize.get(i);
            float x=data.getX();
            if(x>(getRunOverX()+REFRESHRANGE)){
                break;
            }
            int pak=data.getImgIndex();
            float h=data.getH();

            MyPoolImage img = MyPoolImage.getInstance(MyAssetsTools.getRegion(pak), x, 0, 0, getFlag(pak), getScore(pak));

            img.setVisible(false);
            mapFloorEx.addActor(img);

            MapActionAI.addAIMapSizeAction(h,img);

            refreshIndex[3]++;
        }
    }



    private void refresh_spine(){
        for(int i=refreshIndex[4];i< array_spine.size();i++){
            MapObj data=array_spine.get(i);
            float x=data.getX();
            if(x>(getRunOverX()+REFRESHRANGE)){
                break;
            }
            int imgName=data.getImgIndex();
            float y=data.getY();


            String name=getImgName(imgName);
            name=name.substring(0,name.length()-4);
            int index=getSpineIndex(name);

            // Spine index 42 is the generic box. It is replaced by the box for PlayData.boxNum,
            // giving an index from 42 to 46.
            if(index==42){
                index=getBoxPAK(PlayData.boxNum);
            }

            // Spine actors are created fresh, not pooled. removeSpine detaches and clears them
            // when they scroll off.
            SpineItem spine = new SpineItem(index,getFlag(imgName));
             spine.setPosition(x, y);

            spine.setAnimation(0, "animation", true);
            spine.setName(name);

            // Id 378 also gets a particle effect at its position on the particle layer.
            // removeParticle frees it once it falls 1280 units behind.
            if(imgName==378){
                MyParticleTools.getGAp(4).create(x,y,mapBoxParticleEx);//添加粒子特效
            }




            int type=data.getType();
            float actionSpeed=data.getActionSpeed();
            float offx=data.getOffx();
            float actionNum=data.getActionNum();
            if(type>0) {
                MapActionAI.AddAIaction(spine,type,actionNum,actionSpeed,offx);
            }
            mapSpineEx.addActor(spine);
            refreshIndex[4]++;
        }
    }



    /**
     * Each entry becomes a CoinGroup on the hidden coin layer. Its coin slots become the visible,
     * collectable images and sprites. Hidden scene2d actors are still acted but not drawn, so the
     * group can keep animating the slot bones.
     */
    private void refresh_spineCoin(){
        for(int i=refreshIndex[2];i< array_spineCoin.size();i++){
            MapObj data=array_spineCoin.get(i);
            float x=data.getX();
            if(x>(getRunOverX()+REFRESHRANGE)){
                break;
            }
            int imgName=data.getImgIndex();
            float y=data.getY();
            float offx=data.getOffx();



            String name=getImgName(imgName);
            name=name.substring(0,name.length()-4);

            // The group is placed at x, and offx is passed to every per-coin actor so their
            // movement matches.
            CoinGroup coin=new CoinGroup(14,offx);//金币的组

            coin.changeAnimation(name,false);
            coin.setPosition(x,y);
            mapSpineCoinEx.addActor(coin);

            ArrayList<CoinGroup.CoinTemp> coinList = coin.getCoinList();

            for(int j = 0; j< coinList.size(); j++){
                addSpineMapObj(coinList.get(j),x,y,offx);
            }
            refreshIndex[2]++;
        }
    }



    /**
     * Same windowed walk as refresh_img, for frame-animated objects, using cursor 1.
     */
    private void refresh_sprit(){
        for(int i=refreshIndex[1];i< array_spirt.size();i++){
            MapObj data=array_spirt.get(i);
            float x=data.getX();
            if(x>(getRunOverX()+REFRESHRANGE)){
                break;
            }
            int imgName=data.getImgIndex();
            float y=data.getY();
            boolean h=data.isFlipX();

            boolean v=data.isFlipY();
            float actionNum=data.getActionNum();
            float actionSpeed=data.getActionSpeed();
            float offx=data.getOffx();

            int type=data.getType();
            addMapObj(imgName,x,y,0,h,v,actionNum,type,actionSpeed,offx);
            refreshIndex[1]++;
        }
    }



    //移除已经移出屏幕左侧的图片
    private void removeImg(GGroupEx layer) {
        // Children were added in ascending x, so only the first child needs checking: the loop
        // stops at the first one still on screen. free must take the child out of the layer, or
        // the loop would keep seeing the same first child.
        while(layer.getChildren().size>0){
            MyPoolImage a= (MyPoolImage) layer.getChildren().get(0);
            if((a.getX()+a.getWidth())-runOverX<0){
                // An image is freed once its right edge is left of runOverX. For example, x 900
                // and width 120 is freed when runOverX passes 1020.
                a.free();
            }else {
                break;
            }
        }
    }

    /**
     * Each layer's cast assumes only that actor type is added to it. The cave and floor layers
     * hold pooled images, including the invisible marker images.
     */
    private void removeMap(){
        removeImg(mapCaveEx);
        removeImg(mapCaveBgEx);
        removeImg(mapCaveTopEx);
        removeImg(mapFloorEx);
        removeImg(mapImgEx);
        removeSprit(mapSpritEx);
        removeSpine(mapSpineCoinEx);
        removeSpine(mapSpineEx);
        removeParticle(mapBoxParticleEx);
    }

    private void removeParticle(Group layer) {
        while(layer.getChildren().size>0){
            GParticleSprite a= (GParticleSprite) layer.getChildren().get(0);
            // Particles have no width to test, so a fixed 1280-unit margin is used. For example,
            // one at x 1700 is freed once runOverX passes 2980.
            if(a.getX()+1280-runOverX<0){
                a.free();
            }else {
                break;
            }
        }
    }

    private void removeSpine(GGroupEx layer) {
        while(layer.getChildren().size>0){
            SpineActor a= (SpineActor) layer.getChildren().get(0);
            if(a.getX()+1280-runOverX<0){

                // The spine actor is detached first and then cleared, since these actors are not
                // pooled.
                a.remove();
                a.clear();
            }else {
                break;
            }
        }
    }

    /**
     * Same left-edge test as removeImg, using the sprite's own width.
     */
    private void removeSprit(GGroupEx layer) {
        while (layer.getChildren().size>0){
            MyPoolSprite sprite=(MyPoolSprite)layer.getChildren().get(0);
            if(sprite.getX()+sprite.getWidth()-runOverX<0){
                sprite.free();
            }else {
                break;
            }

        }
    }

    public GGroupEx getMapImgEx() {
        return mapImgEx;
    }

    public GGroupEx getMapSpineCoinEx() {
        return mapSpineCoinEx;
    }

    public GGroupEx getMapFloorEx() {
        return mapFloorEx;
    }

    public GGroupEx getMapSpineEx() {
        return mapSpineEx;
    }

    public GGroupEx getMapSpritEx() {
        return mapSpritEx;
    }

    /**
     * Total width of all segments laid out so far, in level x.
     */
    private int offLength;
    /**
     * Number of segments generated. getMap and getFXBmap both use it to decide what comes next.
     */
    private int mapIndex;


    /**
     * Sets up a new run. It resets the scroll, segment count and total width, attaches the layers,
     * lays out the first segment, and starts the per-frame refresh.
     */
    public void init() {
        runOverX=0;
        mapIndex=0;
        offLength=0;

        // Created before addEX so that addEX puts this scrolling version into the top layer.
        mapCaveTopEx=new GGroupEx(){
            @Override
            public void act(float delta) {
                super.act(delta);
                mapCaveTopEx.setX(MyMap.this.getX());
            }

        };
        mapFloorEx.setName("mapFloorEx");
        mapImgEx.setName("mapImgEx");
        mapSpritEx.setName("mapSpritEx");
        mapSpineCoinEx.setName("mapSpineCoinEx");
        mapBoxParticleEx.setName("mapBoxParticleEx");
        mapSpineEx.setName("mapSpineEx");
        addEX();
        // A PlayData.isFXB run takes segments from the FXB table. Otherwise the difficulty rhythm
        // of getMap is used.
        if(!PlayData.isFXB) {
            initMapData(getMap());
        }else {
            initMapData(getFXBmap());
        }
        // The refresh runs once per frame for the life of this group.
        addAction(Actions.repeat(RepeatAction.FOREVER,refreshMapAction()));


        // The camera zoom and MapSize's game zoom are set to the same value so both start the run
        // in agreement.
        GStage.getCamera().zoom= 0.78194445f;
        MapSize.setGameZoom(0.78194445f);
    }

    /**
     * Style suffixes: styles 0 to 9 map to letters a to j plus ".png". Any other id returns null.
     */
    public String getObjTypeName(int mapObjId){

        String name=null;
        switch (mapObjId){
            case 0:
                name="a.png";
                break;
            case 1:
                name="b.png";
                break;
            case 2:
                name="c.png";
                break;
            case 3:
                name="d.png";
                break;
            case 4:
                name="e.png";
                break;
            case 5:
                name="f.png";
                break;
            case 6:
                name="g.png";
                break;
            case 7:
                name="h.png";
                break;
            case 8:
                name="i.png";
                break;
            case 9:
                name="j.png";
                break;
        }

        return name;
    }

    /**
     * Returns the resource index of the style variant idx of a style-changing image, built the
     * same way as the obstacle name in addMapObj. Other ids come back unchanged.
     */
    public int getObjImgName(int imgName,int idx){
        //如果图片物体可以切换名称
        if(canChangeObj(imgName)){
            String name=getImgName(imgName);
            name=name.substring(0,name.length()-5);
            name=name+getObjTypeName(idx);
            return MyAssetsTools.getPakIndex(name);
        }else {
            return imgName;
        }
    }

    public Action refreshMapAction() {

        return Actions.run(new Runnable() {
            @Override
            public void run() {
                // Spawns and removes using last frame's scroll before reading the new one.
                refreshMap();
                // The map group moves left as the level scrolls, so its negated X is the distance
                // covered.
                setRunOverX(-getX());

                // Appends a segment once less than REFRESHRANGE of laid-out width remains ahead.
                // For example, with offLength 5000, this happens when runOverX reaches 3220.
                if(getRunOverX()>=offLength- REFRESHRANGE){
                    if(!PlayData.isFXB) {
                        initMapData(getMap());
                    }else {
                        initMapData(getFXBmap());
                    }

                    // A new segment applies the pending speed, except while the power item is
                    // active or the role is dead.
                    if (!(GameItem.itemTime_power > 0)) {
                        if (!Rank.role.isDead()) {
                            MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
                        }
                    }

                }
                FXBtime+= GStage.getDelta();

            }
        });

    }

    /**
     * Writes the static field, so every MyMap and every reader of runOverX sees the new value.
     */
    public void setRunOverX(float runOverX) {
        MyMap.runOverX = runOverX;
    }

    /**
     * Chooses a segment id for a difficulty step from getmapType. Steps 0 and 1 also drive
     * tutorial progress flags.
     */
    public int getMapIndex(int mapType) {
        int map;
        switch (mapType){
            case 0:
                if(MyData.teach.isPlayGame1()) {
                    if(MyData.teach.isSelectSiwa()&&!MyData.teach.isPet()){
                        return 12;
                    }
                    if(MyData.teach.isPlayGame3()&&!MyData.teach.isStartGame()){
                        return 40;
                    }

                    int ran = GTools.getRandom(0, FIRSTMAP.length-1);
                    map = FIRSTMAP[ran];
                }else {
                    // Before the first tutorial game is played, the opening segment is fixed and
                    // teachDead is set.
                    map=10;
                    PlayData.teachDead=true;
                }
                break;
            default:

                // Step 1 takes an easy map and, once the pet tutorial is done, stops adding the
                // pause button.
                if(mapType==1){

                    map = EASYMAP[GTools.getRandom(0, EASYMAP.length - 1)];

                    if(!MyData.teach.isPet()) {
                        RankUI.uIbutton.addPause();
                    }
                    if(MyData.teach.isSelectSiwa()&&!MyData.teach.isPlayGame2()){
                        MyData.teach.setPlayGame2(true);
                    }
                    PlayData.teachDead=false;
                } else if(mapType==2){


                    if(MyData.teach.isPlayGame3()){
                        map = EASYMAP[GTools.getRandom(0, EASYMAP.length - 1)];
                    }else {
                        map = NORMALANDHARD[GTools.getRandom(0, NORMALANDHARD.length - 1)];
                    }

                } else if(mapType==3){
                    if(MyData.teach.isPlayGame3()){
                        map=EASYANDNORMAL[GTools.getRandom(0,EASYANDNORMAL.length-1)];
                    }else {
                        map = NORMALANDHARD[GTools.getRandom(0, NORMALANDHARD.length - 1)];
                    }

                } else if(mapType==4){

                    map = NORMALANDHARD[GTools.getRandom(0, NORMALANDHARD.length - 1)];

                } else if(mapType==5){

                    map = NORMALANDHARD[GTools.getRandom(0, NORMALANDHARD.length - 1)];

                }else if(mapType==6){

                    // Step 6 records its hard map so that the next hard pick can avoid repeating
                    // it.
                    map = HARDMAP[GTools.getRandom(0, HARDMAP.length - 1)];
                    lastIndex=map;
                } else {
                    //避免与上一张困难地图重复
                    do {
                        // Redraws until the hard map differs from the previous one.
                        map = HARDMAP[GTools.getRandom(0, HARDMAP.length - 1)];
                    }while (map==lastIndex);
                    lastIndex=map;
                }

        }
        return map;
    }

    /**
     * mapIndex%3 walks through a cave run in order: 0 gives an entrance, 1 a middle part, 2 an
     * exit. This matches the three cave slots getMap reserves.
     */
    public int getCaveMapIndex() {
        int map;
        // getMap calls this only for segment counts 3 to 5, 9 to 11 and so on, so each cave run
        // starts at an entrance.
        if(mapIndex%3==0){
            map=CAVEBEGINMAP[GTools.getRandom(0, CAVEBEGINMAP.length - 1)];
        }else if(mapIndex%3==1){
            map=CAVEMAP[GTools.getRandom(0, CAVEMAP.length - 1)];
        }else {
            map=CAVEOVERMAP[GTools.getRandom(0,CAVEOVERMAP.length-1)];
        }
        return map;
    }

    public int[] getFXBmap(){
        int mapFXBindex;

        // Uses the FXB table in order for the first 20 segments, then picks at random from it.
        mapFXBindex=mapIndex>=FXBMAP.length?FXBMAP[GTools.getRandom(0,FXBMAP.length-1)]:FXBMAP[mapIndex];
        mapIndex+=1;
        return new int[]{mapFXBindex};
    }

    public int[] getMap(){
        int map;

        // Segment counts 0 to 2, 6 to 8, 12 to 14 and so on are normal maps. Counts 3 to 5, 9 to
        // 11 and so on are caves. mapType only advances on normal maps, so steps 0 to 2 come
        // first, then 3 to 5, then 6, then 7 from count 13 on.
        if((mapIndex/3)%2==0){
            map=getMapIndex(getmapType());
            // A boss is set up at the first normal map of every six segments (counts 0, 6, 12 and
            // so on).
            if(mapIndex%6==0) {
                Rank.initBoss();
            }
            if(!MyData.teach.isSiwa()&&mapIndex==1){
                RankUI.uIbutton.addActor(RankUI.getStarGroup());
            }
        }else {
            map=getCaveMapIndex();
        }

        mapIndex+=1;
        // mapIndex has already been advanced, so the logged order starts at 1.
        MyMap.mapInfo="当前地图顺序："+(mapIndex)+" 当前地图名称："+PAK_ASSETS.TMX_NAME[map]+"当前速度："+MyRankMap.getMapSpeed();
        System.out.println(MyMap.mapInfo);

        return new int[]{map};
    }

    public int getOffLength() {
        return offLength;
    }

    /**
     * Shows a darkening overlay on the screen-fixed layer. Any previous overlay is cleared, then
     * the new one starts transparent and fades to half alpha over 0.3 seconds.
     */
    public void toAN() {
        blackOver.clearChildren();
        MyImage img=new MyImage(625);
        blackOver.addActor(img);
        // Alpha is set to 0 first so the fade always starts from fully clear.
        blackOver.addAction(Actions.sequence(
                Actions.alpha(0),Actions.alpha(0.5f,0.3f)));
    }

    public void over() {
        //全身无敌时不能退出
        Action removeAn=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // While the super item time is positive the overlay is kept, so the dark screen
                // stays during full invincibility.
                if(!(GameItem.itemTime_super>0)){
                    blackOver.clearChildren();
                }else {
                 return true;
                }
                return true;
            }
        });
        // Fades the overlay out over 0.3 seconds before trying to remove its image.
        blackOver.addAction(Actions.sequence(
                Actions.alpha(0,0.3f),
                removeAn));
    }
}
