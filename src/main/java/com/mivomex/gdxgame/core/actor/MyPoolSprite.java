/*
 * Pooled, non-touchable animated sprite that carries a rectangular hit area, a flag and a score. A
 * shared static libGDX Pool is filled when the class loads. getInstance obtains a sprite and runs
 * init to set its animation, position, flag and area. free detaches the sprite and gives it back
 * to the pool, which calls reset to clear every per-use field. The animation overrides re-attach a
 * listener that sets animationComplete when an animation ends.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.animation.GAnimationManager;
import com.mivomex.gdxgame.core.animation.GSimpleAnimation;
import com.mivomex.gdxgame.core.tools.GShapeTools;
import com.mivomex.gdxgame.core.tools.GTools;

public class MyPoolSprite extends GSimpleAnimation implements Pool.Poolable {

	private boolean isAddMagnetAction;
	private boolean isAddZhuanHuan;
	private boolean isAddhuDie;
	
	/**
	 * Hit area as {offsetX, offsetY, width, height} relative to the actor position; it is null
	 * until init or setArea fills it, and reset sets it back to null.
	 */
	private float [] area;
	private int flag;//标志位
	private int score;//标记分数
	private boolean isDraw;//是否在屏幕上面绘制
	
	/**
	 * 检测是否在屏幕上面绘制~
	 */
	private void checkIsDraw(){
		// Bounds start at position minus origin, so an actor at x=100 with originX=20 is tested
		// from x=80.
		if(GTools.isDraw(getX()-getOriginX(), getY()-getOriginY(), getWidth(), getHeight(), 0)){
			isDraw = true;
		} else{
			isDraw = false;
		}
	}
	
	/**
	 * 设置检测区域（相对坐标偏移和尺寸）
	 * @param offsetX
	 * @param offsetY
	 * @param width
	 * @param height
	 */
	public void setArea(float offsetX, float offsetY, float width, float height){
		
		area = new float[]{offsetX,offsetY,width,height};
	}
	
	/**
	 * Only the first four entries are read; a null array falls back to the whole actor box from
	 * 0,0 at the current width and height.
	 */
	public void setArea(float []values){
		
		if(values != null){
			setArea(values[0], values[1], values[2], values[3]);
		} else{
			setArea(0, 0, getWidth(), getHeight());
		}
		
	}
	
	public float getArea(int i){
		return area[i];
	}
	
	/**
	 * @return 检测区域，未设置时返回全0
	 */
	public float []getArea(){
		// Returns the live array, so writing to it changes the hit area; the all-zero fallback is
		// a new array on each call.
		if(area != null){
			return area;
		} else{
			return new float []{0f, 0f, 0f, 0f};
		}
	}
	
	/**
	 * 是否已归还到对象池，防止重复释放
	 */
	boolean isFree = false;
	
	static final int POOLMIN = 200;
	/**
	 * Initial capacity 200, at most 800 idle sprites; libGDX Pool drops any free beyond that
	 * maximum.
	 */
	static Pool<MyPoolSprite> pool = new Pool<MyPoolSprite>(POOLMIN, POOLMIN*4) {
		@Override
		protected MyPoolSprite newObject() {
			return new MyPoolSprite();
		}
	};
	static {
		// Pre-fills the pool with 800 sprites so early obtains do not allocate.
		for (int i = 0; i < POOLMIN*4; i++) {
			pool.free(new MyPoolSprite());
		}
	}
	
	public static void freePool(){
		// Adds fresh sprites to the pool; once the pool holds its maximum of 800, Pool.free drops
		// the extra ones.
		for (int i = 0; i < POOLMIN*4; i++) {
			pool.free(new MyPoolSprite());
		}
	}
	
	/**
	 * 初始化
	 * @param atlasName
	 * @param regionName
	 * @param x
	 * @param y
	 * @param area
	 * @param flag
	 * @param score
	 * @return
	 */
	public static MyPoolSprite getInstance(String atlasName,String regionName,float x,float y,float [] area,int flag, int score){
		MyPoolSprite e = pool.obtain();
		e.init(atlasName, regionName, x, y, area, flag);
		e.setScore(score);
		return e;
	}
	
	static MyPoolSprite getInstance(String name,String atlasName,String regionName,float x,float y,float []area,int flag){
		MyPoolSprite e = pool.obtain();
		e.setName(name);
		e.init(atlasName, regionName, x, y, area, flag);
		return e;
	}
	
	private void init(String atlasName, String regionName, float x, float y, float[] area, int flag) {
		// Calls the superclass version directly, so the override's completion listener and
		// animationComplete reset are not applied here.
		super.changeAnimation(atlasName, regionName);
		setTouchable(Touchable.disabled);
		setPosition(x, y);
		setFlag(flag);
		// An area that is already assigned is kept; only a null area takes the argument, and a
		// null argument becomes the full actor box.
		if (this.area == null) {
			setArea(area);
		}
		// Marks the sprite as in use again so that a later free is not skipped.
		isFree = false;
	}
	
	/**
	 * 重置这个对象
	 */
	@Override
	public void reset() {
		// Pool.free calls this, so each field set during use returns to its default and a newly
		// obtained sprite keeps nothing from its last use.
		super.reset();
		isDraw = false;
		flag = 0;
		score =0;
		setName(null);
		setSize(0, 0);
		setPosition(0, 0);
		setRotation(0);
		setScale(1, 1);
		setOrigin(0, 0);
		setColor(1, 1, 1, 1);
		setVisible(true);
		area = null;
		animationComplete = false;
		isAddMagnetAction = false;
		isAddZhuanHuan = false;
		isAddhuDie = false;
		// Actor.clear drops any remaining actions and listeners.
		clear();
	}
	
	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	public void free() {
		// The isFree guard turns a second call into a no-op, so one sprite is never stored in the
		// pool twice.
		if(!isFree){
			remove();
			clear();
			// Pool.free calls reset on this Poolable before keeping it.
			pool.free(this);
			isFree = true;
		}
	}
	
	public int getFlag() {
		return flag;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public boolean isDraw() {
		return isDraw;
	}
	
	
	
	//----------------------------------------------------------------------
	// Complete
	//----------------------------------------------------------------------
	
	/**
	 * アニメーション設定（完了リスナーを再設定する）
	 * @param atlasName
	 * @param regionName
	 */
	@Override
	public void changeAnimation(String atlasName, String regionName){
		super.changeAnimation(atlasName, regionName);

		//コンプリート時に使うリスナーが変わるため、アニメーションかえるたびに上書き
		super.setCompleteListener(animationCompleteListener);
		// Cleared so that a finish from the previous animation does not read as the new one being
		// done.
		animationComplete = false;
	}
	
	
	
	private boolean animationComplete;
	public boolean getAnimationComplete(){
		return animationComplete;
	}
	public void setAnimationComplete(boolean animationComplete){
		this.animationComplete = animationComplete;
	}
	
	/**
	 * completeListener
	 */
	GAnimationManager.GAnimationCompleteListener animationCompleteListener = new GAnimationManager.GAnimationCompleteListener(){
		@Override
		public void complete(Actor actor) {
			MyPoolSprite.this.animationComplete = true;//アニメーション完了設定
		}
	};

	/**
	 * アニメーション設定（完了リスナーを再設定する）
	 * @param atlasName
	 * @param regionName
	 * @param mode
	 * @param loop
	 */
	@Override
	public void changeAnimation(String atlasName, String regionName, byte mode, boolean loop) {
		super.changeAnimation(atlasName, regionName, mode, loop);
		
		// Same re-attachment as the two-argument override, because the listener is replaced on
		// each change.
		super.setCompleteListener(animationCompleteListener);
		animationComplete = false;
	}

	@Override
	public void draw(Batch batch,float parentAlpha){
		super.draw(batch, parentAlpha);
		
		// The rectangle is offset from the actor position; area must be non-null here, which init
		// ensures.
		if(GMain.isDebug){
			// 敵及其他需要碰撞检测物体 检测区域绘制 
			GShapeTools.drawRectangle(batch, Color.GREEN, area[0]+getX(), area[1]+getY(), area[2], area[3], false);
		}
	}

	public boolean isAddMagnetAction() {
		return isAddMagnetAction;
	}

	public void setAddMagnetAction(boolean isAddMagnetAction) {
		this.isAddMagnetAction = isAddMagnetAction;
	}

	public boolean isAddZhuanHuan() {
		return isAddZhuanHuan;
	}

	public void setAddZhuanHuan(boolean isAddZhuanHuan) {
		this.isAddZhuanHuan = isAddZhuanHuan;
	}
	
	public boolean isAddhuDie() {
		return isAddhuDie;
	}

	public void setAddhuDie(boolean isAddhuDie) {
		this.isAddhuDie = isAddhuDie;
	}
}
