/*
 * Scene2d actor that draws one texture region with an integer anchor, optional per-axis flip,
 * additive blending, a texture clip rectangle and optional off-screen culling. Constructors take a
 * region, size the actor to its pixel size and set position and anchor. draw asks GTools for the
 * anchored draw position and renders either the whole region with origin, scale and rotation, or a
 * raw rectangle of the region's texture. hit runs the touch point through the class's own
 * getX/getY anchor shifts, so the touch box moves with the anchor. All settings are plain fields
 * that callers may change between frames.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.tools.GTools;

public class MyImage extends Actor {

	private TextureRegion region;

	/**
	 * Texture pixel rectangle {srcX, srcY, width, height}; when set, draw uses it instead of the
	 * region's bounds, flip, scale and rotation.
	 */
	private float[] clipArea;
	private boolean isFlipX, isFlipY;

	/**
	 * When false, draw skips the image whenever GTools.isDraw rejects its anchored bounds; true by
	 * default.
	 */
	private boolean canDrawOutside = true;
	private int anchor;

	private boolean isSuperposition;

	/**
	 * Result of the last culling check; only refreshed inside draw while canDrawOutside is false.
	 */
	private boolean isDraw;

	public MyImage(int id) {
		this(MyAssetsTools.getRegion(id), 0, 0, 0, new float[] { 0, 0, 0, 0 },
			0);
	}

	public MyImage(int id, float x, float y, int anchor) {
		this(MyAssetsTools.getRegion(id), x, y, anchor, new float[] { 0, 0, 0, 0 },
			0);
	}

	/**
	 * img must be non-null because the size is read from it. This constructor makes the actor
	 * touchable and calls setTouchable last, which matters to subclasses that override that
	 * method.
	 */
	public MyImage(TextureRegion img, float x, float y, int anchor,
		boolean canDrawOutside) {
		this.setTextureRegion(img);
		this.setPosition(x, y);
		this.setAnchor(anchor);
		this.setCanDrawOutside(canDrawOutside);
		this.setWidth(region.getRegionWidth());
		this.setHeight(region.getRegionHeight());
		this.setTouchable(Touchable.enabled);
		isSuperposition = false;
	}

	public MyImage(TextureRegion img, float x, float y, int anchor,
		float[] newSize, int id) {
		this.setTextureRegion(img);
		init(x, y, anchor, newSize, id);
	}

	private void checkIsDraw() {
		if (GTools.isDraw(getX(), getY(), getWidth(), getHeight(), anchor)) {
			isDraw = true;
		} else {
			isDraw = false;
		}
	}

	/**
	 * region must already be set, since width and height come from it; actors built this way are
	 * not touchable.
	 */
	private void init(float x, float y, int anchor, float[] newSize, int id) {
		this.setPosition(x, y);
		this.setAnchor(anchor);
		this.setWidth(region.getRegionWidth());
		this.setHeight(region.getRegionHeight());
		this.setTouchable(Touchable.disabled);
		isSuperposition = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// An image without a region, such as a button pressed with no pressed image, draws nothing.
		if (region == null) {
			return;
		}
		// The check runs every frame, so culling follows the current position and size.
		if (!isCanDrawOutside()) {
			checkIsDraw();
			if (!getIsDraw()) {
				return;
			}
		}

		float width = this.getWidth();
		float height = this.getHeight();
		float originX = this.getOriginX();
		float originY = this.getOriginY();
		float scaleX = this.getScaleX();
		float scaleY = this.getScaleY();
		float rotation = this.getRotation();

		float x = GTools.getX(this.getX(), this.getWidth(), anchor);
		float y = GTools.getY(this.getY(), this.getHeight(), anchor);

		Color color = this.getColor();

		// Additive blending brightens what lies underneath; it is switched back after the draw.
		if (isSuperposition) {
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}

		// TextureRegion.flip toggles the flip state, so flipping here and again after drawing
		// leaves a shared region unchanged for its other users.
		region.flip(isFlipX(), isFlipY());

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		if (clipArea == null) {
			batch.draw(region, x, y, originX, originY, width, height, scaleX,
				scaleY, rotation);
		} else {
			// This texture overload draws the rectangle at its pixel size and ignores flip,
			// origin, scale and rotation.
			batch.draw(region.getTexture(), x, y, (int) clipArea[0],
				(int) clipArea[1], (int) clipArea[2], (int) clipArea[3]);
		}

		region.flip(isFlipX(), isFlipY());

		// Resets to standard alpha blending, not to whatever function the batch held before.
		if (isSuperposition) {
			batch.setBlendFunction(GL20.GL_SRC_ALPHA,
				GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public int getAnchor() {
		return anchor;
	}

	public boolean getIsDraw() {
		return isDraw;
	}

	public boolean getIsSuperposition() {
		return isSuperposition;
	}

	public TextureRegion getTextureRegion() {
		return region;
	}

	// Shifts a local x coordinate by the offset the anchor applies when drawing
	public float getX(float x, float width, int anchor) {
		// Anchors 2 and 3 add the full width, 4 and 5 add half, any other anchor adds nothing; for
		// example anchor 4, width 100, x -40 gives 10.
		switch (anchor) {
		case 2:
		case 3:
			x += width;
			break;

		case 4:
		case 5:
			x += width / 2.0f;
			break;
		}
		return x;
	}

	// Shifts a local y coordinate by the offset the anchor applies when drawing
	public float getY(float y, float height, int anchor) {
		// Anchors 1, 3 and 5 add the full height, 4 adds half, others nothing, so anchor 5 shifts
		// x by half the width and y by the full height.
		switch (anchor) {
		case 1:
		case 3:
		case 5:
			y += height;
			break;

		case 4:
			y += height / 2.0f;
			break;
		}
		return y;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// For anchor 3 and size 40x20, the local point (-30, -5) becomes (10, 15) and hits, so the
		// touch box spans -40..0 by -20..0.
		return super.hit(getX(x, this.getWidth(), anchor),
			getY(y, this.getHeight(), anchor), touchable);
	}

	public boolean isCanDrawOutside() {
		return canDrawOutside;
	}

	public boolean isFlipX() {
		return isFlipX;
	}

	public boolean isFlipY() {
		return isFlipY;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public void setCanDrawOutside(boolean isCanDrawOutside) {
		this.canDrawOutside = isCanDrawOutside;
	}

	public void setClipArea(float x, float y, float w, float h) {
		clipArea = new float[] { x, y, w, h };
	}

	public void setFlipX(boolean isFlipX) {
		this.isFlipX = isFlipX;
	}

	public void setFlipXY(boolean isFlipX, boolean isFlipY) {
		this.isFlipX = isFlipX;
		this.isFlipY = isFlipY;
	}

	public void setFlipY(boolean isFlipY) {
		this.isFlipY = isFlipY;
	}

	public void setIsSuperposition(boolean value) {
		isSuperposition = value;
	}

	/**
	 * Uses the current width and height, so call it after sizing; types outside 0 to 4 leave the
	 * origin as it was.
	 */
	protected void setOriginType(int type) {
		switch (type) {
		case 0:
			setOrigin(0, 0);
			break;

		case 1:
			setOrigin(0, getHeight());
			break;

		case 2:
			setOrigin(getWidth(), 0);
			break;

		case 3:
			setOrigin(getWidth(), getHeight());
			break;

		case 4:
			setOrigin(getWidth() / 2, getHeight() / 2);
			break;
		}
	}

	public void setTextureRegion(TextureAtlas.AtlasRegion img) {
		this.region = img;
	}

	public void setTextureRegion(TextureRegion img) {
		this.region = img;
	}

	/**
	 * Pulses about the center, 0.5 s up to scale and 0.5 s back to 1, forever; each call adds
	 * another repeating action.
	 */
	public void standOut(float scale) {
		this.setOrigin(getWidth() / 2f, getHeight() / 2f);
		SequenceAction act = Actions.sequence();
		act.addAction(Actions.scaleTo(scale, scale, 0.5f));
		act.addAction(Actions.scaleTo(1, 1, 0.5f));
		this.addAction(Actions.repeat(RepeatAction.FOREVER, act));
	}

}
