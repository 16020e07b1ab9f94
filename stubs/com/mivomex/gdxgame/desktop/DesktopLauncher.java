package com.mivomex.gdxgame.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.mivomex.gdxgame.GMain;

/**
 * Stand-in for the phone platform's launcher: starts GMain in a 1280×720 desktop window, with the
 * desktop stand-ins for billing, ads and analytics.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        GMain.payInter = new DesktopPay();
        GMain.tkInterface = new DesktopAnalytics();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("gdxgame");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new GMain(), config);
    }
}
