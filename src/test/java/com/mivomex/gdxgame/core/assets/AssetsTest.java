/*
 * Checks that image ids resolve to cached, y-flipped texture regions and that GNumSprite lays out
 * text from a strip of equal cells. The first test compares a splash image and a mask region
 * against the expected size and flip, and checks that a repeat lookup returns the same region
 * object. The second test builds two number sprites and uses assertCells to draw each one into a
 * mock Batch. It then compares each captured region and x position with the strip cell and spacing
 * expected.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

class AssetsTest extends GameTest {

    @Test
    void anImageIdResolvesToItsRegionInTheLayoutsOrientation() {
        // The splash's full-screen picture, image 649 of the pack ui3.
        MyImage splash = (MyImage) GStage.getUILayer(GUILayer.map).getChildren().first();
        TextureRegion region = MyAssetsTools.getRegion(649);
        // The splash actor and a fresh lookup return the same object, so getRegion hands back a
        // cached region rather than building a new one.
        assertSame(region, splash.getTextureRegion());
        assertSame(region, MyAssetsTools.getRegion(649));
        assertEquals(1280, region.getRegionWidth());
        assertEquals(720, region.getRegionHeight());
        assertTrue(region.isFlipY(), "the layout is y down");
        // The popups' dimming mask, a loose image of imageOther/.
        TextureRegion mask = MyAssetsTools.getRegion(625);
        assertSame(mask, MyAssetsTools.getRegion(625));
        assertEquals(1280, mask.getRegionWidth());
        assertEquals(720, mask.getRegionHeight());
        assertTrue(mask.isFlipY());
    }

    @Test
    void aNumberAndATextAreLaidOutFromTheirStrip() {
        // The run's gold counter: strip 295 holds 0-9 in cells of 24, drawn 3 px closer.
        GNumSprite gold = new GNumSprite(295, 1204, -3, (byte) 4);
        // Four cells of 24 with three gaps each pulled in by 3 give 96 − 9 = 87.
        assertEquals(4 * 24 - 3 * 3, gold.getWidth());
        assertEquals(32, gold.getHeight());
        // "1204" maps to cells 1, 2, 0, 4, and each step is 24 − 3 = 21.
        assertCells(gold, 295, new int[]{1, 2, 0, 4}, 21);
        // The tasks' progress: strip 524 holds 0-9 and "/".
        GNumSprite progress = new GNumSprite(524, "7/10", "/", 0, 4);
        assertEquals(4 * 24, progress.getWidth());
        // With spacing 0 the step is a full 24; "/" takes cell 10, the one after the digits 0-9.
        assertCells(progress, 524, new int[]{7, 10, 1, 0}, 24);
    }

    /**
     * Draws the sprite centred at 100, 50 and checks the strip cell and left edge of each
     * character.
     */
    private static void assertCells(GNumSprite sprite, int strip, int[] cells, float step) {
        sprite.setPosition(100, 50);
        Batch batch = mock(Batch.class);
        sprite.draw(batch, 1);
        ArgumentCaptor<TextureRegion> region = ArgumentCaptor.forClass(TextureRegion.class);
        ArgumentCaptor<Float> x = ArgumentCaptor.forClass(Float.class);
        // This matches Batch's ten-argument region draw, which takes x, y, origin, size, scale and
        // rotation, and captures only the region and x of each call.
        verify(batch, atLeastOnce()).draw(region.capture(), x.capture(), anyFloat(), anyFloat(), anyFloat(),
                anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        List<TextureRegion> drawn = region.getAllValues();
        // One draw call for each character, so the call index matches the character index.
        assertEquals(cells.length, drawn.size());
        int left = MyAssetsTools.getRegion(strip).getRegionX();
        for (int i = 0; i < cells.length; i++) {
            // Each cell sits 24 px to the right of the one before, counted from the strip's own
            // left edge in the atlas.
            assertEquals(left + cells[i] * 24, drawn.get(i).getRegionX());
            assertEquals(24, drawn.get(i).getRegionWidth());
            assertTrue(drawn.get(i).isFlipY());
            // Left edges start half the width left of x = 100; for the gold sprite that is 100 −
            // 43.5 = 56.5, then 77.5, 98.5, 119.5.
            assertEquals(100 - sprite.getWidth() / 2 + i * step, x.getAllValues().get(i), 0.01f);
        }
    }
}
