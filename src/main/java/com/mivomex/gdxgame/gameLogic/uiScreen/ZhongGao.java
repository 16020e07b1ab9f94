/*
 * Startup screen that shows a splash image while loading shared resources and refreshing daily
 * records, then moves on. initData loads particles, the loading Spine, the bitmap font and the
 * sounds, runs resetRecord, and counts this launch. run pumps GAssetsManager and, on its 200th
 * call, calls GMain.payInter.loadData and MyData.updatatime. It then chooses the next screen:
 * TxOver when that GameSpecial flag is set, otherwise Cg or Loading depending on whether the first
 * game was played. A long press at the centre ends all tutorials and saves the records.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;

import java.util.Calendar;

public class ZhongGao extends GScreen {
    private int index;
    private boolean isTurn;

    @Override
    public void dispose() {

    }

    @Override
    public boolean gLongPress(float x, float y) {
        // Same centre hotspot as Cg, the open square 540–740 by 260–460; all four tutorial flags
        // are written at once into record slots 0 to 3, so the skip persists.
        if (x > 540 && x < 740 && y > 260 && y < 460) {
            MyData.teach.setTeachOver();
            MyData.hdmsdata.setTeachFXB(true);
            MyData.hdmsdata.setTeachFXBOpen(true);
            MyData.hdmsdata.setTeachReady(true);
            GRecord.writeRecord(0, MyData.gameData);
            GRecord.writeRecord(1, MyData.teach);
            GRecord.writeRecord(2, MyData.hdmsdata);
            GRecord.writeRecord(3, MyData.jiaYuanRecord);
        }
        return super.gLongPress(x, y);
    }

    @Override
    public void init() {
        MyImage image = new MyImage(649,640,360, 4);
        GStage.addToUILayer(GUILayer.map, image);
        initData();
    }

    public void initData() {
        MyParticleTools.initGAMEparticle();
        MyParticleTools.initUIparticle();
        MyAssets.loadSpine(new String[]{"loading"});
        MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");
        resetRecord();
        MyAssets.initSound();
        // Runs after resetRecord: on a new day the count was just reset to 0, so this launch
        // stores 1; on the same day a stored 2 becomes 3.
        MyData.gameData.setLandingDayTimes(MyData.gameData.getLandingDayTimes() + 1);
    }

    /**
     * 记录刷新
     */
    public void resetRecord() {
        // The reset branch runs only when judgeWhatDay returns false; it rewrites the stored
        // first-landing date with today's day, month (Calendar.MONTH is 0-based, hence the +1) and
        // year.
        if (!MyUItools.judgeWhatDay()) {
            // 重设首次着陆时间
            MyData.gameData.setFirstlandingDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            MyData.gameData.setFirstlandingMounth(Calendar.getInstance().get(Calendar.MONTH) + 1);
            MyData.gameData.setFirstlandingYear(Calendar.getInstance().get(Calendar.YEAR));
            // 今日开出宝箱刷新
            MyData.gameData.setTodayBoxNum(0);
            MyData.gameData.setBoxTimes((byte) 0);
            // 今日每日礼物未点击刷新
            MyData.gameData.setDayGiftGet(false);
            MyData.gameData.setGetMrxg(false);
            // 今日是否看过每日礼包刷新
            MyData.gameData.setLookMRLB(false);
            MyData.gameData.setGetZXJL1(false);
            MyData.gameData.setGetZXJL2(false);
            MyData.gameData.setGetZXJL3(false);
            MyData.gameData.setGetZXJL4(false);
            MyData.gameData.setZKBX(false);
            // 重设悬浮手状态
            MyData.gameData.setTaskHand(false);
            //重设vip复活次数
            MyData.gameData.setVipRebirthTimes(3);
            //重设限时礼包剩余时间
            MyData.xslbTimes = 1800;
            //重设刷新任务状态
            MyData.gameData.setRefreshTask(false);
            GRecord.writeRecord(0, MyData.gameData);

            MyData.hdmsdata.setTodayBox(0);
            // 重设今日登陆次数
            MyData.gameData.setLandingDayTimes(0);

            //重设今日的获取广告宝箱的锁
            MyData.gameData.setPopMainADbox(false);
            MyData.gameData.setPopShopADbox(false);
            // 重设广告记录
            MyData.adRecord.setAdCoverBox(0);
            MyData.adRecord.setAdHongbao(0);
            // Each per-role fragment count is zeroed in place through the array getter, and slot 4
            // is written on every pass.
            for (int i = 0; i < MyData.adRecord.getAdRoleFrag().length; i++) {
                MyData.adRecord.getAdRoleFrag()[i] = 0;
                GRecord.writeRecord(4,MyData.adRecord);
            }
            MyData.adRecord.setAdTaskRefresh(0);
        }
        // Applied on every launch, whatever the day check returned.
        if (GameSpecial.isNosdk) {
            MyData.gameData.setGetXSLB(true);
            MyData.gameData.setGetMrxg(true);
        }
    }

    @Override
    public void run() {
        GAssetsManager.update();

        index++;
        // isTurn limits the switch to a single call; index keeps counting after that.
        if (index >= 200 && !isTurn) {
            isTurn = true;
            GMain.payInter.loadData();
            MyData.updatatime();
            if (!GameSpecial.istencent) {
                if (!MyData.teach.isPlayGame1()) {
                    setScreen(new Cg());
                } else {
                    setScreen(new Loading());
                }
            } else setScreen(new TxOver());
        }
    }
}
