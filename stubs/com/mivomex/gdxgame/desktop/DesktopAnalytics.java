/*
 * Gdx.app.log prints only when the application's log level allows info messages.
 */
package com.mivomex.gdxgame.desktop;

import com.badlogic.gdx.Gdx;
import com.mivomex.gdxgame.core.charging.TkInterface;

import java.util.Map;

/**
 * Stand-in for the phone platform's analytics SDK: every call is written to the log.
 */
public class DesktopAnalytics implements TkInterface {
    private static final String TAG = "analytics";

    @Override
    public void onPurchase(String item, int number, int price) {
        Gdx.app.log(TAG, "purchase " + item + " x" + number + " " + price);
    }

    @Override
    public void onBegin(String mission) {
        Gdx.app.log(TAG, "begin " + mission);
    }

    @Override
    public void onCompleted(String mission) {
        Gdx.app.log(TAG, "completed " + mission);
    }

    @Override
    public void onReward(String reason, float amount) {
        Gdx.app.log(TAG, "reward " + reason + " " + amount);
    }

    @Override
    public void event(String name, Map<String, Object> values) {
        Gdx.app.log(TAG, "event " + name + " " + values);
    }
}
