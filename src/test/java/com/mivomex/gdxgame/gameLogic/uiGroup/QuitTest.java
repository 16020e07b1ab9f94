/*
 * Tests the hub's back-key quit dialog. Two back presses in a row leave exactly one dialog, the
 * button at (520, 450) closes it and the hub stays current, and a later back press opens it again.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuitTest extends GameTest {

    private static int dialogs() {
        int n = 0;
        for (Actor a : GStage.getUILayer(GUILayer.most).getChildren()) {
            // A QuitGame still on the layer but with no children counts as closed, so closing may
            // empty the group rather than remove it.
            if (a instanceof QuitGame && ((QuitGame) a).hasChildren()) {
                n++;
            }
        }
        return n;
    }

    @Test
    void theBackKeyAsksOnceAndNoStays() {
        toHub();
        frames(30);
        key(Input.Keys.ESCAPE);
        // The second press comes before any frame passes and must not stack a second dialog.
        key(Input.Keys.ESCAPE);
        assertEquals(1, dialogs());
        frames(15);
        tap(520, 450);
        frames(15);
        assertEquals(0, dialogs());
        assertTrue(screen() instanceof HlwMain);
        key(Input.Keys.ESCAPE);
        assertEquals(1, dialogs());
        frames(15);
        // Closes the reopened dialog so the test ends on the hub.
        tap(520, 450);
        frames(15);
    }
}
