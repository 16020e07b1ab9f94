/*
 * Tests the settings panel opened from the quiet hub. The music and sound switches are written to
 * record slot 0, and no click effect plays while sound is off. An invalid gift code shows a
 * refusal hint and changes neither diamonds nor gold. For the gift code, Gdx.input is swapped for
 * a Mockito mock whose getTextInput calls its listener at once. The real input is put back in a
 * finally block.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.GameTest;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

class SettingsTest extends GameTest {

    /**
     * The quiet hub's settings button.
     */
    private static void openSettings() {
        quietHub();
        tap(303, 633);
        frames(15);
    }

    private static boolean settingsOpen() {
        for (Actor a : GStage.getUILayer(GUILayer.top).getChildren()) {
            if (a instanceof SettingGroup) {
                return true;
            }
        }
        return false;
    }

    @Test
    void theMusicAndSoundSwitchesAreSaved() {
        openSettings();
        assertTrue(settingsOpen());
        // Both switches are turned off and the record is read with no frame stepped, so each tap
        // saves at once.
        tap(510, 305);
        tap(770, 305);
        MyGameData saved = new MyGameData();
        GRecord.readRecord(0, saved);
        assertFalse(saved.isMusic());
        assertFalse(saved.isSound());
        // The close tap hides the panel within 15 frames.
        tap(900, 165);
        frames(15);
        assertFalse(settingsOpen());
    }

    @Test
    void effectsStaySilentWhileTheSoundIsOff() {
        openSettings();
        tap(770, 305);
        // The click effect is index 4 of the sound names; clearing its invocations leaves only the
        // plays from the taps below to be verified.
        Sound click = sounds.get(PAK_ASSETS.SOUND_NAME[4]);
        clearInvocations(click);
        frames(20);
        // The switch clicks on press, while still off, and turns the sound on at release.
        tap(770, 305);
        verify(click, never()).play();
        tap(510, 305);
        // The music switch now plays the click because sound was turned back on at the previous
        // release.
        verify(click).play();
    }

    @Test
    void aGiftCodeThatIsNotValidIsRefusedAndGrantsNothing() {
        openSettings();
        long diamonds = MyData.gameData.getDiamond();
        long gold = MyData.gameData.getGold();
        // The top layer's child count is taken so that after the input it can be shown back at the
        // same size, with any mask added for typing removed.
        int layer = GStage.getUILayer(GUILayer.top).getChildren().size;
        Input input = Gdx.input;
        Input typing = mock(Input.class);
        doAnswer(invocation -> {
            ((Input.TextInputListener) invocation.getArgument(0)).input("GIFT2026");
            return null;
        }).when(typing).getTextInput(any(), any(), any(), any());
        // Swapped only around the one tap, so the mock never outlives this test, even if the tap
        // throws.
        Gdx.input = typing;
        try {
            tap(640, 430);
        } finally {
            Gdx.input = input;
        }
        assertTrue(hinted(GStage.getUILayer(GUILayer.most), "激活码不正确"));
        assertEquals(layer, GStage.getUILayer(GUILayer.top).getChildren().size, "the mask is gone");
        MyGameData saved = new MyGameData();
        GRecord.readRecord(0, saved);
        assertEquals(diamonds, saved.getDiamond());
        assertEquals(gold, saved.getGold());
        // The in-memory count must also be unchanged, not only the saved one.
        assertEquals(diamonds, MyData.gameData.getDiamond());
    }
}
