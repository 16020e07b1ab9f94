package com.mivomex.gdxgame.core.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectSet;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;

/**
 * Actor that plays one skeleton of PAK_ASSETS.SPINE_NAME. The stage is y-down, so the skeleton is
 * flipped vertically to stand upright. Its root follows the actor's scale and rotation, turning
 * about the actor's origin. Bone world positions are measured from the actor's position, while
 * the bounds are in the parent's coordinates.
 */
public class SpineActor extends Actor {
    private static final SkeletonRenderer<Batch> renderer = new SkeletonRenderer<Batch>();
    private final Vector2 rootPosition = new Vector2();
    private Skeleton skeleton;
    protected AnimationState animationState;
    /**
     * Updating it poses the skeleton at the actor's position for the computation only.
     */
    protected SkeletonBounds bounds = new SkeletonBounds() {
        @Override
        public void update(Skeleton skeleton, boolean updateAabb) {
            pose(true);
            super.update(skeleton, updateAabb);
            pose(false);
        }
    };
    private boolean pause;

    public SpineActor(int index) {
        setSpine(index);
    }

    /**
     * Swaps in the skeleton of another index. The tracks are cleared; listeners, time scale and
     * default mix stay.
     */
    public void setSpine(int index) {
        SkeletonData data = GAssetsManager.getSkeletonData(PAK_ASSETS.SPINE_NAME[index]);
        skeleton = new Skeleton(data);
        skeleton.setFlipY(true);
        AnimationStateData stateData = new AnimationStateData(data);
        if (animationState == null) {
            animationState = new AnimationState(stateData);
        } else {
            stateData.setDefaultMix(animationState.getData().getDefaultMix());
            animationState.clearTracks();
            animationState.setData(stateData);
        }
        pose(false);
    }

    /**
     * Gives the root the actor's scale and rotation and updates the world transform. With
     * inParent the skeleton sits at the actor's place in the parent, otherwise only the origin's
     * offset is kept.
     */
    private void pose(boolean inParent) {
        Bone root = skeleton.getRootBone();
        BoneData data = root.getData();
        root.setScale(data.getScaleX() * getScaleX(), data.getScaleY() * getScaleY());
        // The vertical flip turns the skeleton's angles the other way, so the actor's is negated.
        root.setRotation(data.getRotation() - getRotation());
        localToParentCoordinates(rootPosition.set(0, 0));
        if (!inParent) {
            rootPosition.sub(getX(), getY());
        }
        skeleton.setPosition(rootPosition.x, rootPosition.y);
        skeleton.updateWorldTransform();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!pause) {
            skeleton.update(delta);
            animationState.update(delta);
        }
        // The pose is applied even while paused, so a paused actor keeps its last pose.
        animationState.apply(skeleton);
        pose(false);
    }

    /**
     * Draws with the actor's colour, its alpha times parentAlpha. The batch keeps its blend
     * function.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        pose(true);
        Color color = skeleton.getColor();
        color.set(getColor());
        color.a *= parentAlpha;
        int src = batch.getBlendSrcFunc();
        int dst = batch.getBlendDstFunc();
        renderer.draw(batch, skeleton);
        batch.setBlendFunction(src, dst);
        pose(false);
    }

    public AnimationState.TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        return animationState.setAnimation(trackIndex, animationName, loop);
    }

    /**
     * Queues the animation after the current one of the track, starting delay seconds after that
     * one starts (0: when it ends).
     */
    public void addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        animationState.addAnimation(trackIndex, animationName, loop, delay);
    }

    /**
     * Seconds of crossfade between any two animations; 0 cuts at once.
     */
    public void setDefaultMix(float defaultMix) {
        animationState.getData().setDefaultMix(defaultMix);
    }

    /**
     * The listeners were written for a runtime that ended an entry at the moment another replaced
     * it, before the new one started, and ended a non-looping entry with nothing queued after it
     * as soon as it completed. This runtime reports the first as interrupt, ends an entry only
     * after the mix, and keeps a completed entry on its last frame, so the listener hears end at
     * those two moments instead, once per entry.
     */
    public void addStateListener(final AnimationState.AnimationStateAdapter listener) {
        animationState.addListener(new AnimationState.AnimationStateListener() {
            private final ObjectSet<AnimationState.TrackEntry> ended = new ObjectSet<AnimationState.TrackEntry>();

            @Override
            public void start(AnimationState.TrackEntry entry) {
                listener.start(entry);
            }

            @Override
            public void interrupt(AnimationState.TrackEntry entry) {
                if (ended.add(entry)) {
                    listener.end(entry);
                }
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                if (!ended.remove(entry)) {
                    listener.end(entry);
                }
            }

            @Override
            public void dispose(AnimationState.TrackEntry entry) {
                ended.remove(entry);
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                listener.complete(entry);
                if (!entry.getLoop() && entry.getNext() == null && ended.add(entry)) {
                    listener.end(entry);
                }
            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {
                listener.event(entry, event);
            }
        });
    }

    public void setFlipX(boolean flipX) {
        skeleton.setFlipX(flipX);
    }

    /**
     * true turns the skeleton upside down.
     */
    public void setFlipY(boolean flipY) {
        skeleton.setFlipY(!flipY);
    }

    public void setFlip(boolean flipX, boolean flipY) {
        setFlipX(flipX);
        setFlipY(flipY);
    }

    public void setTimeScale(float timeScale) {
        animationState.setTimeScale(timeScale);
    }

    /**
     * While paused, act neither advances the skeleton nor the animation.
     */
    public void setPause(boolean pause) {
        this.pause = pause;
    }

    /**
     * Takes the actor off its parent and drops its actions and listeners. It is not reused.
     */
    public void free() {
        remove();
        clear();
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }
}
