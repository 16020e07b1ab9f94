/*
 * A Group that limits both the drawing and the touch hits of its children to a rectangle set by
 * setClip; a zero width or height means no clipping. draw wraps normal child drawing in begin and
 * end. begin flushes the batch and pushes a scissor clip, and end flushes again before clipEnd, so
 * clipped sprites render before the scissor is removed.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GClipGroup extends Group {
    private boolean isClipSuccess = false;
    float clipX, clipY, clipW, clipH;
    private boolean isFollow = true;

    public GClipGroup() {

    }

    public GClipGroup(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isClipping() {
        return clipW != 0 && clipH != 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        begin(batch);
        super.draw(batch, parentAlpha);
        end(batch);
    }

    public void begin(Batch batch) {
        if (isClipping()) {
            // Flushes sprites queued before this group so they are drawn without the clip.
            batch.end();
            batch.begin();
            // With isFollow the rectangle is offset by the group's position. The result is kept so
            // end only pops a clip that was pushed.
            isClipSuccess = clipBegin(clipX + (isFollow ? getX() : 0), clipY + (isFollow ? getY() : 0), clipW, clipH);
        }
    }

    public void end(Batch batch) {
        if (isClipping() && isClipSuccess) {
            batch.end();
            clipEnd();
            batch.begin();
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != Touchable.enabled)
            return null;
        // The clip rectangle is compared here without the isFollow offset.
        if (isClipping() && (x < clipX || x > clipX + clipW || y < clipY || y > clipY + clipH))
            return null;
        return super.hit(x, y, touchable);
    }

    public void resetClipArea() {
        clipX = 0;
        clipY = 0;
        clipW = 0;
        clipH = 0;
    }

    public void setClip(float x, float y, float w, float h) {
        this.clipX = x;
        this.clipY = y;
        this.clipW = w;
        this.clipH = h;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
