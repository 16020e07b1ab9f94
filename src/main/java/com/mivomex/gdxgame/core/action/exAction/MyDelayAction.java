/*
 * A delay whose first run lasts the given duration, while every later restart draws a new length
 * uniformly between minDuration and maxDuration.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

/**
 * 功能描述：延迟动作（最大值 和最小值范围）
 */

public class MyDelayAction extends DelayAction {
    float minDuration;
    float maxDuration;

    public static MyDelayAction delay(float duration,float minDuration,float maxDuration){
        MyDelayAction delayAction = Actions.action(MyDelayAction.class);
        delayAction.minDuration = minDuration;
        delayAction.maxDuration = maxDuration;
        delayAction.setDuration(duration);
        return delayAction;
    }


    @Override
    public void restart() {
        super.restart();
        // This is set after the base restart, which clears the elapsed time, so the fresh length
        // counts from zero.
        setDuration(MathUtils.random(minDuration,maxDuration));
    }
}
