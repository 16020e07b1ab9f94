package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.math.MathUtils;

/**
 * Static helpers for random numbers, rectangle tests, anchors and angles.
 */
public class GTools {

	/**
	 * A random int from min to max, both included.
	 */
	public static int getRandom(int min, int max) {
		return MathUtils.random(min, max);
	}

	/**
	 * Whether two rectangles, each given as x, y, width, height, overlap.
	 */
	public static boolean hit(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/**
	 * The left edge of an actor drawn at x with this anchor: 2 and 3 anchor the right edge, 4 and
	 * 5 the centre, the others the left edge.
	 */
	public static float getX(float x, float width, int anchor) {
		switch (anchor) {
		case 2:
		case 3:
			return x - width;
		case 4:
		case 5:
			return x - width / 2.0f;
		}
		return x;
	}

	/**
	 * The top edge of an actor drawn at y with this anchor: 1, 3 and 5 anchor the bottom edge, 4
	 * the centre, the others the top edge.
	 */
	public static float getY(float y, float height, int anchor) {
		switch (anchor) {
		case 1:
		case 3:
		case 5:
			return y - height;
		case 4:
			return y - height / 2.0f;
		}
		return y;
	}

	/**
	 * Whether the anchored rectangle reaches into the 1280×720 screen.
	 */
	public static boolean isDraw(float x, float y, float width, float height, int anchor) {
		return hit(getX(x, width, anchor), getY(y, height, anchor), width, height, 0, 0, 1280, 720);
	}

	/**
	 * The angle in degrees of the line from x1,y1 to x2,y2.
	 */
	public static float getLineAngle(float x1, float y1, float x2, float y2) {
		return MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
	}

	public static String[] splitString(String str, String separator) {
		return str.split(separator);
	}
}
