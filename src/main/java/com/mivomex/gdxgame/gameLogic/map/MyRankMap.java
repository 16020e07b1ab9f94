/*
 * Builds the scrolling level view from a background, the ground map and three overlay groups,
 * added in that order so later ones draw on top, then shifts the map left by a fixed step on every
 * act. Speed lives in static fields, so other classes can read or change it while this instance's
 * repeating action applies it. Two overlay groups copy the map's x each frame so their children
 * ride with the ground, while the stop group stays where it is. Each new instance replaces the
 * static groups.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class MyRankMap extends GGroupEx {

    public static GGroupEx group_ggroupEx_move;//需要跟随移动而运动的对象
    public static GEffectGroup group_effect_stop;//基础动画
    public static GEffectGroup group_effect_move;//跟随移动的动画
    public MyMap map;
    public MapBackground bg;

    public static float BEGINSPEED;//开始时的速度
    public static float SPEEDADD;

    public static float getMapSpeed() {
        return mapSpeed;
    }

    public static float getTempMapSpeed() {
        return tempMapSpeed;
    }

    /**
     * mapSpeed is the distance scrolled per act call; tempMapSpeed only feeds the role's animation
     * rate in setMapSpeed.
     */
    private static float mapSpeed, tempMapSpeed;//当前速度，tempMapSpeed用于计算人物动画速度

    public MyRankMap() {
        init();
    }

    private void init() {
        initMap();
        addRunAction();
    }

    private void initMap() {
        bg = new MapBackground();//背景
        map = new MyMap();//地图
        map.init();//对地图进行初始化操作
        group_effect_stop = new GEffectGroup();//不跟随地图移动的特效组
        group_effect_move = new GEffectGroup() {
            @Override
            public void act(float delta) {
                super.act(delta);
                setX(map.getX());//与移动地面相对静止的效果组
            }
        };

        //与移动地面相对静止的ggroupEx
        group_ggroupEx_move = new GGroupEx() {
            @Override
            public void act(float delta) {
                super.act(delta);
                setX(map.getX());
            }
        };

        addActor(bg);
        addActor(map);
        addActor(group_effect_stop);//没有跟随移动动画
        addActor(group_effect_move);//与场景相对静止的动画组
        addActor(group_ggroupEx_move);
    }

    private void runMap(Actor actor, float distance) {
        // The step is fixed per act call rather than scaled by delta, and y is pinned to 0.
        actor.setPosition(actor.getX() - distance, 0);
    }

    public MyMap getMap() {
        return map;
    }

    public static void setMapSpeed(float speed) {
        mapSpeed = speed;
        if (Rank.role != null) {
            // The rate comes from tempMapSpeed, not from the speed just passed in, so callers must
            // set the temp value first; a temp speed twice BEGINSPEED gives a ratio of 2, which is
            // capped to 1.5.
            Rank.role.getAnimationState().setTimeScale(Math.min(1.5f, MyRankMap.getTempMapSpeed() / BEGINSPEED));
        }
    }

    public static void setTempMapSpeed(float speed) {
        tempMapSpeed = speed;
    }

    public void addRunAction() {
        // Each map object id adds 0.1, so id 3 gives BEGINSPEED + 0.3; FXB mode replaces this with
        // a flat 7.
        float speed = BEGINSPEED + PlayData.mapObjId * 0.1f;
        if (PlayData.isFXB) {
            speed = 7f;
        }
        // Temp is set before the map speed so the time scale computed inside setMapSpeed sees the
        // new value.
        setTempMapSpeed(speed);
        setMapSpeed(speed);
        // The runnable reads the static mapSpeed on every run, so later setMapSpeed calls change
        // scrolling without rebuilding this action.
        addAction(Actions.repeat(RepeatAction.FOREVER, Actions.run(new Runnable() {
            @Override
            public void run() {
                runMap(map, mapSpeed);
            }
        })));
    }

    @Override
    public void free() {
        super.free();
    }
}
