package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.assets.GRes;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.tools.GTools;

/**
 * Draws a text of digits and symbols from one strip image, cut into equal cells "0123456789"
 * followed by the symbols. Cells are spacing pixels apart (negative overlaps them), and the
 * position is the anchor point of the whole text, as for MyImage. A character the strip does not
 * hold, such as the minus of a negative number, is skipped.
 */
public class GNumSprite extends Actor {

	private final String chars;
	private final TextureRegion[] cells;
	private final int spacing;
	private final int anchor;
	private String numStr;
	/** The value runNum(int) has counted to. */
	private int num;

	public GNumSprite(int imageId, int num, int spacing, byte anchor) {
		this(imageId, String.valueOf(num), "", spacing, anchor);
		this.num = num;
	}

	public GNumSprite(int imageId, String text, String symbols, int spacing, int anchor) {
		TextureRegion strip = MyAssetsTools.getRegion(imageId);
		chars = "0123456789" + symbols;
		int w = strip.getRegionWidth() / chars.length();
		cells = new TextureRegion[chars.length()];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = GRes.createRegionFromAtlasRegion(strip, i * w, 0, w, strip.getRegionHeight());
		}
		this.spacing = spacing;
		this.anchor = anchor;
		setNum(text);
	}

	/**
	 * Shows the text at once and sizes the actor to it.
	 */
	public void setNum(String text) {
		numStr = text;
		int n = 0;
		for (int i = 0; i < text.length(); i++) {
			if (chars.indexOf(text.charAt(i)) >= 0) {
				n++;
			}
		}
		float w = cells[0].getRegionWidth();
		setSize(n > 0 ? n * w + (n - 1) * spacing : 0, cells[0].getRegionHeight());
	}

	public String getNumStr() {
		return numStr;
	}

	/**
	 * Counts the shown value toward target, a tenth of the gap per call and at least 1, so a
	 * caller that passes its value every frame sees the digits roll up or down to it.
	 */
	public void runNum(int target) {
		if (num != target) {
			int step = Math.max(1, Math.abs(target - num) / 10);
			num = num < target ? Math.min(target, num + step) : Math.max(target, num - step);
			setNum(String.valueOf(num));
		}
	}

	/**
	 * A text does not count, so it is shown at once, as setNum does.
	 */
	public void runNum(String text) {
		setNum(text);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x0 = GTools.getX(getX(), getWidth(), anchor);
		float y0 = GTools.getY(getY(), getHeight(), anchor);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = x0;
		for (int i = 0; i < numStr.length(); i++) {
			int k = chars.indexOf(numStr.charAt(i));
			if (k < 0) {
				continue;
			}
			TextureRegion cell = cells[k];
			// The origin is that of the whole text, so a scale or rotation acts on it as one.
			batch.draw(cell, x, y0, getOriginX() - (x - x0), getOriginY(), cell.getRegionWidth(),
					cell.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
			x += cell.getRegionWidth() + spacing;
		}
	}
}
