package com.mivomex.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.mivomex.gdxgame.core.assets.GRes;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;

import java.util.Comparator;

/**
 * 模块：GStage
 * 
 * 说明：游戏的渲染核心类， 对libGDX的render进行包装，提供了GGameLayer和GUILayer的支持
 */
public final class GStage {

    public interface GUpdateService {
        /**
         * 在libGDX render中调用
         * 
         * @param delta 前后2帧的时间差（单位秒）
         * @return 是否结束，如果返回true，将从服务列表中删除
         */
        public boolean update(float delta);
    }
    /**
     * 渲染的关键流程，第1步，画游戏世界
     */
    private static Stage stageGame = null;
    /**
     * 渲染的关键流程，第2步，画画ui
     */
    private static Stage stageUI = null;

    private static SpriteBatch batch = null;
    private static BitmapFont font;
    private static double gameTime = 0;
    // Internal use
    private static long lastIndex = 0;
    // Major used for stageClear
    private static Color clearColor = Color.BLACK;
    // Used to determine of the inner permanent task
    private static ObjectMap<String, GUpdateService> updateServices = new ObjectMap<String, GUpdateService>();
    private static boolean pauseUpdateServices = false;

    /**
     * The time is cut into slices of length sleepTime; a frame's delta is
     * capped at that length.
     */
    private static float delta = 0, sleepTime = 1 / 30f;
    public static float delayTime;

    public static ShaderProgram shader;

    /**
     * 添加一个Actor到游戏世界层
     * 
     * @param layer
     * @param actor
     */
    public static void addToGameLayer(GGameLayer layer, Actor actor) {
	getGameLayer(layer).addActor(actor);
    }

    /**
     * 添加一个Actor到UI层
     * 
     * @param layer
     * @param actor
     */
    public static void addToUILayer(GUILayer layer, Actor actor) {
	getUILayer(layer).addActor(actor);
    }

    public static void addToUILayer(GUILayer layer, Actor actor,
	    Actor previousActor) {
	getUILayer(layer).addActorBefore(previousActor, actor);
    }

    /**
     * 清除所有的UI层和游戏世界层
     */
    public static void clearAllLayers() {
	for (GUILayer layer : GUILayer.values()) {
	    clearUILayer(layer);
	}
	for (GGameLayer layer : GGameLayer.values()) {
	    clearGameLayer(layer);
	}
    }

    /**
     * 释放游戏世界层的所有Actor，并清空缓冲
     * 
     * @param layer
     */
    public static void clearGameLayer(GGameLayer layer) {
	SnapshotArray<Actor> actors = getGameLayer(layer).getChildren();
	Actor[] items = actors.begin();
	// Children are read through begin/end so the array can be iterated while actors are freed.
	for (int i = 0, n = actors.size; i < n; i++) {
	    Actor actor = items[i];
	    // Only the exact GParticleSprite class uses its own free. Subclasses go to Pools.free like
	    // other actors.
	    if (actor.getClass() == GParticleSprite.class) {
		((GParticleSprite) actor).free();
	    } else {
		Pools.free(actor);

	    }
	}
	actors.end();
	// Freeing returns actors to their pools, and this call detaches them from the group
	// afterwards.
	getGameLayer(layer).clear();
    }

    /**
     * 清空所有的Listeners
     */
    public static void clearListeners() {
	// The listeners are read from copies, since each removal shortens the array being read.
	for (EventListener listener : getStageLayer().getCaptureListeners().toArray(EventListener.class)) {
	    stageGame.removeCaptureListener(listener);
	}
	for (EventListener listener : getStageLayer().getListeners().toArray(EventListener.class))
	    stageGame.removeListener(listener);
    }

    /**
     * Clears both stages, gives them new empty layers and re-adds the debug actor.
     */
    public static void clearStage() {
	stageGame.clear();
	stageUI.clear();
	initAllLayers();
	initDebug();
    }

    /**
     * 释放UI层的所有Actor，并清空缓冲
     * 
     * @param layer
     */
    public static void clearUILayer(GUILayer layer) {
	SnapshotArray<Actor> actors = getUILayer(layer).getChildren();
	Actor[] items = actors.begin();
	for (int i = 0, n = actors.size; i < n; i++) {
	    Actor actor = items[i];
	    if (actor.getClass() == GParticleSprite.class) {
		((GParticleSprite) actor).free();
	    } else {
		Pools.free(actor);
	    }
	}
	actors.end();
	getUILayer(layer).clear();
    }

    private static void createGameLayer(GGameLayer layer) {
	GLayerGroup group = new GLayerGroup();
	layer.init(group);
	stageGame.addActor(group);
    }

    private static void createUILayer(GUILayer layer) {
	GLayerGroup group = new GLayerGroup();
	layer.init(group);
	stageUI.addActor(group);
    }

    public static void dispose() {
	// A Stage does not dispose a batch passed into its constructor, so the shared batch is
	// disposed here separately.
	stageGame.dispose();
	stageUI.dispose();
	batch.dispose();
	shader.dispose();
	if (font != null) {
	    font.dispose();
	}
    }

    public static Actor getActorAtLayer(GUILayer layer, String name) {
	return getUILayer(layer).findActor(name);
    }

    public static SpriteBatch getBatch() {
	return (SpriteBatch) stageUI.getBatch();
    }

    /**
     * The main camera
     */
    public static OrthographicCamera getCamera() {
	return (OrthographicCamera) stageGame.getCamera();
    }

    public static OrthographicCamera getCameraUI() {
	return (OrthographicCamera) stageUI.getCamera();
    }

    public static float getDelta() {
	return delta;
    }

    public static SpriteBatch getGameBatch() {
	return (SpriteBatch) stageGame.getBatch();
    }

    public static GLayerGroup getGameLayer(GGameLayer layer) {
	return layer.getGroup();
    }

    public static int getHeight() {
	return (int) stageGame.getHeight();
    }

    public static int getIndex() {
	// Number of whole slices elapsed. For example, gameTime 0.1 with sleepTime 1/30 gives index 3.
	// Changing sleepTime rescales this index immediately.
	return (int) (gameTime / sleepTime);
    }

    /**
     * Length of one time slice in seconds
     * 
     * @return
     */
    public static float getSleepTime() {
	return sleepTime;
    }

    public static Stage getStageGame() {
	return stageGame;
    }

    public static float getStageHeight() {
	return stageGame.getHeight();
    }

    public static Group getStageLayer() {
	return stageGame.getRoot();
    }

    public static Stage getStageUI() {
	return stageUI;
    }

    public static float getStageWidth() {
	return stageGame.getWidth();
    }

    /**
     * Takes a snapshot of the current frame buffer
     */
    public TextureRegion getScreenSnapshot() {
	return ScreenUtils.getFrameBufferTexture();
    }

    public static GLayerGroup getUILayer(GUILayer layer) {
	return layer.getGroup();
    }

    public static int getWidth() {
	return (int) stageGame.getWidth();
    }

    // Zooms the UI camera in or out while A or Q is held
    private static void handleInput() {
	if (Gdx.input.isKeyPressed(Input.Keys.A)) {
	    getCameraUI().zoom += 0.001;
	    getCameraUI().position.y = 720 - getCameraUI().zoom * 360;
	    getCameraUI().position.x = getCameraUI().zoom * 320 + 320;
	}
	if (Gdx.input.isKeyPressed(Input.Keys.Q)) {
	    getCameraUI().zoom -= 0.001;
	    getCameraUI().position.y = 720 - getCameraUI().zoom * 360;
	    getCameraUI().position.x = getCameraUI().zoom * 320 + 320;
	}

    }

    public static void init(int width, int height) {
	initStage(width, height);
	initAllLayers();
    }

    private static void initAllLayers() {
	// Each layer gets its own group on its own stage. Within a stage, groups follow enum order, so
	// later layers draw above earlier ones.
	for (GUILayer layer : GUILayer.values()) {
	    createUILayer(layer);
	}
	for (GGameLayer layer : GGameLayer.values()) {
	    createGameLayer(layer);
	}
    }

    private static void initDebug() {
	font = GRes.loadDefaultFont();
	font.setColor(Color.GREEN);
	Actor debugActor = new Actor() {
	    @Override
	    public void draw(Batch batch, float parentAlpha) {
		int fps = Gdx.graphics.getFramesPerSecond();
		// Both stages share one batch, so its counts already cover both.
		int maxSpritesInBatch = GStage.getBatch().maxSpritesInBatch;
		int renderCalls = GStage.getBatch().renderCalls;
		int totalRenderCalls = GStage.getBatch().totalRenderCalls;
		long memJava = Gdx.app.getJavaHeap() / 1024;
		long memNative = Gdx.app.getNativeHeap() / 1024;
		com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
		builder.append("fps : " + fps + "\r\n");
		builder.append("maxSpritesInBatch : " + maxSpritesInBatch + "\r\n");
		builder.append("renderCalls : " + renderCalls + "\r\n");
		builder.append("totalRenderCalls : " + totalRenderCalls + "\r\n\r\n");
		builder.append("javaHeap : " + memJava + " k\r\n");
		builder.append("nativeHeap : " + memNative + " k\r\n\r\n");
		font.draw(batch, builder, 0, 0);
	    }
	};
	// The name lets getActorAtLayer-style lookups find the overlay by name.
	debugActor.setName("debugActor");
	stageUI.addActor(debugActor);
    }

    private static void initStage(int width, int height) {
	shader = SpriteBatch.createDefaultShader();
	// One SpriteBatch with room for 5000 sprites is shared by both stages, so getBatch and
	// getGameBatch return the same instance.
	batch = new SpriteBatch(5000);
	stageGame = new Stage(
		new ScalingViewport(Scaling.stretch, width, height),
		batch);
	stageUI = new Stage(
		new ScalingViewport(Scaling.stretch, width, height),
		batch);
	// Both cameras are y-down, with the origin at the top-left of a width by height world.
	getCamera().setToOrtho(true, width, height);
	getCameraUI().setToOrtho(true, width, height);
	// Only the UI stage receives input events.
	Gdx.input.setInputProcessor(stageUI);
    }

    /**
     * Whether a new time slice has been entered since the last call
     * 
     * @return
     */
    public static boolean isUpdate() {
	// Returns true when the index advanced by at least one since the last call. The call also
	// stores the new index, so a second call in the same slice returns false.
	boolean res = getIndex() - lastIndex >= 1;
	lastIndex = getIndex();
	return res;
    }

    /**
     * Whether the registered services are paused
     * 
     * @return
     */
    public static boolean isUpdateServicesPause() {
	return pauseUpdateServices;
    }

    /**
     * Registers a service which is updated once per rendered frame. Registering
     * a service under an existing name replaces the old one; registering null
     * removes it.
     * 
     * @param name The service name, used as its identifier
     * @param s    The service which implements the GUpdateService interface, run
     *             in the same thread as the renderer
     */
    public static void registerUpdateService(String name, GUpdateService s) {
	// A null service means removal, so the map never holds null values.
	if (s == null)
	    updateServices.remove(name);
	else
	    updateServices.put(name, s);
    }

    public static void removeActor(GUILayer layer, Actor actor) {
	getUILayer(layer).removeActor(actor);
    }

    public static void render() {
	Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b,
		clearColor.a);
	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	// Services run before the new delta is computed, so they receive the previous frame's capped
	// delta, which is 0 on the first frame.
	updateServices(delta);
	// The frame time is capped at one slice, so a long stall does not make actors jump. With
	// sleepTime 1/30, a 0.1 s hitch becomes about 0.033 s.
	delta = Math.min(Gdx.graphics.getDeltaTime(), sleepTime);
	// The game stage acts and draws before the UI stage, so the UI is always drawn on top of the
	// game world.
	stageGame.act(delta);
	stageGame.draw();
	stageUI.act(delta);
	stageUI.draw();
	// Only the capped delta is added, so gameTime and getIndex count capped time, not wall-clock
	// time.
	gameTime += delta;
	handleInput();
    }

    public static void setClearColor(Color color) {
	clearColor = color;
    }

    public static void setSleepTime(float time) {
	sleepTime = time;
    }

    public static void setUpdateServicesPause(boolean pause) {
	pauseUpdateServices = pause;
    }

    protected static void setViewport(int mWidth, int mHeight) {
	// Only the game stage viewport is resized. Passing false keeps the camera position unchanged.
	stageGame.getViewport().update(mWidth, mHeight, false);
    }

    public static void sort(Group g, Comparator c) {
	// Sorts the group's children array in place, which changes their draw order.
	Sort.instance().sort(g.getChildren(), c);
    }

    public static void sort(GUILayer layer) {
	sort(getUILayer(layer), layer.getComparator());
    }

    private static void sortLayers() {
	for (int i = 0; i < GUILayer.values().length; i++) {
	    // Only layers that provide a comparator are sorted.
	    if (GUILayer.values()[i].getComparator() != null) {
		sort(GUILayer.values()[i]);
	    }
	}

    }

    /**
     * Updates all the registered services, removing a service once it returns
     * true.
     * 
     * @see #registerUpdateService(String, GUpdateService)
     * @param delta
     */
    public static void updateServices(float delta) {
	if (pauseUpdateServices) {
	    return;
	}
	// Each service gets the same delta, in the map's iteration order, unless updates are paused.
	// A finished service is removed through the iterator, so the others are each visited once.
	for (ObjectMap.Values<GUpdateService> it = updateServices.values(); it.hasNext();) {
	    if (it.next().update(delta)) {
		it.remove();
	    }
	}
    }
}
