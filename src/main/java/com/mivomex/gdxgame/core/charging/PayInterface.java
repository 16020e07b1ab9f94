/*
 * Declares the platform services the game core calls through GMain.payInter: payment, login, ads
 * and banners, network state, links, preferences, file deletion and exit. GMessage uses send and
 * getValue.
 */
package com.mivomex.gdxgame.core.charging;

import java.util.Map;

/**
 * 支付接口
 */
public interface PayInterface {
    /**
     * @描述： 初始化支付接口
     */

    public void loadData();

    /**
     * @param type 计费点
     * @描述： Game跳转支付界面
     */
    public void send(int type);

    public void login();

    /**
     * GMessage.send checks this right after send, and a value of 4 makes it grant the item at
     * once.
     */
    public int getValue();

    public boolean isPopAd();

    public int getAB();

    /**
     * @描述: 获取联网属性
     */
    public boolean isItenet();

    /**
     * @描述: 打开网址链接
     */
    public void call(String str);

    /**
     * @描述: 关闭应用程序
     */
    public void exit();

    /**
     * @描述: 插屏广告
     */
    public void showInterstitialAd(ShowAdCallBack showAdCallBack);

    public void testShowInter(ShowAdCallBack showAdCallBack, byte type);

    public void showViodelAd(ShowAdCallBack showAdCallBack, int port);

    /**
     * Returns stored preference entries as a map of string keys to string values.
     */
    public Map<String, String> getSharedPreferences();

    public void setGDT(int id);

    public void pause();

    /**
     * @描述: banner广告
     */
    public void showBanner(int position);

    public void clearBanner();

    /**
     * @描述: 与业务无关的更多精彩
     */
    public void moreGame();

    public void chcekinfo();

    /**
     * @描述: 是否显示广告按钮
     */
    public boolean isAD();

    public void delete(String deleteFile);
}
