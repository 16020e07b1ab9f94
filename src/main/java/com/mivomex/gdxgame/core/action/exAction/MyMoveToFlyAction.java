/*
 * A MoveToAction that keeps its own copy of the target, duration and interpolation, so each reset
 * restores them instead of leaving defaults.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * 功能描述：位置移动的时候
 */

public class MyMoveToFlyAction extends MoveToAction {
    float x, y;
    float duration;
    Interpolation inter;

    /**
     * The values are applied now and also kept for later resets.
     */
    public static MyMoveToFlyAction moveTo(float x, float y, float duration, Interpolation inter) {
        MyMoveToFlyAction moveToFlyAction = Actions.action(MyMoveToFlyAction.class);
        moveToFlyAction.x = x;
        moveToFlyAction.y = y;
        moveToFlyAction.duration = duration;
        moveToFlyAction.inter = inter;
        moveToFlyAction.setPosition(x, y);
        moveToFlyAction.setDuration(duration);
        moveToFlyAction.setInterpolation(inter);
        return moveToFlyAction;
    }

    @Override
    public void reset() {
        // On reset the stored target, duration and interpolation are applied again, after the base
        // reset has cleared the interpolation.
        super.reset();
        setX(x);
        setY(y);
        setDuration(duration);
        setInterpolation(inter);
    }

    /**
     * This only stores the new target and duration; the running action keeps its current ones
     * until the next reset() copies these in, and the stored interpolation is unchanged.
     */
    public void reset(float x,float y,float duration){
        this.x = x;
        this.y = y;
        this.duration = duration;
    }
}
