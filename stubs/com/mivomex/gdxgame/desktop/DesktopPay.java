package com.mivomex.gdxgame.desktop;

import com.badlogic.gdx.Gdx;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.PayInterface;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone platform's billing and ad SDKs. There is no store and no ad network here:
 * every purchase answers unpaid and every ad request fails, on the render thread. The platform's two
 * configuration answers come from the system properties {@code ab} and {@code ad}.
 */
public class DesktopPay implements PayInterface {

    @Override
    public void loadData() {
    }

    @Override
    public void send(final int type) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GMessage.sendFail(type);
            }
        });
    }

    @Override
    public void login() {
    }

    @Override
    public int getValue() {
        return 0;
    }

    @Override
    public boolean isPopAd() {
        return false;
    }

    /**
     * The configuration: by default (-Dab=0) the plain one, with a confirm dialog before purchases.
     */
    @Override
    public int getAB() {
        return Integer.getInteger("ab", 0);
    }

    /**
     * The event match is played against local bots.
     */
    @Override
    public boolean isItenet() {
        return true;
    }

    @Override
    public void call(String str) {
    }

    @Override
    public void exit() {
        Gdx.app.exit();
    }

    private void fail(final ShowAdCallBack showAdCallBack) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (showAdCallBack != null) {
                    showAdCallBack.fail();
                }
            }
        });
    }

    @Override
    public void showInterstitialAd(ShowAdCallBack showAdCallBack) {
        fail(showAdCallBack);
    }

    @Override
    public void testShowInter(ShowAdCallBack showAdCallBack, byte type) {
        fail(showAdCallBack);
    }

    @Override
    public void showViodelAd(ShowAdCallBack showAdCallBack, int port) {
        fail(showAdCallBack);
    }

    @Override
    public Map<String, String> getSharedPreferences() {
        return new HashMap<String, String>();
    }

    @Override
    public void setGDT(int id) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void showBanner(int position) {
    }

    @Override
    public void clearBanner() {
    }

    @Override
    public void moreGame() {
    }

    @Override
    public void chcekinfo() {
    }

    /**
     * By default (-Dad=true) the ad buttons show; their requests fail.
     */
    @Override
    public boolean isAD() {
        return Boolean.parseBoolean(System.getProperty("ad", "true"));
    }

    @Override
    public void delete(String deleteFile) {
    }
}
