package com.mivomex.gdxgame.core.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.mivomex.gdxgame.core.assets.GRes;

/**
 * Frame animations of animation/. For a name, name.atlas holds the frames as regions named after
 * their animation, ordered by index, and name.txt is the script. A script line
 * "anim <animation> <seconds per frame>" starts an animation; each line after it, up to the next
 * anim line, is an init line "key value". The init lines go to MyAnimationInitParser each time
 * the animation is set on an actor.
 */
public class GAnimationManager {

    public interface GAnimationScriptParser {
        /**
         * @param anim the init lines, each split into key and value
         */
        void parse(Actor actor, String[][] anim);
    }

    public interface GAnimationCompleteListener {
        void complete(Actor actor);
    }

    /**
     * One animation: its frames, the time each is shown and its init lines.
     */
    static class Clip {
        Array<TextureRegion> frames;
        float frameDuration;
        String[][] init;
    }

    private static final GAnimationScriptParser initParser = new MyAnimationInitParser();
    private static final ObjectMap<String, TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();
    private static final ObjectMap<String, ObjectMap<String, Clip>> clips = new ObjectMap<String, ObjectMap<String, Clip>>();

    /**
     * Reads the atlas, flipped like the other atlases, and the script. A loaded name is skipped.
     */
    public static void load(String name) {
        if (atlases.containsKey(name)) {
            return;
        }
        TextureAtlas atlas = new TextureAtlas(GRes.openFileHandle(GRes.getAnimationPath(name + ".atlas")), true);
        GRes.initTextureAtlas(atlas);
        ObjectMap<String, Clip> animations = new ObjectMap<String, Clip>();
        String script = GRes.openFileHandle(GRes.getAnimationPath(name + ".txt")).readString("UTF-8");
        Clip clip = null;
        Array<String[]> init = new Array<String[]>();
        for (String line : script.split("\n")) {
            String[] data = line.trim().split("\\s+", 2);
            if (data[0].equals("anim")) {
                if (clip != null) {
                    clip.init = init.toArray(String[].class);
                    init.clear();
                }
                String[] head = data[1].split("\\s+");
                clip = new Clip();
                clip.frames = new Array<TextureRegion>(atlas.findRegions(head[0]));
                clip.frameDuration = Float.parseFloat(head[1]);
                animations.put(head[0], clip);
            } else if (data.length == 2) {
                init.add(data);
            }
        }
        if (clip != null) {
            clip.init = init.toArray(String[].class);
        }
        atlases.put(name, atlas);
        clips.put(name, animations);
    }

    public static void unload(String name) {
        TextureAtlas atlas = atlases.remove(name);
        if (atlas != null) {
            atlas.dispose();
            clips.remove(name);
        }
    }

    /**
     * The animation of a loaded name, or of a name loaded now if it was not.
     */
    static Clip getClip(String name, String animationName) {
        load(name);
        return clips.get(name).get(animationName);
    }

    /**
     * Hands the animation's init lines to the init parser.
     */
    static void init(Actor actor, Clip clip) {
        initParser.parse(actor, clip.init);
    }
}
