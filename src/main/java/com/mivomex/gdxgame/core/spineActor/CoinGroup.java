/*
 * Drives a Spine coin-group animation and turns its bones into coin records. Each frame, act
 * pauses the skeleton while the group lies farther right than the role's x plus MyMap.runOverX
 * plus startLength. changeAnimation records the animation name. getCoinList then reads the bone
 * layout stored under that name in MyData.coinGroupData.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.spine.Bone;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

import java.util.ArrayList;

/**
 * 功能：金币
 */

public class CoinGroup extends SpineActor {
    /**
     * Extra distance ahead of the role within which the group keeps animating.
     */
    float startLength;
    private String animationName;
    boolean isPause;

    public CoinGroup(int id, float startLength) {
        super(id);

        this.startLength = startLength;
    }

    @Override
    public void act(float delta) {
        // If runOverX is 100, the role is at x 200 and startLength is 300, a group at x 650 pauses
        // and a group at x 550 runs.
        if (MyMap.runOverX + Rank.role.getX() + startLength < this.getX()) {
            setPause(true);
        } else {
            setPause(false);
        }

        if (getSkeleton() != null) {
            if (!isPause) {
                this.getSkeleton().update(Gdx.graphics.getDeltaTime());
                this.animationState.update(Gdx.graphics.getDeltaTime());
            }
            // Apply runs even while paused, so the skeleton keeps its current pose without
            // advancing time.
            this.animationState.apply(getSkeleton());
        }
    }


    /**
     * Sets track 0 and stores the name that getCoinList later looks up. Call it before
     * getCoinList.
     */
    public void changeAnimation(String name, boolean loop) {
        setAnimation(0, name, loop);
        setAnimationName(name);
    }


    public String getAnimationName() {
        return animationName;
    }

    /**
     * Builds one CoinTemp per bone entry listed for the current animation name. The bone comes
     * from Spine's findBone, which gives null for a name the skeleton lacks.
     */
    public ArrayList<CoinTemp> getCoinList() {
        ArrayList<CoinTemp> list = new ArrayList<CoinTemp>();
        ArrayList<MyData.CoinBoneData> coinBoneDatas = MyData.coinGroupData.get(animationName);
        for (int i = 0; i < coinBoneDatas.size(); i++) {
            MyData.CoinBoneData coinBoneData = coinBoneDatas.get(i);
            CoinTemp coinTemp = new CoinTemp();
            coinTemp.bone = getSkeleton().findBone(coinBoneData.boneName);
            coinTemp.pakIndex = coinBoneData.bonePakIndex;
            coinTemp.initX = coinBoneData.initX;
            coinTemp.initY = coinBoneData.initY;
            list.add(coinTemp);
        }
        return list;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    public class CoinTemp {
        Bone bone;
        int pakIndex;
        float initX, initY;


        public Bone getBone() {
            return bone;
        }

        public float getInitX() {
            return initX;
        }

        public float getInitY() {
            return initY;
        }

        public int getPakIndex() {
            return pakIndex;
        }
    }

    @Override
    public void setPause(boolean isPause) {
        this.isPause=isPause;
    }
}
