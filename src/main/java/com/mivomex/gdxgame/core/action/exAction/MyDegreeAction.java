/*
 * Each frame pins the actor to the role's position shifted by MyMap.runOverX and rolePY, turns it
 * toward the fixed point (x2, y2), and stretches its x scale with the distance; it finishes only
 * when the actor sits exactly on that point.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

/**
 * 功能描述：edgeAction 修改 位置 角度 和 缩放大小
 */

public class MyDegreeAction extends Action {
    private float x2;
    private float y2;
    private float maxDegree = -1;
    private float curDegree;

    public static MyDegreeAction absorb(float x2, float y2){
        MyDegreeAction degreeAction = Actions.action(MyDegreeAction.class);
        degreeAction.x2 = x2;
        degreeAction.y2 = y2;
        return degreeAction;
    }


    @Override
    public boolean act(float delta) {
        float x1 = actor.getX();
        float y1 = actor.getY();
        float distance = (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        if (distance == 0) return true;
        // acos gives 0 to 180, and a target above flips it to 360 minus that; for example,
        // straight up gives 270, so the rotation becomes -270.
        float degree = (float)(Math.acos((x2 - x1)/(distance)) * MathUtils.radiansToDegrees);
        if (y2 > y1) degree = 360 - degree;
        // 修正旋转角度 (如果maxDegree != -1 ，在修正旋转角度 )
        if (maxDegree != -1){
            float deltaDegree = degree - curDegree;
            // Example: with curDegree 10, target 50 and maxDegree 15, the turn is capped to 15,
            // giving 25.
            if(Math.abs(deltaDegree) > maxDegree){
                if (deltaDegree > 0){
                    deltaDegree = maxDegree;
                }else {
                    deltaDegree = -maxDegree;
                }
            }
            degree = deltaDegree + curDegree;
            curDegree = degree;
        }
        actor.setPosition(Rank.role.getX() + MyMap.runOverX,Rank.role.getY() + Rank.gameItem.rolePY);
        actor.setRotation(-degree);
        // A target 500 away gives scale 0.5, and 1000 or more stays at 1.
        actor.setScaleX(Math.min(1,distance/1000));
        return false;
    }
}
