package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.core.tools.GTools;

/**
 * Player names for the event ranking.
 */
public class GetName {

    /**
     * A guest name: a three-character prefix, which the event lobby leaves out, and a random
     * four-digit number.
     */
    public static String getUserName() {
        return "玩家_" + GTools.getRandom(1000, 9999);
    }
}
