/*
 * Each frame moves the actor a fixed step toward a point 50 below the role, comparing the actor's
 * x minus MyMap.runOverX with the role's x. It finishes once the distance, measured before the
 * step, is under 10.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

/**
 * 功能描述：磁铁放大 （移动部分）
 */

public class MyMagetAction extends Action {
    private float speed = 12;

    @Override
    public boolean act(float delta) {
        float angleCos,angleSin;
        // For role 6 with super item time left, the step rises from 12 to 18, and the raised value
        // persists on this instance.
        superSpeed();
        float x1 = actor.getX() - MyMap.runOverX;
        float y1 = actor.getY();
        float x2 = Rank.role.getX();
        float y2 = Rank.role.getY() - 50;
        float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        if (distance != 0){
            angleCos = Math.abs((x1 - x2) / distance);
            angleSin = Math.abs((y1 - y2) / distance);
        }else {
            angleCos = 0;
            angleSin = 0;
        }
        if (x1 > x2)angleCos = -angleCos;
        if (y1 > y2)angleSin = -angleSin;
        // The step is per frame, independent of delta.
        actor.moveBy(angleCos * speed,angleSin * speed);
        return distance < 10;
    }

    public void superSpeed(){
        if (PlayData.playingRoleID == 6 && GameItem.itemTime_super > 0){
            speed = 18;
        }
    }

}
