/*
 * Creates its AssetManager lazily from fileHandleResolver. It wraps the manager with path helpers
 * from GRes. Atlases and fonts are flipped to suit the y-down stage. It also keeps two caches of
 * its own, one of skeletons and one of loose-image regions, beside the manager's assets.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Static loader over one libGDX AssetManager. The load methods only queue; update() advances the
 * queue and finishLoading() blocks until it is empty. Every getter finishes the load of the asset
 * it is asked for, so an asset that was never queued is loaded on first use.
 */
public class GAssetsManager {
    /**
     * Read only when the manager is first created, so replacing it after any asset call does not
     * change the existing manager.
     */
    public static FileHandleResolver fileHandleResolver = new InternalFileHandleResolver();
    private static AssetManager assetManager;
    private static final ObjectMap<String, SkeletonData> skeletonData = new ObjectMap<String, SkeletonData>();
    /**
     * Entries are added in getTextureRegion and never removed in this class.
     */
    private static final IntMap<TextureRegion> textureRegions = new IntMap<TextureRegion>();

    private static AssetManager getAssetManager() {
        if (assetManager == null) {
            assetManager = new AssetManager(fileHandleResolver);
        }
        return assetManager;
    }

    /**
     * Queues a path only while it is not fully loaded, so an asset that is merely queued is passed
     * to AssetManager again.
     */
    private static <T> void load(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
        if (!getAssetManager().isLoaded(path, type)) {
            getAssetManager().load(path, type, parameter);
        }
    }

    /**
     * Only a fully loaded path is unloaded, so one that is still queued stays in the queue.
     */
    private static void unload(String path) {
        if (getAssetManager().isLoaded(path)) {
            getAssetManager().unload(path);
        }
    }

    /**
     * A missing asset is queued and then loaded synchronously on the calling thread by
     * finishLoadingAsset before it is returned.
     */
    private static <T> T get(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
        if (!getAssetManager().isLoaded(path, type)) {
            load(path, type, parameter);
            getAssetManager().finishLoadingAsset(path);
        }
        return getAssetManager().get(path, type);
    }

    private static TextureLoader.TextureParameter textureParameter() {
        TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
        parameter.minFilter = GRes.minFilter;
        parameter.magFilter = GRes.magFilter;
        return parameter;
    }

    /**
     * true flips the regions vertically to match the y-down stage.
     */
    private static TextureAtlasLoader.TextureAtlasParameter flipped() {
        return new TextureAtlasLoader.TextureAtlasParameter(true);
    }

    public static void update() {
        getAssetManager().update();
    }

    public static void finishLoading() {
        getAssetManager().finishLoading();
    }

    /**
     * Percent of the queued assets that are loaded, 0 to 100. An empty queue counts as 100.
     */
    public static float getProgress() {
        // AssetManager reports a fraction from 0 to 1, so 3 of 4 assets loaded gives 0.75, which
        // becomes 75.
        return getAssetManager().getProgress() * 100;
    }

    /**
     * Whether the font file of that name is loaded.
     */
    public static boolean isLoaded(String fontName) {
        // Checks the path only, not the asset type.
        return getAssetManager().isLoaded(GRes.getFontPath(fontName));
    }

    public static BitmapFont getBitmapFont(String fontName) {
        BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
        // The glyphs are flipped so text stands upright on the y-down stage.
        parameter.flip = true;
        parameter.minFilter = GRes.minFilter;
        parameter.magFilter = GRes.magFilter;
        return get(GRes.getFontPath(fontName), BitmapFont.class, parameter);
    }

    public static void loadTextureAtlas(String atlasName) {
        load(GRes.getTextureAtlasPath(atlasName), TextureAtlas.class, flipped());
    }

    public static void unloadTextureAtlas(String atlasName) {
        unload(GRes.getTextureAtlasPath(atlasName));
    }

    public static void loadImageAllAtlas(String packName) {
        load(GRes.getImageAllPath(packName), TextureAtlas.class, flipped());
    }

    public static void unloadImageAllAtlas(String packName) {
        unload(GRes.getImageAllPath(packName));
    }

    public static TextureAtlas getImagetAllAtlas(String packName) {
        return get(GRes.getImageAllPath(packName), TextureAtlas.class, flipped());
    }

    public static void loadTexture(String imageName) {
        load(GRes.getTexturePath(imageName), Texture.class, textureParameter());
    }

    public static void unloadTexture(String imageName) {
        unload(GRes.getTexturePath(imageName));
    }

    /**
     * A loose image of imageOther/, flipped like the atlas regions. The same id always gives the
     * same region instance.
     */
    public static TextureRegion getTextureRegion(int imageId) {
        TextureRegion region = textureRegions.get(imageId);
        if (region == null) {
            // The name comes from PAK_ASSETS.imageNameStr, so an id outside that array throws.
            Texture texture = get(GRes.getTexturePath(PAK_ASSETS.imageNameStr[imageId]), Texture.class, textureParameter());
            region = new TextureRegion(texture);
            // A plain texture is not flipped the way atlas regions are, so its region is flipped
            // here to match them.
            region.flip(false, true);
            textureRegions.put(imageId, region);
        }
        return region;
    }

    public static void loadSpineTextureAtlas(String spineName) {
        // A null parameter loads the spine atlas unflipped, and SpineActor flips the whole
        // skeleton instead.
        load(GRes.getSpinePath(spineName + ".atlas"), TextureAtlas.class, null);
    }

    /**
     * Queues the skeleton's atlas. The skeleton itself is read from its json on first use.
     */
    public static void loadSpine(String spineName) {
        loadSpineTextureAtlas(spineName);
    }

    public static SkeletonData getSkeletonData(String spineName) {
        SkeletonData data = skeletonData.get(spineName);
        if (data == null) {
            // The skeleton json is parsed only once per name, and later calls return the cached
            // data.
            TextureAtlas atlas = get(GRes.getSpinePath(spineName + ".atlas"), TextureAtlas.class, null);
            data = new SkeletonJson(atlas).readSkeletonData(GRes.loadSpineJsonData(spineName));
            skeletonData.put(spineName, data);
        }
        return data;
    }

    /**
     * The effect's images are regions of the folder's atlas, folder/folder.atlas.
     */
    private static ParticleEffectLoader.ParticleEffectParameter particleParameter(String folder) {
        ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
        // For example, folder "UIparticle" gives the atlas "UIparticle/UIparticle.atlas".
        parameter.atlasFile = folder + "/" + folder + ".atlas";
        return parameter;
    }

    public static void loadParticleEffectAsTextureAtlas(String particleName, String folder) {
        // Uses the same "folder/particleName" path as getParticleEffect, so a queued effect is the
        // one that get finds, e.g. "UIparticle/magnet.px".
        load(folder + "/" + particleName, ParticleEffect.class, particleParameter(folder));
    }

    public static ParticleEffect getParticleEffect(String particleName, String folder) {
        return get(folder + "/" + particleName, ParticleEffect.class, particleParameter(folder));
    }
}
