/*
 * Turns one Tiled map item, either an object from an object layer or a cell from a tile layer,
 * into a record stored by a GameMap. Each constructor reads position, size, rotation and flip
 * state, resolves an image index through the map's getImageIndex, and passes all of it to the
 * map's addList. The map's tileset table must therefore be filled before any instance is built.
 * Object records also carry the num, speed, type and offx properties, while tile records pass -1
 * for all four.
 */
package com.mivomex.gdxgame.core.mapData;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;

public class ActorTileMap {
    //Tiled gid中的翻转标志位
    protected static final int FLAG_FLIP_HORIZONTALLY = 0x80000000;
    protected static final int FLAG_FLIP_VERTICALLY = 0x40000000;
    protected static final int FLAG_FLIP_DIAGONALLY = 0x20000000;

    //三个翻转标志位的合集，取反后即为0x1FFFFFFF
    protected static final int MASK_CLEAR = 0xE0000000;

    //关于横向或纵向翻转
    boolean isFlipX;
    boolean isFlipY;
    /**
     * Position after the rotation shift. Only the tile constructor sets these; the object
     * constructor keeps its values in locals.
     */
    int x;
    int y;
    //锚点
    int anchor;

    public ActorTileMap(MapProperties objProperties, GameMap map) {

        if (objProperties == null) {
            System.err.println("MapPropertiesMapProperties");
        }
        //获取对象的id

        int queueId = (Integer) objProperties.get("id");

        // Clearing the top three flag bits leaves the plain gid. For example, 0x80000005 becomes
        // 5, while the flip checks below still see the horizontal bit set.
        int gid = (Integer) objProperties.get("gid") & ~MASK_CLEAR;
        int x = ((Float) objProperties.get("x")).intValue();
        int y = ((Float) objProperties.get("y")).intValue();
        // Width and height lose any fraction through intValue, so 59.8 becomes 59.
        float w = ((Float) objProperties.get("width")).intValue();
        float h = ((Float) objProperties.get("height")).intValue();
        boolean isFlipX = ((Integer) objProperties.get("gid") & FLAG_FLIP_HORIZONTALLY) != 0;
        boolean isFlipY = ((Integer) objProperties.get("gid") & FLAG_FLIP_VERTICALLY) != 0;


        float rote = 0;
        // A negative Tiled rotation is truncated and then moved into the 0..360 range. For
        // example, -90.5 becomes -90 and then 270.
        if (objProperties.containsKey("rotation")) {
            rote = ((Float) objProperties.get("rotation")).intValue();
            if (rote < 0)
                rote += 360;
        }

        //根据gid获取对应图片的下标
        int imgIndex = map.getImageIndex(gid);

        float actionSpeed = getFloatProperty(objProperties, "speed");

        map.addList(queueId, x, y, (int) rote, (int) w,
                (int) h,
                isFlipX, isFlipY, imgIndex,
                getFloatProperty(objProperties, "num"),
                actionSpeed,
                (int) getFloatProperty(objProperties, "type"),
                getFloatProperty(objProperties, "offx"));

    }

    public ActorTileMap(TiledMapTileLayer.Cell cell, int x, int y, int tileWidth, int tileHight, GameMap map) {

        if (cell == null) {
            System.err.println("MapPropertiesMapProperties");
        }

        //根据此方法获取Tile的id
        int queueId = cell.getTile().getId();
        isFlipX = cell.getFlipHorizontally();
        isFlipY = cell.getFlipVertically();
        this.x = x;
        this.y = y;

        // Quarter turns become degrees counted back from 360: rotation 1 gives 270, and rotation 0
        // gives 360.
        int rote = 360 - cell.getRotation() * 90;

        // Rotation 1 moves the point down one tile height and rotation 3 moves it right one tile
        // width; rotations 0 and 2 leave it where it is.
        switch (cell.getRotation()) {
            case 1:
                this.y += tileHight;
                break;
            case 2:

                break;
            case 3:
                this.x += tileWidth;
        }

        //根据id获取对应图片的下标
        int imgIndex = map.getImageIndex(queueId);
        //取图片宽高，并把Tile与图片的对应加入队列
        int w = (int) MyAssetsTools.getRegionWidth(imgIndex);
        int h = (int) MyAssetsTools.getRegionHigh(imgIndex);
        map.addList(queueId, this.x, this.y, rote,
                w, h,
                isFlipX, isFlipY, imgIndex,
                -1,
                -1,
                -1,
                -1);

    }

    /**
     * Reads a string-typed property. A missing or empty value gives -1, which marks an unset value
     * in the map record.
     */
    private float getFloatProperty(MapProperties objProperties, String key) {
        String rtnStr = (String) objProperties.get(key);
        if (rtnStr == null || rtnStr.equals("")) {
            return -1;
        }
        return Float.parseFloat(rtnStr);
    }
}
