package com.mivomex.gdxgame.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that plays one frame animation of GAnimationManager. Setting an animation sizes the actor
 * to its first frame and then applies the animation's init lines. Neither changeAnimation form
 * calls the other, so a subclass's override of one does not run for the other.
 */
public class GSimpleAnimation extends Actor {
    private GAnimationManager.Clip clip;
    private float stateTime;
    private boolean reversed;
    private boolean loop;
    private GAnimationManager.GAnimationCompleteListener completeListener;

    /**
     * Plays the animation forward and in a loop.
     */
    public void changeAnimation(String atlasName, String animationName) {
        play(atlasName, animationName, false, true);
    }

    /**
     * @param mode 0 plays the frames forward, 1 backward
     * @param loop false stops on the last frame
     */
    public void changeAnimation(String atlasName, String animationName, byte mode, boolean loop) {
        play(atlasName, animationName, mode == 1, loop);
    }

    private void play(String atlasName, String animationName, boolean reversed, boolean loop) {
        clip = GAnimationManager.getClip(atlasName, animationName);
        stateTime = 0;
        this.reversed = reversed;
        this.loop = loop;
        TextureRegion first = clip.frames.first();
        setSize(first.getRegionWidth(), first.getRegionHeight());
        GAnimationManager.init(this, clip);
    }

    /**
     * Told at the end of every run of the animation, each cycle when it loops.
     */
    public void setCompleteListener(GAnimationManager.GAnimationCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Drops the animation, its time and the listener.
     */
    public void reset() {
        clip = null;
        stateTime = 0;
        completeListener = null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (clip == null) {
            return;
        }
        float duration = clip.frames.size * clip.frameDuration;
        int runs = (int) (stateTime / duration);
        stateTime += delta;
        if (completeListener != null && (int) (stateTime / duration) > runs && (loop || runs == 0)) {
            completeListener.complete(this);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (clip == null) {
            return;
        }
        int count = clip.frames.size;
        int index = (int) (stateTime / clip.frameDuration);
        index = loop ? index % count : Math.min(index, count - 1);
        if (reversed) {
            index = count - 1 - index;
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(clip.frames.get(index), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
