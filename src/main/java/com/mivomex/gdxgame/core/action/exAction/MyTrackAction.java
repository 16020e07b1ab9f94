/*
 * A scene2d action that moves its actor toward another actor's center at a fixed speed until both
 * axes are within ten units. absorb takes an instance from the Actions pool and sets target and
 * speed. act recomputes the heading from current positions every frame, so a moving target is
 * followed.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class MyTrackAction extends Action {
    private Actor target;
    private float speed;
    private float maxDegree = -1;
    private float curDegree;

    public static MyTrackAction absorb(Actor target, float speed) {
        MyTrackAction action = Actions.action(MyTrackAction.class);
        action.target = target;
        action.speed = speed;
        return action;
    }

    @Override
    public boolean act(float delta) {
        float selfX = actor.getX();
        float selfY = actor.getY();
        float targetX = target.getX(Align.center);
        float targetY = target.getY(Align.center);

        float r = (float) Math.sqrt((selfX - targetX) * (selfX - targetX) + (selfY - targetY) * (selfY - targetY));
        if(r == 0) {
            return true;
        }
        float rate = (targetX - selfX) / r;

        // Heading in degrees with y flipped: acos gives 0 to 180, and a target above becomes 360
        // minus that. From (0,0) to a target at (0,10), acos gives 90, flipped to 270, and
        // sinDeg(270)=-1 times -speed moves the actor up.
        float degree = (float) (Math.acos(rate) * MathUtils.radiansToDegrees);
        if(targetY > selfY) {
            degree = 360 - degree;
        }

        // A value of -1 means no turn limit; otherwise the heading turns at most maxDegree per
        // frame from curDegree.
        if(maxDegree != -1) {
            float dDegreen = degree - curDegree;
            if(Math.abs(dDegreen) > maxDegree) {
                if(dDegreen > 0) {
                    dDegreen = maxDegree;
                } else {
                    dDegreen = -maxDegree;
                }
            }
            degree = curDegree + dDegreen;
            curDegree = degree;
        }

        float moveX = MathUtils.cosDeg(degree) * speed * delta;
        float moveY = MathUtils.sinDeg(degree) * -speed * delta;
        actor.moveBy(moveX, moveY);

        // Uses positions read before this frame's move, comparing the actor's corner to the
        // target's center.
        return Math.abs(selfX - targetX) <= 10 && Math.abs(selfY - targetY) <= 10;
    }
}
