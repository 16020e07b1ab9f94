package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

/**
 * 功能描述：每次 reset 随机时长和位移的 moveBy action
 */

public class MyMoveByAction extends MoveByAction {
    float duration1,duration2;
    float x1,x2;
    float y1,y2;

    public static MyMoveByAction moveBy(float duration1, float duration2, float x1, float x2, float y1, float y2){
        MyMoveByAction moveByAction = Actions.action(MyMoveByAction.class);
        moveByAction.duration1 = duration1;
        moveByAction.duration2 = duration2;
        moveByAction.x1 = x1;
        moveByAction.x2 = x2;
        moveByAction.y1 = y1;
        moveByAction.y2 = y2;
        moveByAction.setAmountX(x1);
        moveByAction.setAmountY(y1);
        // The first run uses duration1, x1 and y1 exactly. Each restart then randomizes them.
        moveByAction.setDuration(duration1);
        return moveByAction;
    }

    @Override
    public void restart() {
        // MathUtils.random(a, b) gives a + r*(b - a), so swapped bounds still give values between
        // them.
        float randomTime = MathUtils.random(duration1,duration2);
        float randomx = MathUtils.random(x1,x2);
        float randomy = MathUtils.random(y1,y2);
        setAmountX(randomx);
        setAmountY(randomy);
        setDuration(randomTime);
        // The random values are set before the base restart runs.
        super.restart();
    }
}
