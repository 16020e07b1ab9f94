/*
 * Checks that GRecord stores a record object in a numbered slot and fills a fresh object from that
 * slot later. An AdRecord in slot 4 and a JiaYuanRecord in slot 3 must come back with the same
 * scalar and array values. Reading a slot whose file is absent must leave the target's preset
 * values untouched.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GRecordTest {

    @BeforeAll
    static void files() {
        // GRecord goes through Gdx.files, which has no backend outside a running libGDX
        // application, so the headless one is installed once before any test.
        Gdx.files = new HeadlessFiles();
    }

    @Test
    void slotsBringBackWhatTheirRecordsWrote() {
        AdRecord ad = new AdRecord();
        ad.setAdCoverBox(3);
        // Writes straight into the array the getter returns, so the array comparison below checks
        // array contents as well as plain fields.
        ad.getAdRoleFrag()[7] = 2;
        ad.setAdshenlong(9);
        GRecord.writeRecord(4, ad);
        JiaYuanRecord jiaYuan = new JiaYuanRecord();
        jiaYuan.setStoneNum(150);
        jiaYuan.setHuluTime3(500);
        jiaYuan.setUp(true);
        GRecord.writeRecord(3, jiaYuan);

        // Fresh objects make the values come from storage, not from the instances that were
        // written.
        AdRecord adBack = new AdRecord();
        GRecord.readRecord(4, adBack);
        assertEquals(3, adBack.getAdCoverBox());
        assertEquals(9, adBack.getAdshenlong());
        assertArrayEquals(ad.getAdRoleFrag(), adBack.getAdRoleFrag());
        JiaYuanRecord jiaYuanBack = new JiaYuanRecord();
        GRecord.readRecord(3, jiaYuanBack);
        assertEquals(150, jiaYuanBack.getStoneNum());
        assertEquals(500, jiaYuanBack.getHuluTime3());
        assertTrue(jiaYuanBack.isUp());
    }

    @Test
    void aSlotNeverWrittenLeavesTheDefaults() {
        // Slot 4's file is deleted so the other test's write cannot leak in; the preset 5 must
        // survive readRecord.
        Gdx.files.local("record4.dat").delete();
        AdRecord ad = new AdRecord();
        ad.setAdCoverBox(5);
        GRecord.readRecord(4, ad);
        assertEquals(5, ad.getAdCoverBox());
    }
}
