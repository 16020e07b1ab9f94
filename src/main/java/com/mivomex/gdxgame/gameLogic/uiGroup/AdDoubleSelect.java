package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.util.GSound;

/**
 * The "watch an ad for double" tick box, centred on x, y. A tap toggles it; the tick shows
 * exactly while isADdouble is set.
 */
public class AdDoubleSelect extends Group {
    /**
     * Read by the caller; write it through setADdouble so the tick follows.
     */
    public boolean isADdouble;
    private final MyImage gou;

    public AdDoubleSelect(int x, int y) {
        MyImgButton box = new MyImgButton(554, x, y, "adDouble", 4);
        gou = new MyImage(557, x, y, 4);
        gou.setVisible(false);
        box.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(4);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                setADdouble(!isADdouble);
            }
        });
        addActor(box);
        addActor(gou);
    }

    public void setADdouble(boolean isADdouble) {
        this.isADdouble = isADdouble;
        gou.setVisible(isADdouble);
    }
}
