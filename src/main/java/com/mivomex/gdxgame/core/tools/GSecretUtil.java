package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.utils.IntSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Gift-code check and the set of codes already redeemed. The set rides at the head of save slot
 * 0, as a count followed by the code numbers.
 */
public class GSecretUtil {
	private static IntSet giftGet = new IntSet();

	/**
	 * The number of a valid gift code, or -1. No code is valid in this build.
	 */
	public static int checkNum(String text) {
		return -1;
	}

	public static boolean isGiftGet(int num) {
		return giftGet.contains(num);
	}

	public static void setGiftGet(int num) {
		giftGet.add(num);
	}

	public static void writeGiftGet(DataOutputStream output) throws IOException {
		output.writeInt(giftGet.size);
		IntSet.IntSetIterator iterator = giftGet.iterator();
		while (iterator.hasNext) {
			output.writeInt(iterator.next());
		}
	}

	public static void readGiftGet(DataInputStream input) throws IOException {
		giftGet.clear();
		for (int i = input.readInt(); i > 0; i--) {
			giftGet.add(input.readInt());
		}
	}
}
