/*
 * Pulls a pooled pickup toward the pet, aiming at the pet's position plus the world position of
 * its bone "x", by a fixed 12 per frame. Once the distance measured before the move is under 60,
 * the pickup is scored and returned to its pool, and the action ends.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.spineActor.RoleCollision;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

/**
 * 功能描述：磁铁放大 （移动部分）
 */

public class MyMagetActionPet extends Action {
    private float speed = 12;

    @Override
    public boolean act(float delta) {
        float angleCos,angleSin;
        float x1 = actor.getX() - MyMap.runOverX;
        float y1 = actor.getY();
        float x2 = Rank.pet.getX() + Rank.pet.getSkeleton().findBone("x").getWorldX();
        float y2 = Rank.pet.getY() + Rank.pet.getSkeleton().findBone("x").getWorldY();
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
        actor.moveBy(angleCos * speed,angleSin * speed);

        if (distance < 60){
            addScore();
            return true;
        }
        return false;
    }

    /**
     * Only MyPoolImage and MyPoolSprite actors are scored, and any other actor ends the action
     * unscored. Each branch hands its flag, score, the actor and entries 2 and 3 of its area array
     * to RoleCollision.hit_Icon before freeing it, so hit_Icon reads the actor before release.
     */
    public void addScore(){
        if (actor instanceof MyPoolImage){
            int flag = ((MyPoolImage) actor).getFlag();
            int score = ((MyPoolImage) actor).getScore();
            float dX = ((MyPoolImage)actor).getArea()[2];
            float dY = ((MyPoolImage)actor).getArea()[3];
            RoleCollision.hit_Icon(flag,score,actor,dX,dY);
            ((MyPoolImage) actor).free();
        }
        if (actor instanceof MyPoolSprite){
            int flag = ((MyPoolSprite) actor).getFlag();
            int score = ((MyPoolSprite) actor).getScore();
            float dX = ((MyPoolSprite)actor).getArea()[2];
            float dY = ((MyPoolSprite)actor).getArea()[3];
            RoleCollision.hit_Icon(flag,score,actor,dX,dY);
            ((MyPoolSprite) actor).free();
        }
    }

}
