/*
 * Touch button on top of MyImage that swaps between a normal, a pressed and an optional
 * untouchable region. An inner InputListener handles only the first pointer. On press it shows the
 * pressed image, dims the tint to 0.8 unless tinting is turned off, forwards the event to the
 * optional MyInputListener and, when isWait is set, locks touches for 0.6 s through a three-step
 * action. On release it restores the image and tint and forwards touchUp only if the point is
 * still inside the anchored bounds. Buttons pass canDrawOutside false to the superclass, so they
 * are culled off-screen.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;

public class MyImgButton extends MyImage {

    /**
     * Optional external callback: it gets touchDown on every first-pointer press, but touchUp only
     * for releases inside the button.
     */
    private MyInputListener buttonListener;

    private boolean canNotChangeColor;

    /**
     * Turns on the 0.6 s touch lock after a press; every constructor sets it true except the
     * image-array one, which leaves it false.
     */
    private boolean isWait;

    private TextureRegion normalImage;
    private TextureRegion pressedImage;
    /**
     * Shown while the button is not touchable; only the image-array constructor sets it.
     */
    private TextureRegion unTouchableImage;

    /**
     * images needs at least three entries, read as normal, pressed and untouchable. A null pressed
     * entry leaves pressedImage null, so the button vanishes while held.
     */
    public MyImgButton(float x, float y, String name, int anchor, TextureRegion... images) {
        super(images[0], x, y, anchor, false);
        if (images[1] != null) {
            this.pressedImage = images[1];
        }
        if (images[2] != null) {
            this.unTouchableImage = images[2];
        }

        this.normalImage = images[0];
        this.setName(name);
        // The superclass constructor already called this override before normalImage was
        // assigned, which set the region to null. Calling it again here restores the normal image.
        this.setTouchable(Touchable.enabled);

        // The inner listener field already holds its value here, because field initialisers run
        // before the constructor body.
        this.addListener(listener);
    }

    /**
     * The same asset region serves as both the normal and the pressed image, so only the tint
     * shows a press.
     */
    public MyImgButton(int id, float x, float y, String name, int anchor) {
        super(MyAssetsTools.getRegion(id), x, y, anchor, false);
        this.pressedImage = MyAssetsTools.getRegion(id);
        normalImage = MyAssetsTools.getRegion(id);

        this.setName(name);
        this.setTouchable(Touchable.enabled);
        this.addListener(listener);
        this.isWait = true;
    }

    public MyImgButton(TextureRegion img, float x, float y, String name, int anchor) {
        super(img, x, y, anchor, false);
        this.pressedImage = img;
        normalImage = img;

        this.setName(name);
        this.setTouchable(Touchable.enabled);

        this.addListener(listener);
        this.isWait = true;
    }

    public MyImgButton(TextureRegion img, TextureRegion select, float x, float y, String name, int anchor) {
        super(img, x, y, anchor, false);
        this.pressedImage = select;
        normalImage = img;

        this.setName(name);
        this.setTouchable(Touchable.enabled);

        this.addListener(listener);
        this.isWait = true;
    }

    public MyImgButton(TextureRegion img, TextureRegion select, float x, float y, String name, int anchor,
                       boolean isWait) {
        this(img, select, x, y, name, anchor);
        this.isWait = isWait;
    }

    /**
     * Stores buttonListener as the single callback, replacing any earlier one, and always returns
     * true.
     */
    public boolean addListener(MyInputListener buttonListener) {
        this.buttonListener = buttonListener;
        return true;
    }

    public boolean checkInArea(float x, float y) {
        // Uses the same anchor shift as hit. The bounds are strict, so a point exactly on an edge
        // counts as outside: with anchor 0 and width 100, x 0 fails and x 50 passes.
        x = getX(x, getWidth(), getAnchor());
        y = getY(y, getHeight(), getAnchor());
        return x > 0 && x < this.getWidth() && y > 0 && y < this.getHeight();
    }

    public TextureRegion getNormalImage() {
        return normalImage;
    }

    public TextureRegion getPressedImage() {
        return pressedImage;
    }

    InputListener listener = new InputListener() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Other pointers get false, so this listener receives no matching touchUp for them.
            if (event.getPointer() == 0) {
                if (buttonListener != null) {
                    buttonListener.touchDown(event, x, y, pointer, button);
                }
                MyImgButton.this.setTextureRegion(pressedImage);
                if (!canNotChangeColor) {
                    MyImgButton.this.setColor(0.8f, 0.8f, 0.8f, 1f);
                }
                // The lock runs as actions, so it starts on the next act rather than at once.
                // Disabling swaps to the untouchable image if there is one; re-enabling 0.6 s
                // later shows the normal image.
                if (isWait) {
                    // Block further touches for a short moment after a press
                    SequenceAction act = Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                        @Override
                        public boolean run(float delta, Actor actor) {
                            MyImgButton.this.setTouchable(Touchable.disabled);
                            return true;
                        }
                    }), Actions.delay(0.6f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                        @Override
                        public boolean run(float delta, Actor actor) {
                            MyImgButton.this.setTouchable(Touchable.enabled);
                            return true;
                        }
                    }));
                    MyImgButton.this.addAction(act);
                }
                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (event.getPointer() == 0) {
                // Image and tint reset even when the release is outside, so dragging off drops the
                // click without leaving the button looking pressed.
                MyImgButton.this.setTextureRegion(normalImage);
                if (!canNotChangeColor) {
                    MyImgButton.this.setColor(1f, 1f, 1f, 1f);
                }
                if (checkInArea(x, y)) {
                    if (buttonListener != null) {
                        buttonListener.touchUp(event, x, y, pointer, button);
                    }
                }
            }
        }
    };

    public void setCanNotChangeColor(boolean canNotChangeColor) {
        this.canNotChangeColor = canNotChangeColor;
    }

    public void setNormalImage(TextureRegion normalImage) {
        this.normalImage = normalImage;
    }

    public void setPressedImage(TextureRegion pressedImage) {
        this.pressedImage = pressedImage;
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
    }

    /**
     * With no untouchable image, disabling keeps whatever region is showing, such as the pressed
     * one. Enabling always shows normalImage.
     */
    @Override
    public void setTouchable(Touchable touchable) {
        super.setTouchable(touchable);
        if (touchable != Touchable.enabled) {
            if (unTouchableImage != null) {
                this.setTextureRegion(unTouchableImage);
            }
        } else {
            this.setTextureRegion(normalImage);
        }

    }

    @Override
    public void standOut(float scale) {
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        SequenceAction act = Actions.sequence();
        act.addAction(Actions.scaleTo(scale, scale, 0.5f));
        act.addAction(Actions.scaleTo(1, 1, 0.5f));
        this.addAction(Actions.repeat(RepeatAction.FOREVER, act));
    }

    /**
     * Sets scale to init at once, then pulses between init and scale, 0.5 s each way, forever; for
     * example init 1.2 and scale 1.4 swing between 1.2 and 1.4.
     */
    public void standOut(float init, float scale) {
        this.setScale(init);
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        SequenceAction act = Actions.sequence();
        act.addAction(Actions.scaleTo(scale, scale, 0.5f));
        act.addAction(Actions.scaleTo(init, init, 0.5f));
        this.addAction(Actions.repeat(RepeatAction.FOREVER, act));
    }

}
