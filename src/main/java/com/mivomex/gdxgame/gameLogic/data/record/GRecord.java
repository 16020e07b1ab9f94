package com.mivomex.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Save slots. Slot n is the local file recordn.dat, written and read by its record as a data
 * stream. Slots: 0 MyGameData, 1 Teach, 2 HdmsData, 3 JiaYuanRecord, 4 AdRecord.
 */
public class GRecord {

    public interface RecordReader {
        public void read(DataInputStream input) throws IOException;
    }

    public interface RecordWriter {
        public void write(DataOutputStream output) throws IOException;
    }

    private static FileHandle getFile(int slot) {
        return Gdx.files.local("record" + slot + ".dat");
    }

    public static void writeRecord(int slot, RecordWriter writer) {
        DataOutputStream output = new DataOutputStream(getFile(slot).write(false, 8192));
        try {
            writer.write(output);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(output);
        }
    }

    /**
     * A slot that was never written leaves the record at its defaults.
     */
    public static void readRecord(int slot, RecordReader reader) {
        if (!getFile(slot).exists()) {
            return;
        }
        DataInputStream input = new DataInputStream(getFile(slot).read());
        try {
            reader.read(input);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(input);
        }
    }
}
