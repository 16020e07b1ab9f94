/*
 * Hosts a single OpenBoxGroup box-opening panel and then leaves. Each constructor fixes boxMode
 * (id only: 3, type and id: 1, type with reward and amount: 2), and init adds the matching panel.
 * Modes 1 and 3 return to the screen passed in, while mode 2 always goes to HlwMain. dispose
 * resets MapSize's Z state on the way out.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.map.MapSize;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;

public class OpenBox extends GScreen {

    private int id;
    private GScreen lastScren;
    /**
     * Set only by the constructors, to 1, 2 or 3, so init always adds exactly one panel.
     */
    private int boxMode;
    private OpenBoxGroup.BoxType type;
    private Reward.rewardType rewardType;
    private int num;


    public OpenBox(int id, GScreen gScreen) {
        this.id = id;
        lastScren = gScreen;
        boxMode = 3;
    }

    public OpenBox(OpenBoxGroup.BoxType type, int id, GScreen gScreen) {
        this.type = type;
        this.id = id;
        lastScren = gScreen;
        boxMode = 1;
    }

    /**
     * Mode 2 stores no id, and lastScren is not read on exit because its toLastScreen goes to
     * HlwMain.
     */
    public OpenBox(OpenBoxGroup.BoxType type, Reward.rewardType rewardType, int num, GScreen gScreen) {
        this.type = type;
        this.rewardType = rewardType;
        this.num = num;
        lastScren = gScreen;
        boxMode = 2;
    }

    @Override
    public void dispose() {
        MapSize.resetZ();
    }

    @Override
    public void init() {
        switch (boxMode) {
            case 1:
                addBoxT1();
                break;
            case 2:
                addBoxT2();
                break;
            case 3:
                addBoxT3();
                break;
        }
    }

    @Override
    public void run() {

    }

    public void addBoxT1() {
        GStage.addToUILayer(GUILayer.map, new OpenBoxGroup(type, id) {
            @Override
            public void toLastScreen() {
                OpenBox.this.setScreen(lastScren);
            }

        });
    }

    public void addBoxT2() {
        GStage.addToUILayer(GUILayer.map, new OpenBoxGroup(type, rewardType, num) {
            @Override
            public void toLastScreen() {
                OpenBox.this.setScreen(new HlwMain());
            }
        });
    }

    public void addBoxT3() {
        GStage.addToUILayer(GUILayer.map, new OpenBoxGroup(id) {
            @Override
            public void toLastScreen() {
                OpenBox.this.setScreen(lastScren);
            }
        });
    }
}
