package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The touch listener of the game's buttons. A MyImgButton forwards a press and a release over the
 * button to it; on any other actor it is an ordinary listener.
 */
public class MyInputListener extends InputListener {
}
