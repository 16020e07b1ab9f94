package com.mivomex.gdxgame.core.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;
import com.mivomex.gdxgame.core.assets.GRes;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * Static player for the sound effects and the one background music track, all under sound/.
 * Effects stay silent while the sound setting is off; whether music plays is left to the callers,
 * which pause it when the music setting is off.
 */
public class GSound {
    private static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
    private static Music music;
    private static String musicName;

    /**
     * Loads an effect once; a name already loaded is kept.
     */
    public static void initSound(String name) {
        if (!sounds.containsKey(name)) {
            sounds.put(name, GRes.loadSoundEffect(name));
        }
    }

    private static Sound getSound(String name) {
        initSound(name);
        return sounds.get(name);
    }

    /**
     * Makes name the current track, stopping and freeing the previous one. The current track is
     * kept when it already is name.
     */
    public static void initMusic(String name) {
        if (name.equals(musicName)) {
            return;
        }
        if (music != null) {
            music.stop();
            music.dispose();
        }
        music = GRes.loadSBGMusic(name);
        musicName = name;
    }

    public static void playMusic(boolean isLoop) {
        if (music != null) {
            music.setLooping(isLoop);
            music.play();
        }
    }

    public static void pauseMusic() {
        if (music != null) {
            music.pause();
        }
    }

    /**
     * Plays PAK_ASSETS.SOUND_NAME[id]; a name not initialised is loaded on first use.
     */
    public static void playSound(int id) {
        if (MyData.gameData.isSound()) {
            getSound(PAK_ASSETS.SOUND_NAME[id]).play();
        }
    }

    /**
     * Starts a looping play of the effect and returns its id for stopSound(String, long), or -1
     * when the sound setting is off.
     */
    public static long playLoopSound(String name) {
        if (!MyData.gameData.isSound()) {
            return -1;
        }
        return getSound(name).loop();
    }

    /**
     * Stops every effect that is playing.
     */
    public static void stopSound() {
        for (Sound sound : sounds.values()) {
            sound.stop();
        }
    }

    public static void stopSound(String name) {
        getSound(name).stop();
    }

    public static void stopSound(String name, long id) {
        getSound(name).stop(id);
    }
}
