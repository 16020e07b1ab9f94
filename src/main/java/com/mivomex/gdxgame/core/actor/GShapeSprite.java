/*
 * Holds a filled or outlined rectangle and hands it to GShapeTools to draw each frame.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.tools.GShapeTools;

/**
 * A rectangle drawn in the actor's colour, filled or as an outline.
 */
public class GShapeSprite extends Actor {
    private boolean isFilled;

    public void createRectangle(boolean isFilled, float x, float y, float width, float height) {
        this.isFilled = isFilled;
        setBounds(x, y, width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Only the colour, position and size reach the drawing, so parentAlpha, scale and rotation
        // have no effect.
        GShapeTools.drawRectangle(batch, getColor(), getX(), getY(), getWidth(), getHeight(), isFilled);
    }
}
