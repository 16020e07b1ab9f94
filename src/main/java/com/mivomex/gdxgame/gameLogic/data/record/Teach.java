/*
 * Tracks which tutorial steps the player has finished as twelve boolean flags and builds the
 * tutorial overlays shown on the top UI layer. read and write move the flags to and from a save
 * record in one fixed order, and each setter stores its flag and then rewrites record 1 with this
 * whole object. Most setters also send a begin/complete event pair through GMain.tkInterface. The
 * three teach overloads share the group field. Each one removes and clears the previous group
 * before building a new one, so only the newest overlay stays on the stage. setTeachOver marks the
 * tutorial finished and unlocks starter roles and a pet in MyData.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Teach extends GGroupEx implements GRecord.RecordReader, GRecord.RecordWriter{
	/**
	 * 是否玩玩第一关
	 * <p>true：已进行第一关  false：未进行第一关
	 */
	private boolean playGame1;
	/**
	 * 是否获得四娃
	 * <p>true：已获得四娃  false：未获得四娃
	 */
	private boolean siwa;
	/**
	 * 是否选择四娃
	 * <p>true：已选择四娃  false：未选择四娃
	 */
	private boolean selectSiwa;
	/**
	 * 是否已经玩第二关
	 * <p>true：已进行第二关  false：未进行第二关
	 */
	private boolean playGame2;
	/**
	 * 是否已经放置宠物
	 * <p>true：已放置宠物  false：未放置宠物
	 */
	private boolean pet;
	/**
	 * 是否已经玩第三关
	 * <p>true：已进行第三关  false：未进行第三关
	 */
	private boolean playGame3;
	/**
	 * 是否进行去商城引导
	 * <p>true：已进行去商城引导  false：未进行去商城引导
	 */
	private boolean shop;
	/**
	 * 是否选择三娃
	 * <p>true：已选择三娃  false：未选择三娃
	 */
	private boolean choiceSanWa;
	/**
	 * 是否第一次升级三娃
	 * <p>true：已升级三娃  false：未升级三娃
	 */
	private boolean roleUp;
	/**
	 * 是否开启每日任务
	 * <p>true：已开启每日任务  false：未开每日任务
	 */
	private boolean taskOpen;
	/**
	 * 是否已经进行游戏
	 * <p>true：已开始游戏  false：未开始游戏
	 */
	private boolean startGame;
	/**
	 * 是否开启天空棋盘
	 * <p>true：已开启天空棋盘  false：未开启天空棋盘
	 */
	private boolean isSkyTeach;
	/**
	 * 存放教学图片
	 */
	private GGroupEx group;

	/**
	 * Dimming image made only by the teach(spineId, name, x, y) overload; it is kept in a field so
	 * removeMengban can take it off separately from the group.
	 */
	MyImage mengban1;

	@Override
	public void read(DataInputStream dataInputStream) throws IOException {
		// The record is exactly twelve booleans, and this order must match write field for field,
		// or every later flag would be loaded into the wrong field.
		playGame1 = dataInputStream.readBoolean();
		siwa = dataInputStream.readBoolean();
		selectSiwa = dataInputStream.readBoolean();
		playGame2 = dataInputStream.readBoolean();
		pet = dataInputStream.readBoolean();
		playGame3 = dataInputStream.readBoolean();
		shop = dataInputStream.readBoolean();
		choiceSanWa = dataInputStream.readBoolean();
		roleUp = dataInputStream.readBoolean();
		taskOpen = dataInputStream.readBoolean();
		startGame = dataInputStream.readBoolean();
		isSkyTeach = dataInputStream.readBoolean();
	}

	@Override
	public void write(DataOutputStream dataOutputStream) throws IOException {
		// Same order as read; a new flag has to be appended at the same position in both methods.
		dataOutputStream.writeBoolean(playGame1);
		dataOutputStream.writeBoolean(siwa);
		dataOutputStream.writeBoolean(selectSiwa);
		dataOutputStream.writeBoolean(playGame2);
		dataOutputStream.writeBoolean(pet);
		dataOutputStream.writeBoolean(playGame3);
		dataOutputStream.writeBoolean(shop);
		dataOutputStream.writeBoolean(choiceSanWa);
		dataOutputStream.writeBoolean(roleUp);
		dataOutputStream.writeBoolean(taskOpen);
		dataOutputStream.writeBoolean(startGame);
		dataOutputStream.writeBoolean(isSkyTeach);
	}

	/**
	 * 移除遮罩
 	 */
	public void removeMengban(){
		// Only works on the image from the last two-position teach call; mengban1 is not nulled
		// afterwards, so a second call removes and clears the same image again.
		if(mengban1!=null){
			mengban1.remove();
			mengban1.clear();
		}
	}

	/**
	 * 移除教学图片
	 */
	public void removeTeach(){
		// The group reference is kept after removal; the next teach call removes and clears it
		// once more before replacing it.
		if(group!=null){
			group.remove();
			group.clear();
		}
	}

	/**
	 *
	 * @param imageId 显示图片id
	 * @param x 图片显示x坐标
	 * @param y 图片显示y坐标
	 * @param direction 箭头指向：右:0下:1左:2
	 */
	public void teach(int imageId,float x, float y,int direction){
		if(group!=null){
			group.remove();
			group.clear();
		}
		group=new GGroupEx();
		// The cut-out below treats (x, y) as the centre of this picture and uses its width and
		// height as the hole size.
		MyImage tranPic = new MyImage(imageId,x,y, 4);

		MyImage mengban = new MyImage(625);
		mengban.setTouchable(Touchable.enabled);
		// Starts fully transparent and fades to half opacity over 0.3 seconds.
		mengban.addAction(sequence(alpha(0),alpha(0.5f,0.3f)));
		mengban.setTouchable(Touchable.disabled);

		// These four plain actors have no drawing. A libGDX Actor is touchable by default, so they
		// catch taps in the four strips around the picture, and only the picture's rectangle is
		// left open to the UI below.
		Actor mengbanTop = new Actor();
		Actor mengbanLeft = new Actor();
		Actor mengbanRight = new Actor();
		Actor mengbanBot = new Actor();

		float picLocHeight = tranPic.getHeight();
		float picLocWidth = tranPic.getWidth();

		// Example on the 1280x720 screen with x=640, y=360 and a 200x100 picture: strips
		// (0,0,1280,310), (0,310,540,100), (740,310,540,100) and (0,410,1280,310), which leave the
		// hole 540..740 by 310..410.
		mengbanTop.setBounds(0,0,1280,y-picLocHeight/2);
		mengbanLeft.setBounds(0,y-picLocHeight/2,x-picLocWidth/2,picLocHeight);
		mengbanRight.setBounds(x+picLocWidth/2,y-picLocHeight/2,1280-(x+picLocWidth/2),picLocHeight);
		mengbanBot.setBounds(0,y+picLocHeight/2,1280,720-(y+picLocHeight/2));

		SpineActor arrow = new SpineActor(22);
		arrow.setAnimation(0, State.animation.toString(),true);
		arrow.setPosition(x , y);
		// 0 keeps the arrow as loaded, 1 turns it by 90 degrees, and 2 mirrors it horizontally;
		// any other value has no case and also leaves it unchanged.
		switch (direction){
			case 0:
				break;
			case 1:
				arrow.setRotation(90);
				break;
			case 2:
				arrow.setFlipX(true);
				break;
		}

		// Insertion order sets the drawing order: the dimming layer is at the back and the arrow
		// at the front, and libGDX hit-tests children from last to first.
		group.addActor(mengban);
		group.addActor(mengbanTop);
		group.addActor(mengbanLeft);
		group.addActor(mengbanRight);
		group.addActor(mengbanBot);
		group.addActor(tranPic);
		group.addActor(arrow);

		GStage.addToUILayer(GUILayer.most,group);
	}

	/**
	 *
	 * @param spineId spine资源id
	 * @param name 动画名称
	 * @param x 动画x坐标
	 * @param y 动画y坐标
	 */
	public void teach(int spineId,String name,float x,float y){
		if(group!=null){
			group.remove();
			group.clear();
		}
		group=new GGroupEx();
		SpineActor spineActor = new SpineActor(spineId);
		spineActor.setAnimation(0,name,true);
		spineActor.setPosition(x,y);

		// Unlike the other overloads there are no blocking strips here, and the fade is lighter,
		// to 0.3 opacity over 0.1 seconds.
		mengban1 = new MyImage(625);
		mengban1.setTouchable(Touchable.enabled);
		mengban1.addAction(sequence(alpha(0),alpha(0.3f,0.1f)));
		mengban1.setTouchable(Touchable.disabled);

		group.addActor(mengban1);
		group.addActor(spineActor);

		GStage.addToUILayer(GUILayer.most,group);

	}

	/**
	 *
	 * @param spineId spine资源id
	 * @param name 动画名称
	 * @param x 动画x坐标
	 * @param y 动画y坐标
	 * @param arrowX 箭头x坐标
	 * @param arrowY 箭头y坐标
	 * @param dialogWidth 对话框宽度
	 * @param dialogHeight 对话框高度
	 * @param direction 箭头指向：右:0下:1左:2
	 */
	public void teach(int spineId, String name, float x, float y, float arrowX, float arrowY, float dialogWidth, float dialogHeight, int direction){
		if(group!=null){
			group.remove();
			group.clear();
		}
		group=new GGroupEx();
		SpineActor spineActor = new SpineActor(spineId);
		spineActor.setAnimation(0,name,true);
		spineActor.setPosition(x,y);

		MyImage mengban = new MyImage(625);
		mengban.setTouchable(Touchable.enabled);
		mengban.addAction(sequence(alpha(0),alpha(0.5f,0.1f)));
		mengban.setTouchable(Touchable.disabled);


		Actor mengbanTop = new Actor();
		Actor mengbanLeft = new Actor();
		Actor mengbanRight = new Actor();
		Actor mengbanBot = new Actor();

		// Same cut-out as the picture overload, but the hole is centred on the arrow position with
		// the dialog size. For example, arrowX=640, arrowY=360, 300x80 gives a hole of 490..790 by
		// 320..400.
		mengbanTop.setBounds(0,0,1280,arrowY-dialogHeight/2);
		mengbanLeft.setBounds(0,arrowY-dialogHeight/2,arrowX-dialogWidth/2,dialogHeight);
		mengbanRight.setBounds(arrowX+dialogWidth/2,arrowY-dialogHeight/2,1280-(arrowX+dialogWidth/2),dialogHeight);
		mengbanBot.setBounds(0,arrowY+dialogHeight/2,1280,720-(arrowY+dialogHeight/2));


		SpineActor arrow = new SpineActor(22);
		arrow.setAnimation(0, State.animation.toString(),true);
		arrow.setPosition(arrowX , arrowY);
		// Same direction codes as the picture overload: 0 none, 1 rotate 90, 2 flip horizontally.
		switch (direction){
			case 0:
				break;
			case 1:
				arrow.setRotation(90);
				break;
			case 2:
				arrow.setFlipX(true);
				break;
		}
		group.addActor(mengban);
		group.addActor(mengbanTop);
		group.addActor(mengbanLeft);
		group.addActor(mengbanRight);
		group.addActor(mengbanBot);
		group.addActor(spineActor);
		group.addActor(arrow);

		GStage.addToUILayer(GUILayer.most,group);

	}

	public boolean isStartGame() {
		return startGame;
	}

	public void setStartGame(boolean startGame) {
		this.startGame = startGame;
		// Record 1 is written with all twelve flags, not only this one, so each setter saves the
		// full tutorial state.
		GRecord.writeRecord(1, this);

		// onBegin and onCompleted are sent back to back with the same label, marking the step as
		// started and finished in one moment.
		GMain.tkInterface.onBegin("教学:再次开始游戏");
		GMain.tkInterface.onCompleted("教学:再次开始游戏");
	}

	public boolean isTaskOpen() {
		return taskOpen;
	}

	public void setTaskOpen(boolean taskOpen) {
		this.taskOpen = taskOpen;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:每日任务");
		GMain.tkInterface.onCompleted("教学:每日任务");
	}

	public boolean isRoleUp() {
		return roleUp;
	}

	public void setRoleUp(boolean roleUp) {
		this.roleUp = roleUp;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:新手引导升级三娃");
		GMain.tkInterface.onCompleted("教学:新手引导升级三娃");
	}

	public boolean isChoiceSanWa() {
		return choiceSanWa;
	}

	public void setChoiceSanWa(boolean choiceSanWa) {
		this.choiceSanWa = choiceSanWa;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:新手引导选择三娃");
		GMain.tkInterface.onCompleted("教学:新手引导选择三娃");
	}

	public boolean isShop() {
		return shop;
	}

	public void setShop(boolean shop) {
		this.shop = shop;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:新手引导去商城");
		GMain.tkInterface.onCompleted("教学:新手引导去商城");
	}

	public boolean isPlayGame3() {
		return playGame3;
	}

	public void setPlayGame3(boolean playGame3) {
		this.playGame3 = playGame3;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:新手引导第三关");
		GMain.tkInterface.onCompleted("教学:新手引导第三关");
	}

	public boolean isPet() {
		return pet;
	}

	public void setPet(boolean pet) {
		this.pet = pet;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:送穿山甲");
		GMain.tkInterface.onCompleted("教学:送穿山甲");
	}

	public boolean isPlayGame2() {
		return playGame2;
	}

	public void setPlayGame2(boolean playGame2) {
		this.playGame2 = playGame2;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:新手引导第二关");
		GMain.tkInterface.onCompleted("教学:新手引导第二关");
	}

	public boolean isSelectSiwa() {
		return selectSiwa;
	}

	public void setSelectSiwa(boolean selectSiwa) {
		this.selectSiwa = selectSiwa;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:选择四娃");
		GMain.tkInterface.onCompleted("教学:选择四娃");
	}

	public boolean isSiwa() {
		return siwa;
	}

	public void setSiwa(boolean siwa) {
		this.siwa = siwa;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:获得四娃");
		GMain.tkInterface.onCompleted("教学:获得四娃");
	}

	public boolean isPlayGame1() {
		return playGame1;
	}

	public void setPlayGame1(boolean playGame1) {
		this.playGame1 = playGame1;
		GRecord.writeRecord(1, this);

		GMain.tkInterface.onBegin("教学:新手引导第一关");
		GMain.tkInterface.onCompleted("教学:新手引导第一关");
	}

	public boolean isSkyTeach() {
		return isSkyTeach;
	}

	/**
	 * The only setter that saves without sending a tkInterface event.
	 */
	public void setSkyTeach(boolean skyTeach) {
		isSkyTeach = skyTeach;
		GRecord.writeRecord(1, this);
	}

	/**
	 * Sets eleven flags but leaves isSkyTeach unchanged. It does not write record 1 here, so the
	 * flags reach storage only on a later write.
	 */
	public void setTeachOver(){
		playGame1= true;
		siwa= true;
		selectSiwa= true;
		playGame2= true;
		pet= true;
		playGame3= true;
		shop= true;
		choiceSanWa= true;
		roleUp= true;
		taskOpen= true;
		startGame= true;

		// Marks the first four entries of the role-purchase array as owned; that array must hold
		// at least four entries.
		for(int i=0;i<4;i++){
			MyData.gameData.getRolePurchased()[i]=true;
		}
		MyData.gameData.getPetPurchased()[0]=true;
		MyData.gameData.setPetSelectId(0);
		MyData.gameData.setRoleSecondId(1);
		// Called after the purchase and selection fields are changed, so the role list is rebuilt
		// from the updated data.
		MyData.hdmsdata.initListRole();
	}

	public GGroupEx getGroup() {
		return group;
	}

	public void setGroup(GGroupEx group) {
		this.group = group;
		// The group is not among the data that write stores; this call saves the twelve flags as
		// they are now.
		GRecord.writeRecord(1, this);
	}
}
