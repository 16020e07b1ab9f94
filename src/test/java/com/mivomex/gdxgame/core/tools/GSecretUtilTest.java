/*
 * Tests gift codes without launching the game: any code is refused, and the redeemed-gift set is
 * written to and read back from save slot 0.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GSecretUtilTest {

    @Test
    void everyGiftCodeIsRefused() {
        assertEquals(-1, GSecretUtil.checkNum("ABCD-1234"));
        assertEquals(-1, GSecretUtil.checkNum(""));
    }

    @Test
    void theRedeemedSetSurvivesAWriteAndARead() {
        // GRecord writes through Gdx.files, so a headless file backend is set here.
        Gdx.files = new HeadlessFiles();
        GSecretUtil.setGiftGet(3);
        GSecretUtil.setGiftGet(17);
        GRecord.writeRecord(0, GSecretUtil::writeGiftGet);
        GSecretUtil.setGiftGet(4);

        GRecord.readRecord(0, GSecretUtil::readGiftGet);
        assertTrue(GSecretUtil.isGiftGet(3));
        assertTrue(GSecretUtil.isGiftGet(17));
        // Gift 4 was added only after the write, and the read drops it, so reading replaces the
        // set rather than merging into it.
        assertFalse(GSecretUtil.isGiftGet(4));
    }
}
