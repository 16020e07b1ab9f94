/*
 * Turns a callback into a pooled scene2d action; the factory stores the callback, and each frame
 * act hands it the delta and the owning actor.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 功能描述：直接得到actor 及deltimg 的简单action
 */

public class GSimpleAction extends Action {
    private GActInterface actInterface;

    public static Action simpleAction(GActInterface ai){
        GSimpleAction simpleAction = Actions.action(GSimpleAction.class);
        simpleAction.actInterface = ai;
        return simpleAction;
    }

    @Override
    public boolean act(float delta) {
        // The callback's return value decides completion: returning true ends the action.
        return actInterface.run(delta, actor);
    }

    public interface GActInterface{
        boolean run(float delta, Actor actor);
    }
}
