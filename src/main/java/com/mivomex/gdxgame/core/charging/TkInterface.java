/*
 * Callbacks that report purchases, the start and end of missions, rewards, and named events with
 * values.
 */
package com.mivomex.gdxgame.core.charging;

import java.util.Map;

/**
 * 统计接口
 */
public interface TkInterface {
    public void onPurchase(String item, int number, int price);

    public void onBegin(String mission);

    public void onCompleted(String mission);

    public void onReward(String reason, float amount);

    public void event(String name, Map<String, Object> values);
}
