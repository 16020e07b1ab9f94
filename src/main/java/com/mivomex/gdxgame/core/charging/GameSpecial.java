package com.mivomex.gdxgame.core.charging;

/**
 * Channel switches of the build. This build is the plain one, with every switch off.
 */
public class GameSpecial {
    public static boolean isNosdk = false;
    public static boolean istencent = false;
    public static boolean kbz1 = false;
    public static boolean ishaveZP = false;
    public static boolean isHuaWei = false;
    public static boolean inGame = false;
    public static boolean isTest = false;
    /**
     * Percent chance that a declined settlement reward still shows the ad while ishaveZP is on.
     */
    public static double videoRate = 0;
}
