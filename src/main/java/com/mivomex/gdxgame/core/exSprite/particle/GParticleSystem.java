package com.mivomex.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.mivomex.gdxgame.core.assets.GAssetsManager;

/**
 * A pool of copies of one particle effect file. Each new system is registered under its file
 * name, replacing any earlier one of that name.
 */
public class GParticleSystem {
    private static final ObjectMap<String, GParticleSystem> systems = new ObjectMap<String, GParticleSystem>();
    private final ParticleEffect effect;
    private final ParticleEffectPool pool;

    /**
     * @param name  file name, e.g. "magnet.px"
     * @param count how many free copies the pool keeps
     * @param isUI  true reads UIparticle/, false gameParticle/
     */
    public GParticleSystem(String name, int count, boolean isUI) {
        effect = GAssetsManager.getParticleEffect(name, isUI ? "UIparticle" : "gameParticle");
        pool = new ParticleEffectPool(effect, count, count);
        systems.put(name, this);
    }

    /**
     * The system last created under that name, or null.
     */
    public static GParticleSystem getGParticleSystem(String name) {
        return systems.get(name);
    }

    /**
     * true draws the effect with additive blending. Copies made before the call keep their blending.
     */
    public void setToAdditiveGroup(boolean additive) {
        Array<ParticleEmitter> emitters = effect.getEmitters();
        for (int i = 0; i < emitters.size; i++) {
            emitters.get(i).setAdditive(additive);
        }
    }

    /**
     * Starts a copy of the effect at x, y in parent.
     */
    public GParticleSprite create(float x, float y, Group parent) {
        GParticleSprite sprite = new GParticleSprite(this, pool.obtain());
        sprite.setPosition(x, y);
        parent.addActor(sprite);
        return sprite;
    }

    /**
     * Puts a copy back, with the attached flags of the file.
     */
    void free(ParticleEffectPool.PooledEffect copy) {
        Array<ParticleEmitter> from = effect.getEmitters();
        Array<ParticleEmitter> to = copy.getEmitters();
        for (int i = 0; i < to.size; i++) {
            to.get(i).setAttached(from.get(i).isAttached());
        }
        copy.free();
    }
}
