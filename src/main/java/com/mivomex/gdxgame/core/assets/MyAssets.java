/*
 * Keeps the game's sound list and turns batch load and unload requests into one call per name on
 * GAssetsManager, GAnimationManager or GSound. Each batch method walks its array in order and
 * delegates one entry at a time. There is no rollback, so an exception partway through leaves the
 * earlier entries loaded. Implementing PAK_ASSETS gives access to the shared name tables, and
 * getParticle merges two particle name lists, dropping the names they share.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.mivomex.gdxgame.core.animation.GAnimationManager;
import com.mivomex.gdxgame.core.util.GSound;

import java.util.LinkedList;

public class MyAssets  implements PAK_ASSETS {
    public MyAssets() {
    }

    /**
     * Each entry is a file name with its extension, passed to GSound.initSound by initSound in
     * array order.
     */
    public static final String[] SOUND_NAME = {
            "bobo.mp3",
            "boxdiam.wav",
            "boxgold.wav",
            "boxrole.wav",
            "button.mp3",
			"button1.mp3",               
			"button2.mp3",               
			
            "coin1.ogg",
            "coin2.wav",
            "coin3.wav",
            "coin4.wav",
            
            "dawa1.ogg",               
            "dawa2.ogg",
            "dog1.ogg",
            "erwa1.ogg",               
            "erwa2.ogg",               
            "fanye.mp3",                   
            "gold.wav",
            "hua.mp3",

            "kaijiadawa1.ogg",             
			"kaijiadawa2.ogg",
			"kaijiajingang1.ogg",
			"kaijiajingang2.ogg",
            "liuwa1.ogg",             
			"liuwa2.ogg",
			"liuwa3.ogg",

			"moca.ogg",
			"new.mp3",
			"obstacledis.wav",
			"opensystem.ogg",
			"pass.ogg",
            "qiwa1.ogg",             
			"qiwa2.ogg",
			"qiwa3.ogg",
			"rankopen.ogg",
			"r_ch_die.ogg",          
            "r_get_flystar.ogg",       
            "r_get_fruits.ogg",        
            "r_get_item.ogg",          
            "r_get_star_01.ogg",       
			"r_get_star_02.ogg",       
			"r_get_star_03.ogg",       
			"r_get_star_04.ogg",       
			"r_get_star_05.ogg",
			"r_get_star_06.ogg",
            "r_jump.ogg",              
            "r_jump_big.ogg",          
            "r_landing_big.ogg",       
            "r_second_jump_boy.ogg",   
            "sanwa1.ogg",              
            "sanwa2.ogg",              
            "sanwa3.ogg",
			"siwa1.ogg",
			"siwa2.ogg",
			"siwa3.ogg",
			"siwa4.ogg",
			"siwa5.ogg",
			"squat.ogg",

			"u_buttom.ogg",          
            "u_cancel.ogg",            
            "wuwa1.ogg",               
			"wuwa2.ogg",
			"wuwa3.ogg",

            "xiaojingang1.ogg",          
			"xiaojingang2.ogg",
            
    };
    
    /**
     * These match the particle folder prefixes GRes uses and fit the FOLDER argument of
     * loadParticle.
     */
    public static final String GAMEPARTICLE 							= "gameParticle";
    public static final String UIPARTICLE 								= "UIparticle";
    
    /**
     * Nothing in this class assigns these public static slots.
     */
    public static BitmapFont font;
    public static TextureAtlas mapObjectsAtlas;

    public static void loadGameAssets() {
    }



    private void unloadAtlas(String[] atlasName) {
        for (int i = 0; i < atlasName.length; i++) {
            GAssetsManager.unloadTextureAtlas(atlasName[i]);
        }
    }
    public static void loadAnimation(String[] atlasName) {
        for (int i = 0; i < atlasName.length; i++) {
            GAnimationManager.load(atlasName[i]);
        }
    }



    public static void unloadAnimation(String[] atlasName) {
        for (int i = 0; i < atlasName.length; i++) {
            GAnimationManager.unload(atlasName[i]);
        }
    }
    public static void loadAtlas(String[] atlasName) {
        for (int i = 0; i < atlasName.length; i++) {
            GAssetsManager.loadTextureAtlas(atlasName[i]);
        }
    }
    public static void loatTexture(String[] pakName){
        for (int i = 0; i < pakName.length; i++) {
            GAssetsManager.loadTexture(pakName[i]);
        }

    }
    public static void loadImageAll(String[] pakName){

        for (int i = 0; i < pakName.length; i++) {
            GAssetsManager.loadImageAllAtlas(pakName[i]);
        }

    }
    private void unloatTexture(String[] imageName){
        for (int i = 0; i < imageName.length; i++) {
            GAssetsManager.unloadTexture(imageName[i]);
        }
    }

    private void unloadImageAllAtlas(String[] imageAllName){
        for (int i = 0; i < imageAllName.length; i++) {
            GAssetsManager.unloadImageAllAtlas(imageAllName[i]);
        }
    }


    private static void loadImageAllAtlas(String[] imageAllName){
        for (int i = 0; i < imageAllName.length; i++) {
            GAssetsManager.loadImageAllAtlas(imageAllName[i]);
        }
    }

    public static void loadOther(String[] imageName){
        for(int i = 0;i < imageName.length;i ++){
            GAssetsManager.loadTexture(imageName[i]);
        }

    }


    public static void loadSpine(String[] spineName) {
        for (int i = 0; i < spineName.length; i++) {
            GAssetsManager.loadSpine(spineName[i]);
        }
    }

    /**
     * Takes indices into PAK_ASSETS.SPINE_NAME, not names. An index outside that table throws
     * ArrayIndexOutOfBoundsException, and the entries after it are not loaded.
     */
    public static void loadSpineTexture(int[] spine) {
        for (int i = 0; i < spine.length; i++) {
            GAssetsManager.loadSpineTextureAtlas(PAK_ASSETS.SPINE_NAME[spine[i]]);
        }
    }

	public static void loadGameData() {
	}

	public static void loadParticle(String[] particleName,String FOLDER) {
		for (int i = 0; i < particleName.length; i++) {
			// FOLDER is passed to GAssetsManager unchanged for every name.
			GAssetsManager.loadParticleEffectAsTextureAtlas(particleName[i],FOLDER);
		}
	}
	private static String[] getImageAll(){
        String[] names = new String[PAK_ASSETS.packNameStr.length];

        for (int i = 0; i < names.length; i++) {
            // Column 2 of a packNameStr row is the pack name; columns 0 and 1 hold the id range
            // that MyAssetsTools.getPackName tests.
            names[i]  = PAK_ASSETS.packNameStr[i][2];
        }
        return names;
    }
	public static String[] getParticle(String[] particleA, String[] particleB) {
		LinkedList<String> resultParticle = new LinkedList<String>();
		LinkedList<String> duplicateParticle = new LinkedList<String>();

		// After this swap particleA is never the longer list; when the lengths are equal, no swap
		// happens.
		if (particleA.length > particleB.length) {
			// swap the two list
			String[] t = particleA;
			particleA = particleB;
			particleB = t;
		}

		// The shorter list seeds the result once per distinct name, so its own repeats collapse to
		// a single entry.
		for (String s : particleA) {
			if (!resultParticle.contains(s)) {
				resultParticle.add(s);
			}
		}

		// A name already in the result is removed and remembered, and later copies are skipped.
		// For example, A {a,b} with B {b,c,b} gives [a,c]. A name repeated only inside the longer
		// list is also dropped: with B {c,c} and c not in A, c is added and then removed.
		for (String s : particleB) {
			if (!resultParticle.contains(s)) {
				if (!duplicateParticle.contains(s)) {
					resultParticle.add(s);
				}
			} else {
				duplicateParticle.add(s);
				resultParticle.remove(s);
			}

		}
		return resultParticle.toArray(new String[0]);
	}
    public static void initSound() {
        // Registers every entry of SOUND_NAME in array order.
        for (int i = 0; i < SOUND_NAME.length; i++) {
            GSound.initSound(SOUND_NAME[i]);
        }
    }
}
