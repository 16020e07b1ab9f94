package com.mivomex.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Actor that plays one pooled copy of a GParticleSystem's effect at its position. Once the effect
 * has finished, the sprite frees itself.
 */
public class GParticleSprite extends Actor {
    private final GParticleSystem system;
    private ParticleEffectPool.PooledEffect effect;
    private boolean transform;
    private final Affine2 actorTransform = new Affine2();
    private final Matrix4 drawMatrix = new Matrix4();
    private final Matrix4 oldMatrix = new Matrix4();

    GParticleSprite(GParticleSystem system, ParticleEffectPool.PooledEffect effect) {
        this.system = system;
        this.effect = effect;
    }

    /**
     * true makes the particles already emitted move with the sprite; false leaves them where they
     * were emitted.
     */
    public void setAttached(boolean attached) {
        Array<ParticleEmitter> emitters = effect.getEmitters();
        for (int i = 0; i < emitters.size; i++) {
            emitters.get(i).setAttached(attached);
        }
    }

    /**
     * true draws the effect through the sprite's rotation and scale about its origin, as a
     * transformed Group draws its children. By default only the position applies.
     */
    public void setTransform(boolean transform) {
        this.transform = transform;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // An action may have freed the sprite.
        if (effect == null) {
            return;
        }
        if (transform) {
            effect.setPosition(0, 0);
        } else {
            effect.setPosition(getX(), getY());
        }
        effect.update(delta);
        if (effect.isComplete()) {
            free();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!transform) {
            effect.draw(batch);
            return;
        }
        actorTransform.setToTrnRotScl(getX() + getOriginX(), getY() + getOriginY(), getRotation(), getScaleX(), getScaleY());
        actorTransform.translate(-getOriginX(), -getOriginY());
        oldMatrix.set(batch.getTransformMatrix());
        drawMatrix.set(actorTransform).mulLeft(oldMatrix);
        batch.setTransformMatrix(drawMatrix);
        effect.draw(batch);
        batch.setTransformMatrix(oldMatrix);
    }

    /**
     * Returns the effect to its system's pool and takes the sprite off its parent. Later calls do
     * nothing.
     */
    public void free() {
        if (effect == null) {
            return;
        }
        system.free(effect);
        effect = null;
        remove();
    }
}
