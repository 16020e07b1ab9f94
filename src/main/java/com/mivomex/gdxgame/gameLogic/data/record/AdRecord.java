/*
 * Holds ad-related counters and flags and serialises them to a save stream as a fixed sequence of
 * primitives. read and write must keep the same field order and sizes, since nothing in the stream
 * marks where one value ends.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** 记录广告相关信息 */
public class AdRecord implements GRecord.RecordReader, GRecord.RecordWriter {
	private boolean signInEWai;// 签到补领

	private int adHongbao;//红包

	private int adCoverBox;// 覆盖领宝箱
	
	private int adTaskRefresh;//任务刷新
	
	/**
	 * Must hold exactly 100 entries: write emits the array's current length, but read always takes
	 * 100.
	 */
	private int[] adRoleFrag=new int[100];//角色碎片
	
	private int adSanwa;//三蛙修为
	
	private int adxiaojingang;
	
	private int adhouzi;
	
	private int adshenlong=0;

	public int getAdCoverBox() {
		return adCoverBox;
	}

	public int getAdHongbao() {
		return adHongbao;
	}


	/**
	 * Returns the live array, so edits by the caller change what write saves.
	 */
	public int[] getAdRoleFrag() {
		return adRoleFrag;
	}

	public int getAdSanwa() {
		return adSanwa;
	}

	public int getAdTaskRefresh() {
		return adTaskRefresh;
	}

	public int getAdhouzi() {
		return adhouzi;
	}

	public int getAdshenlong() {
		return adshenlong;
	}

	public int getAdxiaojingang() {
		return adxiaojingang;
	}


	public boolean isSignInEWai() {
		return signInEWai;
	}

	
	@Override
	public void read(DataInputStream inputStream) throws IOException {
		signInEWai = inputStream.readBoolean();
		adHongbao = inputStream.readInt();
		adCoverBox = inputStream.readInt();
		adTaskRefresh=inputStream.readInt();
		// A fresh array replaces the old one, so an array obtained earlier from getAdRoleFrag no
		// longer reflects the loaded values.
		adRoleFrag=new int[100];
		for (int i = 0; i < adRoleFrag.length; i++) {
			adRoleFrag[i]=inputStream.readInt();
		}
		adSanwa=inputStream.readInt();
		adxiaojingang=inputStream.readInt();
		adhouzi=inputStream.readInt();
		adshenlong=inputStream.readInt();
	}

	public void setAdCoverBox(int adCoverBox) {
		this.adCoverBox = adCoverBox;
	}


	public void setAdHongbao(int adHongbao) {
		this.adHongbao = adHongbao;
	}


	public void setAdRoleFrag(int[] adRoleFrag) {
		this.adRoleFrag = adRoleFrag;
	}

	public void setAdSanwa(int adSanwa) {
		this.adSanwa = adSanwa;
	}

	public void setAdTaskRefresh(int adTaskRefresh) {
		this.adTaskRefresh = adTaskRefresh;
	}

	public void setAdhouzi(int adhouzi) {
		this.adhouzi = adhouzi;
	}

	public void setAdshenlong(int adshenlong) {
		this.adshenlong = adshenlong;
	}

	public void setAdxiaojingang(int adxiaojingang) {
		this.adxiaojingang = adxiaojingang;
	}

	public void setSignInEWai(boolean signInEWai) {
		this.signInEWai = signInEWai;
	}
	
	@Override
	public void write(DataOutputStream outputStream) throws IOException {
		// The record is 1 boolean byte, 3 ints, 100 fragment ints and 4 more ints: 1 + 12 + 400 +
		// 16 = 429 bytes.
		outputStream.writeBoolean(signInEWai);
		outputStream.writeInt(adHongbao);
		outputStream.writeInt(adCoverBox);
		outputStream.writeInt(adTaskRefresh);
		for (int i = 0; i < adRoleFrag.length; i++) {
			outputStream.writeInt(adRoleFrag[i]);
		}
		outputStream.writeInt(adSanwa);
		outputStream.writeInt(adxiaojingang);
		outputStream.writeInt(adhouzi);
		outputStream.writeInt(adshenlong);
	}
}
