/*
 * Keeps the lev, stoneNum, flag and timestamp values saved as record 3 and converts them to and
 * from a stream of primitives. Setters for lev, stoneNum, getHulu, jiayuanOpen, isTitle and
 * jiaoshui save the whole record at once through GRecord.writeRecord. The huluTime and
 * waterLasttime setters, setUp, and direct writes to the public long fields change only memory
 * until a later save of record 3 writes them.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** 记录家园相关信息，部分修改会立即存档（记录号 3） */
public class JiaYuanRecord implements GRecord.RecordReader, GRecord.RecordWriter {

	private int lev;   //等级
	private int stoneNum;    //灵石数
	/**
	 * These fields are public as well as reachable through setters; assigning them here, like
	 * calling their setters, does not save anything.
	 */
	public long huluTime1;
	public long huluTime2;
	public long huluTime3;
	public long huluTime4;
	public long huluTime5;
	public long huluTime6;
	public long huluTime7;
	private boolean getHulu;//是否获得葫芦   true-get false--none
	private boolean jiayuanOpen; //家园是否开启，true-开启，false--未开启
	private boolean isTitle;
	private boolean jiaoshui;// 长生树 true-可浇水
	/**
	 * Public like the huluTime fields; its setter also leaves saving to a later write of record 3.
	 */
	public long waterLasttime;  //上次浇水时间
	private boolean up;
	
	
	public long getHuluTime1() {
		return huluTime1;
	}
	public long getHuluTime2() {
		return huluTime2;
	}
	public long getHuluTime3() {
		return huluTime3;
	}
	public long getHuluTime4() {
		return huluTime4;
	}
	public long getHuluTime5() {
		return huluTime5;
	}
	public long getHuluTime6() {
		return huluTime6;
	}
	public long getHuluTime7() {
		return huluTime7;
	}
	public int getLev() {
		return lev;
	}
	public int getStoneNum() {
		return stoneNum;
	}
	public long getWaterLasttime() {
		return waterLasttime;
	}
	public boolean isGetHulu() {
		return getHulu;
	}
	public boolean isJiaoshui() {
		return jiaoshui;
	}
	public boolean isJiayuanOpen() {
		return jiayuanOpen;
	}
	public boolean isTitle() {
		return isTitle;
	}
	public boolean isUp() {
		return up;
	}
	@Override
	public void read(DataInputStream inputStream) throws IOException {
		// Flags are read jiayuanOpen before getHulu, unlike the field order. write must keep this
		// same sequence, or every later value shifts.
		lev=inputStream.readInt();
		stoneNum=inputStream.readInt();
		jiayuanOpen=inputStream.readBoolean();
		getHulu=inputStream.readBoolean();
		isTitle=inputStream.readBoolean();
		jiaoshui=inputStream.readBoolean();
		huluTime1=inputStream.readLong();
		huluTime2=inputStream.readLong();
		huluTime3=inputStream.readLong();
		huluTime4=inputStream.readLong();
		huluTime5=inputStream.readLong();
		huluTime6=inputStream.readLong();
		huluTime7=inputStream.readLong();
		waterLasttime=inputStream.readLong();
		up=inputStream.readBoolean();
	}
	/**
	 * Each call rewrites the full record, so setting several saving fields in a row writes it once
	 * per call.
	 */
	public void setGetHulu(boolean getHulu) {
		this.getHulu = getHulu;
		GRecord.writeRecord(3, this);
	}
	public void setHuluTime1(long huluTime1) {
		this.huluTime1 = huluTime1;
	}
	public void setHuluTime2(long huluTime2) {
		this.huluTime2 = huluTime2;
	}
	public void setHuluTime3(long huluTime3) {
		this.huluTime3 = huluTime3;
	}
	public void setHuluTime4(long huluTime4) {
		this.huluTime4 = huluTime4;
	}
	public void setHuluTime5(long huluTime5) {
		this.huluTime5 = huluTime5;
	}
	public void setHuluTime6(long huluTime6) {
		this.huluTime6 = huluTime6;
	}
	public void setHuluTime7(long huluTime7) {
		this.huluTime7 = huluTime7;
	}
	public void setJiaoshui(boolean jiaoshui) {
		this.jiaoshui = jiaoshui;
		GRecord.writeRecord(3, this);
	}
	public void setJiayuanOpen(boolean jiayuanOpen) {
		this.jiayuanOpen = jiayuanOpen;
		GRecord.writeRecord(3, this);
	}
	public void setLev(int lev) {
		this.lev = lev;
		GRecord.writeRecord(3, this);
	}
	public void setStoneNum(int stoneNum) {
		this.stoneNum = stoneNum;
		GRecord.writeRecord(3, this);
	}
	public void setTitle(boolean isTitle) {
		this.isTitle = isTitle;
		GRecord.writeRecord(3, this);
	}
	public void setUp(boolean up) {
		this.up = up;
	}
	public void setWaterLasttime(long waterLasttime) {
		this.waterLasttime = waterLasttime;
	}
	@Override
	public void write(DataOutputStream outputStream) throws IOException {
		// The layout is 2 ints, 4 booleans, 8 longs and 1 boolean: 8 + 4 + 64 + 1 = 77 bytes.
		outputStream.writeInt(lev);
		outputStream.writeInt(stoneNum);
		outputStream.writeBoolean(jiayuanOpen);
		outputStream.writeBoolean(getHulu);
		outputStream.writeBoolean(isTitle);
		outputStream.writeBoolean(jiaoshui);
		outputStream.writeLong(huluTime1);
		outputStream.writeLong(huluTime2);
		outputStream.writeLong(huluTime3);
		outputStream.writeLong(huluTime4);
		outputStream.writeLong(huluTime5);
		outputStream.writeLong(huluTime6);
		outputStream.writeLong(huluTime7);
		outputStream.writeLong(waterLasttime);
		outputStream.writeBoolean(up);
	}

}
