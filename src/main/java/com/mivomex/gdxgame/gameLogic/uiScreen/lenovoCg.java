/*
 * Brief logo splash: init loads an image from internal files, flips it vertically and shows it on
 * the top layer. run switches to ZhongGao on its 50th call, and dispose frees the texture.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;

public class lenovoCg extends GScreen {
    private int index;
    private Texture texture;

    @Override
    public void dispose() {
        // The texture is created in init and owned by this screen, so it is released here.
        texture.dispose();
    }

    @Override
    public void init() {
        texture = new Texture(Gdx.files.internal("LeStorelogo.jpg"));
        TextureRegion textureRegion = new TextureRegion(texture);
        textureRegion.flip(false,true);
        MyImage image = new MyImage(textureRegion,0,0, 0,true);
        GStage.addToUILayer(GUILayer.top,image);
    }

    @Override
    public void run() {
        index++;

        if (index==50){
            setScreen(new ZhongGao());
        }
    }
}
