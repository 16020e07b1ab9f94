/*
 * Loads a TMX map through libGDX's TmxMapLoader and flattens its visible layers into a sorted list
 * of MapObj records. initTmxMap drives the order: it loads the map, maps each tileset's firstgid
 * to its name, and then walks the layers. Every tile cell and every object on that walk becomes an
 * ActorTileMap, which calls back into getImageIndex and addList. getImageIndex turns a tileset
 * name into an index in PAK_ASSETS.imageNameStr, trying .png before .jpg. Tile size and tile
 * counts live in static fields shared by every instance, while map size is kept per instance.
 */
package com.mivomex.gdxgame.core.mapData;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Array;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.gameLogic.map.MapComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GameMap extends TmxMapLoader {
    //地图对象
    protected  TiledMap tiledMap;
    //一个Tile宽
    private static int tileWidth = 60;
    //一个Tile高
    private static int tileHight = 60;
    //宽上的Tile数
    private static int WidthNum = 15;
    //高上的Tile数
    private static int HeightNum = 12;
    //地图宽
    int mapWidth;
    //地图高
    int mapHight;
    public ArrayList<int[]> list = new ArrayList<int[]>();
    public HashMap<Integer, String> firstIdHashMap = new HashMap();
    /**
     * Holds every map record from tile and object layers, re-sorted by MapComparator after each
     * insertion.
     */
    public ArrayList<MapObj> vec = new ArrayList<MapObj>();
    /**
     * Filled by initCollision from the objects of the layer named collision.
     */
    public Array<GameMapCollision> collisionsArray = new Array<>();

    /**
     * 这里是在构造函数是调用initTmxMap
     *
     * @param tmxIndex 地图下标
     */
    public GameMap(int tmxIndex) {
        initTmxMap(tmxIndex);
    }

    /**
     * 获取一个tile对应的高
     */
    public static int getTileHight() {
        return tileHight;
    }


    /**
     * 获取一个tile对应的宽
     */
    public static int getTileWidth() {
        return tileWidth;
    }

    /**
     * 初始碰撞数据
     * 把collision图层中收集到的数据放入数组
     */
    private void initCollision() {
        for (MapObject obj : getLayer("collision").getObjects()) {
            MapProperties prop = obj.getProperties();
            GameMapCollision collision = new GameMapCollision(prop);
            collisionsArray.add(collision);
        }
    }

    /**
     * 把每个TileSet的firstgid与TileSet名对应起来
     */
    private void initFirstImage() {
        for (TiledMapTileSet tileSet : getTiledMap().getTileSets()) {
            String tileSetName = tileSet.getName();
            Object  firstgid = tileSet.getProperties().get("firstgid");
            // The firstgid property is cast to Integer and becomes the key that getImageIndex
            // looks up.
            firstIdHashMap.put((Integer) firstgid, tileSetName);
        }
    }

    /**
     * 初始化图层配置
     *
     * @param layName 图层名
     */
    private void initMapLayer(String layName) {
        TiledMapTileLayer tileLayer = (TiledMapTileLayer) getLayer(layName);
        int w = tileLayer.getWidth();
        int h = tileLayer.getHeight();
        int tileW = (int) tileLayer.getTileWidth();
        int tileH = (int) tileLayer.getTileHeight();

        //地图整体宽高
        setMapWidth(w * tileW);
        // Both sizes are overwritten for every visible tile layer that addMapLayerAll walks, so
        // the last such layer decides them.
        setMapHight(h * tileH);

        //Tile是一个一个遍历的啊
        for (int i = 0; i < w * h; i++) {
            // Index i walks the grid row by row. With w = 15 and 60-pixel tiles, i = 17 is column
            // 2, row 1, giving x = 120 and y = 60. The actor receives y + tileH = 120, the bottom
            // edge, which addList turns back into the top edge.
            TiledMapTileLayer.Cell cell = tileLayer.getCell(i % w, i / w);
            if (tileLayer.getCell(i % w, i / w) != null) {
                cell.getTile().getTextureRegion();
                int x = i % w * tileW;
                int y = i / w * tileH;

                //y取该格的下边缘
                new ActorTileMap(cell, x, y + tileH, tileW, tileH, this);
            }
        }
    }

    /**
     * 初始化地图属性
     */
    private void initProp() {
        // Overwrites the shared static tile size and tile counts from the layer named layer1, so
        // every GameMap sees the new values.
        TiledMapTileLayer tileLayer = (TiledMapTileLayer) getLayer("layer1");
        WidthNum = tileLayer.getWidth();
        HeightNum = tileLayer.getHeight();
        tileWidth = (int) tileLayer.getTileWidth();
        tileHight = (int) tileLayer.getTileHeight();

        //地图整体宽高
        setMapWidth(WidthNum * tileWidth);
        setMapHight(HeightNum * tileHight);
    }

    /**
     * 生成地图对象，加入队列并排序
     *
     * @param id
     * @param x
     * @param y
     * @param rotation
     * @param w
     * @param h
     * @param flipX
     * @param flipY
     * @param index
     */
    public void addList(int id, int x, int y, int rotation, int w, int h,
                        boolean flipX, boolean flipY, int index,
                        float num, float actionSpeed,
                        int type, float offx) {

        MapObj mapObj = new MapObj();

//        编号
        mapObj.setId(id);
//        坐标
        mapObj.setX(x);
//        y为下边缘坐标，减去高度得到上边缘坐标
        y = y - h;
        // With a bottom edge of 120 and h of 60, the stored top edge is 60.
        mapObj.setY(y);
//        角度
        mapObj.setRote(rotation);
//        是否翻转
        mapObj.setFlipX(flipX);
        mapObj.setFlipY(flipY);
//        用来绑定png图片
        mapObj.setImgIndex(index);

        // A value of -1 in num, type, speed or offx means the property was absent or the item came
        // from a tile layer.
        mapObj.setActionNum(num);
        mapObj.setType(type);
        mapObj.setActionSpeed(actionSpeed);

        mapObj.setW(w);
        mapObj.setH(h);
        mapObj.setOffx(offx);

        vec.add(mapObj);
        // The whole list is re-sorted after every insertion, so vec stays in MapComparator order
        // at each point during loading.
        Collections.sort(vec, new MapComparator());
    }

    /**
     * 绑定所有的图层
     */
    protected void addMapLayerAll() {
        Iterable<MapLayer> layers = tiledMap.getLayers();
        for (MapLayer layer : layers) {
            // Hidden layers are skipped and image layers are ignored. Any other layer counts as an
            // object layer only if its name contains layer.
            if (layer.isVisible()) {
                if (layer instanceof TiledMapTileLayer) {
                    //Tile图层逐个处理Tile
                    initMapLayer(layer.getName());
                } else if (!(layer instanceof TiledMapImageLayer)) {
                    //名字含layer的对象图层
                    if (layer.getName().indexOf("layer") != -1) {
                        addObj(layer.getName());
                    }
                }
            }
        }
    }

    /**
     * 把对象图层中每个Object生成地图对象
     * @param layName 图层名
     */
    protected void addObj(String layName) {
        for (MapObject obj : getLayer(layName).getObjects()) {
            MapProperties prop = obj.getProperties();
            // A null property set stops the walk of this layer, and the remaining objects in it
            // are not added.
            if (prop != null) {
            } else {
                System.err.println("properties null");
                break;
            }

            new ActorTileMap(prop, this);
        }
    }

    /**
     * 获取一个tile对应的高
     */
    public int getHightNum() {
        // Returns the shared tile height, the same value that getTileHight gives.
        return tileHight;
    }

    /**
     * 获取某一图片对应的图片数组下标
     * @param id
     * @return
     */
    public int getImageIndex(int id) {
        // The id must be a key of firstIdHashMap, that is, a tileset's firstgid. The tileset name
        // is matched with .png first and then with .jpg.
        String name = firstIdHashMap.get(id)
                .concat(".png");

        for (int i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
            if (PAK_ASSETS.imageNameStr[i].equals(name)) {
                return i;
            }
        }
        name = firstIdHashMap.get(id)
                .concat(".jpg");
        for (int i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
            if (PAK_ASSETS.imageNameStr[i].equals(name)) {
                return i;
            }
        }
        // If neither pass finds a match, index 0 is returned after the error message, so such
        // items use the first image.
        System.err.println("GameTMxMap  getImageIndex  err" + id);
        return 0;
    }

    /**
     * 根据图层名字获取图层
     * @param layName
     * @return
     */
    protected MapLayer getLayer(String layName) {
        return getTiledMap().getLayers().get(layName);
    }

    /**
     * 地图全部高
     */
    public int getMapHight() {
        return mapHight;
    }

    /**
     * 地图全部宽
     */
    public int getMapWidth() {
        return mapWidth;
    }

    /**
     * 获取地图
     */
    protected TiledMap getTiledMap() {
        return tiledMap;
    }

    /**
     * 单行Tile数
     */
    public int getWidthNum() {
        return WidthNum;
    }

    /**
     *  开始加载地图
     * @param tmxIndex 地图下标
     */
    public void initTiledMap(int tmxIndex) {
        Parameters param = new Parameters();
        //不翻转Y轴
        param.flipY = false;
        // The path is the tmx folder plus the name at tmxIndex in PAK_ASSETS.TMX_NAME. An index
        // outside that array throws.
        tiledMap = load("tmx/" + PAK_ASSETS.TMX_NAME[tmxIndex], param);
    }

    /**
     * 加载地图并初始化图片对应和全部图层
     * @param tmxIndex 地图下标
     */
    public void initTmxMap(int tmxIndex) {
        // Order matters: getImageIndex needs firstIdHashMap, which needs the loaded tilesets, so
        // loading and firstgid mapping must come before the layer walk.
        initTiledMap(tmxIndex);
        initFirstImage();
        addMapLayerAll();
    }

    public void setMapHight(int mapHight) {
        this.mapHight = mapHight;
    }

    public void setMapWidth(int mapWidth) {
        this.mapWidth = mapWidth;
    }
}
