/*
 * Builds asset paths by putting fixed folder prefixes before file names, and loads libGDX fonts,
 * textures, atlases, pixmaps, sounds and Spine data. The loaders that read asset files resolve
 * them through openFileHandle, which delegates to GAssetsManager.fileHandleResolver.
 * Texture-producing loaders pass their result to setTextureFilter or initTextureAtlas, so those
 * textures get the shared minFilter and magFilter in effect at load time. Most loaders flip images
 * vertically, either by passing flip true to BitmapFont or TextureAtlas or by calling flip(false,
 * true) on regions; loadSpineTextureAtlas and loadPixmap do not flip.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;

public abstract class GRes {
	/**
	 * Read each time setTextureFilter runs, so changing these affects only textures filtered
	 * afterwards and leaves already loaded textures as they were.
	 */
	public static Texture.TextureFilter minFilter;
	public static Texture.TextureFilter magFilter;
	
	private static final String FILE_PATH_TEXTURE_ATLAS 			= "textureAtlas/";
	private static final String FILE_PATH_TEXTURE 					= "imageOther/";
	private static final String FILE_PATH_IMAGEALL 					= "imageAll/";
	private static final String FILE_PATH_SPINE 					= "spine/";
	private static final String FILE_PATH_FONT 						= "font/";
	private static final String FILE_PATH_SOUND 					= "sound/";
	private static final String FILE_PATH_DATA 						= "data/";
	private static final String FILE_PATH_DATA_MAP 					= "map/";
	private static final String FILE_PATH_DATA_CION 					= "coin/";
	private static final String FILE_PATH_SCRIPT 					= "script/";

	private static final String FILE_PATH_ACTION 						= "action/";
	private static final String FILE_PATH_ANIMATION 					= "animation/";

	private static final String FILE_PATH_GAMEPARTICLE 					= "gameParticle/";
	private static final String FILE_PATH_UIPARTICLE 					= "UIparticle/";


	static {
		// Both filters start as Linear; this runs when the class is first initialized, before any
		// loader can read them.
		minFilter = Texture.TextureFilter.Linear;
		magFilter = Texture.TextureFilter.Linear;
	}

	/**
	 * 获取字体文件相对路径，需要包含文件后缀名
	 * */
	public static String getFontPath(String relativePath) {
		return FILE_PATH_FONT + relativePath;
	}

	/**
	 * 获取图片相对路径，包含文件后缀
	 * */
	public static String getTexturePath(String filename) {
		return FILE_PATH_TEXTURE + filename;
	}

	/**
	 * 获取图片所在打包图集文件夹相对路径，包含文件后缀
	 * */
	public static String getImageAllPath(String filename) {
		// The caller passes no extension, e.g. "ui" becomes "imageAll/ui.atlas", unlike
		// getTexturePath, which takes the extension from the caller.
		return FILE_PATH_IMAGEALL + filename + ".atlas";
	}

	/**
	 * 获取粒子文件相对路径，包含文件后缀
	 * */
	public static String getParticlePath(String filename) {

		// Names listed in PAK_ASSETS.GAMEPARTICLE_NAME go under gameParticle/; any other name,
		// listed anywhere or not, falls through to UIparticle/ with no error.
		for(int i=0;i<PAK_ASSETS.GAMEPARTICLE_NAME.length;i++){
			if(filename.equals(PAK_ASSETS.GAMEPARTICLE_NAME[i])){
				return FILE_PATH_GAMEPARTICLE + filename;
			}
		}
		return FILE_PATH_UIPARTICLE + filename;
	}

	/**
	 * 获取图集文件相对路径，包含文件后缀
	 * */
	public static String getTextureAtlasPath(String filename) {
		return FILE_PATH_TEXTURE_ATLAS + filename + ".atlas";
	}

	/**
	 * 获取声音文件相对路径，包含文件后缀
	 * */
	public static String getSoundPath(String filename) {
		return FILE_PATH_SOUND + filename;
	}

	/**
	 * 获取数据文件相对路径，包含文件后缀
	 * */
	public static String getDataPath(String filename) {
		return FILE_PATH_DATA + filename;
	}
	public static String getActionPath(String filename) {
		return FILE_PATH_ACTION + filename;
	}
	public static String getAnimationPath(String filename) {
		return FILE_PATH_ANIMATION + filename;
	}
	public static String getDataMapPath(String filename) {
		return FILE_PATH_DATA_MAP + filename;
	}
	public static String getDataCoinPath(String filename) {
		return FILE_PATH_DATA_CION + filename;
	}
	public static String getScriptPath(String filename) {
		return FILE_PATH_SCRIPT + filename;
	}

	/**
	 * 获取spine相对路径，包含文件后缀
	 * */
	public static String getSpinePath(String filename) {
		return FILE_PATH_SPINE + filename;
	}

	/**
	 * x and y are offsets from an origin of regionY minus regionHeight. For example, a region at y
	 * 100 with height 40 gives an origin of 60, so y 5 starts at texture row 65. The new region
	 * shares the source texture and is flipped vertically before it is returned.
	 */
	public static TextureRegion createRegionFromAtlasRegion(TextureRegion atlasRegion, int x, int y, int w, int h) {
		int atlasX = atlasRegion.getRegionX();
		int atlasY = atlasRegion.getRegionY() - atlasRegion.getRegionHeight();
		TextureRegion region = new TextureRegion(atlasRegion.getTexture(), atlasX + x, atlasY + y, w, h);
		region.flip(false, true);
		return region;
	}

	/**
	 * Uses the same origin arithmetic and vertical flip as createRegionFromAtlasRegion, for any
	 * source region.
	 */
	public static TextureRegion createRegionFromTextureRegion(TextureRegion atlasRegion, int x, int y, int w, int h) {
		int atlasX = atlasRegion.getRegionX();
		int atlasY = atlasRegion.getRegionY() - atlasRegion.getRegionHeight();
		TextureRegion region = new TextureRegion(atlasRegion.getTexture(), atlasX + x, atlasY + y, w, h);
		region.flip(false, true);
		return region;
	}

	/**
	 * Cache for loadDefaultFont; it stays null until the first call and is reused after that.
	 */
	private static BitmapFont defaultFont = null;

	public static FileHandle openFileHandle(String relativePath) {
		return GAssetsManager.fileHandleResolver.resolve(relativePath);
	}

	/** 获取DataInputStream */
	public static DataInputStream openInputStream(String relativePath) {
		FileHandle fileHandle = openFileHandle(relativePath);
		// The returned stream is not closed here, so the caller must close it.
		return new DataInputStream(fileHandle.read());
	}

	/** 读取文本文件 */
	public static String readTextFile(String relativePath) {
		StringBuffer content = new StringBuffer();
		BufferedReader reader = null;
		try {
			FileHandle handle = openFileHandle(relativePath);
			reader = new BufferedReader(handle.reader("UTF-8"));
			// Lines are appended with no separators, so a file holding lines "a" and "b" yields
			// "ab".
			for (String line; (line = reader.readLine()) != null;) {
				content.append(line);
			}
		} catch (Exception e) {
			System.out.println("readTextFile Error : " + relativePath);
			e.printStackTrace();
			// Any failure, including a missing file, is printed and turned into null rather than
			// thrown, so callers must check for null.
			return null;
		} finally {
			// Runs on both paths; closeQuietly also accepts the null reader left when resolving or
			// opening the file failed.
			StreamUtils.closeQuietly(reader);
		}

		return content.toString();
	}

	public static TextureRegion[][] textureSplit(Texture spiritSheet, int width, int height) {
		// The filter is set on the whole sheet before splitting, so every tile shares it.
		setTextureFilter(spiritSheet);
		TextureRegion[][] tiles = TextureRegion.split(spiritSheet, width, height);
		TextureRegion[][] result = new TextureRegion[tiles.length][];
		for (int row = 0; row < tiles.length; row++) {
			result[row] = new TextureRegion[tiles[row].length];
			for (int i = 0; i < result[row].length; i++) {
				result[row][i] = tiles[row][i];
				// Each tile from split is flipped in place, so the returned arrays hold those same
				// region objects, flipped.
				result[row][i].flip(false, true);
			}
		}
		return result;
	}

	public static void setTextureFilter(Texture texture) {
		texture.setFilter(minFilter, magFilter);
	}

	public static BitmapFont loadDefaultFont() {
		if (defaultFont == null) {
			// true builds the built-in font flipped vertically, matching loadFont; the first call
			// creates it and later calls return the same instance.
			defaultFont = new BitmapFont(true);
			setTextureFilter(defaultFont.getRegion().getTexture());
		}

		return defaultFont;
	}

	/**
	 * 加载字体
	 * @param filename 请包含后缀名
	 */
	public static BitmapFont loadFont(String filename) {
		BitmapFont font = new BitmapFont(openFileHandle(getFontPath(filename)),
				true);
		setTextureFilter(font.getRegion().getTexture());
		return font;
	}
	public static TextureAtlas loadImageAllAtlas(String atlasName){
		// Loaded flipped from imageAll/, then every page texture gets the shared filters.
		TextureAtlas atlas  = new TextureAtlas(openFileHandle(getImageAllPath(atlasName)),true);
		initTextureAtlas(atlas);
		return atlas;
	}
	/**
	 * 加载图片（为了获取纹理的像素颜色数据，可以调用如 pixmap.getPixel(int, int)）
	 * @param filename 请包含后缀名
	 */
	public static Pixmap loadPixmap(String filename) {
		return new Pixmap(openFileHandle(getTexturePath(filename)));
	}

	/**
	 * 加载背景音乐（使用流的方式加载）
	 * @param filename 请包含后缀名
	 */
	public static Music loadSBGMusic(String filename) {
		return Gdx.audio.newMusic(openFileHandle(getSoundPath(filename)));
	}

	/**
	 * 加载音效
	 * @param filename 请包含后缀名
	 */
	public static Sound loadSoundEffect(String filename) {
		return Gdx.audio.newSound(openFileHandle(getSoundPath(filename)));
	}

	/**
	 * 加载Spine的json格式数据
	 * @param filename 请不要包含后缀名
	 */
	public static FileHandle loadSpineJsonData(String filename) {
		return openFileHandle(getSpinePath(filename + ".json"));
	}

	/**
	 * 加载Spine纹理图集
	 * @param filename 请不要包含后缀名
	 */
	public static TextureAtlas loadSpineTextureAtlas(String filename) {
		// Built without the flip flag, unlike loadTextureAtlas and loadImageAllAtlas, so Spine
		// atlas regions stay unflipped.
		TextureAtlas atlas = new TextureAtlas(
				openFileHandle(getSpinePath(filename + ".atlas")));
		initTextureAtlas(atlas);
		return atlas;
	}

	/**
	 * 加载图片
	 * @param filename 请包含后缀名
	 */
	public static Texture loadTexture(String filename) {
		Texture texture = new Texture(openFileHandle(getTexturePath(filename)));
		setTextureFilter(texture);
		return texture;
	}

	/**
	 * 加载图集（纵向翻转）
	 * @param filename 不包含后缀名
	 */
	public static TextureAtlas loadTextureAtlas(String filename) {
		TextureAtlas atlas = new TextureAtlas(
				openFileHandle(getTextureAtlasPath(filename)),true);
		initTextureAtlas(atlas);
		return atlas;
	}

	/**
	 * 加载图片并生成纵向翻转的纹理区域
	 * @param filename 请包含后缀名
	 */
	public static TextureRegion loadTextureRegion(String filename) {
		TextureRegion region = new TextureRegion(loadTexture(filename));
		// Flips the whole-texture region vertically; loadTexture has already applied the filter.
		region.flip(false, true);
		setTextureFilter(region.getTexture());
		return region;
	}

	/**
	 * 从图片中获取部分图片纹理区域（纵向翻转）
	 * @param filename 请包含后缀名
	 * */
	public static TextureRegion loadTextureRegion(String filename,
			int x, int y, int w, int h) {
		// x, y, w and h are pixel coordinates in the source image, applied before the vertical
		// flip.
		TextureRegion region = new TextureRegion(loadTexture(filename),x,y,w,h);
		region.flip(false, true);
		setTextureFilter(region.getTexture());
		return region;
	}

	public static TextureRegion[] loadTextureRegions(String path,String[] regionName) {
		File file = new File(path);

		FilenameFilter filenameFilter = regionName == null ? null :new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return false;
			}
		};

		System.out.println(file.list(filenameFilter));

		return null;
	}

	public static void initTextureAtlas(TextureAtlas atlas ){
		// An atlas can have several pages, each with its own texture, so all of them are filtered.
		Iterator<Texture> iterator = atlas.getTextures().iterator();
		while (iterator.hasNext()) {
			setTextureFilter(iterator.next());
		}
	}
}
