/*
 * Pooled sprite actor that carries an anchor, a score, an integer flag, a check area, a clip
 * rectangle and several boolean markers for callers. Instances come from a shared static Pool
 * through getInstance, which sets the region before init sizes the actor to it. free detaches the
 * actor and returns it to the pool, and the pool's reset clears the fields and transform. Drawing
 * follows MyImage.draw without its null check or culling; in debug mode it also outlines the check
 * area in a color picked by flag. isFree stops one instance from being returned twice before init
 * marks it in use again.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.tools.GShapeTools;
import com.mivomex.gdxgame.core.tools.GTools;

public class MyPoolImage extends Actor implements Pool.Poolable {

	/**
	 * Pool sizing base: initial capacity 100, and at most 400 free objects kept.
	 */
	static final int POOLMIN = 100;

	static Pool<MyPoolImage> pool = new Pool<MyPoolImage>(POOLMIN, POOLMIN * 4) {
		@Override
		protected MyPoolImage newObject() {
			return new MyPoolImage();
		}
	};

	static {
		// Fills the pool with 400 ready instances when the class loads, so early obtains need no
		// allocation.
		for (int i = 0; i < POOLMIN * 4; i++) {
			pool.free(new MyPoolImage());
		}
	}

	private int score;

	/**
	 * Frees up to 400 new instances, but the pool keeps free objects only up to its maximum of
	 * 400.
	 */
	public static void freePool() {
		for (int i = 0; i < POOLMIN * 4; i++) {
			pool.free(new MyPoolImage());
		}
	}

	/**
	 * The instance has no region yet; setTextureRegion and init must run before it is drawn,
	 * because draw dereferences region.
	 */
	public static MyPoolImage getInstance() {
		return pool.obtain();
	}

	public static MyPoolImage getInstance(TextureRegion img, float x, float y,
		int anchor, int flag, int score) {
		// The region is set before init because init reads its size.
		MyPoolImage image = pool.obtain();
		image.setTextureRegion(img);
		image.init(x, y, anchor, flag);
		image.setScore(score);
		return image;
	}

	/**
	 * Set by free and cleared by init, so a second free before reuse does nothing.
	 */
	boolean isFree = false;

	/**
	 * Category used by callers and by the debug outline color; reset sets it to -1, which draws
	 * black.
	 */
	private int flag;

	private TextureRegion region;

	/**
	 * Rectangle {x, y, w, h} as offsets from the actor position, read through getArea; null until
	 * set.
	 */
	private float[] checkArea;
	private float[] clipArea;

	private boolean isFlipX, isFlipY;

	private int anchor;
	private boolean isSuperposition;

	private boolean isAddMagnetAction;

	private boolean isAddDouble;

	private boolean isAddZhuanHuan;

	private boolean isAddhuDie;

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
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

		if (isSuperposition) {
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}

		// Toggling before and after drawing restores the flip state of the shared region.
		region.flip(isFlipX, isFlipY);

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		if (clipArea == null) {
			batch.draw(region, x, y, originX, originY, width, height, scaleX,
				scaleY, rotation);
		} else {
			batch.draw(region.getTexture(), x, y, (int) clipArea[0],
				(int) clipArea[1], (int) clipArea[2], (int) clipArea[3]);
		}

		region.flip(isFlipX, isFlipY);

		if (isSuperposition) {
			batch.setBlendFunction(GL20.GL_SRC_ALPHA,
				GL20.GL_ONE_MINUS_SRC_ALPHA);
		}

		if (GMain.isDebug) {
			drawRect(batch, flag, getArea());
		}
	}

	/**
	 * Removes the actor from its parent and clears its actions and listeners; Pool.free then calls
	 * reset on it.
	 */
	public void free() {
		if (!isFree) {
			this.remove();
			this.clear();
			pool.free(this);
			isFree = true;
		}
	}

	public int getAnchor() {
		return anchor;
	}

	public float[] getArea() {
		return checkArea;
	}

	public int getFlag() {
		return flag;
	}

	public boolean getIsSuperposition() {
		return isSuperposition;
	}

	@Override
	public String getName() {
		return super.getName();
	}

	public int getScore() {
		return score;
	}

	public TextureRegion getTextureRegion() {
		return region;
	}

	/**
	 * region must already be set, since the size comes from it; this also marks the instance in
	 * use and untouchable.
	 */
	public void init(float x, float y, int anchor, int flag) {

		this.setPosition(x, y);
		this.setAnchor(anchor);
		this.setWidth(region.getRegionWidth());
		this.setHeight(region.getRegionHeight());
		this.setTouchable(Touchable.disabled);
		this.setFlag(flag);
		isSuperposition = false;
		isFree = false;
	}

	public boolean isAddDouble() {
		return isAddDouble;
	}

	public boolean isAddMagnetAction() {
		return isAddMagnetAction;
	}

	public boolean isAddZhuanHuan() {
		return isAddZhuanHuan;
	}

	public boolean isAddhuDie() {
		return isAddhuDie;
	}

	@Override
	public void reset() {
		// Restores the per-use fields and the actor transform so an obtained instance starts
		// plain; init sets isSuperposition and isFree instead.
		checkArea = null;
		clipArea = null;
		anchor = 0;
		flag = -1;
		region = null;
		score = 0;
		isAddMagnetAction = false;
		isAddDouble = false;
		isAddZhuanHuan = false;
		isAddhuDie = false;
		isFlipX = false;
		isFlipY = false;

		setSize(0, 0);
		setPosition(0, 0);
		setRotation(0);
		setScale(1, 1);
		setOrigin(0, 0);
		setColor(1, 1, 1, 1);
		setVisible(true);

		clear();
	}

	public void setAddDouble(boolean isAddDouble) {
		this.isAddDouble = isAddDouble;
	}

	public void setAddMagnetAction(boolean isAddMagnetAction) {
		this.isAddMagnetAction = isAddMagnetAction;
	}

	public void setAddZhuanHuan(boolean isAddZhuanHuan) {
		this.isAddZhuanHuan = isAddZhuanHuan;
	}

	public void setAddhuDie(boolean isAddhuDie) {
		this.isAddhuDie = isAddhuDie;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public void setCheckArea(float x, float y, float w, float h) {
		this.checkArea = new float[] { x, y, w, h };
	}

	/**
	 * Keeps the given array itself, so later changes to it show through. null falls back to the
	 * current size, e.g. (0, 0, 64, 32) for a 64x32 region after init.
	 */
	public void setCheckArea(float[] checkArea) {
		if (checkArea != null) {
			this.checkArea = checkArea;
		} else {
			setCheckArea(0, 0, getWidth(), getHeight());
		}
	}

	public void setClipArea(float x, float y, float w, float h) {
		clipArea = new float[] { x, y, w, h };
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFlipXY(boolean isFlipX, boolean isFlipY) {
		this.isFlipX = isFlipX;
		this.isFlipY = isFlipY;
	}

	public void setIsSuperposition(boolean value) {
		isSuperposition = value;
	}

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

	public void setScore(int score) {
		this.score = score;
	}

	public void setTextureRegion(TextureAtlas.AtlasRegion region) {
		this.region = region;
	}

	public void setTextureRegion(TextureRegion region) {
		this.region = region;
	}

	// Debug outline of the check area, colored by flag
	private void drawRect(Batch batch, int flag, float[] area) {
		// Flags without a case, including -1 after reset, stay black; flag 5 draws no outline.
		Color color = Color.BLACK;
		switch (flag) {
		case 0:
			color = Color.GREEN;
			break;

		case 1:
			color = Color.RED;
			break;
		case 2:
			color = Color.YELLOW;
			break;
		case 3:
			color = Color.BLUE;
			break;
		case 4:
			color = Color.CYAN;
			break;

		case 5:
			return;
		default:
			break;
		}
		if (area != null) {
			// The outline is placed from getX and getY without the anchor shift the sprite uses.
			GShapeTools.drawRectangle(batch, color, getX() + area[0],
					getY() + area[1], area[2], area[3], false);
		}
	}

}
