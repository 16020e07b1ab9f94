/*
 * Draws one rectangle, outlined or filled, over a batch that is drawing: it pauses the batch,
 * draws with one shared ShapeRenderer using the batch's matrices, then resumes the batch.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Draws debug shapes in the middle of a batch.
 */
public class GShapeTools {
	private static ShapeRenderer shapeRenderer;

	public static void drawRectangle(Batch batch, Color color, float x, float y, float width, float height, boolean filled) {
		if (shapeRenderer == null) {
			shapeRenderer = new ShapeRenderer();
		}
		// Ending the batch flushes its queued sprites, so the rectangle lands on top of them.
		batch.end();
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
		shapeRenderer.begin(filled ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(color);
		shapeRenderer.rect(x, y, width, height);
		shapeRenderer.end();
		batch.begin();
	}
}
