/*
 * Each frame moves the actor a fixed step toward the boss, taken as its pX/pY offset added to its
 * x and y; the step is not scaled by delta.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

/**
 * 功能描述：boss攻击动作
 */

public class MyBossAttack extends Action {
    private float speed = 12;

    public MyBossAttack(float speed){
        this.speed = speed;
    }

    @Override
    public boolean act(float delta) {
        float angleCos,angleSin;
        if (Rank.boss != null){
            float x1 = actor.getX();
            float y1 = actor.getY();
            float x2 = Rank.boss.getpX() + Rank.boss.getX();
            float y2 = Rank.boss.getpY() + Rank.boss.getY();
            float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            if (distance != 0){
                // Example: actor at (0,0) and boss at (30,40) give distance 50, so speed 12 moves
                // the actor by (7.2, 9.6).
                angleCos = Math.abs((x1 - x2) / distance);
                angleSin = Math.abs((y1 - y2) / distance);
            }else {
                angleCos = 0;
                angleSin = 0;
            }
            if (x1 > x2)angleCos = -angleCos;
            if (y1 > y2)angleSin = -angleSin;
            actor.moveBy(angleCos * speed,angleSin * speed);
            return distance < 10;
        }
        // With no boss present the action ends at once.
        return true;
    }
}
